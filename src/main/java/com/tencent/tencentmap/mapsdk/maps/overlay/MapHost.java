package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 承载引擎的地图视图；MapEngineImpl 只弱引用它。
 */
public interface MapHost {

    /**
     * 引擎在 onResume 里恢复之后通知宿主，宿主可在此重新开始出帧。
     */
    void onEngineResume();
}
