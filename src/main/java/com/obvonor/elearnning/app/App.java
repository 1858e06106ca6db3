/*
 * Sets up process-wide state when the app starts. The application object is stored in a static
 * field for global access, and the preferences store is initialised. The shared OkGo HTTP client
 * is then configured. Crash reporting and customer chat are started only if the stored privacy
 * agreement flag is set. Preferences.init must run first, because both the Authorization header
 * and the agreement check read from it.
 */
package com.obvonor.elearnning.app;

import android.app.Application;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {

    public static final String APP_NAME = "elearnning";
    /**
     * Set in onCreate, so getInstance returns null before the framework has created the
     * Application.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before initOkGo and before Preferences.isAgree, since both read values from the
        // preferences store.
        Preferences.init(this);
        initOkGo();
        // 第三方服务在用户同意隐私政策后才初始化
        if (Preferences.isAgree()) {
            initBugly();
            initMQ();
        }
    }

    /**
     * 初始化网络请求：已登录时带上保存的 token
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read once, here at startup, and becomes a common header on every OkGo
        // request.
        headers.put("Authorization", Preferences.getToken());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // 60000 ms is 60 seconds; the same limit applies to read, write and connect.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Cookies go to a database-backed store, so they persist across app restarts.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        // NO_CACHE with cache time -1 means responses are never cached. Retry count 0 means a
        // failed request is reported at once and is not resent.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0)
                .addCommonHeaders(headers);
    }

    /**
     * 崩溃上报（Bugly），AppId 取自清单的 BUGLY_APPID
     */
    public void initBugly() {
        CrashReport.initCrashReport(getApplicationContext());
    }

    /**
     * 在线客服：客服 SDK 在这里是替身（stubs/com/meiqia），无需初始化
     */
    public void initMQ() {
        // Only writes one info log line tagged with APP_NAME; no SDK call is made here.
        Log.i(APP_NAME, "customer chat stand-in: nothing to initialise");
    }
}
