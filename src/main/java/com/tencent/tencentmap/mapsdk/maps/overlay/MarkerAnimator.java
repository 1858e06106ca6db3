/*
 * Time-based marker animation driven by repeated update calls. The fluent setters choose which
 * properties animate, and startAnimation records the start time and optional path. Each update
 * computes a progress fraction from elapsed uptime, reports the interpolated values, and ends the
 * run once progress reaches 1. A property left unset is never reported.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.os.SystemClock;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * 标记点动画：在 duration 毫秒内把位置（startAnimation 给出起点和终点）、透明度、缩放和旋转从起始值线性变到目标值。
 * 每帧 update 一次，把当前值交给 AnimatorValueListener；开始和结束时通知 AnimatorListener。
 */
public class MarkerAnimator implements Animator {

    public interface AnimatorListener {
        void onStart();

        void onEnd();
    }

    public interface AnimatorValueListener {
        void onAlphaChanged(float alpha);

        void onPositionChanged(int latitudeE6, int longitudeE6);

        void onScaleChanged(float scaleX, float scaleY);

        /**
         * 绕轴 (x, y, z) 旋转 angle 度。
         */
        void onRotationChanged(float angle, float x, float y, float z);

        /**
         * 绕垂直于地图的轴旋转时的朝向角（度）。
         */
        void onAngleChanged(float angle);
    }

    private final long duration;
    private AnimatorListener animatorListener;
    private AnimatorValueListener valueListener;

    /**
     * Each array is null when that property is not animated; update checks for null before
     * reporting it.
     */
    private float[] alpha;
    private float[] scale;
    private float[] rotation;
    private float[] axis;
    private GeoPoint from;
    private GeoPoint to;

    private long startTime;
    private boolean running;
    private boolean finished;

    public MarkerAnimator(long duration) {
        // Negative durations are treated as 0, which makes the first update jump straight to the
        // end values.
        this.duration = Math.max(0, duration);
    }

    public MarkerAnimator setAlpha(float fromAlpha, float toAlpha) {
        alpha = new float[]{fromAlpha, toAlpha};
        return this;
    }

    public MarkerAnimator setScale(float fromX, float fromY, float toX, float toY) {
        scale = new float[]{fromX, fromY, toX, toY};
        return this;
    }

    public MarkerAnimator setRotation(float fromAngle, float toAngle, float x, float y, float z) {
        rotation = new float[]{fromAngle, toAngle};
        axis = new float[]{x, y, z};
        return this;
    }

    public void setAnimatorListener(AnimatorListener listener) {
        this.animatorListener = listener;
    }

    public void setValueListener(AnimatorValueListener listener) {
        this.valueListener = listener;
    }

    /**
     * 开始动画；起点和终点都有时也移动位置。没有任何可变的值时不开始，返回 false。
     */
    public boolean startAnimation(GeoPoint fromPoint, GeoPoint toPoint) {
        boolean moves = fromPoint != null && toPoint != null;
        // With no path and no property set, nothing would change, so the animator stays idle.
        if (!moves && alpha == null && scale == null && rotation == null) {
            return false;
        }
        // The endpoints are copied, so later changes to the caller's points do not affect the
        // path. from and to are either both set or both null.
        from = moves ? new GeoPoint(fromPoint.getLatitudeE6(), fromPoint.getLongitudeE6()) : null;
        to = moves ? new GeoPoint(toPoint.getLatitudeE6(), toPoint.getLongitudeE6()) : null;
        // Calling again restarts from the new time and clears the finished flag.
        startTime = SystemClock.uptimeMillis();
        running = true;
        finished = false;
        if (animatorListener != null) {
            animatorListener.onStart();
        }
        return true;
    }

    @Override
    public void update() {
        // Before start and after finish this does nothing, so no callbacks fire outside a run.
        if (!running) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Progress is capped at 1. With duration 500 and 250 ms elapsed, t = 0.5, so an alpha
        // going from 0 to 1 reports 0.5.
        float t = duration == 0 ? 1f : Math.min(1f, (float) elapsed / duration);
        if (valueListener != null) {
            if (from != null) {
                valueListener.onPositionChanged(
                        (int) Math.round(lerp(from.getLatitudeE6(), to.getLatitudeE6(), t)),
                        (int) Math.round(lerp(from.getLongitudeE6(), to.getLongitudeE6(), t)));
            }
            if (alpha != null) {
                valueListener.onAlphaChanged((float) lerp(alpha[0], alpha[1], t));
            }
            if (scale != null) {
                // The scale array is laid out as fromX, fromY, toX, toY, so indexes 0 and 2 give X
                // and indexes 1 and 3 give Y.
                valueListener.onScaleChanged((float) lerp(scale[0], scale[2], t), (float) lerp(scale[1], scale[3], t));
            }
            if (rotation != null) {
                float angle = (float) lerp(rotation[0], rotation[1], t);
                valueListener.onRotationChanged(angle, axis[0], axis[1], axis[2]);
                // The flat heading callback also fires only when the axis is purely the z axis.
                if (axis[0] == 0 && axis[1] == 0 && axis[2] != 0) {
                    valueListener.onAngleChanged(angle);
                }
            }
        }
        // The last frame reports exact target values, because t is 1, before onEnd runs.
        if (t >= 1f) {
            running = false;
            finished = true;
            if (animatorListener != null) {
                animatorListener.onEnd();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    private static double lerp(double a, double b, float t) {
        return a + (b - a) * t;
    }
}
