/*
 * Callback invoked once a map capture has finished.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.graphics.Bitmap;

/**
 * 截图完成：bitmap 是截到的画面，overlay 是这次截图要画的覆盖物。
 */
public interface CaptureCallback {

    void onCapture(Bitmap bitmap, Overlay overlay);
}
