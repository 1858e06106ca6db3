/*
 * String helpers for empty checks and removing every whitespace character.
 */
package com.obvonor.elearnning.uitls;

/**
 * 字符串工具
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        // Accepts any CharSequence; null and zero length both count as empty, but spaces do not.
        return str == null || str.length() == 0;
    }

    /**
     * 去掉所有空白字符
     */
    public static String replaceTrim(String str) {
        // The regex \s removes spaces, tabs and line breaks anywhere in the string; null gives an
        // empty string.
        return str == null ? "" : str.replaceAll("\\s", "");
    }
}
