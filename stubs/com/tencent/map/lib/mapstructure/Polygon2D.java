/*
 * Stand-in for the Tencent map engine's Polygon2D: a filled shape handed to the engine. Either points (x longitude
 * E6, y latitude E6), or, with polygonMode 1 and no points, a circle around centerX (latitude E6) / centerY
 * (longitude E6) of originalRadius * scale (longitude E6 units). Colours are {r, g, b, a}, 0-255. polygonId is the
 * engine's id (-1 while not in the engine); borldLineId the engine's id of its border line.
 */
package com.tencent.map.lib.mapstructure;

import android.graphics.Point;

public class Polygon2D {

    public int polygonId = -1;
    public Point[] points;
    public int pointsCount;
    public int polygonMode;
    public int[] color;
    public int[] borderColor;
    public float borderWidth;
    public int borldLineId;
    public int centerX;
    public int centerY;
    public float originalRadius;
    public float scale = 1f;
    public float zIndex;
}
