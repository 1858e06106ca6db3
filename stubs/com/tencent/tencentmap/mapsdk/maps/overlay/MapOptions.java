/*
 * Stand-in for the Tencent map engine's MapOptions: the style options a map is made with. The package only hands
 * them on (to the native engine, the location and navigation layers) and reads none of them.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class MapOptions {
}
