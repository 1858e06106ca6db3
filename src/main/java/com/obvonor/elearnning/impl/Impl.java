package com.obvonor.elearnning.impl;

import com.obvonor.elearnning.impl.base.BaseImpl;

/**
 * 网络请求回调，code 为发起请求时传入的请求码
 */
public interface Impl extends BaseImpl {

    /**
     * 请求成功，result 为服务器返回的 JSON
     */
    void onSuccess(int code, String result);

    /**
     * 请求结束（成功或失败）
     */
    void onComplete(int code);
}
