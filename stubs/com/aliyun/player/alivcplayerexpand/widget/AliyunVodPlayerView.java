/*
 * Stand-in for the Aliyun player expand module's AliyunVodPlayerView, a view around the Aliyun player that no
 * registry serves. Like a video device that decodes nothing: it takes the URL source, prepares it (taking
 * PlayerConfig.mStartBufferDuration ms), and then plays it on a clock (a Handler on the main looper): the
 * position moves with the elapsed time times the speed, each tick goes to the ControlView (and from there to
 * OnSeekListener.onProgressChanged), and at the end it loops or reports completion. The length of a source is
 * the setting "elearnning.videoDuration" (a system property, seconds; 600 when unset). Unless setCanMove(true),
 * seekTo doesn't go past the furthest position played (setMaxPlayPosition, raised as playback goes further).
 * The picture area shows the state as text; the seek preview ("thumbnail") shows the time it would seek to.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunVodPlayerView extends RelativeLayout {

    public interface OnFinishListener {
        /** The back button of the player was clicked. */
        void onFinishClick();
    }

    public interface OnOrientationChangeListener {
        /** The screen turned; fromPort is true when it came from portrait. */
        void orientationChange(boolean fromPort, AliyunScreenMode currentMode);
    }

    /** Setting (system property) holding the length of every source in seconds. */
    public static final String DURATION_SETTING = "elearnning.videoDuration";
    private static final long DEFAULT_DURATION_S = 600;
    private static final long TICK_MS = 500;

    private enum State { IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED }

    /** Playback reached the end (and doesn't loop). */
    public boolean isCompleted;
    /** The user is dragging the seek bar: ticks are not shown on it meanwhile. */
    public boolean inSeek;
    /** Always false: there is no screen casting. */
    public boolean mIsScreenCosting;
    /** The seek preview is ready (once a source is prepared). */
    public boolean mThumbnailPrepareSuccess;
    /** Where the current drag of the seek bar started (ms). */
    public int mSeekToCurrentPlayerPosition;
    /** Told when a seek starts, if set. */
    public ControlView.OnSeekListener onSeekStartListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView statusText;
    private final TextView thumbnailText;
    private final TextView replayText;
    private final TextView backText;
    private final ControlView controlView;

    private State state = State.IDLE;
    private String url;
    private int duration;
    private long position;
    private long maxPlayPosition;
    private long lastTick;
    private int pendingSeek = -1;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private boolean resumeOnResume;
    private boolean canMove;
    private boolean loop;
    private boolean onlyFullScreen;
    private SpeedValue speed = SpeedValue.One;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.MirrorMode mirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    private IPlayer.RotateMode rotateMode = IPlayer.RotateMode.ROTATE_0;
    private boolean hardwareDecoder;
    private float volume = 1f;
    private int screenBrightness = -1;
    private PlayerConfig playerConfig = new PlayerConfig();
    private CacheConfig cacheConfig = new CacheConfig();
    private List<TrackInfo> tracks = Collections.emptyList();
    private TrackInfo currentTrack;
    private AliyunScreenMode screenMode;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private OnStoppedListener stoppedListener;
    private OnFinishListener finishListener;
    private OnOrientationChangeListener orientationListener;

    private final Runnable prepared = this::onSourcePrepared;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (state == State.STARTED) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screenMode = modeOf(getResources().getConfiguration());

        statusText = label(14);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(statusText, center);

        thumbnailText = label(18);
        thumbnailText.setBackgroundColor(Color.parseColor("#99000000"));
        thumbnailText.setVisibility(GONE);
        LayoutParams top = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        top.addRule(CENTER_HORIZONTAL);
        top.topMargin = dp(24);
        addView(thumbnailText, top);

        replayText = label(16);
        replayText.setText("重新播放");
        replayText.setVisibility(GONE);
        replayText.setOnClickListener(v -> start());
        LayoutParams replay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        replay.addRule(CENTER_IN_PARENT);
        addView(replayText, replay);

        backText = label(14);
        backText.setText("‹ 返回");
        backText.setOnClickListener(v -> {
            if (finishListener != null) {
                finishListener.onFinishClick();
            }
        });
        addView(backText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateBackButton();

        controlView = new ControlView(context);
        controlView.setOnPlayStateClickListener(() -> {
            if (state == State.STARTED) {
                pause();
            } else {
                start();
            }
        });
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlView, bottom);
    }

    // ---- source and playback ----

    /** Takes a new URL source: stops what was playing and prepares it; plays it when prepared if auto play is on. */
    public void setLocalSource(UrlSource source) {
        stopClock();
        GlobalPlayerConfig.mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
        url = source == null ? null : source.getUri();
        position = 0;
        duration = 0;
        pendingSeek = -1;
        isCompleted = false;
        mThumbnailPrepareSuccess = false;
        tracks = Collections.emptyList();
        currentTrack = null;
        replayText.setVisibility(GONE);
        controlView.setDuration(0);
        controlView.setVideoPosition(0);
        controlView.setPlaying(false);
        if (TextUtils.isEmpty(url)) {
            state = State.IDLE;
            statusText.setText("视频地址为空，无法播放");
            return;
        }
        state = State.PREPARING;
        startWhenPrepared = autoPlay;
        statusText.setText("加载中…");
        handler.postDelayed(prepared, Math.max(0, playerConfig.mStartBufferDuration));
    }

    private void onSourcePrepared() {
        state = State.PREPARED;
        duration = (int) Math.min(Integer.MAX_VALUE, Long.getLong(DURATION_SETTING, DEFAULT_DURATION_S) * 1000);
        String name = Uri.parse(url).getLastPathSegment();
        TrackInfo track = new TrackInfo(TrackInfo.Type.TYPE_VIDEO, 0, TextUtils.isEmpty(name) ? url : name);
        tracks = new ArrayList<>(Collections.singletonList(track));
        currentTrack = track;
        controlView.setTrackInfos(tracks);
        controlView.setDuration(duration);
        mThumbnailPrepareSuccess = true;
        statusText.setText("已暂停");
        if (pendingSeek >= 0) {
            int target = pendingSeek;
            pendingSeek = -1;
            seekTo(target);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (startWhenPrepared && state == State.PREPARED) {
            start();
        }
    }

    /** Plays from the current position (from the start after completion); while preparing, plays once prepared. */
    public void start() {
        if (state == State.PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (state != State.PREPARED && state != State.PAUSED && state != State.COMPLETED) {
            return;
        }
        if (state == State.COMPLETED) {
            moveTo(0);
        }
        isCompleted = false;
        replayText.setVisibility(GONE);
        state = State.STARTED;
        statusText.setText("");
        controlView.setPlaying(true);
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Pauses; if it was playing, onResume() plays on. While preparing, it won't start when prepared. */
    public void pause() {
        resumeOnResume = state == State.STARTED;
        if (state == State.PREPARING) {
            startWhenPrepared = false;
        } else if (state == State.STARTED) {
            advance();
            if (state == State.STARTED) {
                stopClock();
                state = State.PAUSED;
                statusText.setText("已暂停");
                controlView.setPlaying(false);
            }
        }
    }

    /** Plays on if the last pause() interrupted playback. */
    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            start();
        }
    }

    /** Stops for good: the clock stops, OnStoppedListener is told, the listeners are let go. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        state = State.STOPPED;
        if (stoppedListener != null) {
            stoppedListener.onStop();
        }
        preparedListener = null;
        completionListener = null;
        stoppedListener = null;
        finishListener = null;
        orientationListener = null;
    }

    /** Moves to this position (ms); unless setCanMove(true), not past the furthest position played. */
    public void seekTo(int position) {
        if (state == State.PREPARING) {
            pendingSeek = position;
            return;
        }
        if (state == State.IDLE || state == State.STOPPED) {
            return;
        }
        if (!canMove && position > maxPlayPosition) {
            position = (int) maxPlayPosition;
        }
        if (state == State.STARTED) {
            advance();
        }
        if (state == State.COMPLETED) {
            state = State.PAUSED;
            isCompleted = false;
            replayText.setVisibility(GONE);
        }
        moveTo(position);
        inSeek = false;
        lastTick = SystemClock.uptimeMillis();
    }

    public int getDuration() {
        return duration;
    }

    private void moveTo(long target) {
        position = Math.max(0, Math.min(duration, target));
        controlView.setVideoPosition((int) position);
    }

    /** Moves the position on by the time elapsed since the last tick, times the speed. */
    private void advance() {
        if (state != State.STARTED) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        position += Math.round((now - lastTick) * speed.getValue());
        lastTick = now;
        if (position >= duration) {
            if (loop) {
                position = 0;
            } else {
                position = duration;
                report();
                complete();
                return;
            }
        }
        report();
    }

    private void report() {
        maxPlayPosition = Math.max(maxPlayPosition, position);
        if (!inSeek) {
            controlView.onPlayProgress((int) position);
        }
    }

    private void complete() {
        stopClock();
        state = State.COMPLETED;
        isCompleted = true;
        statusText.setText("播放完成");
        controlView.setPlaying(false);
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    private void stopClock() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(prepared);
    }

    /** Shows the replay button (after completion); clicking it plays from the start. */
    public void showReplay() {
        replayText.setVisibility(VISIBLE);
        replayText.bringToFront();
    }

    // ---- anti fast-forward ----

    /** true: seeking may go anywhere; false: not past the furthest position played. */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /** The furthest position (ms) played before; playback raises it as it goes further. */
    public void setMaxPlayPosition(long maxPlayPosition) {
        this.maxPlayPosition = maxPlayPosition;
    }

    // ---- seek preview ----

    /** Prepares the seek preview for this position (ms). */
    public void requestBitmapByPosition(int position) {
        if (mThumbnailPrepareSuccess) {
            thumbnailText.setText(ControlView.formatTime(position));
        }
    }

    public void showThumbnailView() {
        thumbnailText.setVisibility(VISIBLE);
    }

    public void hideThumbnailView() {
        thumbnailText.setVisibility(GONE);
    }

    // ---- settings ----

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void changeSpeed(SpeedValue speed) {
        advance();
        this.speed = speed;
    }

    public SpeedValue getCurrentSpeed() {
        return speed;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    /** Volume from 0 to 1. */
    public void setCurrentVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getCurrentVolume() {
        return volume;
    }

    /** Brightness in percent (0-100). */
    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    /** The brightness last set, or else the system's screen brightness, in percent. */
    public int getScreenBrightness() {
        if (screenBrightness >= 0) {
            return screenBrightness;
        }
        int system = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return system * 100 / 255;
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    public void setEnableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        mirrorMode = mode;
    }

    public void setRenderRotate(IPlayer.RotateMode mode) {
        rotateMode = mode;
    }

    public void setTheme(Theme theme) {
        controlView.setThemeColor(theme.getColor());
    }

    /** true: the player's back button shows in the small screen too. */
    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
        this.onlyFullScreen = onlyFullScreen;
        updateBackButton();
    }

    // ---- tracks ----

    /** The track of this type being played, or null (a URL source has one video track and no VOD tracks). */
    public TrackInfo currentTrack(TrackInfo.Type type) {
        return currentTrack != null && currentTrack.getType() == type ? currentTrack : null;
    }

    /** Plays this track of the source, if the source has it. */
    public void selectTrack(TrackInfo trackInfo) {
        for (TrackInfo track : tracks) {
            if (trackInfo != null && track.getType() == trackInfo.getType() && track.getIndex() == trackInfo.getIndex()) {
                currentTrack = track;
            }
        }
    }

    // ---- controls and listeners ----

    public ControlView getControlView() {
        return controlView;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        controlView.setOnShowMoreClickListener(listener);
    }

    public void setOnTrackInfoClickListener(ControlView.OnTrackInfoClickListener listener) {
        controlView.setOnTrackInfoClickListener(listener);
    }

    // ---- screen mode ----

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AliyunScreenMode mode = modeOf(newConfig);
        if (mode != screenMode) {
            screenMode = mode;
            updateBackButton();
            if (orientationListener != null) {
                orientationListener.orientationChange(mode == AliyunScreenMode.Full, mode);
            }
        }
    }

    private static AliyunScreenMode modeOf(Configuration config) {
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE ? AliyunScreenMode.Full : AliyunScreenMode.Small;
    }

    private void updateBackButton() {
        backText.setVisibility(onlyFullScreen || screenMode == AliyunScreenMode.Full ? VISIBLE : GONE);
    }

    private TextView label(int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        int pad = dp(8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
