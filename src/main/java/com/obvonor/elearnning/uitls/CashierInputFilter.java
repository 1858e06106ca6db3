/*
 * Checks an amount field on each edit by building the text the edit would produce, then testing it
 * against a pattern and an upper bound.
 */
package com.obvonor.elearnning.uitls;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入框的过滤器：只能输入数字和一个小数点，小数点后最多两位，
 * 不能以小数点开头，整数部分不能有多余的前导 0，金额不能超过 MAX_VALUE
 */
public class CashierInputFilter implements InputFilter {

    /**
     * 允许输入的最大金额
     */
    public static final double MAX_VALUE = 100000000;
    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;

    private final Pattern mPattern = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0," + POINTER_LENGTH + "})?$");

    /**
     * @param source 新输入的字符串
     * @param dest   原来的内容
     * @return null 表示接受输入，"" 表示拒绝
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Puts source[start,end) in place of dest[dstart,dend). For example, typing "5" after
        // "12.3" gives "12.35", which passes, while "12.345" fails the pattern.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Deleting everything is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        if (!mPattern.matcher(result).matches()) {
            // Returning the replaced span keeps the old text, so the edit is undone.
            return dest.subSequence(dstart, dend);
        }
        if (Double.parseDouble(result) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
