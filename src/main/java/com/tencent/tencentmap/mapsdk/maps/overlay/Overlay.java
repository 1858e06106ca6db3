package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Rect;

/**
 * 覆盖物：OverlayManager 每帧用 draw 画出，点击时从最上层往下问 onTap，第一个接受的覆盖物吃掉这次点击。
 */
public interface Overlay {

    void draw(MapCamera camera, MapProjection projection);

    /**
     * 屏幕点 (x, y) 是否落在覆盖物上。
     */
    boolean hitTest(MapProjection projection, float x, float y);

    /**
     * 覆盖物的地理范围（E6 坐标），不知道时为 null。
     */
    Rect getBounds(MapProjection projection);

    /**
     * 点击：默认就是 hitTest，命中即吃掉这次点击。
     */
    default boolean onTap(MapProjection projection, float x, float y) {
        return hitTest(projection, x, y);
    }
}
