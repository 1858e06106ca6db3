/*
 * Stand-in for the Tencent map engine's CoordinateUtil: world pixel coordinates <-> GeoPoint. World pixels are Web
 * Mercator pixels of a world WORLD_SIZE pixels wide (256 * 2^20), x east from 180°W, y south from the top edge.
 */
package com.tencent.map.lib.util;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class CoordinateUtil {

    public static final int WORLD_SIZE = 256 << 20;

    public static GeoPoint toGeoPoint(int pixelX, int pixelY) {
        double lon = (double) pixelX / WORLD_SIZE * 360.0 - 180.0;
        double n = Math.PI * (1 - 2.0 * pixelY / WORLD_SIZE);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
    }

    /** {x, y} world pixels of a point. */
    public static int[] toPixel(GeoPoint point) {
        double lon = point.getLongitudeE6() / 1E6;
        double lat = Math.toRadians(point.getLatitudeE6() / 1E6);
        double x = (lon + 180.0) / 360.0 * WORLD_SIZE;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * WORLD_SIZE;
        return new int[]{(int) Math.round(x), (int) Math.round(y)};
    }
}
