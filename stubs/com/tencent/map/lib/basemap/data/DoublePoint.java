/* Stand-in for the Tencent map engine's DoublePoint: a screen point (x, y) in pixels. */
package com.tencent.map.lib.basemap.data;

public class DoublePoint {

    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
