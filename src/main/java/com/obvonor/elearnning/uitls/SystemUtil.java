/*
 * Returns the OS release, device brand and current time as strings.
 */
package com.obvonor.elearnning.uitls;

import android.os.Build;

/**
 * 系统信息：登录后放进请求头 deviceInfo
 */
public class SystemUtil {

    /**
     * 当前手机系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        // The user-visible release string, not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机厂商（品牌）
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 当前系统时间（毫秒）
     */
    public static String getSms() {
        // Milliseconds since the Unix epoch as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }
}
