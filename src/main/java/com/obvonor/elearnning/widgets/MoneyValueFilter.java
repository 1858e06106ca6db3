/*
 * Cleans every edit to an amount field so only digits and dots survive. It rebuilds the text as it
 * would look after the edit and rejects the edit if that text has a second dot or more than two
 * decimal places. It also prefixes "0" when a dot lands at the very start.
 */
package com.obvonor.elearnning.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只收数字和一个小数点，小数点后最多两位；以小数点开头时补成 "0."
 */
public class MoneyValueFilter implements InputFilter {

    /**
     * 小数点后的位数
     */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder input = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.') {
                input.append(c);
            }
        }
        // The edit is judged on the whole resulting text, not on the typed characters alone. For
        // example, dest "12.3" with "45" typed at the end gives "12.345": point is 2 and 6 - 2 - 1
        // = 3 decimals, which is more than 2, so the edit is rejected.
        String result = dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point != result.lastIndexOf('.') || (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS)) {
            // 两个小数点或小数位超出：这次输入不要，原内容不变
            return dest.subSequence(dstart, dend);
        }
        // Only an edit at position 0 that begins with the dot gets the "0". Typing "." into an
        // empty field becomes "0.".
        if (point == 0 && dstart == 0 && input.length() > 0) {
            input.insert(0, '0');
        }
        // Returning null tells the framework to keep the source text as typed. So a replacement
        // string is built only when something was stripped or added.
        return input.toString().contentEquals(source.subSequence(start, end)) ? null : input.toString();
    }
}
