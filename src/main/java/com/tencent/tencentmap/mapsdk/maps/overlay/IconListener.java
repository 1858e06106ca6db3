/*
 * Callback for taps; IconOverlay passes itself to onTapped on a hit.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public interface IconListener {

    abstract void onTapped( Object obj);

}
