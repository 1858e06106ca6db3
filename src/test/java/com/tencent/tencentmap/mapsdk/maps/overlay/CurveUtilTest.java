/*
 * Checks two routines that turn route points into drawable curves. smoothPath evaluates one Bézier
 * curve whose control points are the whole input list, at as many evenly spaced interior
 * parameters as asked. computeSegmentSteps measures each segment in screen pixels through the
 * map's projection, writes a step count per segment into the caller's array and returns their sum.
 * Coordinates are integer micro-degrees, so the expected points come out exact.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.map.lib.basemap.data.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bézier points between route points, and how finely each on-screen segment is stepped. */
@RunWith(RobolectricTestRunner.class)
public class CurveUtilTest {

    /**
     * Each pair is latitude then longitude, in the integer units GeoPoint takes.
     */
    private static List<GeoPoint> path(int[]... latLon) {
        List<GeoPoint> points = new ArrayList<>();
        for (int[] p : latLon) {
            points.add(new GeoPoint(p[0], p[1]));
        }
        return points;
    }

    @Test
    public void threePointsGiveAQuadraticCurveAndFourACubicOne() {
        // Worked midpoint: latitude 0.25·39900000 + 0.5·39920000 + 0.25·39900000 = 39910000, and
        // longitude likewise gives 116400000.
        List<GeoPoint> quadratic = CurveUtil.smoothPath(path(new int[]{39900000, 116390000},
                new int[]{39920000, 116400000}, new int[]{39900000, 116410000}), 3);
        // u = 1/4, 1/2, 3/4 of (1-u)²A + 2u(1-u)B + u²C
        assertEquals(Arrays.asList(new GeoPoint(39907500, 116395000), new GeoPoint(39910000, 116400000),
                new GeoPoint(39907500, 116405000)), quadratic);

        List<GeoPoint> cubic = CurveUtil.smoothPath(path(new int[]{39900000, 116390000},
                new int[]{39930000, 116390000}, new int[]{39930000, 116420000}, new int[]{39900000, 116420000}), 1);
        // u = 1/2: (A + 3B + 3C + D) / 8
        assertEquals(Arrays.asList(new GeoPoint(39922500, 116405000)), cubic);

        // two points make no Bézier curve
        assertNull(CurveUtil.smoothPath(path(new int[]{39900000, 116390000}, new int[]{39920000, 116400000}), 3));
    }

    @Test
    public void segmentsAreSteppedEveryFourPixelsOrCoarserWhenLong() {
        TestMap map = new TestMap();
        map.engine.getStatus().setScaleLevel(10);
        // The route is built from screen points, so each segment's pixel length follows directly
        // from the coordinates: horizontal, vertical, horizontal.
        List<GeoPoint> route = Arrays.asList(map.at(100, 500), map.at(502, 500), map.at(502, 1504),
                map.at(2504, 1504));
        int[] steps = new int[3];
        // 402 px / 4, 1002 px / 8, 2002 px / 16
        assertEquals(350, CurveUtil.computeSegmentSteps(route, steps, map.projection()));
        // One entry per segment, and 100 + 125 + 125 = 350 is the total returned above.
        assertArrayEquals(new int[]{100, 125, 125}, steps);
        // A lone point has no segment, so the total is 0.
        assertEquals(0, CurveUtil.computeSegmentSteps(route.subList(0, 1), steps, map.projection()));
    }
}
