/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members the app calls, doing real HTTP
 * through the served okhttp3 and the OkHttpClient that the app sets, calling back on the main thread.
 * The system property "elearnning.server" (e.g. http://127.0.0.1:8080), when set, sends every request to
 * that address, keeping path and query; unset, the URLs stay as written.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final String SERVER_PROPERTY = "elearnning.server";

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 3;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Object[]> calls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /**
     * The client requests go through: the app's own, pointed at the stand-in server when the setting is given.
     */
    public OkHttpClient getOkHttpClient() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return okHttpClient;
        }
        HttpUrl base = HttpUrl.get(server);
        return okHttpClient.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                .build())).build();
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Keeps a running call under its tag, so that cancelTag and cancelAll can stop it. */
    public synchronized void addCall(Object tag, Call call) {
        calls.add(new Object[]{tag, call});
    }

    public synchronized void removeCall(Call call) {
        calls.removeIf(entry -> entry[1] == call);
    }

    public synchronized void cancelTag(Object tag) {
        for (Iterator<Object[]> it = calls.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (tag != null && tag.equals(entry[0])) {
                ((Call) entry[1]).cancel();
                it.remove();
            }
        }
    }

    public synchronized void cancelAll() {
        for (Object[] entry : calls) {
            ((Call) entry[1]).cancel();
        }
        calls.clear();
    }
}
