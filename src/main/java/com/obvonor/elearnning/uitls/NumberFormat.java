/*
 * Formats numeric strings to exactly two decimal places.
 */
package com.obvonor.elearnning.uitls;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class NumberFormat {

    /**
     * 保留两位小数（四舍五入），如 "12.5" -> "12.50"；不是数字时原样返回
     */
    public static String keepTwo(String number) {
        if (number == null) {
            return "";
        }
        try {
            // Example: "2.345" gives "2.35" with HALF_UP, and toPlainString keeps "1E+3" from
            // appearing, giving "1000.00". Whitespace-only or non-numeric input is returned
            // unchanged.
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
