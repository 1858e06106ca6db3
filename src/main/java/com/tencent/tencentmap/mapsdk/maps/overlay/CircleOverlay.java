/*
 * Shows a circle on the map as a native Polygon2D whose id comes from the map's addPolygon.
 * setOptions copies center, radius, stroke, fill, z-order and visibility into local fields and
 * sets the modified flag. Each draw either removes the native polygon while hidden or calls
 * onUpdate, which adds it on first use and pushes an update only after a change. Radius changes
 * after the first are sent as a scale against the first converted radius rather than as a new
 * radius.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CircleOverlay extends Overlay2 implements Overlay {

    /**
     * Default center in E6 (microdegree) units, used until setCenter or setOptions supplies one.
     */
    private GeoPoint center = new GeoPoint(39909230, 116397428);

    private double radius = 0;
    /**
     * Distance threshold for hitTest; replaced by the converted radius on each accepted setRadius
     * call.
     */
    private double hitRadius = 1000;
    /**
     * The value -1 means no base radius has been recorded yet; the first accepted setRadius stores
     * its converted radius here.
     */
    private double baseRadius = -1;
    private CircleOptions circleOptions;
    private Circle circle;
    private MapContext mapContext = null;
    private List<GeoPoint> pathPoints = new ArrayList<GeoPoint>();
    private float scale = 1;

    public CircleOverlay(MapContext mapContext) {
        this.mapContext = mapContext;
        polygon = new Polygon2D();
        // An id of -1 means the polygon has not yet been added to the map.
        polygon.polygonId = -1;
    }

    public void setOptions(CircleOptions circleOptions) {
        if (circleOptions == null) {
            return;
        }
        // The options must be stored before setRadius runs, because setRadius ignores the call
        // when no options with a center are held.
        this.circleOptions = circleOptions;

        LatLng latLng = circleOptions.getCenter();
        if (latLng != null) {
            setCenter(CoordUtils.toGeoPoint(latLng));
        }
        setRadius(circleOptions.getRadius());

        setStrokeWidth(circleOptions.getStrokeWidth());
        setStrokeColor(circleOptions.getStrokeColor());

        setFillColor(circleOptions.getFillColor());

        setZIndex((float) circleOptions.getZIndex());

        setVisible(circleOptions.isVisible());

        this.circleOptions = circleOptions;
        modified = true;

    }

    public void setCenter(GeoPoint point) {
        if (point == null) {
            return;
        }
        if (this.center == null) {
            // An existing center is updated in place, so other holders of that GeoPoint see the
            // new coordinates.
            this.center = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
        } else {
            this.center.setLatitudeE6(point.getLatitudeE6());
            this.center.setLongitudeE6(point.getLongitudeE6());
        }
        modified = true;
    }

    public void setRadius(double radius) {
        if (radius < 0) {
            return;
        } else if (radius == 0) {
            // A zero radius becomes 1e-10 so the base radius is never zero and later scale
            // divisions stay finite.
            radius = 1e-10;
        }
        if (circleOptions == null || circleOptions.getCenter() == null) {
            return;
        }

        this.radius = radius;

        radius = (float) CoordUtils.radiusForLatitude(radius, this.circleOptions.getCenter().latitude);
        if (this.baseRadius == -1) {
            baseRadius = (float) radius;
            this.scale = 1;
        } else {
            if (baseRadius == 0) {
                baseRadius = 1e-10;
            }
            // The scale is relative to the first converted radius: with a base of 100 and a new
            // converted radius of 250 the scale becomes 2.5.
            this.scale = (float) (radius / baseRadius);
        }
        hitRadius = radius;

        modified = true;
    }

    @Override
    public void draw(GL10 gl) {
        if (!this.isVisible()) {
            // Hiding removes the native polygon and resets the id to -1, so the next visible draw
            // adds it again through onUpdate.
            mapContext.getMap().removePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }
        this.onUpdate();
    }

    @Override
    public void drawMarker(MapCamera camera, MapProjection projection) {
    }

    @Override
    public boolean handleTouch(MapProjection projection, float screenX, float screenY) {
        return false;
    }

    @Override
    public boolean hitTest(float screenX, float screenY) {
        if (center == null) {
            return false;
        }
        GeoPoint legacyPoint = mapContext.getMap().getProjection().fromScreenLocation(new DoublePoint(screenX, screenY));

        // The distance is taken in E6 coordinate units as a straight hypotenuse over the latitude
        // and longitude differences, and compared directly with hitRadius.
        double pointDistance = Math.hypot(
                legacyPoint.getLatitudeE6() - center.getLatitudeE6(),
                legacyPoint.getLongitudeE6()
                        - center.getLongitudeE6());

        if (pointDistance > hitRadius) {
            return false;
        }
        
        return true;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onUpdate() {
        // An already added polygon with no pending changes needs no native call.
        if (polygon.polygonId >= 0 && !modified) {
            return;
        }
        polygon.color = toRgbaArray(fillColor);
        polygon.borderColor = toRgbaArray(strokeColor);
        polygon.borderWidth = strokeWidth;
        polygon.pointsCount = 128;
        polygon.polygonMode = 1;
        // The native side receives the first converted radius plus the current scale, not the
        // latest radius.
        polygon.originalRadius = (float) baseRadius;
        polygon.scale = scale;
        polygon.zIndex = zIndex;

        if (center != null) {
            // centerX holds the latitude and centerY the longitude, both in E6 units.
            polygon.centerX = center.getLatitudeE6();
            polygon.centerY = center.getLongitudeE6();
        }

        // No explicit outline points are sent; only the center, radius and scale fields describe
        // the shape.
        polygon.points = (Point[]) new Point[0];

        if (-1 == polygon.polygonId) {
            // The id returned by the map is kept so later updates and removals target the same
            // polygon.
            polygon.polygonId = mapContext.getMap().addPolygon(polygon);
        } else if (modified) {
            mapContext.getMap().updatePolygon(polygon);
        }

        modified = false;
    }

    private int[] toRgbaArray(int colorAbgr) {
        // Color components are returned in red, green, blue, alpha order.
        return new int[] {
                Color.red(colorAbgr), Color.green(colorAbgr),
                Color.blue(colorAbgr), Color.alpha(colorAbgr)
        };
    }

    @Override
    public void release() {
        if (polygon != null) {
            mapContext.getMap().removePolygon(polygon.polygonId);
        }
        // Resetting the base radius means the next setRadius records a fresh base with a scale of
        // 1.
        baseRadius = -1;
        center = null;
        circle = null;
        return;
    }

    Polygon2D polygon;

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    @Override
    public Rect getBounds(MapProjection projection) {
        com.tencent.map.lib.basemap.data.MercatorPoint mercator = toMercator(
                new LatLng(center.getLatitudeE6() / 1E6, center.getLongitudeE6() / 1E6));
        // The Mercator offset grows as 1/cos(latitude): a radius of 1000 at latitude 60 gives an
        // offset of 2000.
        double scale = scaleForLatitude(radius, center.getLatitudeE6() / 1E6);
        com.tencent.map.lib.basemap.data.MercatorPoint mTopLeft = new com.tencent.map.lib.basemap.data.MercatorPoint(
                mercator.getX() - scale, mercator.getY() + scale);
        com.tencent.map.lib.basemap.data.MercatorPoint mBottomRight = new com.tencent.map.lib.basemap.data.MercatorPoint(
                mercator.getX() + scale, mercator.getY() - scale);
        LatLng topLeft = toLatLng(mTopLeft);
        LatLng bottomRight = toLatLng(mBottomRight);

        // Coordinates are stored in E6 units; top holds the northern latitude, so its value is
        // greater than bottom.
        Rect rect = new Rect();
        rect.left = (int) (topLeft.longitude * 1E6);
        rect.top = (int) (topLeft.latitude * 1E6);
        rect.right = (int) (bottomRight.longitude * 1E6);
        rect.bottom = (int) (bottomRight.latitude * 1E6);
        return rect;
    }

    private double scaleForLatitude(double radius, double latitude) {
        return radius / Math.cos(latitude * Math.PI / 180);
    }

    // Web Mercator projection of a geographic coordinate.
    private com.tencent.map.lib.basemap.data.MercatorPoint toMercator(LatLng p) {
        if (p == null) {
            return null;
        }
        double m = 20037508.34;
        // A longitude of 180 maps to x = 20037508.34, and a latitude of 0 gives tan(pi/4) = 1,
        // whose log is 0, so y = 0.
        double x = p.longitude * m / 180.0;
        double y = p.latitude;
        y = 90.0 + y;
        y = Math.PI * y / 360.0;
        y = Math.tan(y);
        y = Math.log(y) / (Math.PI / 180);
        y = y * m / 180.0;

        return new com.tencent.map.lib.basemap.data.MercatorPoint(x, y);
    }

    // Inverse of toMercator.
    private LatLng toLatLng(com.tencent.map.lib.basemap.data.MercatorPoint mPoint) {
        // Values pass through float here, so the returned coordinates have single precision.
        float x = (float) ((mPoint.getX() * 180.0) / 20037508.34);
        float y = (float) ((mPoint.getY() * 180.0) / 20037508.34);
        y = (float) (180.0 / Math.PI * (2 * Math.atan(Math.exp(y * Math.PI / 180.0))
                - Math.PI / 2));
        return new LatLng(y, x);
    }

}
