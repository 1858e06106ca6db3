/*
 * Callback for taps on named base-map points.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 底图上有名字的点被点中，收到它的名字和位置。
 */
public interface InfoWindowListener {

    void onTap(MarkerTapInfo info);
}
