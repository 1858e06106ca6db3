/*
 * Objects the map engine drives directly: drawn with camera and projection, asked for screen
 * bounds and touch handling, and told of map state changes.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

/**
 * 向地图（MapController.addRenderable）登记、由引擎直接驱动的可绘制物：每帧结束时 onDraw，地图状态变化时 onMapStateChanged。
 */
public interface Renderable {

    void onDraw(MapCamera camera, MapProjection projection);

    Rect getScreenBounds(MapProjection projection);

    boolean onTouchOnMap(MapProjection projection, float x, float y);

    void onMapStateChanged(MapStatus.ChangeType changeType);
}
