/*
 * Plane geometry on raw longitude/latitude values: distances, nearest points on segments, outward
 * offsets and circle-segment tests. No spherical correction is applied, so all results are in
 * degree units.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 经纬度平面上的几何：x 取经度、y 取纬度，长度都以度计（PolygonOverlay 把算出的距离直接加到经纬度上）。
 */
public class GeometryUtil {

    /**
     * 一度纬度的长度（米），用来把 offsetPoint 的步长换成度。
     */
    private static final double METERS_PER_DEGREE = 111319.49;

    /**
     * 判断相切用的容差（度），约 0.1 毫米。
     */
    private static final double EPSILON = 1E-9;

    public static double distance(LatLng a, LatLng b) {
        // Straight-line distance in the degree plane, with no Earth curvature involved.
        return Math.hypot(b.longitude - a.longitude, b.latitude - a.latitude);
    }

    /**
     * p 到线段 ab 上最近一点（垂足，落在线段外时取较近的端点）。
     */
    public static LatLng getFootPoint(LatLng p, LatLng a, LatLng b) {
        double dx = b.longitude - a.longitude;
        double dy = b.latitude - a.latitude;
        double len2 = dx * dx + dy * dy;
        // A zero-length segment has no direction, so its single point is the nearest point.
        if (len2 == 0) {
            return new LatLng(a.latitude, a.longitude);
        }
        // t is the projection of p onto ab as a fraction of the segment. For a from (0,0) to
        // (0,10) in longitude with p at longitude 12, t = 1.2, which is clamped to 1, giving b.
        double t = ((p.longitude - a.longitude) * dx + (p.latitude - a.latitude) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return new LatLng(a.latitude + t * dy, a.longitude + t * dx);
    }

    public static double distanceToSegment(LatLng p, LatLng a, LatLng b) {
        return distance(p, getFootPoint(p, a, b));
    }

    /**
     * 从 p 出发，沿 from→p 的方向（背离 from）移动 meters 米；p 与 from 重合时没有方向，原地不动。
     */
    public static LatLng offsetPoint(LatLng p, LatLng from, int meters) {
        double dx = p.longitude - from.longitude;
        double dy = p.latitude - from.latitude;
        double len = Math.hypot(dx, dy);
        // A zero offset also returns a copy, so callers always get a new object.
        if (len == 0 || meters == 0) {
            return new LatLng(p.latitude, p.longitude);
        }
        // Dividing by len normalizes (dx, dy) to a unit direction before scaling it by the
        // converted distance.
        double step = meters / METERS_PER_DEGREE / len;
        return new LatLng(p.latitude + dy * step, p.longitude + dx * step);
    }

    /**
     * 以 center 为圆心、radius 为半径的圆与线段 ab 是否相交：线段穿进圆内，或经过圆心。只在圆周上相切不算相交。
     */
    public static boolean circleIntersectsSegment(LatLng center, double radius, LatLng a, LatLng b) {
        double d = distanceToSegment(center, a, b);
        // The first test catches a segment through the centre, even with a tiny radius. The strict
        // second test excludes a distance equal to the radius, so tangency does not count.
        return d <= EPSILON || d < radius - EPSILON;
    }
}
