/*
 * Stand-in for the Aliyun player expand module's ShowMoreView: the "more" panel of the player, built in code.
 * Its radio buttons carry the ids the app compares checkedId with (R.id.rb_speed_*, rb_scale_*, rb_loop_open,
 * declared in stubs/res/values/ids_aliyun.xml); checking one, or moving the brightness or volume bar, is handed
 * to the listener the app set.
 */
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.obvonor.elearnning.R;

/**
 * Builds the panel in code, from top to bottom: the cast and barrage buttons, the speed, scale and
 * loop groups, and then brightness and volume bars with a 0-100 range. The starting checks and the
 * starting volume come from AliyunShowMoreValue before the forwarding listeners are attached, so
 * none of them reaches a listener. A speed or scale mode that speedId or scaleId does not map
 * falls back to normal or aspect fit. Each event is dropped while its listener is null. The loop
 * "off" button has a generated id, so the loop listener gets either R.id.rb_loop_open or an id
 * that means off. The brightness bar stays at 0 until setBrightness is called. setVoiceVolume
 * turns 0-1 into percent, so 0.5f gives 50. When either setter changes a bar's value, the seek
 * listener is told with fromUser false.
 */
public class ShowMoreView extends LinearLayout {

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnScaleModeCheckedChangedListener {
        void onScaleModeChanged(RadioGroup group, int checkedId);
    }

    public interface OnLoopCheckedChangedListener {
        void onLoopChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private OnScreenCastButtonClickListener screenCastListener;
    private OnBarrageButtonClickListener barrageListener;
    private OnSpeedCheckedChangedListener speedListener;
    private OnScaleModeCheckedChangedListener scaleListener;
    private OnLoopCheckedChangedListener loopListener;
    private OnLightSeekChangeListener lightListener;
    private OnVoiceSeekChangeListener voiceListener;

    private final SeekBar lightSeek;
    private final SeekBar voiceSeek;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6222222"));
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        TextView screenCast = button("投屏");
        screenCast.setOnClickListener(v -> {
            if (screenCastListener != null) {
                screenCastListener.onScreenCastClick();
            }
        });
        TextView barrage = button("弹幕");
        barrage.setOnClickListener(v -> {
            if (barrageListener != null) {
                barrageListener.onBarrageClick();
            }
        });
        buttons.addView(screenCast);
        buttons.addView(barrage);
        addView(buttons);

        RadioGroup speed = group("倍速");
        speed.addView(radio(R.id.rb_speed_normal, "正常"));
        speed.addView(radio(R.id.rb_speed_onequartern, "1.25X"));
        speed.addView(radio(R.id.rb_speed_onehalf, "1.5X"));
        speed.addView(radio(R.id.rb_speed_twice, "2X"));
        speed.check(speedId(moreValue.getSpeed()));
        speed.setOnCheckedChangeListener((group, checkedId) -> {
            if (speedListener != null) {
                speedListener.onSpeedChanged(group, checkedId);
            }
        });

        RadioGroup scale = group("画面尺寸");
        scale.addView(radio(R.id.rb_scale_aspect_fit, "适应"));
        scale.addView(radio(R.id.rb_scale_aspect_fill, "填充"));
        scale.addView(radio(R.id.rb_scale_to_fill, "拉伸"));
        scale.check(scaleId(moreValue.getScaleMode()));
        scale.setOnCheckedChangeListener((group, checkedId) -> {
            if (scaleListener != null) {
                scaleListener.onScaleModeChanged(group, checkedId);
            }
        });

        RadioGroup loop = group("循环播放");
        int loopCloseId = View.generateViewId();
        loop.addView(radio(R.id.rb_loop_open, "开启"));
        loop.addView(radio(loopCloseId, "关闭"));
        loop.check(moreValue.isLoop() ? R.id.rb_loop_open : loopCloseId);
        loop.setOnCheckedChangeListener((group, checkedId) -> {
            if (loopListener != null) {
                loopListener.onLoopChanged(group, checkedId);
            }
        });

        lightSeek = seek("亮度");
        lightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (lightListener != null) {
                    lightListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) {
                    lightListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) {
                    lightListener.onStop(seekBar);
                }
            }
        });

        voiceSeek = seek("音量");
        voiceSeek.setProgress(moreValue.getVolume());
        voiceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (voiceListener != null) {
                    voiceListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStop(seekBar);
                }
            }
        });
    }

    /** Brightness in percent (0-100). */
    public void setBrightness(int brightness) {
        lightSeek.setProgress(brightness);
    }

    /** Volume from 0 to 1, as the player keeps it. */
    public void setVoiceVolume(float volume) {
        voiceSeek.setProgress((int) (volume * 100));
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) {
        screenCastListener = l;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener l) {
        barrageListener = l;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) {
        speedListener = l;
    }

    public void setOnScaleModeCheckedChangedListener(OnScaleModeCheckedChangedListener l) {
        scaleListener = l;
    }

    public void setOnLoopCheckedChangedListener(OnLoopCheckedChangedListener l) {
        loopListener = l;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        lightListener = l;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        voiceListener = l;
    }

    private static int speedId(SpeedValue speed) {
        if (speed == SpeedValue.OneQuartern) {
            return R.id.rb_speed_onequartern;
        } else if (speed == SpeedValue.OneHalf) {
            return R.id.rb_speed_onehalf;
        } else if (speed == SpeedValue.Twice) {
            return R.id.rb_speed_twice;
        }
        return R.id.rb_speed_normal;
    }

    private static int scaleId(IPlayer.ScaleMode mode) {
        if (mode == IPlayer.ScaleMode.SCALE_ASPECT_FILL) {
            return R.id.rb_scale_aspect_fill;
        } else if (mode == IPlayer.ScaleMode.SCALE_TO_FILL) {
            return R.id.rb_scale_to_fill;
        }
        return R.id.rb_scale_aspect_fit;
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(0, dp(12), 0, dp(4));
        addView(label);
        return label;
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        return button;
    }

    private RadioGroup group(String title) {
        label(title);
        RadioGroup group = new RadioGroup(getContext());
        group.setOrientation(HORIZONTAL);
        addView(group);
        return group;
    }

    private RadioButton radio(int id, String text) {
        RadioButton radio = new RadioButton(getContext());
        radio.setId(id);
        radio.setText(text);
        radio.setTextColor(Color.WHITE);
        return radio;
    }

    private SeekBar seek(String title) {
        label(title);
        SeekBar seek = new SeekBar(getContext());
        seek.setMax(100);
        addView(seek, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return seek;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
