/* Stand-in for the Tencent map engine's SystemUtil: the screen density of a context (1 without one). */
package com.tencent.map.lib.util;

import android.content.Context;

public class SystemUtil {

    public static float getDensity(Context context) {
        if (context == null) {
            return 1.0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }
}
