/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves. A
 * video device that decodes nothing: setUp takes the URL and title; the start button prepares it (taking
 * PREPARE_MS) and plays it on a clock (a Handler on the main looper), the position moving with the elapsed
 * time times the speed, until the end, where it reports completion (CURRENT_STATE_AUTO_COMPLETE). The length
 * of a source is the setting "elearnning.videoDuration" (a system property, seconds; 600 when unset), the
 * same as the Aliyun player stand-in's. An empty URL can't be played (CURRENT_STATE_ERROR).
 * Its start, back and full-screen buttons and title are real views (gsy_* ids in the layout of getLayoutId())
 * that the app may give other click listeners; the seek bar, or a horizontal drag on the picture when
 * setIsTouchWiget(true), seeks. In full screen (with setNeedLockFull) a lock button hides the controls and
 * ignores touches on the picture until tapped again.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.elearnning.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final String DURATION_SETTING = "elearnning.videoDuration";
    static final long PREPARE_MS = 300;
    private static final long TICK_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = this::onSourcePrepared;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (state == CURRENT_STATE_PLAYING) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    protected View startButton;
    protected ImageView backButton;
    protected ImageView fullscreenButton;
    protected TextView titleTextView;
    protected ViewGroup thumbContainer;
    protected View topContainer;
    protected View bottomContainer;
    protected ImageView lockButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar progressBar;

    protected String url;
    protected String title;
    private int state;
    private int duration;
    private long position;
    private long lastTick;
    private float speed;
    private boolean touchWiget;
    private float seekRatio;
    private boolean fullscreen;
    private int normalWidth;
    private int normalHeight;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private boolean locked;
    private LockClickListener lockClickListener;
    private VideoAllCallBack videoAllCallBack;
    private float downX;
    private long downPosition;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = 1f;
        seekRatio = 1f;
        touchWiget = true;
        init(context);
    }

    /** The layout inflated into the player; a subclass's own layout must hold the gsy_* ids. */
    public int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    protected void init(Context context) {
        setBackgroundColor(0xFF000000);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        startButton = findViewById(R.id.gsy_start);
        backButton = findViewById(R.id.gsy_back);
        fullscreenButton = findViewById(R.id.gsy_fullscreen);
        titleTextView = findViewById(R.id.gsy_title);
        thumbContainer = findViewById(R.id.gsy_thumb);
        topContainer = findViewById(R.id.gsy_layout_top);
        bottomContainer = findViewById(R.id.gsy_layout_bottom);
        currentTimeText = findViewById(R.id.gsy_current);
        totalTimeText = findViewById(R.id.gsy_total);
        progressBar = findViewById(R.id.gsy_progress);
        lockButton = findViewById(R.id.gsy_lock);
        startButton.setOnClickListener(v -> clickStart());
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            int controls = locked ? GONE : VISIBLE;
            topContainer.setVisibility(controls);
            bottomContainer.setVisibility(controls);
            startButton.setVisibility(controls);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Takes a new source (stopping the old one); playing starts with the start button. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    /** Shows the cover (e.g. an ImageView) while the source isn't playing. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    /** How many times finer a drag on the picture seeks. */
    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio <= 0 ? 1 : seekRatio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        advance();
        this.speed = speed;
    }

    public int getCurrentState() {
        return state;
    }

    /** Length in ms; 0 until the source is prepared. */
    public int getDuration() {
        return duration;
    }

    public int getCurrentPositionWhenPlaying() {
        advance();
        return (int) position;
    }

    protected void clickStart() {
        switch (state) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    /** Prepares the source from the start; it plays once prepared. */
    public void startPlayLogic() {
        release();
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            Toast.makeText(getContext(), "播放地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        handler.postDelayed(prepared, PREPARE_MS);
    }

    private void onSourcePrepared() {
        duration = (int) Math.min(Integer.MAX_VALUE, Long.getLong(DURATION_SETTING, 600) * 1000);
        progressBar.setMax(duration);
        totalTimeText.setText(time(duration));
        lastTick = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        handler.postDelayed(tick, TICK_MS);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title);
        }
    }

    /** Moves the position on by the time played since the last tick; at the end, completes. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == CURRENT_STATE_PLAYING) {
            position = Math.min(duration, position + (long) ((now - lastTick) * speed));
            showPosition();
            if (position >= duration) {
                handler.removeCallbacks(tick);
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        }
        lastTick = now;
    }

    private void showPosition() {
        progressBar.setProgress((int) position);
        currentTimeText.setText(time(position));
    }

    public void seekTo(long ms) {
        if (duration == 0) {
            return;
        }
        advance();
        position = Math.max(0, Math.min(duration - 1, ms));
        showPosition();
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            advance();
            handler.removeCallbacks(tick);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            lastTick = SystemClock.uptimeMillis();
            setState(CURRENT_STATE_PLAYING);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /** Stops and forgets the position. */
    public void release() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(tick);
        position = 0;
        duration = 0;
        progressBar.setProgress(0);
        currentTimeText.setText(time(0));
        totalTimeText.setText(time(0));
        setState(CURRENT_STATE_NORMAL);
    }

    protected void setState(int state) {
        this.state = state;
        ((ImageView) startButton).setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE;
        thumbContainer.setVisibility(showThumb ? VISIBLE : INVISIBLE);
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Full screen inside the window: the player takes all the room its parent gives. */
    public void startWindowFullscreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (fullscreen || params == null) {
            return;
        }
        fullscreen = true;
        normalWidth = params.width;
        normalHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        if (showFullAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
    }

    public void quitWindowFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = normalWidth;
        params.height = normalHeight;
        setLayoutParams(params);
        if (locked) {
            lockButton.performClick();
        }
        lockButton.setVisibility(GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Whether the controls are locked (full screen lock button). */
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchWiget || isLocked() || duration == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getCurrentPositionWhenPlaying();
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(downPosition + (long) ((event.getX() - downX) * duration / Math.max(1, getWidth()) / seekRatio));
                return true;
            default:
                return true;
        }
    }
}
