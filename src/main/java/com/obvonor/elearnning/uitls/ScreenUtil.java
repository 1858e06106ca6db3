/*
 * Reports the full display size in pixels from the system resources, without needing a Context.
 */
package com.obvonor.elearnning.uitls;

import android.content.res.Resources;

/**
 * 屏幕尺寸（不需要 Context）
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        // System resources are a separate object from the app's resources, so the values Density
        // rewrites do not affect this result; the width follows the current orientation.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
