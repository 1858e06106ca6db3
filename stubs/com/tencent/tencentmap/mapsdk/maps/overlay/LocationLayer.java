/*
 * Stand-in for the Tencent map engine's location layer (the "my location" dot). It has no location source of its
 * own: it only keeps whether it is shown (enabled, not paused, not destroyed).
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class LocationLayer {

    private final MapEngine engine;
    private final MapOptions options;
    private boolean enabled;
    private boolean paused;
    private boolean destroyed;

    public LocationLayer(MapEngine engine, MapOptions options) {
        this.engine = engine;
        this.options = options;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        enabled = false;
    }

    public boolean isShown() {
        return enabled && !paused && !destroyed;
    }
}
