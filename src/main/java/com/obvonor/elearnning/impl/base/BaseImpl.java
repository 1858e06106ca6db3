/*
 * Callbacks a page provides so shared request code can show and hide a loading indicator, show
 * toast messages and tell connection failures from server failures, plus access to a Context.
 */
package com.obvonor.elearnning.impl.base;

import android.content.Context;

/**
 * View层基类接口：Presenter 通过它显示加载框、提示和错误
 */
public interface BaseImpl {

    Context getContext();

    void startLoading();

    void closeLoading();

    void showToast(String msg);

    /**
     * 网络错误（服务器无法连接）
     */
    void showErr(String msg);

    /**
     * 服务器返回失败状态
     */
    void showFailue(String msg);
}
