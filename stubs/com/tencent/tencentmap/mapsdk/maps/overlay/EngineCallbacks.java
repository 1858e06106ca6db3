/*
 * Stand-in for the Tencent map engine's JNI callback object: what native code calls back into while it starts
 * (names through the NameResolver). prepare and finish bracket initNative; resolveName answers a name query.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.content.Context;

import com.tencent.map.lib.NameResolver;
import com.tencent.map.lib.basemap.data.GeoPoint;

public class EngineCallbacks {

    private final Context context;
    private final MapEngine engine;
    private final MapConfig config;
    private final NameResolver resolver;
    private boolean started;

    public EngineCallbacks(Context context, MapEngine engine, MapConfig config, NameResolver resolver) {
        this.context = context;
        this.engine = engine;
        this.config = config;
        this.resolver = resolver;
    }

    public void prepare() {
        started = false;
    }

    public void finish() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** A name query of the native side; null when no resolver was given or it knows none. */
    public String resolveName(GeoPoint point) {
        return resolver == null ? null : resolver.resolve(point);
    }
}
