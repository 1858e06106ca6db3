/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer), which no registry serves: what a
 * player reports to the screen that set it up (GSYVideoOptionBuilder.setVideoAllCallBack).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The source is prepared and starts playing. objects[0] is the title. */
    void onPrepared(String url, Object... objects);

    /** The player left full screen. objects[0] is the title. */
    void onQuitFullscreen(String url, Object... objects);
}
