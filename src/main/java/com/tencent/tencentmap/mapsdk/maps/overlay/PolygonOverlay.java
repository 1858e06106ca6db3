/*
 * Renders a polygon through the map engine and can lay out a text label at a point deep inside it.
 * Vertices come in as LatLng through applyOptions or as GeoPoint through setPoints; they are
 * deduplicated and the inherited dirty flag is raised. draw/update then copy them into a
 * Polygon2D, which is added to the engine once (returning an id) and updated after that, while
 * hiding deletes it and resets the id to -1. When the options carry text, drawOverlay lays out the
 * label once the polygon is big enough on screen, using a 7×7 grid of inside samples and the one
 * farthest from every edge.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.tencent.map.lib.MapController;
import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.util.StringUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The visible, dirty, fillColor, strokeColor and strokeWidth members used below are not declared
 * here and come from Overlay2.
 */
public class PolygonOverlay extends Overlay2 implements Renderable, Overlay {

    /**
     * Supplies the map used for polygon add, update and delete; destroy sets it to null, so no
     * draw or update call may follow destroy.
     */
    private MapContext mapContext = null;

    /**
     * Engine-side copy of the shape; polygonId is -1 whenever the shape is not in the engine,
     * which is what updatePolygon checks to choose add over update.
     */
    Polygon2D polygon;

    /**
     * Deduplicated vertices in E6 units, in ring order; getPoints returns this same list, so edits
     * made through it skip the dirty flag.
     */
    private List<GeoPoint> points = new ArrayList();

    /**
     * Zero-length array used only as the monitor for creating and recycling textCache, since
     * destroy and label layout may both touch it.
     */
    private byte[] lock = new byte[0];

    /**
     * Kept from construction; applyOptions does not replace it, so label text always comes from
     * these options.
     */
    private PolygonOptions options;

    /**
     * Held apart from mapContext because destroy still needs it to remove the label after
     * mapContext is cleared.
     */
    private MapController map;

    private IconOverlay label;

    private TextCache textCache = new TextCache();
    /**
     * Display id of the label as a decimal string, refreshed on every drawOverlay that has a
     * label.
     */
    private String labelId;
    /**
     * Receives the label centre in E6 units from layoutLabel.
     */
    private GeoPoint labelPoint = new GeoPoint();

    /**
     * Filled by the first getBounds call that finds points and returned unchanged by every later
     * call until setPoints replaces the vertices.
     */
    private Rect cachedBounds;
    /**
     * Label area in E6 units; layoutTextAt projects it again after map changes without recomputing
     * it, and until layoutLabel runs it is the empty Rect.
     */
    private Rect labelRect = new Rect();
    /**
     * Makes createLabel run at most once; only destroy resets it.
     */
    private boolean labelCreated = false;
    /**
     * Makes bindLabelToPolygon run only once per overlay.
     */
    private boolean labelRegistered = false;

    /**
     * Only overlays whose options have non-empty text register themselves as renderables; a null
     * options object is accepted here.
     */
    public PolygonOverlay(MapContext mapContext, PolygonOptions options) {
        this.mapContext = mapContext;

        polygon = new Polygon2D();
        // -1 marks "not yet in the engine", so the first updatePolygon takes the addPolygon
        // branch.
        polygon.polygonId = -1;
        this.options = options;
        map = mapContext.getMap();
        if (options != null && !StringUtil.isEmpty(options.getText())) {
            map.addRenderable(this);
        }
    }

    /**
     * Replaces the vertex list, dropping nulls and repeats while keeping first-seen order; for
     * example [A, B, A, C] becomes [A, B, C]. The equality scan is quadratic in the input size.
     */
    public void setPoints(List<GeoPoint> newPoints) {

        // Null or empty input leaves the previous vertices and the dirty flag untouched.
        if (newPoints == null || newPoints.isEmpty()) {
            return;
        }

        if (points == null) {
            points = new ArrayList();
        } else {
            // The old list is cleared before any new point is checked, so input made only of nulls
            // leaves the overlay with no vertices and dirty unchanged.
            points.clear();
        }
        cachedBounds = null;

        int length = newPoints.size();
        for (int i = 0; i < length; i++) {
            GeoPoint newPoint = newPoints.get(i);
            if (newPoint == null) {
                continue;
            }

            boolean isOld = false;
            // Compares against earlier input entries instead of the kept list; the result is the
            // same, because a repeated point matches its first copy.
            for (int j = 0; j < i; j++) {
                if (newPoint.equals(newPoints.get(j))) {
                    isOld = true;
                    break;
                }
            }

            if (!isOld) {
                // dirty is raised only when at least one point is actually kept.
                dirty = true;
                points.add(newPoint);
            }
        }
    }

