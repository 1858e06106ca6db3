/*
 * Thread-safe holder for the map centre and zoom level. Reads and writes are guarded by this
 * object's monitor. Every set, changed or not, is forwarded to the controller once the native
 * engine exists.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * 地图当前的状态：中心点（E6）和级别。级别 z 时整个世界宽 256 * 2^z 像素（Web 墨卡托）。
 * 每次变化都通知地图（MapController.onMapStateChanged），由它转告登记的 Renderable 和原生引擎。
 */
public class MapStatus {

    public enum ChangeType {
        NO_CHANGED,
        CENTER_CHANGED,
        SCALE_CHANGED
    }

    private final MapEngine engine;
    /**
     * Defaults used until the first setCenter or setScaleLevel.
     */
    private GeoPoint center = new GeoPoint(39909230, 116397428);
    private float scaleLevel = 14;

    public MapStatus(MapEngine engine) {
        this.engine = engine;
    }

    public synchronized GeoPoint getCenter() {
        // Returns a copy, so callers cannot change the stored centre through the result.
        return new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
    }

    public void setCenter(GeoPoint point) {
        if (point == null) {
            return;
        }
        boolean changed;
        synchronized (this) {
            // The comparison and store happen under the lock. The notification runs after it, so
            // listeners are not called while this monitor is held.
            changed = !point.equals(center);
            center = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
        }
        // Setting the same centre still notifies, with NO_CHANGED.
        notifyChange(changed ? ChangeType.CENTER_CHANGED : ChangeType.NO_CHANGED);
    }

    public synchronized float getScaleLevel() {
        return scaleLevel;
    }

    public void setScaleLevel(float level) {
        boolean changed;
        synchronized (this) {
            changed = level != scaleLevel;
            scaleLevel = level;
        }
        notifyChange(changed ? ChangeType.SCALE_CHANGED : ChangeType.NO_CHANGED);
    }

    /**
     * 当前级别下整个世界的像素宽度。
     */
    public synchronized double getWorldSize() {
        // At level 14 this is 256 × 16384 = 4,194,304 pixels; fractional levels give in-between
        // widths.
        return 256.0 * Math.pow(2, scaleLevel);
    }

    private void notifyChange(ChangeType type) {
        // Before the native engine exists, changes are stored silently.
        if (engine.getEngine() != null) {
            engine.getController().onMapStateChanged(type);
        }
    }

    @Override
    public synchronized String toString() {
        return "center " + center + " level " + scaleLevel;
    }
}
