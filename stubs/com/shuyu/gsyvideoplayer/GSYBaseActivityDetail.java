/*
 * Stand-in for GSYVideoPlayer's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer), which no registry serves: an
 * activity around one player (getGSYVideoPlayer). initVideoBuilderMode sets the player up from
 * getGSYVideoOptionBuilder; the full-screen button turns the screen to landscape and the player to full
 * screen, and back leaves full screen first. The player pauses with the activity and plays on when it
 * resumes, and is released with it. Once prepared, the screen follows the sensor if
 * getDetailOrientationRotateAuto().
 */
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {

    protected OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder optionBuilder;
    private boolean playingWhenPaused;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called when the full-screen button was tapped, after the player went full screen. */
    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        getGSYVideoPlayer().getFullscreenButton().setOnClickListener(v -> {
            showFull();
            clickForFullScreen();
        });
    }

    public void initVideoBuilderMode() {
        initVideo();
        optionBuilder = getGSYVideoOptionBuilder();
        optionBuilder.setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    public void showFull() {
        if (!orientationUtils.isLand()) {
            orientationUtils.resolveByClick();
        }
        getGSYVideoPlayer().startWindowFullscreen();
        orientationUtils.setEnable(optionBuilder == null || optionBuilder.isRotateInFullscreen());
    }

    @Override
    public void onBackPressed() {
        if (getGSYVideoPlayer().isIfCurrentIsFullscreen()) {
            getGSYVideoPlayer().quitWindowFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        orientationUtils.backToProtVideo();
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
    }

    @Override
    protected void onPause() {
        super.onPause();
        playingWhenPaused = getGSYVideoPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
        getGSYVideoPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playingWhenPaused) {
            getGSYVideoPlayer().onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getGSYVideoPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
