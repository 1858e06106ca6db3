/*
 * Extends the standard GSYVideoPlayer with a small speed label in the top end corner that starts
 * at "1.0". The label is only exposed through getSpeedTv, and callers set its text and handle its
 * clicks.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 可调倍速的播放器：在标准播放器右上角加一个显示当前倍速的按钮（点击由页面处理，配合 setSpeedPlaying 切换）
 */
public class ControlVideo extends StandardGSYVideoPlayer {

    /**
     * 倍速按钮，在父类构造时的 init 里创建，所以这里不能给初始值
     */
    private TextView speedTv;

    public ControlVideo(Context context) {
        super(context);
    }

    public ControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // init runs from the superclass constructor, before this class's field initializers. That
        // is why speedTv has no initializer: one would overwrite the view created here.
        speedTv = new TextView(context);
        speedTv.setText("1.0");
        speedTv.setTextColor(Color.WHITE);
        speedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        speedTv.setGravity(Gravity.CENTER);
        speedTv.setBackgroundColor(0x66000000);
        // 10 dp in pixels. It serves as the horizontal padding, half of it as the vertical
        // padding, and also as the right margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        speedTv.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        params.rightMargin = padding;
        addView(speedTv, params);
    }

    /**
     * 倍速按钮
     */
    public TextView getSpeedTv() {
        return speedTv;
    }
}
