/*
 * Stand-in for the Tencent map engine's RenderCheck: whether the engine checks its own rendering during gestures
 * (then MapEngineImpl need not reset it while the user scales the map). Off unless set.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class RenderCheck {

    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
