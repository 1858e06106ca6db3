/*
 * Stand-in for the Tencent map engine's navigation layer: no route guidance, only its state. It is active from
 * setEnabled(true) until stop, setEnabled(false) or onDestroy; a pause keeps it active but not running.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class NavigationLayerImpl implements NavigationLayer {

    private final MapEngine engine;
    private final MapOptions options;
    private boolean active;
    private boolean paused;
    private boolean destroyed;

    public NavigationLayerImpl(MapEngine engine, MapOptions options) {
        this.engine = engine;
        this.options = options;
    }

    @Override
    public void setEnabled(boolean enabled) {
        active = enabled && !destroyed;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void stop() {
        active = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        active = false;
    }

    public boolean isRunning() {
        return active && !paused;
    }
}
