/* Stand-in for the Tencent map engine's MercatorPoint: a point in Web Mercator metres (x east, y north). */
package com.tencent.map.lib.basemap.data;

public class MercatorPoint {

    private final double x;
    private final double y;

    public MercatorPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
