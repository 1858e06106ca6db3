/* Stand-in for the Tencent map engine's StringUtil. */
package com.tencent.map.lib.util;

public class StringUtil {

    /** True for null and for "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
