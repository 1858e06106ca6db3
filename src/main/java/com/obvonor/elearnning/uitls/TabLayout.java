/*
 * Subclass of the support TabLayout whose selected-tab indicator is a drawable of fixed width,
 * centered in the space the TabLayout gives it. setIndictorWidth converts dp to pixels and
 * installs that drawable; TabLayout then tints it with its indicator color and sets its bounds for
 * each selected tab.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 描述:指示器宽度可设置的 TabLayout（任务页的 学习中/已完成、待考试/未通过 等标签栏）
 * setIndictorWidth 以 dp 为单位设置选中指示条的宽度，指示条居中画在选中标签下方
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置指示条宽度
     *
     * @param widthDp 宽度(dp)
     */
    public void setIndictorWidth(int widthDp) {
        // Example: 20 dp at density 2.75 gives 20*2.75 + 0.5 = 55.5, truncated to 55 px. The
        // height is a fixed 2 dp, rounded the same way.
        float density = getResources().getDisplayMetrics().density;
        setSelectedTabIndicator(new FixedWidthIndicator((int) (widthDp * density + 0.5f), (int) (2 * density + 0.5f)));
    }

    /**
     * 在给定区域里水平居中画一条固定宽度的指示条，颜色取 TabLayout 设置的指示器颜色
     */
    private static class FixedWidthIndicator extends Drawable {
        private final int width;
        private final int height;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FixedWidthIndicator(int width, int height) {
            this.width = width;
            this.height = height;
            // Default color, replaced when TabLayout tints the drawable.
            paint.setColor(0xFFFD6E63);
        }

        /**
         * 指示条高度（TabLayout 未设置 tabIndicatorHeight 时使用）
         */
        @Override
        public int getIntrinsicHeight() {
            // TabLayout falls back to this height when it has no indicator height of its own.
            return height;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // Capped at the bounds width; for example, bounds 0..200 with a 60 px width give left
            // 70 and right 130.
            int w = Math.min(width, bounds.width());
            int left = bounds.centerX() - w / 2;
            canvas.drawRect(left, bounds.top, left + w, bounds.bottom, paint);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            // Only the tint's default color is used, so state-dependent colors in the list are
            // ignored; a null tint keeps the current color.
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the drawable covers only part of its bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
