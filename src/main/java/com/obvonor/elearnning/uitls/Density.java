/*
 * Rewrites density, scaledDensity and densityDpi on both the application's and the given
 * activity's display metrics, so that the screen's pixel width always maps to 360 dp while the
 * user's font-scale ratio is kept.
 */
package com.obvonor.elearnning.uitls;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计图宽度 360dp 重新计算 density
 */
public class Density {

    private static final float WIDTH = 360;
    private static float appDensity;
    private static float appScaledDensity;

    public static void setDefault(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        // Captures the system values only on the first call, because later calls would otherwise
        // read metrics this method has already overwritten.
        if (appDensity == 0) {
            appDensity = appMetrics.density;
            appScaledDensity = appMetrics.scaledDensity;
        }
        // For example, 1080 px wide gives density 3.0 and densityDpi 480, and scaledDensity keeps
        // the original scaledDensity/density ratio.
        float targetDensity = appMetrics.widthPixels / WIDTH;
        float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = targetDensity;
            metrics.scaledDensity = targetScaledDensity;
            metrics.densityDpi = targetDensityDpi;
        }
    }
}
