/*
 * Verifies the user's stored mobile number with an SMS code, then hands that proof to
 * ModifyBindMobileActivity. Tapping the get-code button asks the presenter to send a code for
 * Preferences.getMobile(). When that succeeds, onSuccess keeps the returned uuid and starts a
 * 60-second countdown on the button. Tapping the confirm button submits the typed code with that
 * uuid; if the check succeeds, it opens ModifyBindMobileActivity and waits for its result, then
 * finishes with success=true when that screen reports success. Both replies arrive in onSuccess,
 * told apart by GET_CODE_CODE and CHECK_CODE, while a debounced text watcher recolors the confirm
 * button as the code field empties or fills.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

//原手机号验证
public class CheckInfoActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.get_code_btn)
    Button get_code_btn;
    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.phone_tv)
    TextView phone_tv;

    private Presenter presenter;
    /**
     * Request codes given to the presenter with each call, so onSuccess can tell the send-code
     * reply from the check-code reply.
     */
    public static final int GET_CODE_CODE=200;
    public static final int CHECK_CODE=201;

    /**
     * Filled only from the send-code reply; checkCode is never called while it is empty, so a code
     * must be requested first.
     */
    private String uuid="";

    /**
     * Holds the cleaned input; it is refreshed both on confirm and by the debounce handler, and
     * forwarded as oldAuthCode.
     */
    private String authCode="";

    @OnClick({R.id.btn,R.id.get_code_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.get_code_btn:
                getCode();
                break;
            case R.id.btn:
                // The text is cleaned with TextUtils.replaceTrim before the empty check.
                authCode = TextUtils.replaceTrim(code_edt.getText().toString());
                // A missing code is checked before a missing uuid, so with both missing the user
                // sees the enter-code prompt.
                if (TextUtils.isEmpty(authCode)){
                    showToast("请输入验证码");
                }else if(TextUtils.isEmpty(uuid)){
                    showToast("请获取验证码");
                }else {
                    checkCode();
                }
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        // The presenter is created and attached here, before any click can reach getCode or
        // checkCode, which both use it.
        presenter.attachView(this);

        initToolbar(toolbar,R.mipmap.back_black_icon,R.color.white,toolbar_title,R.color.black,"验证身份");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the same stored number that getCode and checkCode send.
        phone_tv.setText(Preferences.getMobile());
    }

    @Override
    protected void initListener() {
        super.initListener();
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit only reschedules the handler, so the button look is updated once
                // typing pauses for INTERVAL ms.
                handle();
            }
        });

    }

    /**
     * RC_SEARCH is the message type; INTERVAL is the debounce delay in milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;
    public void handle() {
        // Removing the pending message before posting a new one keeps at most one pending; e.g.
        // three keystrokes 100 ms apart give one update 300 ms after the last.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }
    /**
     * Built with the no-argument constructor on the thread creating the activity, so handleMessage
     * runs on that thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                authCode = TextUtils.replaceTrim(code_edt.getText().toString());
                // Only the background changes here; the confirm click is still validated in
                // onViewClick.
                if (TextUtils.isEmpty(authCode)){
                    btn.setBackground(ContextCompat.getDrawable(CheckInfoActivity.this,R.drawable.btn_un_click_bg));
                }else {
                    btn.setBackground(ContextCompat.getDrawable(CheckInfoActivity.this,R.drawable.btn_click_able_bg));
                }
            }
        }
    };

    private Timer timer;
    private TimerTask task;
    private int time;
    /**
     * Any running timer is cancelled before a new one starts, so two countdowns never drive the
     * same button.
     */
    private void reSend(){
        get_code_btn.setEnabled(false);
        if (timer!=null){
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so button updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked: time starts at 60 and the first tick runs with no delay showing
                        // 60s, then one tick per second down to 1s; the tick that sees 0
                        // re-enables the button and cancels task and timer, about 60 seconds after
                        // start.
                        if (time<=0){
                            get_code_btn.setEnabled(true);
                            get_code_btn.setText("获取验证码");
                            get_code_btn.setBackground(ContextCompat.getDrawable(CheckInfoActivity.this, R.drawable.code_light_orange_shape));
                            task.cancel();
                            timer.cancel();
                        }else {
                            get_code_btn.setEnabled(false);
                            get_code_btn.setText(time+"s后重新发送");
                            get_code_btn.setBackground(ContextCompat.getDrawable(CheckInfoActivity.this, R.drawable.code_light_orange_shape));
                        }
                        // Decremented after display, so the label counts 60 down to 1.
                        time--;
                    }
                });
            }
        };
        // Set before scheduling because the first tick fires with zero delay.
        time=60;
        timer.schedule(task,0,1000);
    }


    public void getCode(){
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", Preferences.getMobile());
        // Tagged GET_CODE_CODE so onSuccess stores the uuid and starts the countdown.
        presenter.getParams(this, GET_CODE_CODE, true, "https://api.learn-service.example/elearnning/authcode/sendAuthCode", map);
    }

    public void checkCode(){
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", Preferences.getMobile());
        map.put("authCode",authCode);
        map.put("uuid",uuid);
        // Sends the number, the typed code and the uuid from the send-code reply together, tagged
        // CHECK_CODE.
        presenter.getParams(this, CHECK_CODE, true, "https://api.learn-service.example/elearnning/authcode/checkAuthCode", map);

    }

    @Override
    public void onSuccess(int code, String json) {
        try {
            JSONObject object=new JSONObject(json);
            switch (code){
                case GET_CODE_CODE:
                    // If the reply has no data field, getString throws, uuid keeps its old value
                    // and no countdown starts.
                    uuid=object.getString("data");
                    time=60;
                    reSend();
                    break;
                case CHECK_CODE:
                    //进行下一步操作
                    Intent intent=new Intent();
                    intent.setClass(this,ModifyBindMobileActivity.class);
                    intent.putExtra("oldAuthCode",authCode);
                    intent.putExtra("oldUuid",uuid);
                    // The verified code and uuid travel as oldAuthCode and oldUuid; the result
                    // returns under MODIFY_MOBILE_CODE.
                    startActivityForResult(intent,MODIFY_MOBILE_CODE);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int type) {

    }

    public static final int MODIFY_MOBILE_CODE=100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the child screen is passed on to this screen's caller, and this screen
        // closes; any other result leaves it open.
        if (requestCode==MODIFY_MOBILE_CODE&&data!=null&&data.getExtras().getBoolean("success")){
            Intent intent=new Intent();
            intent.putExtra("success",true);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from posting button updates after the activity is
        // destroyed.
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_info;
    }
}
