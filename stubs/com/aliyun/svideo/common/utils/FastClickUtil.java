/*
 * Stand-in for FastClickUtil in Aliyun's svideo common module: tells a click that comes too soon after the
 * previous one.
 */
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -1;

    /** true when the previous call was less than 500 ms ago; every call counts as a click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClick >= 0 && now - lastClick < MIN_INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
