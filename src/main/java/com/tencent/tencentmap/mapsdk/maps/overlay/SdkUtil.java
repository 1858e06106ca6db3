/*
 * Decides whether the SDK tag differs from the expected tag by comparing two fixed string
 * constants.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public final class SdkUtil {

    /**
     * SDK入口根目录包名
     */
    private static final String SDK_PACKAGE = "sdk";

    /**
     * SDK标识
     */
    private static final String SDK_TAG = "tencentmap";

    /**
     * 是否非腾讯地图SDK版本
     *
     * @return 如果SDK标识不是腾讯地图SDK标识返回true,否则返回false
     */
    public static boolean isNotTencent() {
        // The package constant and the tag constant are different strings, so this returns true as
        // written.
        return !(getSdkTag().equals(SDK_TAG));
    }

    /**
     * 获取SDK标识
     *
     * @return 返回SDK_PACKAGE，为空时返回空串
     */
    private static String getSdkTag() {
        if (SDK_PACKAGE == null) {
            return "";
        }
        return SDK_PACKAGE;
    }
}
