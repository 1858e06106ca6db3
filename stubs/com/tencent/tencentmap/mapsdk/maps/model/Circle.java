/* Stand-in for the Tencent map SDK's Circle: a circle on the map, made from CircleOptions, read back as values. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }
}
