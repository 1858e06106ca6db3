/*
 * Stand-in for Tencent location's TencentLocationManager. There is no positioning here: the position comes from the
 * system property "tencent.location" = "lat,lng[,city]" (read at each fix), by default Tiananmen in 北京市. After
 * requestLocationUpdates it is handed to the listener on the main looper, at once and then at the request's interval,
 * until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {

    public static final String POSITION_PROPERTY = "tencent.location";
    private static final String DEFAULT_POSITION = "39.908823,116.397470,北京市";

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Starts (or restarts) updates for the listener; 0 means started. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Updates next = new Updates(request, listener);
        updates.put(listener, next);
        next.handler.post(next);
        // Always 0 here, unlike the SDK, which returns a nonzero error code when it cannot start
        // updates.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates running = updates.remove(listener);
        if (running != null) {
            running.handler.removeCallbacks(running);
        }
    }

    /** One listener's updates: each run hands over a fix and schedules the next. */
    private static final class Updates implements Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final TencentLocationRequest request;
        final TencentLocationListener listener;

        Updates(TencentLocationRequest request, TencentLocationListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            handler.postDelayed(this, Math.max(request.getInterval(), 1000));
            // Every fix reports ERROR_OK, unlike the SDK, which passes a nonzero error when a fix
            // fails.
            listener.onLocationChanged(currentFix(request), TencentLocation.ERROR_OK, "OK");
        }
    }

    private static TencentLocation currentFix(TencentLocationRequest request) {
        String[] parts = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 && request.getRequestLevel() >= TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA
                ? parts[2].trim() : "";
        Bundle extra = new Bundle();
        if (request.isAllowDirection()) {
            // Always 0 degrees here, where the SDK gives the heading it measures.
            extra.putDouble("direction", 0);
        }
        return new Fix(latitude, longitude, city, extra);
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String city;
        private final Bundle extra;

        Fix(double latitude, double longitude, String city, Bundle extra) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.extra = extra;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            // A fixed 30 metres, where the SDK gives each fix's estimated accuracy.
            return 30f;
        }

        @Override
        public String getProvider() {
            return "network";
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public Bundle getExtra() {
            return extra;
        }
    }
}
