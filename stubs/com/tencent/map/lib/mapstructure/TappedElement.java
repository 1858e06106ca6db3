/*
 * Stand-in for the Tencent map engine's TappedElement: what the engine found under a screen point. type tells
 * what it is (TYPE_ICON: an overlay icon, param1 its display id), name/nameLen its name, pixelX/pixelY its
 * position in world pixels (see CoordinateUtil), param2 an engine id of the element.
 */
package com.tencent.map.lib.mapstructure;

public class TappedElement {

    /** A named point of the base map. */
    public static final int TYPE_POINT = 1;
    /** An icon drawn by an overlay; param1 is its display id. */
    public static final int TYPE_ICON = 2;
    /** An info window. */
    public static final int TYPE_INFO_WINDOW = 3;

    public int type;
    public String name;
    public int nameLen;
    public int pixelX;
    public int pixelY;
    public int param1;
    public long param2;
}
