/*
 * Stand-in for the Tencent map engine's NameResolver: given with the EngineParams, it names a place before the
 * engine's own base-map lookup is asked; null means it knows no name there.
 */
package com.tencent.map.lib;

import com.tencent.map.lib.basemap.data.GeoPoint;

public interface NameResolver {

    String resolve(GeoPoint point);
}
