/* Stand-in for the Tencent map SDK's PolylineOptions: the points and looks of a line drawn on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    /** How the line's colour is given; LINE_COLOR_ARGB: color(int) is an ARGB value. */
    public static final class ColorType {
        public static final int LINE_COLOR_NONE = 0;
        public static final int LINE_COLOR_ARGB = 1;

        private ColorType() {
        }
    }

    private final List<LatLng> points = new ArrayList<>();
    private int lineType;
    private int colorType = ColorType.LINE_COLOR_NONE;
    private int color = 0xFF000000;
    private float width = 9f;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions setLineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public PolylineOptions colorType(int colorType) {
        this.colorType = colorType;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getLineType() {
        return lineType;
    }

    public int getColorType() {
        return colorType;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
