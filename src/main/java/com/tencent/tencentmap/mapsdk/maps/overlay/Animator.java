package com.tencent.tencentmap.mapsdk.maps.overlay;

/**
 * 随帧推进的动画：每帧 update 一次，直到 isFinished。
 */
public interface Animator {

    void update();

    boolean isFinished();
}
