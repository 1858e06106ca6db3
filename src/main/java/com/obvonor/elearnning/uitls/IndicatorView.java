/*
 * Custom view that draws a horizontal row of equal dots, centered, with one highlighted dot for
 * the current page. The page count sets the measured width and visibility; the current index is
 * kept within range by both setters, and each change triggers a redraw.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页指示器：一排圆点，当前页的圆点高亮
 */
public class IndicatorView extends View {

    /**
     * Number of dots; never negative because setIndicatorCount clamps it.
     */
    private int indicatorCount;
    /**
     * Index of the highlighted dot, kept below indicatorCount whenever the count is at least 1.
     */
    private int currentIndicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆点直径与间距（px）
     */
    private final int dotSize;
    private final int dotSpace;
    /**
     * Default highlight and normal colors, replaceable through setIndicatorColor.
     */
    private int selectColor = Color.parseColor("#FF8A00");
    private int normalColor = Color.parseColor("#DDDDDD");

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes are fixed at 6 dp, converted once at construction.
        dotSize = AppUtils.dpToPx(context, 6);
        dotSpace = AppUtils.dpToPx(context, 6);
    }

    /**
     * 圆点个数（页数）
     */
    public void setIndicatorCount(int count) {
        // A negative count becomes 0, and a current index that no longer fits is reset to the
        // first dot.
        indicatorCount = Math.max(count, 0);
        if (currentIndicator >= indicatorCount) {
            currentIndicator = 0;
        }
        // 只有一页时不显示指示器
        setVisibility(indicatorCount > 1 ? VISIBLE : GONE);
        // The measured width depends on the count, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 高亮第 index 个圆点
     */
    public void setCurrentIndicator(int index) {
        // Indexes outside 0..count-1 are ignored, so the count must be set before the current
        // page.
        if (index < 0 || index >= indicatorCount) {
            return;
        }
        currentIndicator = index;
        invalidate();
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    public int getCurrentIndicator() {
        return currentIndicator;
    }

    public void setIndicatorColor(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 dots at 18 px each with 18 px gaps give 5*18 + 4*18 = 162 px, plus horizontal
        // padding.
        int width = indicatorCount == 0 ? 0 : indicatorCount * dotSize + (indicatorCount - 1) * dotSpace;
        width += getPaddingLeft() + getPaddingRight();
        int height = dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorCount == 0) {
            return;
        }
        // Same row width as in onMeasure; it is recomputed here because the actual view may be
        // wider than measured.
        int total = indicatorCount * dotSize + (indicatorCount - 1) * dotSpace;
        // 圆点整体居中
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == currentIndicator ? selectColor : normalColor);
            // The center of dot i is at left + radius + i*(dotSize + dotSpace), so dots sit evenly
            // spaced from the left edge of the centered row.
            canvas.drawCircle(left + radius + i * (dotSize + dotSpace), cy, radius, paint);
        }
    }
}
