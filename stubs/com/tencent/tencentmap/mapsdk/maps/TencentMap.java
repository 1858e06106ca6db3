/*
 * Stand-in for the Tencent map SDK's TencentMap. No tiles and no engine: the camera (centre, zoom), markers,
 * polylines, settings, listeners and the my-location position are plain values the app can read back. The map view
 * is a plain View that draws the polylines and markers on a blank ground and turns touches into gesture callbacks
 * (and panning/zooming when the listener leaves the gesture to the map). The projection maps view pixels to LatLng
 * linearly around the camera centre: 256 * 2^zoom pixels span 360 degrees of longitude, and a pixel spans
 * cos(latitude) times as many degrees of latitude.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentMap implements Marker.Host {

    /** Told once the map view has its size (the map is shown). */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MapSurface view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(39.908823, 116.397470);
    private float zoom = 11f;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private TencentMapGestureListener gestureListener;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        redraw();
    };

    private final Projection projection = new Projection() {
        @Override
        public LatLng fromScreenLocation(Point point) {
            double lngPerPx = degreesPerPixel();
            double latPerPx = lngPerPx * Math.cos(Math.toRadians(target.latitude));
            double lat = target.latitude - (point.y - view.getHeight() / 2.0) * latPerPx;
            double lng = target.longitude + (point.x - view.getWidth() / 2.0) * lngPerPx;
            return new LatLng(Math.max(-85, Math.min(85, lat)), lng);
        }

        @Override
        public Point toScreenLocation(LatLng latLng) {
            double lngPerPx = degreesPerPixel();
            double latPerPx = lngPerPx * Math.cos(Math.toRadians(target.latitude));
            int x = (int) Math.round(view.getWidth() / 2.0 + (latLng.longitude - target.longitude) / lngPerPx);
            int y = (int) Math.round(view.getHeight() / 2.0 - (latLng.latitude - target.latitude) / latPerPx);
            return new Point(x, y);
        }
    };

    TencentMap(Context context) {
        view = new MapSurface(context);
    }

    public View getMapView() {
        return view;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** Moves the camera at once (there is nothing to animate). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update.target, update.zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Removes all markers and polylines; the my-location layer stays. */
    public void clear() {
        markers.clear();
        polylines.clear();
        redraw();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        redraw();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last position the location source handed to the map, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            mainHandler.post(callback::onMapLoaded);
        }
    }

    public void setTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public void markerChanged(Marker marker) {
        redraw();
    }

    @Override
    public void markerRemoved(Marker marker) {
        markers.remove(marker);
        redraw();
    }

    /** The map is gone (its fragment is destroyed): the location source stops. */
    void destroy() {
        setMyLocationEnabled(false);
    }

    private void moveCamera(LatLng newTarget, float newZoom) {
        if (newTarget != null) {
            target = new LatLng(newTarget.latitude, newTarget.longitude);
        }
        if (!Float.isNaN(newZoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        }
        redraw();
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    private void redraw() {
        view.invalidate();
    }

    /** The map view: draws the map's contents and reports touches as gestures. */
    private final class MapSurface extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Map<Integer, Bitmap> icons = new HashMap<>();
        private final GestureDetector detector;
        /** The camera moved during the current gesture: onMapStable follows when it ends. */
        private boolean moved;

        MapSurface(Context context) {
            super(context);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    if (gestureListener != null) {
                        gestureListener.onDown(e.getX(), e.getY());
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return gestureListener != null && gestureListener.onSingleTap(e.getX(), e.getY());
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (gestureListener == null || !gestureListener.onDoubleTap(e.getX(), e.getY())) {
                        moveCamera(null, zoom + 1);
                        moved = true;
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (gestureListener == null || !gestureListener.onScroll(distanceX, distanceY)) {
                        Point centre = new Point(Math.round(getWidth() / 2f + distanceX),
                                Math.round(getHeight() / 2f + distanceY));
                        moveCamera(projection.fromScreenLocation(centre), zoom);
                        moved = true;
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A fling the listener does not consume just ends here: the camera does not
                    // keep moving. The SDK's map carries on panning after a fling.
                    return gestureListener != null && gestureListener.onFling(velocityX, velocityY);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (gestureListener != null) {
                        gestureListener.onLongPress(e.getX(), e.getY());
                    }
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (gestureListener != null) {
                    gestureListener.onUp(event.getX(), event.getY());
                }
                if (moved) {
                    moved = false;
                    if (gestureListener != null) {
                        gestureListener.onMapStable();
                    }
                }
            }
            return true;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (!loaded && w > 0 && h > 0) {
                loaded = true;
                if (loadedCallback != null) {
                    mainHandler.post(loadedCallback::onMapLoaded);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFF2EFE9);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (Polyline polyline : polylines) {
                Path path = new Path();
                List<LatLng> points = polyline.getPoints();
                for (int i = 0; i < points.size(); i++) {
                    Point p = projection.toScreenLocation(points.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setColor(polyline.getColor());
                paint.setStrokeWidth(polyline.getWidth());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            if (myLocationEnabled && myLocation != null) {
                Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                paint.setColor(0xFF3385FF);
                // The my-location layer here is only a fixed-size blue dot. The SDK draws its
                // location marker, and the location's accuracy plays no part in this stub.
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
            for (Marker marker : markers) {
                if (marker.isVisible() && marker.getPosition() != null) {
                    drawMarker(canvas, marker);
                }
            }
        }

        private void drawMarker(Canvas canvas, Marker marker) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : icon(marker.getIcon().getResourceId());
            paint.setAlpha(Math.round(marker.getAlpha() * 255));
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                // A marker without a usable icon is drawn here as a plain red dot. The SDK shows
                // its own default marker image in that case.
                paint.setColor(0xFFE84C3D);
                canvas.drawCircle(p.x, p.y, 14, paint);
            }
            canvas.restore();
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(0xFF333333);
                paint.setTextSize(32);
                paint.setTextAlign(Paint.Align.CENTER);
                // The info window here is only the title text, drawn above the marker. The SDK
                // draws an info window bubble.
                canvas.drawText(marker.getTitle(), p.x, p.y - (icon != null ? icon.getHeight() : 14) - 8, paint);
            }
            paint.setAlpha(255);
        }

        private Bitmap icon(int resourceId) {
            if (!icons.containsKey(resourceId)) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
                } catch (RuntimeException e) {
                    // not an image resource: the marker is drawn as a dot
                }
                icons.put(resourceId, bitmap);
            }
            return icons.get(resourceId);
        }
    }
}
