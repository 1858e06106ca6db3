/*
 * Static logging helpers that pass messages to android.util.Log only while DEBUG is true, and drop
 * any call whose tag or message is null or empty. The one-argument variants log under the fixed
 * tag LOG_TAG, while the two-argument variants use the caller's tag.
 */
package com.obvonor.elearnning.widgets;

import android.text.TextUtils;
import android.util.Log;

public final class TLog {
    /**
     * Every method checks this flag first; nothing here changes it, so output stays on unless the
     * value is edited.
     */
    private static boolean DEBUG=true;
    private static final String LOG_TAG = "superFileLog";

    /**
     * Private so the class is used only through its static methods.
     */
    private TLog() {
    }
    public static void e(String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(msg))
                return;
            Log.e(LOG_TAG,""+ msg);
        }
    }
    public static void i(String tag, String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))
                return;
            Log.i(tag, msg);
        }
    }
    public static void i(String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(msg))
                return;
            Log.i(LOG_TAG, msg);
        }
    }
    public static void d(String tag, String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))
                return;
            Log.d(tag, msg);
        }
    }
    public static void e(String tag, String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))
                return;
            Log.e(tag, msg);
        }
    }
    public static void d(String msg) {
        if (DEBUG) {
            if (TextUtils.isEmpty(msg))
                return;
            Log.d(LOG_TAG, msg);
        }
    }
}
