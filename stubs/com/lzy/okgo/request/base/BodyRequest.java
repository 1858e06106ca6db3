/* Stand-in for OkGo's requests with a body (see com.lzy.okgo.OkGo): a JSON text, a file, or the params as a form. */
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.get("application/octet-stream");

    private final String method;
    private RequestBody body;

    public BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        body = RequestBody.create(JSON, json);
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    @SuppressWarnings("unchecked")
    public R upFile(File file) {
        body = RequestBody.create(STREAM, file);
        return (R) this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        // with a JSON or file body the params go into the query, else they make a form
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body == null) {
                form.add(e.getKey(), e.getValue());
            } else {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(query.build()).method(method, body == null ? form.build() : body);
    }
}
