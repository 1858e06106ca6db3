/*
 * Resets the user's six-digit trade password after an SMS code check. The code button calls
 * getCode, which sends the stored mobile number. onSuccess then keeps the returned "data" string
 * in uuid and starts a 60-second countdown in reSend that locks the button. On submit, onViewClick
 * checks the inputs and resetTradePsw posts mobile, code, uuid and new password; success closes
 * the screen. Edits to either field are debounced through handle and mHandler to restyle the
 * submit button. authCode and newPsw are shared between the click path and the debounce path.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ReSetTradePswActivity extends BaseActivity implements Impl {
    /**
     * Request codes handed to the presenter and passed back to onSuccess, where they tell the two
     * responses apart.
     */
    public static final int    GET_CODE_CODE        = 200;
    public static final int    RESET_TRADE_PSW_CODE = 201;
    @BindView(R.id.toolbar)
    Toolbar              toolbar;
    @BindView(R.id.toolbar_title)
    TextView             toolbar_title;
    @BindView(R.id.account_tv)
    TextView             account_tv;
    @BindView(R.id.phone_tv)
    TextView             phone_tv;
    @BindView(R.id.trade_psw_tv)
    EditText             trade_psw_tv;
    @BindView(R.id.code_edt)
    EditText             code_edt;
    @BindView(R.id.get_code_btn)
    Button               get_code_btn;
    @BindView(R.id.btn)
    Button               btn;
    private Presenter    presenter;
    private Timer        timer;
    private TimerTask    task;
    private int          time;
    /**
     * authCode and newPsw are re-read from the fields on each submit and each debounce tick. uuid
     * stays empty until a send-code response arrives.
     */
    private String       authCode = "";
    private String       uuid     = "";
    private String       newPsw   = "";
    /**
     * RC_SEARCH is the message "what" for the debounce; INTERVAL is its delay in milliseconds.
     */
    private final int RC_SEARCH = 0x00000001;
    private final int INTERVAL  = 300;
    @OnClick({R.id.get_code_btn, R.id.btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn:
                getCode();
                break;
            case R.id.btn:
                // Checks run in order: code non-empty, password exactly 6 characters (so "12345"
                // stops at the length check), then uuid present.
                newPsw = TextUtils.replaceTrim(trade_psw_tv.getText().toString());
                authCode = TextUtils.replaceTrim(code_edt.getText().toString());
                if (TextUtils.isEmpty(authCode)) {
                    showToast("请输入验证码");
                    return;
                }
                if (newPsw.length() != 6) {
                    showToast("密码长度不正确");
                    return;
                }
                if (TextUtils.isEmpty(newPsw)) {
                    showToast("请输入密码");
                }
                // uuid is only filled by a parsed send-code response, so a submit before any code
                // request stops here.
                if (TextUtils.isEmpty(uuid)) {
                    showToast("请先获取验证码");
                    return;
                }
                resetTradePsw();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
            toolbar_title, R.color.black, "重置交易密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_set_trade_psw;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must be attached before getCode or resetTradePsw can send anything.
        presenter = new Presenter();
        presenter.attachView(this);
        // Mask the middle four digits of the phone number
        phone_tv.setText(Preferences.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both fields feed the same debounce, so typing in either one re-evaluates the submit
        // button.
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handle();
            }
        });
        trade_psw_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handle();
            }
        });
    }

    // Debounces input changes before refreshing the submit button state
    public void handle() {
        // Removing the pending message restarts the 300 ms window. For example, keystrokes at 0,
        // 100 and 200 ms give a single refresh at 500 ms.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * A Handler built without a Looper uses the creating thread's looper, here the one the
     * activity is constructed on, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    authCode = TextUtils.replaceTrim(code_edt.getText().toString());
                    newPsw = TextUtils.replaceTrim(trade_psw_tv.getText().toString());
                    // Only the background changes here; the button stays clickable, and
                    // onViewClick still does the real checks.
                    if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(newPsw)) {
                        btn.setBackground(
                                ContextCompat.getDrawable(ReSetTradePswActivity.this, R.drawable.btn_un_click_bg));
                    } else {
                        btn.setBackground(
                                ContextCompat.getDrawable(ReSetTradePswActivity.this, R.drawable.btn_click_able_bg));
                    }
                    break;
            }
        }
    };

    /**
     * Starts a once-per-second countdown on get_code_btn, with time as the shared counter.
     */
    private void reSend() {
        get_code_btn.setEnabled(false);
        // A previous timer is cancelled so two countdowns never decrement time together.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so view updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from time=60: the first tick shows 60 and leaves 59. The tick
                        // showing 1 leaves 0. The next tick, 60 seconds after start, re-enables
                        // the button and stops the timer.
                        if (time <= 0) {
                            get_code_btn.setEnabled(true);
                            get_code_btn.setText("获取验证码");
                            get_code_btn.setBackground(
                                    ContextCompat.getDrawable(ReSetTradePswActivity.this, R.drawable.code_orange_shape)
                            );
                            task.cancel();
                            timer.cancel();
                        } else {
                            get_code_btn.setEnabled(false);
                            get_code_btn.setText(time + "s后重新发送");
                            get_code_btn.setBackground(
                                    ContextCompat.getDrawable(ReSetTradePswActivity.this, R.drawable.code_light_orange_shape)
                            );
                        }
                        time--;
                    }
                });
            }
        };
        // time must be set before schedule, because a delay of 0 runs the first tick at once.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    /**
     * The response arrives in onSuccess under GET_CODE_CODE.
     */
    public void getCode() {
        Map<String,String> map = new HashMap<>();
        map.put("mobileNo", Preferences.getMobile());
        presenter.getParams(this, GET_CODE_CODE, true,
                "https://api.training.example/elearnning/authcode/sendAuthCode", map);
    }

    /**
     * Sends the values that onViewClick has just validated, so it is only called after those
     * checks pass.
     */
    public void resetTradePsw() {
        Map<String,String> map = new HashMap<>();
        map.put("mobileNo", Preferences.getMobile());
        map.put("authCode", authCode);
        map.put("uuid", uuid);
        map.put("newTradePassword", newPsw);
        presenter.postParams(this, RESET_TRADE_PSW_CODE, true,
                "https://api.training.example/elearnning/trade/util/findPassword", map);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (requestCode) {
                case GET_CODE_CODE:
                    // getString throws JSONException when "data" is missing; the catch below then
                    // skips the countdown and uuid keeps its old value.
                    uuid = jsonObject.getString("data");
                    time = 60;
                    reSend();
                    break;
                case RESET_TRADE_PSW_CODE:
                    // No field of the reset response is read; the body only has to parse as a JSON
                    // object.
                    showToast("重置交易密码成功");
                    finish();
                    break;
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and the user gets no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from posting view updates to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
