/*
 * A spinner drawn by hand as three concentric 120° arcs that turn at different speeds. start()
 * records a start time and begins a redraw loop, and onDraw works out each arc's angle from the
 * time elapsed. stop() ends the loop after the next frame.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：三道同心圆弧以不同速度旋转
 */
public class WhorlView extends View {

    private static final int[] COLORS = {Color.parseColor("#FD6E63"), Color.parseColor("#F5A623"), Color.parseColor("#4A90E2")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean circling;
    private long startTime;

    public WhorlView(Context context) {
        this(context, null);
    }

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp in pixels, and the ring insets below are multiples of it.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        circling = true;
        // Resetting the start time makes each start begin from angle 0.
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        // Only clears the flag. The last frame stays on screen and no further redraw is posted.
        circling = false;
    }

    public boolean isCircling() {
        return circling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < COLORS.length; i++) {
            // Insets of 1, 3 and 5 stroke widths leave one stroke width of gap between rings.
            float inset = stroke * (i * 2 + 1);
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(COLORS[i]);
            // Ring i turns (i + 1)/3 degrees per millisecond. The outer ring takes 1080 ms per
            // turn and the inner ring 360 ms.
            canvas.drawArc(rect, (elapsed * (i + 1) / 3) % 360, 120, false, paint);
        }
        if (circling) {
            // Each frame schedules the next after about 16 ms, so the loop runs only while
            // circling is true.
            postInvalidateDelayed(16);
        }
    }
}
