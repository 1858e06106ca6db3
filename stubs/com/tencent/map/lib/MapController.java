/*
 * Stand-in for the Tencent map engine's MapController: the map as overlays see it. Shapes go to the native engine
 * (addPolygon through MapEngineImpl, which scales the border by density), picking asks the engine, requestRender
 * asks MapEngineImpl for a frame. Renderables registered here are drawn by the engine at the end of each frame and
 * told when the map status changes.
 */
package com.tencent.map.lib;

import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.mapstructure.TappedElement;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapCamera;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapEngineImpl;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapProjection;
import com.tencent.tencentmap.mapsdk.maps.overlay.MapStatus;
import com.tencent.tencentmap.mapsdk.maps.overlay.NativeEngine;
import com.tencent.tencentmap.mapsdk.maps.overlay.Overlay;
import com.tencent.tencentmap.mapsdk.maps.overlay.Renderable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapController {

    private final MapEngineImpl engine;
    private final NativeEngine nativeEngine;
    private final List<Renderable> renderables = new CopyOnWriteArrayList<>();

    public MapController(MapEngineImpl engine, NativeEngine nativeEngine) {
        this.engine = engine;
        this.nativeEngine = nativeEngine;
    }

    public MapProjection getProjection() {
        return engine.getProjection();
    }

    public MapCamera getCamera() {
        return engine.getCamera();
    }

    public int addPolygon(Polygon2D polygon) {
        return engine.addPolygon(polygon);
    }

    public void updatePolygon(Polygon2D polygon) {
        nativeEngine.updatePolygon(polygon);
    }

    public void deletePolygon(int polygonId) {
        nativeEngine.deletePolygon(polygonId);
    }

    public void removePolygon(int polygonId) {
        nativeEngine.deletePolygon(polygonId);
    }

    public TappedElement getTappedElement(float x, float y) {
        return engine.pickElement(x, y);
    }

    public void requestRender() {
        engine.requestRedraw();
    }

    public void addRenderable(Renderable renderable) {
        if (!renderables.contains(renderable)) {
            renderables.add(renderable);
        }
    }

    public void removeRenderable(Renderable renderable) {
        renderables.remove(renderable);
    }

    public void bindLabelToPolygon(int labelId, int polygonId) {
        nativeEngine.bindLabel(labelId, polygonId);
    }

    public void removeOverlay(Overlay overlay) {
        engine.getOverlays().removeItem(overlay);
    }

    /** Called by the engine at the end of a drawn frame. */
    public void drawRenderables(MapCamera camera, MapProjection projection) {
        for (Renderable renderable : renderables) {
            renderable.onDraw(camera, projection);
        }
    }

    /** Called when the map status (centre, level) changes. */
    public void onMapStateChanged(MapStatus.ChangeType changeType) {
        for (Renderable renderable : renderables) {
            renderable.onMapStateChanged(changeType);
        }
        nativeEngine.onMapStateChanged(changeType);
    }
}
