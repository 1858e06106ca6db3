/*
 * Stand-in for the Tencent map SDK's LocationSource: the app's source of the my-location position. The map
 * activates it when the my-location layer is enabled and deactivates it when disabled or destroyed.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    /** The map's side: a source hands positions to it. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
