/*
 * Stand-in for FileUtils in Aliyun's svideo common module: the app's folder for player files.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The app's external files folder (its internal one when there is no external storage), without a trailing separator. */
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
