/*
 * Stand-in for Tencent X5 web (com.tencent.smtt.sdk), which no registry serves. The app only initialises it;
 * its web pages are shown by the platform WebView (android.webkit). There is no X5 core to load here, so
 * initX5Environment tells the callback, on the main thread, that the web views are ready and are not X5.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        /** The web views are ready; isX5Core is false when they are the platform's. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onViewInitFinished(false));
        }
    }
}
