/*
 * Reads the app's own package name, version name and version code. Both version getters share one
 * private PackageManager lookup. When the package cannot be found they fall back to an empty
 * string and 0.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App 自身的包名与版本信息（版本检查、关于页、请求头）
 */
public class AppInfo {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests the basic package info, which already carries versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // null marks a failed lookup, and each public getter turns it into its own default.
            return null;
        }
    }

    /**
     * 版本名，如 "1.0"
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号（versionCode），与服务器的 versionIntCode 比较
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
