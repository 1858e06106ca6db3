/*
 * Base class for overlays that hold their shape state here and push it to the engine through
 * draw(GL10). Every style setter raises both change flags; onUpdate clears them, and recycle or
 * reset raise them again. Visibility gates marker drawing and hit testing, but not the push
 * itself.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * 由引擎图形（Polygon2D、图标）画出的覆盖物的基类：保存可见性、样式和 z 序，样式一变就置起 dirty / modified，
 * 子类在下次 draw(GL10) 时把新的样式推给引擎。
 * <p>
 * 在 OverlayManager 里：draw(camera, projection) 先让子类 draw(GL10) 推送图形，可见时再 drawMarker；
 * 点击先问 handleTouch，再问 onTouch（默认：可见且 hitTest(x, y) 命中）。
 */
public abstract class Overlay2 implements Overlay {

    protected boolean visible = true;
    /** 图形有变化、还没推给引擎（PolygonOverlay 用）。 */
    protected boolean dirty;
    /** 同上（CircleOverlay 用）。 */
    protected boolean modified;
    protected float zIndex;
    protected int fillColor;
    protected int strokeColor;
    protected float strokeWidth;

    /**
     * 把图形推给引擎；GL 由引擎自己管理，经 OverlayManager 调用时传入 null。
     */
    public abstract void draw(GL10 gl);

    @Override
    public void draw(MapCamera camera, MapProjection projection) {
        // The null argument selects the GL overload. The push happens even when the overlay is
        // hidden, and only the marker depends on visibility.
        draw((GL10) null);
        if (isVisible()) {
            drawMarker(camera, projection);
        }
    }

    /**
     * 覆盖物自带标记点时在此画出；默认没有标记点。
     */
    public void drawMarker(MapCamera camera, MapProjection projection) {
    }

    @Override
    public boolean hitTest(MapProjection projection, float x, float y) {
        // Both hit paths require visibility, so a hidden overlay never takes a tap.
        return isVisible() && hitTest(x, y);
    }

    /**
     * 屏幕点是否落在图形上；没有可点击图形的覆盖物从不命中。
     */
    public boolean hitTest(float x, float y) {
        return false;
    }

    /**
     * 范围由子类给出，这里不知道。
     */
    @Override
    public Rect getBounds(MapProjection projection) {
        return null;
    }

    @Override
    public boolean onTap(MapProjection projection, float x, float y) {
        // Short-circuits, so when handleTouch takes the tap, onTouch is not asked.
        return handleTouch(projection, x, y) || onTouch(x, y);
    }

    /**
     * 在命中测试之前处理点击（如拖动手柄）；默认不处理。
     */
    public boolean handleTouch(MapProjection projection, float x, float y) {
        return false;
    }

    /**
     * 点击是否被吃掉：默认可见且命中。
     */
    public boolean onTouch(float x, float y) {
        return isVisible() && hitTest(x, y);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Visibility does not raise the change flags; it only affects drawing of the marker and hit
     * testing.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        changed();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        changed();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        changed();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    private void changed() {
        // Both flags are raised together, so either subclass convention sees the change.
        dirty = true;
        modified = true;
    }

    /**
     * 把变化推给引擎：默认交给 onUpdate。
     */
    public void update() {
        onUpdate();
    }

    /**
     * 没有引擎图形的覆盖物无可推送，变化即算已生效。
     */
    public void onUpdate() {
        dirty = false;
        modified = false;
    }

    /**
     * 回收引擎资源：默认交给 onRecycle。
     */
    public void recycle() {
        onRecycle();
    }

    /**
     * 引擎里的图形已回收，下次要重新推送。
     */
    public void onRecycle() {
        changed();
    }

    /**
     * 引擎重置后图形要整体重新推送。
     */
    public void onReset() {
        changed();
    }

    /**
     * 销毁：默认交给 release。
     */
    public void destroy() {
        release();
    }

    /**
     * 释放后不再画出，也不再命中。
     */
    public void release() {
        // Only hides the overlay; the change flags and style fields are left as they are.
        visible = false;
    }
}
