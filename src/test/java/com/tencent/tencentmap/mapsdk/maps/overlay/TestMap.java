package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;

import com.tencent.map.lib.EngineParams;
import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

import org.robolectric.RuntimeEnvironment;

/** A started map engine as a caller sets one up: a 1000 x 1000 view centred on Tiananmen at level 16. */
final class TestMap {

    static final GeoPoint CENTRE = new GeoPoint(39909230, 116397428);

    final MapEngineImpl engine;

    TestMap() {
        engine = new MapEngineImpl(RuntimeEnvironment.getApplication(), null);
        engine.init(RuntimeEnvironment.getApplication(),
                new EngineParams(new MapConfig("key", "app", "token"), new MapOptions()));
        engine.onResume();
        engine.onSurfaceChanged(1000, 1000);
        engine.getStatus().setCenter(CENTRE);
        engine.getStatus().setScaleLevel(16);
    }

    OverlayManager overlays() {
        return engine.getOverlays();
    }

    MapProjection projection() {
        return engine.getProjection();
    }

    MapContext context() {
        return engine.getMapContext();
    }

    GeoPoint at(double x, double y) {
        return projection().fromScreenLocation(new DoublePoint(x, y));
    }

    /** Draws a frame, as the GL thread does. */
    void frame() {
        engine.requestRedraw();
        engine.drawFrame(null);
    }

    boolean tap(float x, float y) {
        return overlays().onTouch(projection(), x, y);
    }

    static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
