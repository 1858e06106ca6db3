/*
 * Stand-in for the Tencent map engine's native (JNI) renderer. It draws no tiles and no pixels; it keeps what a
 * renderer keeps so the package's code runs: shapes (polygons with their border lines, masks) by id, the icons of
 * the last drawn frame with their screen boxes (pickElement finds the topmost under a point), label bindings,
 * routes and settings, and whether a frame is due (hasPendingWork: something changed since the last endFrame,
 * while rendering runs and the map is not frozen). initNative succeeds only with a key.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.gl.JNICallback;
import com.tencent.map.lib.mapstructure.BlockRouteCityData;
import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.mapstructure.TappedElement;
import com.tencent.map.lib.util.CoordinateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class NativeEngine {

    /** One icon as drawn in a frame. */
    private static class DrawnIcon {
        int id;
        String name;
        RectF box;
        GeoPoint place;
        int priority;
        boolean enabled;
    }

    private final Context context;
    private final MapEngineImpl engine;
    private final MapContext mapContext;
    private GestureHandler gestures;
    private MapCamera camera;

    private boolean initialized;
    private boolean rendering = true;
    private boolean frozen;
    private boolean loop;
    private boolean pendingWork = true;
    private int nextId = 1;

    private final Map<Integer, Polygon2D> polygons = new HashMap<>();
    private final Map<Integer, Integer> borderLines = new HashMap<>();
    private final Map<Integer, MaskLayer> masks = new HashMap<>();
    private final Map<Integer, Integer> maskAlpha = new HashMap<>();
    private final Map<Integer, Integer> labels = new HashMap<>();
    private List<DrawnIcon> frameIcons = new ArrayList<>();
    private List<DrawnIcon> shownIcons = new ArrayList<>();
    private final Map<String, Object> settings = new HashMap<>();

    private JNICallback.CameraCallback cameraCallback;
    private JNICallback.DrawCallback drawCallback;
    private JNICallback.ErrorCallback errorCallback;
    private JNICallback.LoadCallback loadCallback;
    private JNICallback.MapStateCallback mapStateCallback;
    private JNICallback.MarkerCallback markerCallback;
    private JNICallback.TapCallback tapCallback;

    public NativeEngine(Context context, MapEngineImpl engine) {
        this.context = context;
        this.engine = engine;
        this.mapContext = new MapContext(engine, this);
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    public void setGestureHandler(GestureHandler gestures) {
        this.gestures = gestures;
    }

    void attachCamera(MapCamera camera) {
        this.camera = camera;
    }

    public synchronized boolean initNative(Context context, EngineCallbacks callbacks, String key, String appId,
                                           String token, float scale) {
        settings.put("appId", appId);
        settings.put("scale", scale);
        initialized = key != null && key.length() > 0;
        if (initialized && loadCallback != null) {
            loadCallback.onMapLoaded();
        } else if (!initialized && errorCallback != null) {
            errorCallback.onError(-1, "no map key");
        }
        return initialized;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void destroy() {
        initialized = false;
        polygons.clear();
        borderLines.clear();
        masks.clear();
        maskAlpha.clear();
        labels.clear();
        frameIcons = new ArrayList<>();
        shownIcons = new ArrayList<>();
    }

    /** Drops what the frame in progress has drawn; a frame is due afterwards. */
    public synchronized void reset() {
        frameIcons = new ArrayList<>();
        pendingWork = true;
    }

    public synchronized void requestRender() {
        pendingWork = true;
    }

    public synchronized boolean hasPendingWork() {
        return pendingWork && rendering && !frozen;
    }

    /** The stand-in runs no camera animation of its own: the map moves only while a gesture is applied. */
    public boolean isAnimating() {
        return gestures != null && gestures.isInteracting();
    }

    public synchronized void beginFrame() {
        frameIcons = new ArrayList<>();
    }

    public void endFrame() {
        JNICallback.DrawCallback draw;
        synchronized (this) {
            shownIcons = frameIcons;
            frameIcons = new ArrayList<>();
            pendingWork = false;
            draw = drawCallback;
        }
        if (camera != null) {
            mapContext.getMap().drawRenderables(camera, engine.getProjection());
        }
        if (draw != null) {
            draw.onDrawFrame();
        }
    }

    synchronized int newIconId() {
        return nextId++;
    }

    /** Called by the camera for each icon drawn in the frame in progress. */
    synchronized void drawIcon(int id, String name, float left, float top, float right, float bottom,
                               GeoPoint place, int priority, boolean enabled) {
        DrawnIcon icon = new DrawnIcon();
        icon.id = id;
        icon.name = name;
        icon.box = new RectF(left, top, right, bottom);
        icon.place = place;
        icon.priority = priority;
        icon.enabled = enabled;
        frameIcons.add(icon);
    }

    public void removeIcons(int[] ids, int count) {
        JNICallback.MarkerCallback callback;
        synchronized (this) {
            for (int i = 0; i < count; i++) {
                removeIcon(shownIcons, ids[i]);
                removeIcon(frameIcons, ids[i]);
            }
            pendingWork |= count > 0;
            callback = markerCallback;
        }
        if (callback != null) {
            for (int i = 0; i < count; i++) {
                callback.onMarkerRemoved(ids[i]);
            }
        }
    }

    private static void removeIcon(List<DrawnIcon> icons, int id) {
        for (int i = icons.size() - 1; i >= 0; i--) {
            if (icons.get(i).id == id) {
                icons.remove(i);
            }
        }
    }

    /**
     * The topmost tappable icon of the last drawn frame whose box holds the point: highest priority first, among
     * equals the one drawn last. Null when there is none.
     */
    public TappedElement pickElement(float x, float y) {
        DrawnIcon hit = null;
        JNICallback.TapCallback callback;
        synchronized (this) {
            for (DrawnIcon icon : shownIcons) {
                if (icon.enabled && icon.box.contains(x, y) && (hit == null || icon.priority >= hit.priority)) {
                    hit = icon;
                }
            }
            callback = tapCallback;
        }
        if (hit == null) {
            return null;
        }
        TappedElement element = new TappedElement();
        element.type = TappedElement.TYPE_ICON;
        element.param1 = hit.id;
        element.param2 = hit.id;
        element.name = hit.name;
        element.nameLen = hit.name == null ? 0 : hit.name.length();
        if (hit.place != null) {
            int[] pixel = CoordinateUtil.toPixel(hit.place);
            element.pixelX = pixel[0];
            element.pixelY = pixel[1];
        }
        if (callback != null) {
            callback.onTap(element);
        }
        return element;
    }

    /** Ids of the icons of the last drawn frame whose box meets the rect, at most limit of them (0: all). */
    public synchronized List<Integer> queryIds(Rect rect, int limit) {
        List<Integer> ids = new ArrayList<>();
        RectF area = new RectF(rect);
        for (DrawnIcon icon : shownIcons) {
            if (RectF.intersects(area, icon.box) && (limit <= 0 || ids.size() < limit)) {
                ids.add(icon.id);
            }
        }
        return ids;
    }

    /** Names of the icon textures shown in the last drawn frame. */
    public synchronized String[] getResourceNames() {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (DrawnIcon icon : shownIcons) {
            if (icon.name != null) {
                names.add(icon.name);
            }
        }
        return names.toArray(new String[0]);
    }

    public synchronized int addPolygon(Polygon2D polygon) {
        int id = nextId++;
        polygon.borldLineId = nextId++;
        polygons.put(id, polygon);
        pendingWork = true;
        return id;
    }

    public synchronized void updatePolygon(Polygon2D polygon) {
        if (polygons.containsKey(polygon.polygonId)) {
            polygons.put(polygon.polygonId, polygon);
            pendingWork = true;
        }
    }

    public synchronized void deletePolygon(int polygonId) {
        if (polygons.remove(polygonId) != null) {
            borderLines.remove(polygonId);
            labels.values().remove(polygonId);
            pendingWork = true;
        }
    }

    public void removePolygon(Polygon2D polygon) {
        deletePolygon(polygon.polygonId);
    }

    public synchronized void setPolygonBorderLine(int polygonId, int lineId) {
        borderLines.put(polygonId, lineId);
        pendingWork = true;
    }

    public synchronized void bindLabel(int labelId, int polygonId) {
        labels.put(labelId, polygonId);
    }

    public synchronized int addMask(MaskLayer mask) {
        int id = nextId++;
        masks.put(id, mask);
        maskAlpha.put(id, mask.color[3]);
        pendingWork = true;
        return id;
    }

    public synchronized void setMaskAlpha(int maskId, int alpha) {
        if (masks.containsKey(maskId)) {
            maskAlpha.put(maskId, alpha);
            pendingWork = true;
        }
    }

    public synchronized void removeMask(int maskId) {
        masks.remove(maskId);
        maskAlpha.remove(maskId);
        pendingWork = true;
    }

    /** Id of the mask on the given layer (with visibleOnly, only if its alpha is above 0), -1 if none. */
    public synchronized int queryLayer(int layer, boolean visibleOnly) {
        for (Map.Entry<Integer, MaskLayer> mask : masks.entrySet()) {
            if (mask.getValue().layer == layer && (!visibleOnly || maskAlpha.get(mask.getKey()) > 0)) {
                return mask.getKey();
            }
        }
        return -1;
    }

    /** The stand-in has no base map, so it knows no names or addresses: "" for every place. */
    public String getNameAt(GeoPoint point) {
        return "";
    }

    public String getAddressAt(GeoPoint point) {
        return "";
    }

    public String getCopyright() {
        return "map engine stand-in, no base map";
    }

    public synchronized int getLanguageId() {
        Object id = settings.get("language");
        return id == null ? 0 : (Integer) id;
    }

    public synchronized void setLanguageId(int id) {
        settings.put("language", id);
    }

    public synchronized int getNativeMode() {
        return loop ? 1 : 0;
    }

    public synchronized void startLoop() {
        loop = true;
    }

    public synchronized void stopLoop() {
        loop = false;
    }

    public synchronized void pauseRendering() {
        rendering = false;
    }

    public synchronized void resumeRendering() {
        rendering = true;
    }

    public synchronized void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** A map status change: a frame is due, and the camera and state callbacks are told. */
    public void onMapStateChanged(MapStatus.ChangeType changeType) {
        JNICallback.CameraCallback camera;
        JNICallback.MapStateCallback state;
        synchronized (this) {
            pendingWork = true;
            camera = cameraCallback;
            state = mapStateCallback;
        }
        if (camera != null) {
            camera.onCameraChange();
        }
        if (state != null) {
            state.onMapStateChanged(changeType.ordinal());
        }
    }

    /** Settings the stand-in keeps (and gives back) but draws nothing from. */
    public synchronized Object getSetting(String name) {
        return settings.get(name);
    }

    private synchronized void set(String name, Object value) {
        settings.put(name, value);
        pendingWork = true;
    }

    public void setStyle(MapOptions options) {
        set("style", options);
    }

    public void setViewport(int x, int y, int width, int height) {
        set("viewport", new Rect(x, y, x + width, y + height));
    }

    public void setAnchor(float x, float y, boolean smooth) {
        set("anchor", new float[]{x, y});
    }

    public void setTouchEnabled(boolean on) {
        set("touch", on);
    }

    public void setMaxLevel(int level) {
        set("maxLevel", level);
    }

    public void setMinLevel(int level) {
        set("minLevel", level);
    }

    public void setLabelsVisible(boolean on) {
        set("labels", on);
    }

    public void setIndoorVisible(boolean on) {
        set("indoor", on);
    }

    public void setTrafficVisible(boolean on) {
        set("traffic", on);
    }

    public void setNightMode(boolean on) {
        set("night", on);
    }

    public void setMapStyle(String style) {
        set("mapStyle", style);
    }

    public void setMapType(int type) {
        set("mapType", type);
    }

    public void setSceneMode(int mode) {
        set("sceneMode", mode);
    }

    public void setScreenOffset(int x, int y) {
        set("screenOffset", new int[]{x, y});
    }

    public void setRegion(int a, int b) {
        set("region", new int[]{a, b});
    }

    public void setCity(String city) {
        set("city", city);
    }

    public void setScaleBarVisible(boolean on) {
        set("scaleBar", on);
    }

    public void setZoomVisible(boolean on) {
        set("zoom", on);
    }

    public void enableLocation() {
        set("location", true);
    }

    public void disableLocation() {
        set("location", false);
    }

    public void setBlockCities(List<BlockRouteCityData> cities) {
        set("blockCities", cities);
    }

    public void setRoutes(List<MapRouteSectionWithName> sections, List<GeoPoint> points) {
        set("routeSections", sections);
        set("routePoints", points);
    }

    public void clearRoutes() {
        set("routeSections", null);
        set("routePoints", null);
    }

    public synchronized void setOnCameraCallback(JNICallback.CameraCallback callback) {
        cameraCallback = callback;
    }

    public synchronized void setOnDrawCallback(JNICallback.DrawCallback callback) {
        drawCallback = callback;
    }

    public synchronized void setOnErrorCallback(JNICallback.ErrorCallback callback) {
        errorCallback = callback;
    }

    public synchronized void setOnLoadCallback(JNICallback.LoadCallback callback) {
        loadCallback = callback;
    }

    public synchronized void setOnMapStateCallback(JNICallback.MapStateCallback callback) {
        mapStateCallback = callback;
    }

    public synchronized void setOnMarkerCallback(JNICallback.MarkerCallback callback) {
        markerCallback = callback;
    }

    public synchronized void setOnTapCallback(JNICallback.TapCallback callback) {
        tapCallback = callback;
    }
}
