/*
 * Access point to the map engine for views, projection, status and overlays. The default methods
 * reach the controller through getEngine(), so they need a non-null native engine when called.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

import com.tencent.map.lib.MapController;

import java.lang.ref.WeakReference;

/**
 * 地图引擎（MapEngineImpl）对覆盖物、相机和手势公开的部分。地图上下文、地图控制器和出帧请求都由原生引擎提供，
 * 所以这里给出默认实现。
 */
public interface MapEngine {

    Rect getViewRect();

    GestureHandler getGestures();

    MapProjection getProjection();

    MapStatus getStatus();

    NativeEngine getEngine();

    float getDensity();

    OverlayManager getOverlays();

    WeakReference<MapHost> getHostRef();

    default MapContext getMapContext() {
        return getEngine().getMapContext();
    }

    default MapController getController() {
        return getMapContext().getMap();
    }

    /**
     * 请求下一帧重画。
     */
    default Renderer getRenderer() {
        final MapController map = getController();
        // The controller is looked up when getRenderer is called, and the returned Renderer stays
        // bound to that controller.
        return map::requestRender;
    }

    interface Renderer {
        void requestRender();
    }
}
