/*
 * Interface converting between E6 geographic points and screen pixel points.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * 地理坐标（E6）与屏幕像素之间的换算。
 */
public interface MapProjection {

    DoublePoint toScreenLocation(GeoPoint point);

    GeoPoint fromScreenLocation(DoublePoint point);

    /**
     * 与 toScreenLocation 相同的换算。
     */
    default DoublePoint toScreenPoint(GeoPoint point) {
        // An alias; implementers only provide toScreenLocation.
        return toScreenLocation(point);
    }
}
