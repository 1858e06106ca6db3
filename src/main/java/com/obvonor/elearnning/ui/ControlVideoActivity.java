/*
 * Plays the video whose address arrives in the "videoUrl" intent extra inside the bound
 * ControlVideo player, and shows a cover image taken from a frame of that same video. onCreate
 * binds the views and stores the URL before initVideoBuilderMode runs, because
 * getGSYVideoOptionBuilder reads that URL both for playback and for the cover. The
 * getGSYVideoPlayer and getGSYVideoOptionBuilder overrides hand the player and its options to the
 * base class. Tapping the player's speed label cycles the playback speed, which is kept in the
 * speed field.
 */
package com.obvonor.elearnning.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.uitls.ControlVideo;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ControlVideoActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {


    @BindView(R.id.detail_player)
    ControlVideo detailPlayer;

    private String url;

    /**
     * Current playback rate, which resolveTypeUI cycles through 1, 2 and 4; it starts at normal
     * speed.
     */
    private float speed=1.0f;

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returns false so that turning the device does not rotate the detail player
        // automatically.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_video);
        ButterKnife.bind(this);
        // Read before initVideoBuilderMode, so the option builder never sees an unset URL at this
        // point.
        url = getIntent().getStringExtra("videoUrl");
        // Hides the player's title and back button before the builder mode is set up.
        resolveNormalVideoUI();

        initVideoBuilderMode();
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        });
        // Each tap on the speed label moves the speed to its next step and applies it at once.
        detailPlayer.getSpeedTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveTypeUI();
            }
        });
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A fresh ImageView is made on each call; it shows the logo at once and Glide later swaps
        // in the video frame.
        ImageView imageView = new ImageView(this);
        loadCover(imageView, url);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initVideo() {
        super.initVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the base handling and turns off the inherited orientation helper on every
        // configuration change.
        orientationUtils.setEnable(false);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
    }


    /**
     * 加载封面
     */
    private void loadCover(ImageView imageView, String url) {
        // The logo is set right away, so something is shown before Glide finishes or if it fails.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.logo);
        // Uses the application context, so the request follows the application lifecycle rather
        // than this activity's.
        Glide.with(this.getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(3000000)
                                .centerCrop()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo))
                .load(url)
                .into(imageView);
    }


    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Steps 1 -> 2 -> 4 -> 1; any other value is left unchanged. Example: at 2 the next tap sets
     * 4, and the label shows "4.0" because a float concatenated with "" prints one decimal place.
     */
    private void resolveTypeUI() {
        if(speed==1.0f){
            speed=2;
        }else if(speed==2){
            speed=4;
        }else if(speed==4){
            speed=1;
        }
        detailPlayer.getSpeedTv().setText(speed+"");
        // Sends the new rate to the player right after the label is updated.
        detailPlayer.setSpeedPlaying(speed,true);
    }

}
