/*
 * Stand-in for the Tencent map engine's MapRouteSectionWithName: a named stretch of a route (road name drawn along
 * the points startNum..endNum of the route). The package only hands lists of them on to the engine.
 */
package com.tencent.map.lib.mapstructure;

public class MapRouteSectionWithName {

    public int startNum;
    public int endNum;
    public String roadName;
}
