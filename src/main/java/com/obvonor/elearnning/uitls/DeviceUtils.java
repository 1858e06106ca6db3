/*
 * Returns a per-device identifier. It prefers the system ANDROID_ID and otherwise falls back to a
 * random UUID kept in private SharedPreferences, so the fallback stays the same across calls until
 * the app's data is cleared.
 */
package com.obvonor.elearnning.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String PREF_NAME = "device_info";
    private static final String KEY_UUID = "device_uuid";
    /** 部分旧设备共用的同一个 ANDROID_ID，不能用来区分设备 */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * 设备唯一标识：优先用 ANDROID_ID，拿不到时生成一个 UUID 并保存，以后一直用它
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null, empty and the shared known value are rejected, because none of them can tell
        // devices apart.
        if (androidId != null && androidId.length() != 0 && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        // The application context is used so the same preferences file is read whichever context
        // is passed in.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        // Only the first fallback call generates the UUID; apply() writes it asynchronously, but
        // the in-memory preferences return it at once.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
