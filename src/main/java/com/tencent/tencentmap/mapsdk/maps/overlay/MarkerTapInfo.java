/*
 * Immutable pair of a tapped point's name and position.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * 被点中的底图点：名字和位置。
 */
public class MarkerTapInfo {

    private final String name;
    private final GeoPoint position;

    public MarkerTapInfo(String name, GeoPoint position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public GeoPoint getPosition() {
        return position;
    }
}
