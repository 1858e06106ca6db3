/*
 * Runs the overlay pipeline once from start to end. An engine is initialised, resumed and given a
 * surface size, and then the camera is placed. A circle and an icon go into the engine's overlay
 * manager, and a frame is drawn. Screen points are then projected and hit-tested against what that
 * frame drew, so the frame must come before any onTouch call.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.map.lib.EngineParams;
import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example of the map overlay package, as written there (drawFrame gets no GL here). */
@RunWith(RobolectricTestRunner.class)
public class OverlayExampleTest {

    @Test
    public void readmeExample() {
        Context context = RuntimeEnvironment.getApplication();
        // --- README ---
        MapEngineImpl engine = new MapEngineImpl(context, null);
        engine.init(context, new EngineParams(new MapConfig("your-key", "app-id", "token"), new MapOptions()));
        engine.onResume();
        // A 1080 × 1920 surface puts the screen centre at (540, 960), which the later tap relies
        // on.
        engine.onSurfaceChanged(1080, 1920);
        engine.getStatus().setCenter(new GeoPoint(39909230, 116397428));
        engine.getStatus().setScaleLevel(16);

        // The circle shares the camera centre, so the screen centre falls inside its 200 m radius.
        CircleOverlay circle = new CircleOverlay(engine.getMapContext());
        circle.setOptions(new CircleOptions().center(new LatLng(39.909230, 116.397428)).radius(200));
        // The pin sits 2770 micro-degrees (about 308 m) north of the centre, outside the circle,
        // so tapping it tests the icon alone.
        IconOverlay pin = new IconOverlay(new IconOptions()
                .setPosition(new GeoPoint(39912000, 116397428))
                .setIcon("pin", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));

        OverlayManager overlays = engine.getOverlays();
        overlays.addItem(circle);
        overlays.addItem(pin);
        // As OverlayManagerTest shows, an icon can only be picked once a frame has drawn it.
        engine.drawFrame(null);

        MapProjection projection = engine.getProjection();
        DoublePoint p = projection.toScreenLocation(pin.getPosition());
        assertTrue(overlays.onTouch(projection, (float) p.x, (float) p.y));
        assertTrue(overlays.onTouch(projection, 540, 960));
        // A far corner of the screen is covered by neither overlay.
        assertFalse(overlays.onTouch(projection, 100, 100));
        // --- end ---
    }
}
