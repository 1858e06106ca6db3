/*
 * Converts dp to whole pixels using the screen density, rounding the result. For example, 10 dp at
 * density 2.0 gives 20 px.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class AppUtils {

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
