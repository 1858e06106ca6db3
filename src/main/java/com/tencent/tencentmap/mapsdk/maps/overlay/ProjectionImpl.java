/*
 * Converts geographic points in microdegrees to screen pixels and back through Web Mercator world
 * coordinates. Both directions take the world size from the map status and put the status center
 * at the middle of the engine's view rect, so results follow the current zoom, center and view
 * size.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * Web 墨卡托投影：地图状态的中心点落在视图中央，级别决定世界的像素宽度；屏幕 x 向右、y 向下。
 */
public class ProjectionImpl implements MapProjection {

    private final MapStatus status;
    private final MapEngine engine;

    public ProjectionImpl(MapStatus status, MapEngine engine) {
        this.status = status;
        this.engine = engine;
    }

    @Override
    public DoublePoint toScreenLocation(GeoPoint point) {
        double size = status.getWorldSize();
        double[] world = toWorld(point, size);
        double[] center = toWorld(status.getCenter(), size);
        Rect view = engine.getViewRect();
        // Offsets from the center's world position are measured from the view's middle; with an
        // 800-pixel-wide view, the center point itself gives x = 400.
        return new DoublePoint(world[0] - center[0] + view.width() / 2.0,
                world[1] - center[1] + view.height() / 2.0);
    }

    @Override
    public GeoPoint fromScreenLocation(DoublePoint point) {
        double size = status.getWorldSize();
        double[] center = toWorld(status.getCenter(), size);
        Rect view = engine.getViewRect();
        double x = point.x - view.width() / 2.0 + center[0];
        double y = point.y - view.height() / 2.0 + center[1];
        double lon = x / size * 360.0 - 180.0;
        // Inverts the Mercator y of toWorld: y = size / 2 gives sinh(0) = 0, so latitude 0.
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
    }

    // 世界像素坐标：x 从 180°W 向东，y 从北边缘向南
    private static double[] toWorld(GeoPoint point, double size) {
        double lon = point.getLongitudeE6() / 1E6;
        double lat = Math.toRadians(point.getLatitudeE6() / 1E6);
        double x = (lon + 180.0) / 360.0 * size;
        // Latitude 0 gives log(0 + 1) = 0, so y = size / 2, the vertical middle of the world.
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
        return new double[]{x, y};
    }
}
