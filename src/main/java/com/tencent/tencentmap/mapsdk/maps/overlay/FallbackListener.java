/*
 * Callback for a map tap that nothing else handled.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 点击在地图上、但没有任何覆盖物或元素处理时通知。
 */
public interface FallbackListener {

    void onTap();
}
