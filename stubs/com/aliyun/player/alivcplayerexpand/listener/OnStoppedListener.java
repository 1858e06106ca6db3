/*
 * Stand-in for the Aliyun player expand module's OnStoppedListener: told when the player stops for good.
 */
package com.aliyun.player.alivcplayerexpand.listener;

public interface OnStoppedListener {
    void onStop();
}