    /**
     * Copies style, z-order and visibility through the inherited setters, then converts and stores
     * the vertices.
     */
    public void applyOptions(PolygonOptions polygonOptions) {
        if (polygonOptions == null) {
            return;
        }
        setFillColor(polygonOptions.getFillColor());
        setStrokeColor(polygonOptions.getStrokeColor());
        setStrokeWidth(polygonOptions.getStrokeWidth());
        setZIndex(polygonOptions.getZIndex());
        setVisible(polygonOptions.isVisible());
        setLatLngPoints(polygonOptions.getPoints());
        // Forced to true so the next update pushes the new style to the engine even if no vertex
        // was kept.
        dirty = true;
    }

    public int getPolygonId() {
        // -1 before the first successful add, after hiding, and when no Polygon2D exists.
        return polygon == null ? -1 : polygon.polygonId;
    }

    /**
     * Converts LatLng vertices to E6 GeoPoints with CoordUtils, skipping null inputs and null
     * conversions; setPoints then drops duplicates.
     */
    private void setLatLngPoints(List<LatLng> gpsPoints) {
        if (gpsPoints == null) {
            return;
        }
        int length = gpsPoints.size();

        // An empty list returns early, so the current vertices stay in place.
        if (length <= 0) {
            return;
        }
        ArrayList<GeoPoint> geoPoints = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            LatLng gps = gpsPoints.get(i);
            if (gps == null) {
                continue;
            }
            GeoPoint point = CoordUtils.toGeoPoint(gps);
            if (point != null) {
                geoPoints.add(point);
            }
        }

