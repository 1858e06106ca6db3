/* Stand-in for the Tencent map engine's ScaleListener: told by the gesture handler when a gesture scales the map. */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public interface ScaleListener {

    void onScaleChanged(double scale);
}
