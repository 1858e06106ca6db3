package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 成批绘制的覆盖物：prepare 先定下这一帧要画的内容，drawBatch 再一次画完；OverlayManager 对它调用 drawBatch 而不是 draw。
 */
public interface BatchOverlay extends Overlay {

    void prepare(MapCamera camera, MapProjection projection);

    void drawBatch(MapCamera camera, MapProjection projection);
}
