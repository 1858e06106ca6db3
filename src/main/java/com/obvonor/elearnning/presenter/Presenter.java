/*
 * Sends requests through OkGo and routes each outcome to one attached view. The three public
 * senders build a GET, a form POST or a JSON POST and hand it to execute. execute optionally
 * starts loading, tags the request with the caller's context and screens each answer before
 * passing it on. Once detachView clears the view, every callback returns early, including the one
 * that closes the loading indicator.
 */
package com.obvonor.elearnning.presenter;

import android.content.Context;

import com.obvonor.elearnning.impl.Impl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * P层：发起网络请求，把结果交给 View（回调都在主线程）
 * 成功（rcode 为 0000）或带有 data 的回答交给 onSuccess；不带 data 的失败回答以 desc 提示（showFailue）；
 * 无法连接时 showErr，HTTP 错误时 showFailue；最后总是 onComplete
 */
public class Presenter {

    private Impl view;

    /**
     * Replaces any view attached before; each Presenter serves one view, and every later callback
     * goes to it.
     */
    public void attachView(Impl view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * GET，参数放在 url 上
     */
    public void getParams(Context context, int code, boolean showLoading, String url, Map<String, ?> params) {
        execute(context, code, showLoading, OkGo.<String>get(url).params(text(params)));
    }

    /**
     * POST 表单
     */
    public void postParams(Context context, int code, boolean showLoading, String url, Map<String, ?> params) {
        execute(context, code, showLoading, OkGo.<String>post(url).params(text(params)));
    }

    /**
     * POST JSON
     */
    public void upJson(Context context, int code, boolean showLoading, String url, String json) {
        execute(context, code, showLoading, OkGo.<String>post(url).upJson(json));
    }

    /**
     * Each value is converted with String.valueOf, so an Integer 5 becomes "5", while null values
     * stay null; LinkedHashMap keeps the caller's iteration order.
     */
    private static Map<String, String> text(Map<String, ?> params) {
        Map<String, String> text = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            text.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return text;
    }

    private void execute(Context context, int code, boolean showLoading, Request<String, ?> request) {
        if (showLoading && view != null) {
            view.startLoading();
        }
        // Tagging with the context lets pending requests be cancelled by that tag through OkGo.
        request.tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject answer = new JSONObject(response.body());
                    // A failure is shown only when rcode is not "0000" and data is missing or JSON
                    // null; a non-"0000" answer that still has data reaches onSuccess, so the page
                    // must check rcode itself.
                    if (!"0000".equals(answer.optString("rcode")) && answer.isNull("data")) {
                        view.showFailue(answer.optString("desc"));
                        return;
                    }
                } catch (JSONException e) {
                    // 不是 JSON 对象的回答原样交给页面
                }
                // Reached for successes, for failures that carry data, and for bodies that are not
                // a JSON object.
                view.onSuccess(code, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                if (view == null) {
                    return;
                }
                // A positive code means the server answered with an HTTP error, e.g. 500 shows
                // 服务器异常(500); otherwise no response arrived and the connection message is shown.
                if (response.code() > 0) {
                    view.showFailue("服务器异常(" + response.code() + ")");
                } else {
                    view.showErr("网络连接失败，请检查网络");
                }
            }

            @Override
            public void onFinish() {
                if (view == null) {
                    return;
                }
                // OkGo calls onFinish after onSuccess or onError, so loading is closed and
                // onComplete sent last in both cases; startLoading and closeLoading pair up only
                // when showLoading is true.
                if (showLoading) {
                    view.closeLoading();
                }
                view.onComplete(code);
            }
        });
    }
}
