/*
 * Tests how CircleOverlay turns a radius in metres into screen and map geometry on a TestMap. The
 * geometry covered is hit tests at three latitudes, bounds in microdegrees on the Mercator
 * projection, and the engine polygon: added once, rescaled instead of re-added on a new radius,
 * and removed when hidden.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A circle's radius in metres: its hit area, its bounds and the shape it sends to the engine. */
@RunWith(RobolectricTestRunner.class)
public class CircleOverlayTest {

    private final TestMap map = new TestMap();

    private CircleOverlay circle(double lat, double lon, double radius) {
        CircleOverlay circle = new CircleOverlay(map.context());
        circle.setOptions(new CircleOptions().center(new LatLng(lat, lon)).radius(radius));
        return circle;
    }

    /** Screen pixels of `meters` on the ground at a latitude, at level 16. */
    private static double pixels(double meters, double lat) {
        // Divides the metres by metres per pixel, 156543.03392·cos(lat) over 2^16. At the equator
        // that is about 2.389 m per pixel, so 200 m gives about 83.7 px; at 60° it is about 1.194
        // m per pixel, giving about 167.5 px.
        return meters / (156543.03392 * Math.cos(Math.toRadians(lat)) / 65536);
    }

    @Test
    public void aTapHitsTheCircleUpToItsRadiusOnScreenAtAnyLatitude() {
        for (double lat : new double[]{0, 39.90923, 60}) {
            CircleOverlay circle = circle(lat, 116.397428, 200);
            // The map is centred on the circle, so the test expects the circle's centre at screen
            // point 500,500.
            map.engine.getStatus().setCenter(new GeoPoint((int) Math.round(lat * 1E6), 116397428));
            double r = pixels(200, lat);
            assertTrue("centre at " + lat, circle.hitTest(500, 500));
            // 0.9 and 1.1 of the radius bracket the edge, and the west side is checked as well as
            // the east.
            assertTrue("inside at " + lat, circle.hitTest((float) (500 + 0.9 * r), 500));
            assertFalse("outside at " + lat, circle.hitTest((float) (500 + 1.1 * r), 500));
            assertFalse("outside west at " + lat, circle.hitTest((float) (500 - 1.1 * r), 500));
        }
    }

    @Test
    public void boundsReachTheRadiusOnTheMercatorMap() {
        Rect equator = circle(0, 0, 1000).getBounds(map.projection());
        // 1000 m = 0.0089832° at the equator
        assertEquals(-8983, equator.left, 2);
        assertEquals(8983, equator.right, 2);
        assertEquals(8983, equator.top, 2);
        assertEquals(-8983, equator.bottom, 2);

        // at 60° the same radius spans twice the longitude, and less latitude north than south
        Rect north = circle(60, 10, 1000).getBounds(map.projection());
        // 17966 is twice 8983, because at 60° a degree of longitude is half as long.
        assertEquals(10000000 - 17966, north.left, 2);
        assertEquals(10000000 + 17966, north.right, 2);
        assertTrue(north.top - 60000000 < 60000000 - north.bottom);
        assertTrue(north.bottom < 60000000 && north.top > 60000000);
    }

    @Test
    public void theEngineShapeIsAddedOnceThenScaledAgainstTheFirstRadius() {
        CircleOverlay circle = circle(39.90923, 116.397428, 100);
        map.overlays().addItem(circle);
        map.frame();
        // A non-negative polygonId after the first frame means the shape has been added to the
        // engine.
        int id = circle.polygon.polygonId;
        assertTrue(id >= 0);
        // centerX holds the latitude and centerY the longitude, both in microdegrees.
        assertEquals(39909230, circle.polygon.centerX);
        assertEquals(116397428, circle.polygon.centerY);
        float base = circle.polygon.originalRadius;
        // At 39.90923° the cosine is about 0.7669, so 100 m becomes about 130.4 Mercator metres.
        // Times 180/20037508.34 that is about 0.0011714°, or about 1171.4.
        assertEquals(100 / Math.cos(Math.toRadians(39.90923)) * 180 / 20037508.34 * 1E6, base, 0.01);
        assertEquals(1f, circle.polygon.scale, 1e-6);

        // The radius of -1 leaves 300 in place, so the scale becomes 300/100 = 3 on the first
        // polygon and originalRadius is unchanged.
        circle.setRadius(300);
        circle.setRadius(-1);
        map.frame();
        assertEquals(id, circle.polygon.polygonId);
        assertEquals(base, circle.polygon.originalRadius, 0);
        assertEquals(3f, circle.polygon.scale, 1e-4);

        circle.setVisible(false);
        map.frame();
        // Hiding the circle removes the engine shape, leaving polygonId at -1, and a tap at its
        // centre misses.
        assertEquals(-1, circle.polygon.polygonId);
        assertFalse(map.tap(500, 500));
    }
}
