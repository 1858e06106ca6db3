/*
 * Checks GeometryUtil's helpers for placing labels in polygons. Distances and foot points treat
 * LatLng values as flat x/y coordinates. offsetPoint instead moves a point by metres along the
 * line from its foot through it.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;

/** The plane geometry a polygon's label placement walks with: nearest points, stepping, circles against edges. */
public class GeometryUtilTest {

    /**
     * A to B runs along latitude 0 from longitude 0 to 1, so a point's distance to it is its
     * latitude unless the nearest point is an end.
     */
    private static final LatLng A = new LatLng(0, 0), B = new LatLng(0, 1);

    @Test
    public void theNearestPointOfASegmentIsTheFootOrTheNearerEnd() {
        LatLng above = new LatLng(0.5, 0.25);
        assertEquals(0.25, GeometryUtil.getFootPoint(above, A, B).longitude, 1e-12);
        assertEquals(0, GeometryUtil.getFootPoint(above, A, B).latitude, 1e-12);
        assertEquals(0.5, GeometryUtil.distanceToSegment(above, A, B), 1e-12);
        // The projection of (3, 5) lands past B at longitude 5, so the end B is nearest: √(3² +
        // 4²) = 5.
        LatLng beyond = new LatLng(3, 5);
        assertEquals(B, GeometryUtil.getFootPoint(beyond, A, B));
        assertEquals(5, GeometryUtil.distanceToSegment(beyond, A, B), 1e-12);
    }

    @Test
    public void stepsMoveAwayFromTheEdgeByMetres() {
        LatLng p = new LatLng(0.001, 0.5), foot = new LatLng(0, 0.5);
        LatLng moved = GeometryUtil.offsetPoint(p, foot, 5);
        assertEquals(0.5, moved.longitude, 1e-12);
        // 111319.49 is taken as metres per degree, so moving 5 m north adds that fraction of a
        // degree.
        assertEquals(0.001 + 5 / 111319.49, moved.latitude, 1e-12);
        assertEquals(p, GeometryUtil.offsetPoint(p, foot, 0));
        // A point lying on its own foot has no direction to move in and stays where it is.
        assertEquals(foot, GeometryUtil.offsetPoint(foot, foot, 5));
    }

    @Test
    public void aCircleMeetsAnEdgeItCrossesOrIsCentredOnButNotOneItOnlyTouches() {
        LatLng centre = new LatLng(0.5, 0.5);
        // The centre lies 0.5 from the edge: radius 0.6 crosses it, 0.5 only touches it and 0.4
        // falls short. A zero radius centred on the edge still counts.
        assertTrue(GeometryUtil.circleIntersectsSegment(centre, 0.6, A, B));
        assertFalse(GeometryUtil.circleIntersectsSegment(centre, 0.5, A, B));
        assertFalse(GeometryUtil.circleIntersectsSegment(centre, 0.4, A, B));
        assertTrue(GeometryUtil.circleIntersectsSegment(new LatLng(0, 0.3), 0, A, B));
    }
}
