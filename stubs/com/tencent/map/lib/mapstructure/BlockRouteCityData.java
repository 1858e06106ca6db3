/*
 * Stand-in for the Tencent map engine's BlockRouteCityData: a city whose route data the engine is told to leave
 * out. The package only hands lists of them on to the engine and reads nothing from them.
 */
package com.tencent.map.lib.mapstructure;

public class BlockRouteCityData {

    public int cityCode;
}
