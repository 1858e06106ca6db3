/*
 * Lets the user replace the bound mobile number: they enter a new 11-character number, request a
 * code for it, type the code and submit. The presenter sends both requests, and onSuccess switches
 * on the ids passed to it. A code reply stores the returned uuid and starts a 60-second resend
 * countdown. A change reply saves the returned token and the new number, rebuilds OkGo's global
 * Authorization header and finishes with RESULT_OK. Submitting needs that uuid plus the old code
 * and uuid from the launching Intent, and debounced text watchers recolor the submit button.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBindMobileActivity extends BaseActivity implements Impl {
    /**
     * Request ids passed to the presenter; onSuccess tells the two replies apart by them.
     */
    public static final int GET_CODE_CODE = 200;
    public static final int MODIFY_BIND_MOBILE_CODE = 201;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.get_code_btn)
    Button get_code_btn;

    @BindView(R.id.btn)
    Button btn;

    private Presenter presenter;

    private String authCode = "";
    /**
     * Stays empty until a code request succeeds, and the submit path refuses to send before then.
     */
    private String uuid = "";
    private String newPhone = "";
    /**
     * Filled from the launching Intent in initBefore and sent unchanged with the change request.
     */
    private String oldAuthCode = "";
    private String oldUuid = "";

    @OnClick({R.id.btn, R.id.get_code_btn})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn) {
            // Both fields are read and trimmed at click time, not taken from the debounce handler,
            // so a click within 300 ms of typing still uses the latest text.
            authCode = TextUtils.replaceTrim(code_edt.getText().toString());
            newPhone = TextUtils.replaceTrim(phone_edt.getText().toString());
            if (TextUtils.isEmpty(newPhone)) {
                showToast("请输入手机号");
                return;
            } else if (newPhone.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                showToast("请输入验证码");
                return;
            }

            // uuid shows only that some code request succeeded; it is sent with whatever number is
            // in the field at submit time.
            if (TextUtils.isEmpty(uuid)) {
                showToast("请获取验证码");
                return;
            }

            modifyBindMobile();

        } else if (id == R.id.get_code_btn) {
            newPhone = TextUtils.replaceTrim(phone_edt.getText().toString());
            if (TextUtils.isEmpty(newPhone)) {
                showToast("请输入手机号");
                return;
            } else if (newPhone.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }
            // The code request uses the same number checks as submit but does not need a code.
            getCode();
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "验证身份");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        oldAuthCode = getIntent().getStringExtra("oldAuthCode");
        oldUuid = getIntent().getStringExtra("oldUuid");
    }

    @Override
    protected void initView() {
        super.initView();
        // Attached here so requests started from clicks report back through this class's Impl
        // callbacks.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts the debounce delay through handle.
                handle();
            }
        });
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handle();
            }
        });
    }

    /**
     * RC_SEARCH is the only message code the handler acts on; INTERVAL is the debounce delay in
     * milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    public void handle() {
        // Dropping the pending message means only the last edit in a burst is handled: three
        // characters typed 100 ms apart give one recolor, 300 ms after the third.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Built with no Looper argument during activity construction, so messages are handled on that
     * thread, where the views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                authCode = TextUtils.replaceTrim(code_edt.getText().toString());
                newPhone = TextUtils.replaceTrim(phone_edt.getText().toString());
                // Only the background changes; the button stays clickable either way, and
                // onViewClick does the real checks.
                if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(newPhone)) {
                    btn.setBackground(ContextCompat.getDrawable(ModifyBindMobileActivity.this, R.drawable.btn_un_click_bg));
                } else {
                    btn.setBackground(ContextCompat.getDrawable(ModifyBindMobileActivity.this, R.drawable.btn_click_able_bg));
                }
            }
        }
    };

    public void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", newPhone);
        presenter.getParams(this, GET_CODE_CODE, true, "https://www.app-host.example/elearnning/authcode/sendAuthCode", params);
    }

    public void modifyBindMobile() {
        Map<String, String> params = new HashMap<>();
        // The current number comes from Preferences and the new one from the field, each sent with
        // its own code and uuid pair.
        params.put("mobileNo", Preferences.getMobile());
        params.put("oldAuthCode", oldAuthCode);
        params.put("oldUuid", oldUuid);
        params.put("newMobileNo", newPhone);
        params.put("authCode", authCode);
        params.put("uuid", uuid);
        presenter.postParams(this, MODIFY_BIND_MOBILE_CODE, true, "https://www.app-host.example/elearnning/person/updateMobileNo", params);
    }

    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the countdown, read and decremented only inside the UI-thread runnable.
     */
    private int time;

    private void reSend() {
        get_code_btn.setEnabled(false);
        // Cancels any running countdown so two timers never drive the button at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                // Timer ticks run on a background thread, so the button changes are posted to the
                // UI thread.
                ModifyBindMobileActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Trace: with time at 60 the tick at 0 s shows 60s and the tick at 59 s
                        // shows 1s; the tick at 60 s finds 0, restores the button and stops task
                        // and timer, and time then falls to -1 until the next request resets it.
                        if (time <= 0) {
                            get_code_btn.setEnabled(true);
                            get_code_btn.setText("获取验证码");
                            get_code_btn.setBackground(ContextCompat.getDrawable(ModifyBindMobileActivity.this,R.drawable.code_orange_shape));
                            task.cancel();
                            timer.cancel();
                        } else {
                            get_code_btn.setEnabled(false);
                            get_code_btn.setText(time + "s后重新发送");
                            get_code_btn.setBackground(ContextCompat.getDrawable(ModifyBindMobileActivity.this,R.drawable.code_light_orange_shape));
                        }
                        time--;
                    }
                });
            }
        };
        // Set before scheduling so the first tick, which runs at once with zero delay, shows the
        // full 60.
        time = 60;
        timer.schedule(task, 0, 1000);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bind_mobile;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick posts work against a destroyed activity's views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int id, String res) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(res);
            switch (id) {
                case GET_CODE_CODE:
                    // The data field is the uuid that the change request must send back.
                    uuid = jsonObject.getString("data");
                    time = 60;
                    reSend();
                    break;
                case MODIFY_BIND_MOBILE_CODE:
                    showToast("更改绑定手机号成功");
                    // The new token must be stored before initOkGo, which reads it from
                    // Preferences for the Authorization header.
                    Preferences.setToken(jsonObject.getString("data"));
                    Preferences.setMobile(newPhone);
                    initOkGo();
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    // -1 equals Activity.RESULT_OK, and the success extra is set to true.
                    setResult(-1, intent);
                    finish();
                    break;
            }
        } catch (JSONException e) {
            // A reply that is not JSON or lacks data is only logged: no uuid is stored, or for the
            // change request the token and number are not saved and the screen stays open.
            e.printStackTrace();
        }
    }

    public void initOkGo() {
        // Re-initialising OkGo replaces its global client and common headers, so later requests
        // from anywhere in the app carry the new token, with no cache and up to three retries.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", Preferences.getToken());
        OkGo.getInstance().init(getApplication())        //初始化
                .setOkHttpClient(builder.build())          //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)//全局统一缓存模式，不使用缓存
                .setCacheTime(-1)           //设置缓存时间，-1表示永不过期
                .setRetryCount(3)//全局统一超时重连次数
                .addCommonHeaders(headers);                   //全局公共头
    }

    @Override
    public void onComplete(int id) {

    }
}
