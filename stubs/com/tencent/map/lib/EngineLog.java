/* Stand-in for the Tencent map engine's log: messages go to logcat while setting is above 0. */
package com.tencent.map.lib;

import android.util.Log;

public class EngineLog {

    /** Log level from EngineParams.LogSettings; 0 keeps the log quiet. */
    public static int setting;

    public static void log(String message) {
        if (setting > 0) {
            Log.d("MapEngine", message);
        }
    }
}
