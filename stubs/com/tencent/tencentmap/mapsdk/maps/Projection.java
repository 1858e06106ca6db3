/* Stand-in for the Tencent map SDK's Projection: turns points of the map view (pixels) into LatLng and back. */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public interface Projection {

    LatLng fromScreenLocation(Point point);

    Point toScreenLocation(LatLng latLng);
}
