/*
 * Stand-in for OkGo's Request (see com.lzy.okgo.OkGo): url, params, tag; execute() runs the call on OkHttp
 * and hands the answer to the callback on the main thread, retrying failed connections as OkGo is set to.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    /**
     * isReplace is ignored in this stub, so a key keeps only its last value; in OkGo, params with
     * isReplace false add a further value under the same key.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request for this call, with OkGo's common headers. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(Callback<T> callback) {
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().getHeadersMap().entrySet()) {
            headers.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        okhttp3.Request request = generateRequest().headers(headers.build()).build();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        enqueue(client.newCall(request), callback, OkGo.getInstance().getRetryCount());
    }

    private void enqueue(Call call, Callback<T> callback, int retries) {
        OkGo.getInstance().addCall(tag, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkGo.getInstance().removeCall(c);
                if (c.isCanceled()) {
                    return;
                }
                if (retries > 0) {
                    enqueue(c.clone(), callback, retries - 1);
                    return;
                }
                deliver(callback, new Response<>(null, -1, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                OkGo.getInstance().removeCall(c);
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<>(body, response.code(), response.isSuccessful() ? null
                            : new IOException("HTTP " + response.code())));
                } catch (Throwable t) {
                    deliver(callback, new Response<>(null, response.code(), t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Callback<T> callback, Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
