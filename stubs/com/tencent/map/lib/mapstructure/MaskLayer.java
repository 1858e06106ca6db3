/* Stand-in for the Tencent map engine's MaskLayer: a coloured sheet (r, g, b, alpha 0-255) over the map view. */
package com.tencent.map.lib.mapstructure;

public class MaskLayer {

    public int[] color;
    public int width;
    public int height;
    public float zIndex;
    public int layer;
}
