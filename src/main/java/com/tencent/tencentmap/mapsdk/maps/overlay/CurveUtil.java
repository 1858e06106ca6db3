/*
 * Assigns step counts to path segments by their projected screen length, and samples points on a
 * quadratic or cubic Bézier curve built from a three- or four-point path. smoothPath moves the
 * points so the midpoint of the first and last point becomes the origin. It then evaluates
 * pointOnCurve at evenly spaced parameters strictly between 0 and 1 and moves each sample back.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class CurveUtil {

    /**
     * Fills steps with one count per adjacent pair of points and returns their sum. A null path,
     * or one with fewer than two points, returns 0 and leaves steps untouched.
     */
    public static int computeSegmentSteps(List<GeoPoint> path, int[] steps, MapProjection projection) {
        if (path == null) {
            return 0;
        }
        int len = path.size();
        if (len < 2) {
            return 0;
        }

        int offset = 0;
        // j advances with i, so steps is written from index 0 to len-2 and must hold at least
        // len-1 entries or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0, j = 0; i < len - 1; i++) {
            GeoPoint geo0 = path.get(i);
            GeoPoint geo1 = path.get(i + 1);
            DoublePoint p0 = projection.toScreenLocation(geo0);
            DoublePoint p1 = projection.toScreenLocation(geo1);
            int curSegmentLen = (int) distance(p0, p1);
            // The divisor is 4 below 500 pixels and 4 times the whole number of 500-pixel blocks
            // above it: 300 px gives 300/4 = 75 steps, and 1200 px gives 1200/8 = 150.
            steps[j] = curSegmentLen / Math.max(4, 4 * (curSegmentLen / 500));
            offset += steps[j++];
        }
        return offset;
    }

    /**
     * 生成贝塞尔曲线上的点
     */
    public static List<GeoPoint> smoothPath(List<GeoPoint> path, int insertPointNum) {
        if (path == null || path.isEmpty()) {
            return null;
        }

        int N = path.size();
        // A negative insertPointNum makes this ArrayList constructor throw
        // IllegalArgumentException, while zero yields an empty list.
        List<GeoPoint> newPoints = new ArrayList<GeoPoint>(insertPointNum);
        GeoPoint first = (GeoPoint) path.get(0);
        GeoPoint last = (GeoPoint) path.get(N - 1);
        // The origin is the midpoint of the first and last points; working relative to it keeps
        // the values small before cubicBezier, which computes in float.
        int m_origX = ((int) (first.getLongitudeE6() + last.getLongitudeE6())) / 2;
        int m_origY = ((int) (first.getLatitudeE6() + last.getLatitudeE6())) / 2;
        List<GeoPoint> shifted = new ArrayList<GeoPoint>(N);
        for (int i = 0; i < N; i++) {
            GeoPoint curS = (GeoPoint) path.get(i);
            int mx = curS.getLongitudeE6() - m_origX;
            int my = curS.getLatitudeE6() - m_origY;
            shifted.add(new GeoPoint(my, mx));
        }

        // Samples exclude both ends of the curve: with insertPointNum 3, uStep is 0.25 and u takes
        // 0.25, 0.5 and 0.75.
        float uStep = 1.0F / (insertPointNum + 1);
        float u = uStep;
        for (int i = 0; i < insertPointNum; i++) {
            GeoPoint curPoint = (GeoPoint) pointOnCurve(shifted, u);
            // A path that is not 3 or 4 points long, or that holds a null point, makes the whole
            // call return null.
            if (curPoint == null) {
                return null;
            }
            int x = curPoint.getLongitudeE6() + m_origX;
            int y = curPoint.getLatitudeE6() + m_origY;
            curPoint.setLongitudeE6(x);
            curPoint.setLatitudeE6(y);
            newPoints.add(curPoint);

            u += uStep;
        }

        return newPoints;
    }

    /**
     * 获取贝塞尔曲线上的点
     */
    private static GeoPoint pointOnCurve(List<GeoPoint> path, float u) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        int size = path.size();
        // Three points select the quadratic curve and four the cubic one; the curve passes through
        // the first and last points, while the middle ones only pull it.
        if (size != 3 && size != 4) {
            return null;
        }
        if (size == 3) {
            GeoPoint p0 = (GeoPoint) path.get(0);
            GeoPoint p1 = (GeoPoint) path.get(1);
            GeoPoint p2 = (GeoPoint) path.get(2);

            if (p0 == null || p1 == null || p2 == null) {
                return null;
            }
            int X = (int) quadraticBezier(p0.getLongitudeE6(), p1.getLongitudeE6(), p2.getLongitudeE6(), u);
            int Y = (int) quadraticBezier(p0.getLatitudeE6(), p1.getLatitudeE6(), p2.getLatitudeE6(), u);
            return new GeoPoint(Y, X);
        } else {
            GeoPoint p0 = (GeoPoint) path.get(0);
            GeoPoint p1 = (GeoPoint) path.get(1);
            GeoPoint p2 = (GeoPoint) path.get(2);
            GeoPoint p3 = (GeoPoint) path.get(3);

            if ((p0 == null) || (p1 == null) || (p2 == null) || (p3 == null)) {
                return null;
            }
            int X = (int) cubicBezier(p0.getLongitudeE6(), p1.getLongitudeE6(), p2
                    .getLongitudeE6(), p3.getLongitudeE6(), u);
            int Y = (int) cubicBezier(p0.getLatitudeE6(), p1.getLatitudeE6(), p2
                    .getLatitudeE6(), p3.getLatitudeE6(), u);
            return new GeoPoint(Y, X);
        }
    }

    private static double distance(DoublePoint p0, DoublePoint p1) {
        return Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
    }

    /**
     * Bernstein form (1-u)^2*x1 + 2u(1-u)*x2 + u^2*x3; for 0, 10, 0 at u = 0.5 it gives 0 + 5 + 0
     * = 5.
     */
    private static double quadraticBezier(int x1, int x2, int x3, float u) {
        double w = 1.0 - u;
        return w * w * x1 + 2 * u * w * x2 + u * u * x3;
    }

    /**
     * Power-basis form of the cubic Bézier, equal to the Bernstein form but computed in float: for
     * 0, 0, 0, 8 at u = 0.5, b and c are 0, d is 8, and the result is 8 * 0.125 = 1.
     */
    private static float cubicBezier(int x1, int x2, int x3, int x4, float u) {
        float b = (x2 - x1) * 3.0F;
        float c = 3.0F * (x3 - x2) - b;
        float d = x4 - x1 - b - c;
        float u2 = u * u;
        return d * (u2 * u) + c * u2 + b * u + x1;
    }
}
