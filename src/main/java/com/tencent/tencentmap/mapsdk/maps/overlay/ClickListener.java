/*
 * Callback with no arguments for engine element clicks.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 引擎里可点击的元素（如指南针）被点中。
 */
public interface ClickListener {

    void onClick();
}
