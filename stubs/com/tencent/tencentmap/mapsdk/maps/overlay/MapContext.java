/*
 * Stand-in for the Tencent map engine's MapContext: what overlays are handed. It gives the map controller, a
 * Handler on the main looper for callbacks to the app, picking and icon removal by the native engine.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.lib.MapController;
import com.tencent.map.lib.mapstructure.TappedElement;

public class MapContext {

    public final Handler handler = new Handler(Looper.getMainLooper());

    private final MapController map;
    private final NativeEngine nativeEngine;

    public MapContext(MapEngineImpl engine, NativeEngine nativeEngine) {
        this.nativeEngine = nativeEngine;
        this.map = new MapController(engine, nativeEngine);
    }

    public MapController getMap() {
        return map;
    }

    public TappedElement getTappedElement(float x, float y) {
        return map.getTappedElement(x, y);
    }

    public void removeIcons(int[] displayIds, int count) {
        nativeEngine.removeIcons(displayIds, count);
    }
}
