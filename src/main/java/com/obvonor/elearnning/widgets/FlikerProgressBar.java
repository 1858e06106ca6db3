/*
 * Draws a progress bar from a value clamped to 0–100: a rounded outline, a fill clipped to the
 * completed fraction, and a centered status label. The label is white over the fill and in the bar
 * color elsewhere. While progress is strictly between 0 and 100, each onDraw moves a bright
 * gradient band across the fill and schedules the next frame. The animation therefore runs by
 * itself until progress reaches 100 or drops to 0. setProgress is the only input; it clamps and
 * redraws.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 下载进度条：圆角边框内按进度填充，中间显示“下载中 xx%”，下载过程中一道亮光在已完成部分上来回闪动
 */
public class FlikerProgressBar extends View {

    private static final float MAX = 100f;
    private static final long FRAME = 30;

    private final int color = Color.parseColor("#FD6E63");
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flikerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Rect textBounds = new Rect();

    private float progress;
    /**
     * 亮光的位置（0~1，相对已完成部分）
     */
    private float flikerOffset;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(color);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * 设置进度（0~100）
     */
    public void setProgress(float progress) {
        // Clamped so the fill never exceeds the outline: −5 becomes 0 and 120 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    private boolean isFinish() {
        return progress >= MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always takes the size from the spec; height is 36 dp unless an exact size is
        // given.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) dp(36);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole outline inside the view's bounds.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = rect.height() / 2;

        // 已完成部分
        float right = rect.left + rect.width() * progress / MAX;
        if (progress > 0) {
            canvas.save();
            // Drawing the full rounded rect under a clip gives the fill a rounded left end and a
            // straight right edge at the progress point.
            canvas.clipRect(rect.left, rect.top, right, rect.bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
            if (!isFinish()) {
                // 闪动的亮光
                float done = right - rect.left;
                float center = rect.left + done * flikerOffset;
                // The band reaches at least 30 dp to each side of its center, or a quarter of the
                // filled width when that is larger.
                float width = Math.max(dp(30), done / 4);
                flikerPaint.setShader(new LinearGradient(center - width, 0, center + width, 0,
                        new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255), Color.TRANSPARENT},
                        null, Shader.TileMode.CLAMP));
                canvas.drawRect(center - width, rect.top, center + width, rect.bottom, flikerPaint);
            }
            canvas.restore();
        }
        canvas.drawRoundRect(rect, radius, radius, borderPaint);

        // 文字：已完成部分上为白色，其余为主题色
        String text = isFinish() ? "下载完成" : "下载中 " + (int) progress + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getWidth() - textBounds.width()) / 2f;
        // Text bounds are measured from the baseline, so subtracting their vertical center puts
        // the text's middle at the view's middle.
        float y = getHeight() / 2f - textBounds.exactCenterY();
        textPaint.setColor(color);
        // The label is drawn twice: first in the bar color, then in white clipped to the filled
        // area, so each glyph changes color exactly where the fill ends.
        canvas.drawText(text, x, y, textPaint);
        if (progress > 0) {
            canvas.save();
            canvas.clipRect(rect.left, rect.top, right, rect.bottom);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, x, y, textPaint);
            canvas.restore();
        }

        if (progress > 0 && !isFinish()) {
            // Steps of 0.04 every 30 ms sweep the band across the fill in about 25 frames, roughly
            // three quarters of a second, before it restarts at the left.
            flikerOffset += 0.04f;
            if (flikerOffset > 1f) {
                flikerOffset = 0f;
            }
            // This self-scheduled redraw drives the animation. It stops once progress is 100 or 0,
            // and setProgress restarts it by invalidating.
            postInvalidateDelayed(FRAME);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
