/*
 * Converts between degree-based LatLng and integer E6 GeoPoint, and sizes a metre radius for
 * Mercator drawing.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纬度（度）与 E6 坐标之间的换算。
 */
public class CoordUtils {

    /**
     * 赤道上一度经度的长度（米），即 Web 墨卡托的 20037508.34 / 180。
     */
    private static final double METERS_PER_DEGREE = 20037508.34 / 180.0;

    public static GeoPoint toGeoPoint(LatLng latLng) {
        // Null in gives null out, here and in the other converters.
        if (latLng == null) {
            return null;
        }
        // Rounds to the nearest millionth of a degree, so the result can be up to half a unit off
        // the exact product.
        return new GeoPoint((int) Math.round(latLng.latitude * 1E6), (int) Math.round(latLng.longitude * 1E6));
    }

    public static LatLng toLatLng(GeoPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
    }

    /**
     * 逐个换算，下标与输入一一对应（空元素换成 null）。
     */
    public static List<LatLng> toLatLngs(List<GeoPoint> points) {
        if (points == null) {
            return null;
        }
        // Pre-sized to the input length, keeping one output element per input element.
        List<LatLng> latLngs = new ArrayList<LatLng>(points.size());
        for (GeoPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

    /**
     * 该纬度上 radius 米在墨卡托地图上的长度，以经度的 E6 单位表示（纬度越高，同样的米数越长）。
     */
    public static double radiusForLatitude(double radius, double latitude) {
        // Dividing by cos(latitude) stretches the radius as on a Mercator map. For 1000 m at
        // latitude 60, cos is 0.5, giving 2000 / 111319.49 ≈ 0.017966 degrees, or about 17966 E6
        // units.
        return radius / Math.cos(Math.toRadians(latitude)) / METERS_PER_DEGREE * 1E6;
    }
}