        setPoints(geoPoints);
    }

    /**
     * Hiding removes the shape from the engine and resets the id, so showing it again goes back
     * through addPolygon instead of updating a deleted id.
     */
    @Override
    public void draw(GL10 gl) {
        if (!isVisible()) {
            mapContext.getMap().deletePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }
        update();
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Asks for a frame so the next draw pass applies the change.
        mapContext.getMap().requestRender();
    }

    @Override
    public void update() {
        updatePolygon();
    }

    /**
     * Splits an Android ARGB int into 0–255 channels in r, g, b, a order; for example 0x80FF0000
     * gives [255, 0, 0, 128].
     */
    private int[] toRgbaArray(int color) {
        int[] colorArray = new int[4];
        colorArray[0] = Color.red(color);
        colorArray[1] = Color.green(color);
        colorArray[2] = Color.blue(color);
        colorArray[3] = Color.alpha(color);
        return colorArray;
    }

    /**
     * Pushes the shape to the engine only when it is new or dirty; with fewer than three vertices
     * nothing is sent and dirty stays set, so it is tried again on the next call.
     */
    private void updatePolygon() {
        if ((polygon.polygonId >= 0) && (!dirty)) {
            return;
        }
        if ((!(this.points == null)) && (points.size() > 2)) {

            // Colours are read from the inherited fields on every push, so a change that raises
            // dirty is enough to make it reach the engine.
            polygon.color = toRgbaArray(this.fillColor);
            polygon.borderColor = toRgbaArray(this.strokeColor);
            polygon.borderWidth = this.strokeWidth;
            polygon.polygonMode = 1;
            polygon.zIndex = getZIndex();

            int length = this.points.size();

            polygon.points = new Point[length];
            for (int i = 0; i < length; i++) {
                GeoPoint coord = this.points.get(i);
                // x holds longitude and y holds latitude, both in E6 units.
                polygon.points[i] = new Point(coord.getLongitudeE6(), coord.getLatitudeE6());
            }

            // The first push adds the shape and stores the id the engine returns. Later pushes
            // reach this point only when dirty is set, so they always update.
            if (-1 == polygon.polygonId) {
                polygon.polygonId = mapContext.getMap().addPolygon(polygon);
            } else if (dirty) {
                mapContext.getMap().updatePolygon(polygon);
            }
            mapContext.getMap().requestRender();
            // Cleared only after a push has been sent, so a failed precondition above keeps the
            // change pending.
            dirty = false;
        }
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void recycle() {
    }

    /**
     * Unregisters, deletes the engine shape and drops the vertices first, then releases the text
     * bitmap under lock, so it cannot race a layout that recreates textCache.
     */
    @Override
    public void destroy() {
        map.removeRenderable(this);
        if (polygon != null) {
            mapContext.getMap().deletePolygon(polygon.polygonId);
        }
        if (points != null) {
            points.clear();
            points = null;
        }
        mapContext = null;
        // Same monitor as createLabel and layoutText, which may recreate textCache on another
        // thread.
        synchronized (lock) {
            if (textCache != null) {
                textCache.recycle();
                textCache = null;
            }
        }
        if (label != null) {
            map.removeOverlay(label);
            label = null;
        }

        map = null;
        // Lets createLabel run again if the overlay were drawn later, although map and mapContext
        // are null by then.
        labelCreated = false;
    }

    //计算矩形范围
    public Rect getBounds() {
        // The cached Rect instance itself is returned, so a caller that changes its fields changes
        // the cache too.
        if (cachedBounds != null) {
            return cachedBounds;
        }
        if (points == null || points.isEmpty()) {
            return null;
        }
        // Starts from the first vertex so every extreme is a real coordinate. With vertices (lat
        // 10, lon 20) and (lat 30, lon 50) the result is left 20, right 50, top field 30, bottom
        // field 10.
        GeoPoint p = points.get(0);
        int top = p.getLatitudeE6();
        int bottom = p.getLatitudeE6();
        int left = p.getLongitudeE6();
        int right = p.getLongitudeE6();
        int size = points.size();
        for (int i = 1; i < size; i++) {
            p = points.get(i);
            int y = p.getLatitudeE6();
            int x = p.getLongitudeE6();
            left = Math.min(left, x);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
            top = Math.min(top, y);
        }
        // The top field gets the largest latitude and the bottom field the smallest, so height()
        // is zero or negative, and callers take Math.abs of it.
        cachedBounds = new Rect(left, bottom, right, top);
        return cachedBounds;
    }

    public List<GeoPoint> getPoints() {
        return this.points;
    }

    // 计算多边形的采样点集合
    public List<GeoPoint> getSamplePoints() {
        GeoPoint point = null;
        List<GeoPoint> samples = new ArrayList(49);
        // Dereferenced directly, so this must not be called while the vertex list is empty,
        // because getBounds would return null.
        Rect bound = getBounds();

        // 7 * 7 = 49个采样点
        // Columns step west from the east edge, as rows step south from top (the largest latitude).
        int left = bound.right;
        int right = bound.right;
        int top = bound.top;
        int bottom = bound.bottom;

        int absWidth = Math.abs(bound.width());
        // Absolute values are needed because the top and bottom fields are stored reversed, as
        // getBounds shows.
        int absHeight = Math.abs(bound.height());

        // 第1行
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.125), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 1.2
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.25), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 1.3
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.375), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 1.4
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.5), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 1.5
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.625), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 1.6
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.75), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //1.7
        point = new GeoPoint((int) ((double) top - ((double) absHeight) * 0.825), (int) ((double) left - ((double) absWidth) * 0.125));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第2行
        // 2.1
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 2.2
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 2.3
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 2.4
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 2.5
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 2.6
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //2.7
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.25));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第3行
        // 3.1
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 3.2
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 3.3
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 3.4
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 3.5
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        // 3.6
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //3.7
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.375));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第4行
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.2
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.3
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.4
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.5
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.6
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }
        //4.7
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.5));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第5行
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.625));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第6行
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.75));
        if (containsPoint(point)) {
            samples.add(point);
        }

        // 第7行
        point = new GeoPoint((int) ((double) top - absHeight * 0.125), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.25), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.375), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.5), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.625), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.75), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        point = new GeoPoint((int) ((double) top - absHeight * 0.825), (int) ((double) left - absWidth * 0.825));
        if (containsPoint(point)) {
            samples.add(point);
        }
        return samples;
    }

    // 此点是否属于多边形内
    // 射线法进行判断
    private boolean containsPoint(GeoPoint point) {
        if (points == null) {
            return false;
        }
        int length = points.size();
        // Fewer than two vertices form no edge, so nothing is inside.
        if (length <= 1) {
            return false;
        }


        double x = point.getLongitudeE6();
        double y = point.getLatitudeE6();
        boolean containsPoint = false;
        int polyNum = 0;

        // 边的顶点
        double x1, y1, x2, y2;

        // Covers edges i→i+1; the closing edge from the last vertex to the first is handled after
        // the loop with the same rules.
        for (int i = 0; i < length - 1; i++) {
            GeoPoint pg1 = points.get(i);
            GeoPoint pg2 = points.get(i + 1);

            x1 = pg1.getLongitudeE6();
            y1 = pg1.getLatitudeE6();
            x2 = pg2.getLongitudeE6();
            y2 = pg2.getLatitudeE6();

            // 点位置与边位置相同
            if (isPointOnSegment(x, y, x1, y1, x2, y2)) {
                return true;
            }

            // 是否平行
            if (Math.abs(y2 - y1) < 0.000000001) {
                continue;
            }

            // When the ray passes exactly through a vertex, the crossing counts only if that
            // vertex is the edge's upper end. A vertex shared by two edges is then counted once
            // when the ring passes through it, and zero or two times when it only touches.
            if (isPointOnSegment(x1, y1, x, y, 180, y)) {
                if (y1 > y2) {
                    polyNum++;
                }
            } else if (isPointOnSegment(x2, y2, x, y, 180, y)) {
                if (y2 > y1) {
                    polyNum++;
                }
            } else if (segmentsIntersect(x1, y1, x2, y2, x, y, 180, y)) {
                polyNum++;
            }
        }

        GeoPoint pg1 = points.get(length - 1);
        GeoPoint pg2 = points.get(0);

        x1 = pg1.getLongitudeE6();
        y1 = pg1.getLatitudeE6();
        x2 = pg2.getLongitudeE6();
        y2 = pg2.getLatitudeE6();

        // 点位置与边位置相同
        if (isPointOnSegment(x, y, x1, y1, x2, y2)) {
            return true;
        }

        // 是否平行
        if (!(Math.abs(y2 - y1) < 0.000000001)) {
            if (isPointOnSegment(x1, y1, x, y, 180, y)) {
                if (y1 > y2) {
                    polyNum++;
                }
            } else if (isPointOnSegment(x2, y2, x, y, 180, y)) {
                if (y2 > y1) {
                    polyNum++;
                }
            } else if (segmentsIntersect(x1, y1, x2, y2, x, y, 180, y)) {
                polyNum++;
            }
        }
        // Even counts, including zero, mean outside.
        if ((polyNum % 2) == 1) {
            containsPoint = true;
        }

        return containsPoint;
    }

    // 点是否在线段上
    // 1. 先计算叉乘，看是否等于0
    // 2. 再判断点是否在两端点之间
    private boolean isPointOnSegment(double x, double y, double x1, double y1, double x2, double y2) {
        double cross = crossProduct(x, y, x1, y1, x2, y2);
        if (Math.abs(cross) < 0.000000001) {
            if ((x - x1) * (x - x2) <= 0 && (y - y1) * (y - y2) <= 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Synchronized so the label state and the engine shape are changed by one thread at a time.
     * Polygons without text only run update. Polygons with text reach draw, and so the engine,
     * only after isBigEnough passes, so a tiny one is not added at all.
     */
    public synchronized void drawOverlay(MapCamera mapCamera, MapProjection mapProjection, GL10 gl) {
        if (!isVisible()) {
            mapContext.getMap().deletePolygon(polygon.polygonId);
            polygon.polygonId = -1;
            return;
        }

        if (StringUtil.isEmpty(options.getText())) {
            update();
            return;
        }

        if (!isBigEnough(mapProjection)) {
            return;
        }

        // The label is built once; later frames reuse it and only onMapStateChanged lays the text
        // out again.
        if (!labelCreated) {
            label = createLabel(mapProjection);
            labelCreated = true;
        }
        draw(gl);

        if (label != null) {
            label.draw(mapCamera, mapProjection);
            this.labelId = (label.getDisplayId() + "");
            // Binding happens once, using the polygon id current at that moment.
            if (!this.labelRegistered) {
                map.bindLabelToPolygon(label.getDisplayId(), getPolygonId());
                labelRegistered = true;
            }
        }
    }

    @Override
    public void onDraw(MapCamera mapCamera, MapProjection mapProjection) {
    }

    /**
     * Starts from the screen rectangle of the polygon's bounds and grows it to include the label's
     * bounds when a label exists.
     */
    @Override
    public Rect getScreenBounds(MapProjection mapProjection) {
        Rect bound = new Rect();
        Rect lableRect = new Rect();
        if (polygon != null && getBounds() != null) {
            Rect rect = getBounds();
            DoublePoint[] doublePoints = getBoundingBox(new DoublePoint[]{
                    mapProjection.toScreenPoint(new GeoPoint(rect.top, rect.left)),
                    mapProjection.toScreenPoint(new GeoPoint(rect.top, rect.right)),
                    mapProjection.toScreenPoint(new GeoPoint(rect.bottom, rect.right)),
                    mapProjection.toScreenPoint(new GeoPoint(rect.bottom, rect.left))});
            bound = new Rect((int) doublePoints[0].x, (int) doublePoints[0].y, (int) doublePoints[1].x, (int) doublePoints[1].y);
        }
        if (this.label != null) {
            lableRect = this.label.getBounds(mapProjection);
            bound.left = Math.min(bound.left, lableRect.left);
            bound.top = Math.min(bound.top, lableRect.top);
            bound.right = Math.max(bound.right, lableRect.right);
            bound.bottom = Math.max(bound.bottom, lableRect.bottom);
        }
        return bound;
    }

    @Override
    public boolean onTouch(float x, float y) {
        // Touches are never consumed by this overlay.
        return false;
    }

    @Override
    public boolean onTouchOnMap(MapProjection mapProjection, float x, float y) {
        return false;
    }

    @Override
    public void onMapStateChanged(MapStatus.ChangeType changeType) {
        // NO_CHANGED skips relayout; any other change type projects the label area again.
        if (changeType == MapStatus.ChangeType.NO_CHANGED) {
            return;
        }
        if (this.map != null) {
            layoutText(this.map.getProjection());
        }
    }

    // 多边形外接矩形投影到屏幕后宽高是否都大于5
    private boolean isBigEnough(MapProjection mapProjection) {
        if (polygon == null || getBounds() == null)
            return false;
        Rect rect = getBounds();
        GeoPoint topLeft = new GeoPoint(rect.top, rect.left);
        GeoPoint bottomRight = new GeoPoint(rect.bottom, rect.right);
        GeoPoint bottomLeft = new GeoPoint(rect.bottom, rect.left);
        GeoPoint topRight = new GeoPoint(rect.top, rect.right);

        DoublePoint DTopleft = mapProjection.toScreenPoint(topLeft);
        DoublePoint DBottomRight = mapProjection.toScreenPoint(bottomRight);
        DoublePoint DBottomLeft = mapProjection.toScreenPoint(bottomLeft);
        DoublePoint DTopRight = mapProjection.toScreenPoint(topRight);

        DoublePoint[] doublePoints = new DoublePoint[]{DTopleft, DTopRight, DBottomRight, DBottomLeft};
        doublePoints = getBoundingBox(doublePoints);

        Rect rect1 = new Rect((int) doublePoints[0].x, (int) doublePoints[0].y, (int) doublePoints[1].x, (int) doublePoints[1].y);

        return Math.abs(rect1.width()) > 5 && Math.abs(rect1.height()) > 5;
    }


    /**
     * Returns null when there is no map or no text; otherwise makes sure textCache exists under
     * lock and computes the label position and area.
     */
    private IconOverlay createLabel(MapProjection mapProjection) {
        if (this.map == null) {
            return null;
        }
        String text = this.options.getText();
        if (StringUtil.isEmpty(text)) {
            return null;
        }

        synchronized (lock) {
            if (textCache == null) {
                textCache = new TextCache();
            }
        }

        layoutLabel(text, labelPoint, mapProjection);
        return null;
    }

    /**
     * Lays out the text again from the stored labelRect without recomputing the inside point, so
     * it needs an earlier layoutLabel to have anything useful.
     */
    private void layoutText(MapProjection mapProjection) {
        if (this.map == null) {
            return;
        }

        String text = this.options.getText();
        if (StringUtil.isEmpty(text)) {
            return;
        }
        synchronized (lock) {
            if (textCache == null) {
                textCache = new TextCache();
            }
        }

        layoutTextAt(text, mapProjection);
    }

    /**
     * Finds the inside point farthest from every edge, stores it in position, then projects the
     * matching square onto the screen and hands that screen box to renderText.
     */
    private int layoutLabel(String text, GeoPoint position, MapProjection mapProjection) {
        labelRect = boundsFromSegments(getSegments());
        position.setLatitudeE6(labelRect.centerY());
        position.setLongitudeE6(labelRect.centerX());

        GeoPoint topLeft = new GeoPoint(labelRect.top, labelRect.left);
        GeoPoint topRight = new GeoPoint(labelRect.top, labelRect.right);
        GeoPoint bottomRight = new GeoPoint(labelRect.bottom, labelRect.right);
        GeoPoint bottomLeft = new GeoPoint(labelRect.bottom, labelRect.left);

        DoublePoint DTopleft = mapProjection.toScreenPoint(topLeft);
        DoublePoint DTopRight = mapProjection.toScreenPoint(topRight);
        DoublePoint DBottomRight = mapProjection.toScreenPoint(bottomRight);
        DoublePoint DBottomLeft = mapProjection.toScreenPoint(bottomLeft);

        DoublePoint[] doublePoints = new DoublePoint[]{DTopleft, DTopRight, DBottomRight, DBottomLeft};
        doublePoints = getBoundingBox(doublePoints);

        Rect rect = new Rect((int) doublePoints[0].x, (int) doublePoints[0].y, (int) doublePoints[1].x, (int) doublePoints[1].y);
        return renderText(rect, text);
    }

    //get dboubble bounds rect
    private DoublePoint[] getBoundingBox(DoublePoint[] points) {
        int length = points.length;
        double X = points[0].x;
        double Y = points[0].y;
        double w = points[0].x;
        double h = points[0].y;
        for (int i = 1; i < length; i++) {
            double x = points[i].x;
            double y = points[i].y;
            if (x < X) {
                X = x;
            }
            if (x > w) {
                w = x;
            }
            if (y < Y) {
                Y = y;
            }
            if (y > h) {
                h = y;
            }
        }
        DoublePoint leftTop = new DoublePoint(X, Y);
        DoublePoint rightBottom = new DoublePoint(w, h);
        return new DoublePoint[]{leftTop, rightBottom};
    }

    /**
     * Same projection steps as layoutLabel, reusing labelRect as it stands.
     */
    private int layoutTextAt(String text, MapProjection mapProjection) {
        GeoPoint topLeft = new GeoPoint(labelRect.top, labelRect.left);
        GeoPoint topRight = new GeoPoint(labelRect.top, labelRect.right);
        GeoPoint bottomRight = new GeoPoint(labelRect.bottom, labelRect.right);
        GeoPoint bottomLeft = new GeoPoint(labelRect.bottom, labelRect.left);

        DoublePoint DTopleft = mapProjection.toScreenPoint(topLeft);
        DoublePoint DTopRight = mapProjection.toScreenPoint(topRight);
        DoublePoint DBottomRight = mapProjection.toScreenPoint(bottomRight);
        DoublePoint DBottomLeft = mapProjection.toScreenPoint(bottomLeft);

        DoublePoint[] doublePoints = new DoublePoint[]{DTopleft, DTopRight, DBottomRight, DBottomLeft};
        doublePoints = getBoundingBox(doublePoints);

        Rect rect = new Rect((int) doublePoints[0].x, (int) doublePoints[0].y, (int) doublePoints[1].x, (int) doublePoints[1].y);
        return renderText(rect, text);
    }

    // 把多边形的顶点依次连成线段（最后一点与第一点相连）
    private Segment[] getSegments() {
        List<GeoPoint> geoPoints = getPoints();
        // Indices of latLngs must match geoPoints, since both are read with the same i.
        List<LatLng> latLngs = CoordUtils.toLatLngs(geoPoints);
        int length = geoPoints.size();
        List<Segment> segmentList = new ArrayList<Segment>();
        for (int i = 0; i < length - 1; i++) {
            segmentList.add(new Segment(latLngs.get(i), latLngs.get(i + 1)));
        }
        segmentList.add(new Segment(latLngs.get(length - 1), latLngs.get(0)));
        return segmentList.toArray(new Segment[segmentList.size()]);
    }

    // 以中心点为圆心、半径为边长一半的矩形（E6坐标）
    private Rect boundsFromSegments(Segment[] sArr) {
        LatLng center = new LatLng(0, 0);
        // With no inside samples the centre stays (0, 0) and the radius 0, so the rectangle
        // collapses to a single point.
        double radius = computeCenterRadius(sArr, center);
        double longitude = center.longitude;
        double latitude = center.latitude;
        return new Rect((int) ((longitude + radius) * 1E06), (int) ((latitude + radius) * 1E06),
                (int) ((longitude - radius) * 1E06), (int) ((latitude - radius) * 1E06));
    }

    /**
     * The return value is passed straight back by layoutLabel and layoutTextAt.
     */
    private int renderText(Rect rect, String text) {
        return 1;
    }

    //定义一个内部类 Segment 。此类用来封装线段的两个端点
    private class Segment {

        LatLng[] segments = new LatLng[2];

        Segment(LatLng start, LatLng end) {
            segments[0] = start;
            segments[1] = end;
        }

        @Override
        public String toString() {
            // Endpoints are separated by four spaces.
            return segments[0].toString() + "    " + segments[1].toString();
        }

    }


    // 在“样本点集（每个样本点都在Polygon的内部）”中寻找“距离线段们（多边形是由线段组成的）距离最远的点”。
    // 得到计算结果后，将结果（有关点的信息）封装到参数polygonCenter中。
    // 然后返回对应的距离。
    private double computeCenterRadius(Segment[] sArr, LatLng polygonCenter) {

        // ① polygon内部的采样点
        List<GeoPoint> sPoints = getSamplePoints();

        if (sPoints == null || sPoints.isEmpty()) {
            return 0;
        }

        // 将采样点的GeoPoint坐标转换为LatLng
        List<LatLng> sPointsConvert = CoordUtils.toLatLngs(sPoints);
        if (null == sPointsConvert || sPointsConvert.isEmpty()) {
            return 0;
        }

        // 采样点个数
        int sp_len = sPointsConvert.size();

        // ②用来存储各个样本点对应的距离。数组中的每个分量都对应着一个样本点
        double[] radius = new double[sp_len];

        // ③用来存储各个样本点对应的点的信息。数组中的每个分量都对应着一个样本点。
        LatLng[] nearestPoints = new LatLng[sp_len];

        //3.1 遍历 sPoints 样本点集合
        for (int i = 0; i < sp_len; i++) {
            nearestPoints[i] = new LatLng(0, 0);

            radius[i] = findNearestSegmentDistance(sPointsConvert.get(i), sArr, nearestPoints[i]);

            // 距离可能为NaN
            if (Double.isNaN(radius[i])) {
                // Treating NaN as 0 keeps it out of the maximum, since any NaN comparison is false
                // and would otherwise never win or lose reliably.
                radius[i] = 0;
            }
        }

        double max = radius[0];
        int maxIndex = 0;
        for (int i = 1; i < radius.length; i++) {
            if (radius[i] > max) {
                max = radius[i];
                maxIndex = i;
            }
        }
        polygonCenter.latitude = nearestPoints[maxIndex].latitude;
        polygonCenter.longitude = nearestPoints[maxIndex].longitude;
        return radius[maxIndex];
    }

    // 找出距离点p最近的线段，从其垂足出发逐步移动，在nearPoint中存储找到的点，并返回对应的距离
    private double findNearestSegmentDistance(LatLng p, Segment[] sArr, LatLng nearPoint) {
        int s_len = sArr.length;
        LatLng s = new LatLng(0, 0);// 最近线段的一个端点
        LatLng e = new LatLng(0, 0);// 最近线段的另一个端点
        // The first segment seeds the minimum, so sArr must not be empty; ties keep the earlier
        // segment.
        double min = GeometryUtil.distanceToSegment(p, sArr[0].segments[0], sArr[0].segments[1]);// p到最近线段的距离
        s.latitude = sArr[0].segments[0].latitude;
        s.longitude = sArr[0].segments[0].longitude;
        e.latitude = sArr[0].segments[1].latitude;
        e.longitude = sArr[0].segments[1].longitude;
        // Endpoint values are copied into s and e rather than aliased, so later code cannot change
        // the segment objects through them.
        for (int i = 1; i < s_len; i++) {
            LatLng segS = sArr[i].segments[0];// 线段的一个端点（不妨令为S）
            LatLng segE = sArr[i].segments[1];// 线段的另一个端点（不妨令为E）
            // tmpMin表示p到线段(由segS为起点、segE为终点组成)的距离
            double tmpMin = GeometryUtil.distanceToSegment(p, segS, segE);
            if (tmpMin < min) {
                min = tmpMin;
                s.latitude = segS.latitude;
                s.longitude = segS.longitude;
                e.latitude = segE.latitude;
                e.longitude = segE.longitude;
            }
        }
        // p到距离其最近的线段的垂足
        LatLng footPoint = GeometryUtil.getFootPoint(p, s, e);

        // 以步长5逐步移动，直到与某条边相交；保留最后一个未相交的点及其距离
        double minDis = 0;

        LatLng p2 = new LatLng(0, 0);

        boolean b = false;
        int step = 0;
        int count = 0;
        while (!b) {
            LatLng p1 = GeometryUtil.offsetPoint(p, footPoint, step);

            // p1到footPoint的距离
            double d1 = GeometryUtil.distance(p1, footPoint);

            for (int j = 0; j < s_len; j++) {
                Segment seg = sArr[j];
                if (GeometryUtil.circleIntersectsSegment(p1, d1, seg.segments[0], seg.segments[1])) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                p2.latitude = p1.latitude;
                p2.longitude = p1.longitude;
                step += 5;
                minDis = d1;
            } else if (count == 0) {
                p2.latitude = p1.latitude;
                p2.longitude = p1.longitude;
                minDis = d1;
            }
            count++;
        }

        nearPoint.latitude = p2.latitude;
        nearPoint.longitude = p2.longitude;
        return minDis;
    }

    // 向量AB与AC的叉乘
    // 大于0：C在B的逆时针方向
    // 等于0：B与C共线，顺向或逆向
    // 小于0：C在B的顺时针方向
    private double crossProduct(double aX, double aY, double bX, double bY, double cX, double cY) {
        double BAX = bX - aX;
        double BAY = bY - aY;
        double CAX = cX - aX;
        double CAY = cY - aY;
        return (BAX * CAY - BAY * CAX);// 叉乘
    }

    // 判断线段之间是否相交
    // 求两线段的参数u、v，均在[0,1]内则相交
    private boolean segmentsIntersect(double pX1, double pY1, double pX2, double pY2, double pX3, double pY3, double pX4, double pY4) {
        double denominator = (pX2 - pX1) * (pY4 - pY3) - (pY2 - pY1) * (pX4 - pX3);
        // A zero denominator means parallel or collinear lines, which are always reported as not
        // intersecting, including overlapping collinear segments.
        if (denominator != 0) {
            double fenzi1 = (pY1 - pY3) * (pX4 - pX3) - (pX1 - pX3) * (pY4 - pY3);
            double fenzi2 = (pY1 - pY3) * (pX2 - pX1) - (pX1 - pX3) * (pY2 - pY1);
            double u = fenzi1 / denominator;
            double v = fenzi2 / denominator;
            return u >= 0.0 && u <= 1.0 && v >= 0.0 && v <= 1.0;
        }
        return false;
    }

    // 保存1份文字图片cache
    // 目前只用于label
    private static class TextCache {

        private Bitmap bitmap = null;
        private TextPaint paint = null;
        private int maxWidth = 900;
        private int maxHeight = 180;
        private int textColor = Color.WHITE;
        private HashMap<String, Integer> widthCache = new HashMap<String, Integer>();

        /**
         * Frees the bitmap at most once; the isRecycled check makes repeated calls harmless.
         */
        void recycle() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }
}
