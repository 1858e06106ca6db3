package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Polygon geometry (vertices, bounds, inside samples) and what a polygon sends to the engine. */
@RunWith(RobolectricTestRunner.class)
public class PolygonOverlayTest {

    // A 0.01° square south-west of (39.91, 116.40), in E6.
    private static final int S = 39900000, N = 39910000, W = 116390000, E = 116400000;

    private final TestMap map = new TestMap();

    private PolygonOverlay polygon(int[]... latLon) {
        PolygonOverlay overlay = new PolygonOverlay(map.context(), new PolygonOptions());
        GeoPoint[] points = new GeoPoint[latLon.length];
        for (int i = 0; i < latLon.length; i++) {
            points[i] = new GeoPoint(latLon[i][0], latLon[i][1]);
        }
        overlay.setPoints(Arrays.asList(points));
        return overlay;
    }

    @Test
    public void verticesDropNullsAndRepeatsAndBoundsSpanThem() {
        PolygonOverlay overlay = new PolygonOverlay(map.context(), new PolygonOptions());
        GeoPoint a = new GeoPoint(S, W), b = new GeoPoint(N, W), c = new GeoPoint(S, E);
        overlay.setPoints(Arrays.asList(a, b, new GeoPoint(S, W), null, c, b));
        assertEquals(Arrays.asList(a, b, c), overlay.getPoints());

        // top holds the largest latitude, bottom the smallest
        Rect bounds = overlay.getBounds();
        assertEquals(new Rect(W, N, E, S), bounds);

        // new vertices bring new bounds
        overlay.setPoints(Arrays.asList(b, c, new GeoPoint(N + 10000, E + 10000)));
        assertEquals(new Rect(W, N + 10000, E + 10000, S), overlay.getBounds());
    }

    @Test
    public void aLabelledPolygonWaitsForItsVerticesAndGivesItsBoundsInScreenPixels() {
        PolygonOverlay overlay = new PolygonOverlay(map.context(), new PolygonOptions().text("工地"));
        overlay.drawOverlay(null, map.projection(), null);
        assertEquals(-1, overlay.getPolygonId());

        overlay.setPoints(Arrays.asList(new GeoPoint(S, W), new GeoPoint(N, W), new GeoPoint(N, E), new GeoPoint(S, E)));
        overlay.drawOverlay(null, map.projection(), null);
        assertTrue(overlay.getPolygonId() >= 0);
        DoublePoint northWest = map.projection().toScreenLocation(new GeoPoint(N, W));
        DoublePoint southEast = map.projection().toScreenLocation(new GeoPoint(S, E));
        assertEquals(new Rect((int) northWest.x, (int) northWest.y, (int) southEast.x, (int) southEast.y),
                overlay.getScreenBounds(map.projection()));
    }

    @Test
    public void samplesOfASquareAreTheWholeSevenBySevenGridInside() {
        List<GeoPoint> samples = polygon(new int[]{S, W}, new int[]{N, W}, new int[]{N, E}, new int[]{S, E})
                .getSamplePoints();
        assertEquals(49, samples.size());
        for (GeoPoint p : samples) {
            assertTrue(p.toString(), p.getLatitudeE6() > S && p.getLatitudeE6() < N);
            assertTrue(p.toString(), p.getLongitudeE6() > W && p.getLongitudeE6() < E);
        }
    }

    @Test
    public void samplesKeepOnlyPointsInsideTriangleAndNotchedShapes() {
        // right triangle with its corner in the south-west: inside while the fractions north and east add up to 1
        List<GeoPoint> triangle = polygon(new int[]{S, W}, new int[]{N, W}, new int[]{S, E}).getSamplePoints();
        for (GeoPoint p : triangle) {
            double north = (p.getLatitudeE6() - S) / 10000.0, east = (p.getLongitudeE6() - W) / 10000.0;
            assertTrue(p.toString(), north + east <= 1.0);
        }
        // of the 7 x 7 grid, 26 points lie inside or on the long side
        assertEquals(26, triangle.size());

        // the square without its north-east quarter: the 3 x 3 grid points in the notch are left out
        int midLat = (S + N) / 2, midLon = (W + E) / 2;
        List<GeoPoint> notched = polygon(new int[]{S, W}, new int[]{N, W}, new int[]{N, midLon},
                new int[]{midLat, midLon}, new int[]{midLat, E}, new int[]{S, E}).getSamplePoints();
        assertEquals(40, notched.size());
        for (GeoPoint p : notched) {
            assertTrue(p.toString(), p.getLatitudeE6() <= midLat || p.getLongitudeE6() <= midLon);
        }
    }

    @Test
    public void aPolygonReachesTheEngineOnceItHasThreeVerticesAndLeavesItWhenHidden() {
        PolygonOverlay overlay = new PolygonOverlay(map.context(), new PolygonOptions());
        map.overlays().addItem(overlay);
        overlay.setPoints(Arrays.asList(new GeoPoint(S, W), new GeoPoint(N, W)));
        map.frame();
        assertEquals(-1, overlay.getPolygonId());

        overlay.applyOptions(new PolygonOptions().add(new LatLng(S / 1E6, W / 1E6)).add(new LatLng(N / 1E6, W / 1E6))
                .add(new LatLng(N / 1E6, E / 1E6)).fillColor(0x80FF0000).strokeColor(0xFF00FF00));
        map.frame();
        int id = overlay.getPolygonId();
        assertTrue(id >= 0);
        assertEquals(3, overlay.polygon.points.length);
        // x longitude, y latitude
        assertEquals(new Point(W, S), overlay.polygon.points[0]);
        assertEquals(new Point(E, N), overlay.polygon.points[2]);
        assertArrayEquals(new int[]{255, 0, 0, 128}, overlay.polygon.color);
        assertArrayEquals(new int[]{0, 255, 0, 255}, overlay.polygon.borderColor);

        // a style change goes out as an update of the same shape
        overlay.setFillColor(0xFF0000FF);
        map.frame();
        assertEquals(id, overlay.getPolygonId());
        assertArrayEquals(new int[]{0, 0, 255, 255}, overlay.polygon.color);

        overlay.setVisible(false);
        map.frame();
        assertEquals(-1, overlay.getPolygonId());
        overlay.setVisible(true);
        map.frame();
        assertTrue(overlay.getPolygonId() >= 0);
        assertNotEquals(id, overlay.getPolygonId());
    }
}
