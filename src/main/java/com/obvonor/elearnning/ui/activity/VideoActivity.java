/*
 * Plays one course video and keeps the server told how far the learner has watched. Intent extras
 * read in initBefore feed initView, which sets up the player, its cover image and the full-screen
 * toggle. initData then starts playback through prepareAndPlay, which a subclass can override to
 * load earlier progress first. From then on a one-second handler tick reads the player into
 * playPosition and maxPlayPosition and shows the result. Those values are posted through
 * synVideoTime on every tenth playing tick, once on completion and on every onPause, and only
 * SYN_CODE replies are handled in onSuccess.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放：播放课程的一个视频文件（videoUrl、fileName），边看边把学习进度同步给服务器
 * （personCourseId=courseId、videoId，当前位置和看到的最远位置，单位秒）。
 * multipleState 为 "1" 时拖动进度条到的位置也算看过，否则只有连续播放到的位置才算。
 */
public class VideoActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.file_name_tv)
    TextView file_name_tv;
    @BindView(R.id.progress_tv)
    TextView progress_tv;

    /**
     * Request code passed to presenter.postParams by synVideoTime and matched in onSuccess to
     * recognise progress-sync replies.
     */
    public static final int SYN_CODE = 200;
    public static final int TIME_CODE = 201;

    /**
     * The message sent for the one-second loop. handleMessage posts it again after each onTick, so
     * the loop keeps running until onDestroy removes all messages.
     */
    private static final int TICK = 1;
    private static final int INTERVAL = 1000;//每秒记一次进度
    private static final int SYN_TICKS = 10;//每播放10秒同步一次

    protected String videoUrl;
    protected String fileName;
    protected String videoId;
    protected String multipleState;
    protected String courseId;
    protected Presenter presenter;
    private OrientationUtils orientationUtils;

    /**
     * 当前位置、看到的最远位置、打开后要接着播放的位置（毫秒）
     */
    protected long playPosition;
    /**
     * Like playPosition, these are milliseconds. maxPlayPosition only ever moves forward, either
     * by Math.max or by continuous play.
     */
    protected long maxPlayPosition;
    /**
     * When above zero, the first playing tick with a known duration seeks here and resets it to 0,
     * so the jump happens once. Nothing in this class assigns it.
     */
    protected long historyPosition;
    /**
     * Counts only ticks spent in the playing state, so paused or buffering seconds do not bring
     * the next ten-tick sync closer.
     */
    private int playedTicks;
    /**
     * Keeps the completion branch of onTick from running on every tick while the player stays in
     * the auto-complete state. startPlay resets it.
     */
    private boolean completed;
    /**
     * Lets onResume resume only a video that onPause actually paused, so one the user had paused
     * stays paused.
     */
    private boolean playingWhenPaused;
    //进度记不上时只提示一次
    private boolean synFailShown;

    /**
     * Built without a Looper argument, so it uses the main thread that creates the activity;
     * onTick can therefore update views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK) {
                onTick();
                sendEmptyMessageDelayed(TICK, INTERVAL);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        videoUrl = getIntent().getStringExtra("videoUrl");
        fileName = getIntent().getStringExtra("fileName");
        videoId = getIntent().getStringExtra("videoId");
        multipleState = getIntent().getStringExtra("multipleState");
        courseId = getIntent().getStringExtra("courseId");
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "视频学习");
        // Replaces the finish-only listener that initToolbar just installed and adds the
        // isFastClick guard, so a quick double tap does not call finish twice.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        // Created in initBefore, before initView and initData, so it already exists when the first
        // sync can be posted.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        file_name_tv.setText(fileName);
        videoPlayer.setUp(videoUrl, true, fileName);
        //封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame takes microseconds, so the cover is the frame one second into the video; the logo
        // shows while loading and on error. The application context keeps the request off the
        // activity lifecycle.
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop()
                        .error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(videoUrl)
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setIsTouchWiget(true);
        //横竖屏切换
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        // Runs before the duration is known, so the text starts as 00:00 / --:--.
        showProgress();
    }

    @Override
    protected void initData() {
        super.initData();
        prepareAndPlay();
    }

    /**
     * 开始播放，子类可先取上次的进度
     */
    protected void prepareAndPlay() {
        startPlay();
    }

    /**
     * Resets completed, starts the player, then clears any pending TICK before posting a new one,
     * so calling it again does not start a second loop.
     */
    protected void startPlay() {
        completed = false;
        videoPlayer.startPlayLogic();
        mHandler.removeMessages(TICK);
        mHandler.sendEmptyMessageDelayed(TICK, INTERVAL);
    }

    /**
     * 每秒一次：接着上次的位置播放，记下当前位置和看到的最远位置，定时同步，播完时同步并回调 onVideoCompleted
     */
    private void onTick() {
        int state = videoPlayer.getCurrentState();
        long duration = videoPlayer.getDuration();
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            // The seek waits for a known duration; seeking before the player reports one could be
            // lost.
            if (historyPosition > 0 && duration > 0) {
                videoPlayer.seekTo(historyPosition);
                historyPosition = 0;
            }
            long position = videoPlayer.getCurrentPositionWhenPlaying();
            // With multipleState "1", seeking counts as watched. Otherwise only steps of at most
            // 2000 ms count: with max 30000, a tick at 31000 raises it, but a seek to 90000 (gap
            // 59000) leaves it at 30000, and later ticks stay too far ahead as well.
            if ("1".equals(multipleState)) {
                maxPlayPosition = Math.max(maxPlayPosition, position);
            } else if (position > maxPlayPosition && position - maxPlayPosition <= 2 * INTERVAL) {
                // 只有从看到的最远处连续播放下去才算
                maxPlayPosition = position;
            }
            playPosition = position;
            playedTicks++;
            // Syncs on the 10th, 20th, 30th… playing tick, about every ten seconds of real
            // playback.
            if (playedTicks % SYN_TICKS == 0) {
                synVideoTime();
            }
            showProgress();
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE && !completed) {
            completed = true;
            if ("1".equals(multipleState) || duration - maxPlayPosition <= 2 * INTERVAL) {
                maxPlayPosition = duration;
            }
            playPosition = duration;
            synVideoTime();
            showProgress();
            // Called after the final sync and display, so an override sees the final values.
            onVideoCompleted();
        }
    }

    /**
     * 视频播放完
     */
    protected void onVideoCompleted() {
        showToast("本视频已播放完");
    }

    public void showProgress() {
        long duration = videoPlayer.getDuration();
        // Before the player reports a duration, --:-- is shown instead of a total.
        progress_tv.setText("已看到 " + time(maxPlayPosition) + " / " + (duration > 0 ? time(duration) : "--:--"));
    }

    /**
     * Truncates to whole seconds and does not roll minutes into hours: 125000 gives "02:05" and
     * 3725000 gives "62:05".
     */
    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 同步学习进度（秒）
     */
    public void synVideoTime() {
        long duration = videoPlayer.getDuration();
        // Nothing is posted while the duration is unknown (for example onPause before loading) or
        // when either id is missing.
        if (duration <= 0 || TextUtils.isEmpty(courseId) || TextUtils.isEmpty(videoId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", courseId);
        map.put("videoId", videoId);
        // Integer division drops the fraction, so 125400 ms is sent as "125". All three values are
        // whole seconds as strings.
        map.put("timeLength", "" + duration / 1000);
        map.put("maxTimeLength", "" + maxPlayPosition / 1000);
        map.put("nowTimeLength", "" + playPosition / 1000);
        presenter.postParams(this, SYN_CODE, false,
                "https://www.course-platform.example/elearnning/person/synVideoTime", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        if (code == SYN_CODE) {
            try {
                JSONObject object = new JSONObject(result);
                // Any rcode other than "0000" counts as a failure, and the server's desc is shown
                // only for the first one. A reply that is not JSON or lacks a key throws
                // JSONException, which is printed and ignored.
                if (!object.getString("rcode").equals("0000") && !synFailShown) {
                    synFailShown = true;
                    showToast(object.getString("desc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state has to be read before onVideoPause changes it. Otherwise onResume could not
        // tell whether playback had been running.
        playingWhenPaused = videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
        if (playingWhenPaused) {
            playPosition = videoPlayer.getCurrentPositionWhenPlaying();
            videoPlayer.onVideoPause();
        }
        // 离开页面时保存进度
        synVideoTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playingWhenPaused) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first so none can reach the player after release.
        mHandler.removeCallbacksAndMessages(null);
        videoPlayer.release();
        orientationUtils.releaseListener();
        super.onDestroy();
    }
}
