/*
 * Declares an empty generic class with no fields or methods.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

public class Holder<T> {
}
