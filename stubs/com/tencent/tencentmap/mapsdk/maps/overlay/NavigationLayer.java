/* Stand-in for the Tencent map engine's navigation layer: turn-by-turn drawing that can be switched on and off. */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public interface NavigationLayer {

    void setEnabled(boolean enabled);

    boolean isActive();

    void stop();

    void onPause();

    void onResume();

    void onDestroy();
}
