package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Picking a drawn overlay by a screen point, top-most first, and what removing overlays releases. */
@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {

    private final TestMap map = new TestMap();

    /** A 40 x 40 marker pinned to a screen point. */
    private MarkerOverlay marker(int x, int y) {
        MarkerOverlay marker = new MarkerOverlay(map.context());
        marker.setPixelPosition(x, y);
        marker.setOptions(new MarkerOptions());
        marker.updateIcon(TestMap.bitmap(40, 40));
        return marker;
    }

    /** A 20 x 20 icon at a place, centred on it. */
    private IconOverlay icon(String name, GeoPoint place) {
        return new IconOverlay(new IconOptions().setPosition(place).setIcon(name, TestMap.bitmap(20, 20)));
    }

    @Test
    public void theTopMostOverlayUnderThePointTakesTheTap() {
        MarkerOverlay lower = marker(300, 300);
        MarkerOverlay upper = marker(310, 310);
        map.overlays().addItem(lower);
        map.overlays().addItem(upper);
        map.frame();

        // both cover (315, 315): the one added last is on top and takes it, at 25 px into its icon
        assertTrue(map.tap(315, 315));
        assertEquals(25, upper.infoOffsetX);
        assertEquals(25, upper.infoOffsetY);
        assertEquals(0, lower.infoOffsetX);

        // only the lower one covers (285, 290)
        assertTrue(map.tap(285, 290));
        assertEquals(-1, upper.infoOffsetX);
        assertEquals(5, lower.infoOffsetX);
        assertEquals(10, lower.infoOffsetY);

        assertFalse(map.tap(400, 400));
    }

    @Test
    public void iconsArePickedWhereTheyAreDrawnAndTellTheirListener() {
        GeoPoint place = map.at(700, 200);
        IconOverlay icon = icon("pin", place);
        List<Object> tapped = new ArrayList<>();
        icon.listener = tapped::add;
        map.overlays().addItem(icon);

        // not drawn yet: nothing to pick
        assertFalse(map.tap(700, 200));
        map.frame();
        assertTrue(map.tap(705, 195));
        assertSame(icon, tapped.get(0));
        assertFalse(map.tap(715, 200));

        // after the camera moves, the icon is found where the next frame draws it
        map.engine.getStatus().setCenter(map.at(600, 500));
        map.frame();
        DoublePoint moved = map.projection().toScreenLocation(place);
        assertEquals(600, moved.x, 1);
        assertFalse(map.tap(700, 200));
        assertTrue(map.tap((float) moved.x, (float) moved.y));
        assertEquals(2, tapped.size());
    }

    @Test
    public void polygonsLetTapsThroughToTheCircleBelowAndHiddenOverlaysAreNotHit() {
        CircleOverlay circle = new CircleOverlay(map.context());
        circle.setOptions(new CircleOptions().center(new LatLng(39.90923, 116.397428)).radius(50));
        GeoPoint nw = map.at(400, 400), se = map.at(600, 600);
        PolygonOptions options = new PolygonOptions()
                .add(new LatLng(nw.getLatitudeE6() / 1E6, nw.getLongitudeE6() / 1E6))
                .add(new LatLng(nw.getLatitudeE6() / 1E6, se.getLongitudeE6() / 1E6))
                .add(new LatLng(se.getLatitudeE6() / 1E6, se.getLongitudeE6() / 1E6))
                .add(new LatLng(se.getLatitudeE6() / 1E6, nw.getLongitudeE6() / 1E6));
        PolygonOverlay square = new PolygonOverlay(map.context(), options);
        square.applyOptions(options);
        map.overlays().addItem(circle);
        map.overlays().addItem(square);
        map.frame();

        assertTrue(map.tap(500, 500));
        // inside the square but outside the 50 m circle: the square does not take it
        assertFalse(map.tap(590, 500));

        circle.setVisible(false);
        assertFalse(map.tap(500, 500));
    }

    @Test
    public void removingIconOverlaysReleasesThemInTheEngineAlsoFromGroups() {
        IconOverlay grouped = icon("a", map.at(100, 100));
        IconOverlay single = icon("b", map.at(300, 100));
        IconOverlay kept = icon("c", map.at(500, 100));
        OverlayGroup group = new OverlayGroup();
        group.add(grouped);
        map.overlays().addItem(group);
        map.overlays().addItem(single);
        map.overlays().addItem(kept);
        map.frame();
        assertTrue(map.tap(100, 100));
        assertTrue(map.tap(300, 100));

        map.overlays().removeItem(group);
        map.overlays().removeItem(single);
        // the next render releases their display ids, before anything new is shown
        map.overlays().render(map.engine.getCamera(), map.projection());
        assertFalse(map.tap(100, 100));
        assertFalse(map.tap(300, 100));
        assertTrue(map.tap(500, 100));
    }
}
