/*
 * Stand-in for the Tencent map SDK's TencentMapGestureListener: told of touch gestures on the map view (points in view
 * pixels; onScroll gets the scroll distance, onFling the velocity). Returning true keeps the map from handling the
 * gesture itself (panning, zooming); onMapStable follows a gesture that moved the map.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();
}
