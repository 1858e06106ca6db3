/*
 * Shows a launch image or a sequence of ads, then opens LoginActivity. With no saved ad list, it
 * shows the bundled splash image and counts down 3 seconds using SKIP_MSG. Otherwise, it parses
 * the saved JSON into a list and shows each ad for its own stopTime seconds using AD_MSG. Both the
 * handler and the skip tap read and change position, list, adStopTime and totalTime.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.AdBean;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdActivity extends BaseActivity {
    @BindView(R.id.ad_img)
    ImageView ad_img;
    @BindView(R.id.skip_tv)
    TextView skip_tv;


    @OnClick(R.id.skip_tv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
                // The text stays unclickable until the next AD_MSG tick makes it clickable again,
                // so a second skip needs about a second.
                skip_tv.setClickable(false);
                if (TextUtils.isEmpty(Preferences.getAdList())){
                    toLoginActivity();
                }else{
                    // On the last ad, skipping goes to login; otherwise it moves to the next ad,
                    // and the new ad's timer replaces the old one.
                    if (position == list.size() - 1) {
                        Log.e("===***","点击跳转到Login");
                        toLoginActivity();
                    } else {
                        position++;
                        toNext();
                    }
                }
                break;
        }
    }


    private int position;
    private List<AdBean.DataBean> list = new ArrayList<>();
    int totalTime = 3;
    String imgUrl;
    int adStopTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        if (TextUtils.isEmpty(Preferences.getAdList())) {
            // Padded to two digits, so a value of 3 displays as "03".
            skip_tv.setText("跳过0" + String.valueOf(totalTime));
            Glide.with(AdActivity.this).load(R.mipmap.splash).into(ad_img);
            skipHandle();
        }else{
            position = 0;
            // The whole saved string is parsed as AdBean, and its data list becomes the sequence
            // of ads.
            list.addAll(new Gson().fromJson(Preferences.getAdList(), AdBean.class).getData());
            toNext();
        }
    }

    public void skipHandle(){
        // Removing any pending message first keeps at most one message of each kind queued.
        if (mHandler.hasMessages(SKIP_MSG)) {
            mHandler.removeMessages(SKIP_MSG);
        }
        Log.e("===***","发送事件");
        mHandler.sendEmptyMessageDelayed(SKIP_MSG, 1000);
    }
    public void adHandle(){
        if (mHandler.hasMessages(AD_MSG)) {
            mHandler.removeMessages(AD_MSG);
        }
        Log.e("===***","发送事件");
        mHandler.sendEmptyMessageDelayed(AD_MSG, AD_INTERVAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler==null){
            return;
        }
        if (mHandler.hasMessages(SKIP_MSG)){
            mHandler.removeMessages(SKIP_MSG);
        }
        if (mHandler.hasMessages(AD_MSG)){
            mHandler.removeMessages(AD_MSG);
        }
    }

    public void toNext(){
        // Values of 10 or more show as-is, and smaller ones get a leading zero: 5 shows "05", 12
        // shows "12".
        adStopTime = list.get(position).getStopTime();
        if (adStopTime >= 10) {
            skip_tv.setText("跳过" + String.valueOf(adStopTime));
        } else {
            skip_tv.setText("跳过0" + String.valueOf(adStopTime));
        }
        Glide.with(AdActivity.this).load(list.get(position).getImageUrl()).into(ad_img);
        adHandle();
    }

    public void toLoginActivity(){
        // Pending messages are dropped so a later tick cannot start LoginActivity a second time.
        if (mHandler!=null&&mHandler.hasMessages(SKIP_MSG)) {
            mHandler.removeMessages(SKIP_MSG);
        }
        if (mHandler.hasMessages(AD_MSG)) {
            mHandler.removeMessages(AD_MSG);
        }
        skip_tv.setVisibility(View.GONE);
        startToActivity(this, LoginActivity.class);
        finish();
    }

    private final int AD_MSG = 1;
    private final int SKIP_MSG = 2;
    private final int AD_INTERVAL = 1000;
    /**
     * The handler is created on the thread that builds the activity. Returning false also runs
     * Handler's own handleMessage, which does nothing here.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.what == AD_MSG) {
            skip_tv.setClickable(true);
            // Trace for stopTime 3: toNext shows "03", then the ticks show "02", then "01", and
            // the third tick reaches 0 and moves on, so each ad stays up about stopTime seconds.
            adStopTime--;
            if (adStopTime <= 0) {
                if (position == list.size() - 1) {
                    startToActivity(AdActivity.this, LoginActivity.class);
                    finish();
                } else {
                    position++;
                    Log.e("===***","事件+1");
                    toNext();
                }
            } else {
                if (adStopTime >= 10) {
                    skip_tv.setText("跳过" + String.valueOf(adStopTime));
                } else {
                    skip_tv.setText("跳过0" + String.valueOf(adStopTime));
                }
                Log.e("===***","继续发送事件");
                adHandle();
            }
        }
        if (message.what == SKIP_MSG) {
            // Trace: "03" is shown first, the ticks show "02" and then "01", and the third tick
            // reaches 0 and opens login about 3 seconds in.
            totalTime--;
            if (totalTime <= 0) {
                startToActivity(AdActivity.this, LoginActivity.class);
                finish();
            } else {
                skip_tv.setText("跳过0" + String.valueOf(totalTime));
                skipHandle();
            }
        }
        return false;
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
