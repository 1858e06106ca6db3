/*
 * Drives a screen where the user enters account, phone, verification code and a new password
 * twice, used both for password recovery and, when started with type 1, for account activation.
 * Tapping send-code checks the phone and asks the presenter for a code; on success the returned
 * data string is kept in uuid and a 60-second countdown disables the button. Submit checks every
 * field and posts them, together with uuid, through the presenter; onSuccess routes each reply by
 * request code and closes the screen after a reset. Text watchers debounce through mHandler to
 * restyle the submit button as fields fill in.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Impl lets the presenter hand results back through onSuccess and onComplete, tagged
 * with the request code that getCode or resetPsw passed in.
 */
public class ForgetPswActivity extends BaseActivity implements Impl {
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.confirm_password_edt)
    EditText confirm_password_edt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.show_hide_img)
    ImageView show_hide_img;
    @BindView(R.id.show_confirm_hide_img)
    ImageView show_confirm_hide_img;
    @BindView(R.id.account_edt)
    EditText account_edt;

    private String phone = "";
    private String code = "";
    private String password = "";
    /**
     * Set from the data field of the send-code reply and sent with the reset request; it is still
     * empty if no code request has succeeded.
     */
    private String uuid = "";
    private String account = "";
    private String confirmPassword = "";

    /**
     * Read from the intent in initView with default 0; the value 1 pre-fills and locks account and
     * phone, renames the title and picks the success toast.
     */
    private int type;//1 账号激活

    private Presenter presenter;
    private TimerTask task;// 计时器任务
    private Timer timer;// 计时器
    /**
     * Seconds left on the resend countdown: set to 60 just before scheduling and decremented once
     * per tick on the UI thread.
     */
    private int time;// 计次

    public static final int GET_CODE = 200;
    /**
     * Equals 202, so it differs from GET_CODE and onSuccess can tell the two replies apart.
     */
    public static final int RESET_PSW_CODE = GET_CODE+2;
    // 记录密码是否可见
    public boolean psdType = false;
    public boolean psdType2 = false;

    /**
     * RC_SEARCH is the message id mHandler reacts to, and INTERVAL is the debounce delay in
     * milliseconds.
     */
    private final int RC_SEARCH = 0x01;
    private final int INTERVAL = 300;

    @OnClick({R.id.send_code_tv, R.id.login_btn, R.id.show_hide_img, R.id.show_confirm_hide_img})
    public void onViewClick(View view) {
        // A click that isFastClick rejects is dropped before any field is read.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.send_code_tv: {
                //获取验证码
                phone = phone_edt.getText().toString();
                // Asterisks are stripped first, so only the remaining characters count toward the
                // 11-character check; digits themselves are not checked.
                phone = phone.replaceAll("\\*", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // getCode sends the phone field that was just assigned above.
                getCode();
                break;
            }
            case R.id.show_confirm_hide_img: {
                psdType2 = !psdType2;
                if (psdType2) {
                    show_confirm_hide_img.setImageResource(R.mipmap.show);
                    confirm_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show_confirm_hide_img.setImageResource(R.mipmap.hide);
                    confirm_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor after the last character once visibility is toggled; an empty
                // field is skipped.
                int index = confirm_password_edt.length();
                if (index != 0) {
                    confirm_password_edt.setSelection(index);
                }
                break;
            }
            case R.id.show_hide_img: {
                psdType = !psdType;
                if (psdType) {
                    show_hide_img.setImageResource(R.mipmap.show);
                    password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show_hide_img.setImageResource(R.mipmap.hide);
                    password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                int index = password_edt.length();
                if (index != 0) {
                    password_edt.setSelection(index);
                }
                break;
            }
            case R.id.login_btn: {
                //提交重置密码
                phone = phone_edt.getText().toString();
                code = code_edt.getText().toString();
                password = password_edt.getText().toString();
                confirmPassword = confirm_password_edt.getText().toString();
                account = account_edt.getText().toString();

                // All five values lose their asterisks before validation, so the checks and the
                // equality test below see the stripped text.
                phone = phone.replaceAll("\\*", "");
                code = code.replaceAll("\\*", "");
                password = password.replaceAll("\\*", "");
                account = account.replaceAll("\\*", "");
                confirmPassword = confirmPassword.replaceAll("\\*", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请设置密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请确认新密码");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入登录账号");
                    return;
                }
                // Runs only after every field is non-empty, so the mismatch toast appears last.
                if (!password.equals(confirmPassword)) {
                    showToast("两次密码不一致");
                    return;
                }
                // resetPsw reads the fields assigned in this branch, plus uuid from the last code
                // request.
                resetPsw();
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "忘记密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        presenter = new Presenter();
        // getCode, resetPsw and getData-style calls all go through this presenter, so it has to be
        // attached before any click is handled.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // initListener branches on type, so it depends on this having run first.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only phone, code and password get watchers; each change goes through canSubmit rather
        // than restyling the button straight away.
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSubmit();
            }
        });
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSubmit();
            }
        });
        password_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSubmit();
            }
        });

        // In activation mode, account and phone come from the intent and the two fields are made
        // non-focusable, so the user cannot edit them.
        if (type == 1) {
            account = getIntent().getStringExtra("account");
            phone = getIntent().getStringExtra("phone");
            account_edt.setText(account);
            phone_edt.setText(phone);
            toolbar_title.setText("账户激活");
            account_edt.setFocusable(false);
            account_edt.setFocusableInTouchMode(false);
            account_edt.setOnClickListener(null);

            phone_edt.setFocusable(false);
            phone_edt.setFocusableInTouchMode(false);
            phone_edt.setOnClickListener(null);
        }
    }

    /**
     * Each call cancels any pending RC_SEARCH message and posts a new one 300 ms later. For
     * example, three keystrokes 100 ms apart produce a single check 300 ms after the last one.
     */
    public void canSubmit() {
        //延迟检查输入，连续输入只处理最后一次
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Reads the four fields through replaceTrim and overwrites the matching member strings. If any
     * is empty it shows the inactive button background; otherwise it shows the active one. Only
     * the background changes, and the click still goes through onViewClick's own checks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                phone = TextUtils.replaceTrim(phone_edt.getText().toString());
                password = TextUtils.replaceTrim(password_edt.getText().toString());
                code = TextUtils.replaceTrim(code_edt.getText().toString());
                account = TextUtils.replaceTrim(account_edt.getText().toString());
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code) || TextUtils.isEmpty(account)) {
                    loginBtn.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.btn_un_click_bg));
                } else {
                    loginBtn.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.btn_click_able_bg));
                }
            }
        }
    };

    /**
     * Sends the phone as mobileNo with request code GET_CODE; the reply reaches onSuccess, which
     * starts the countdown.
     */
    public void getCode() {
        Map<String, String> formMap = new HashMap<>();
        formMap.put("mobileNo", phone);
        presenter.getParams(this, GET_CODE, true, "https://www.elearning-portal.example/elearnning/authcode/sendAuthCode", formMap);
    }

    /**
     * Posts account, phone, code, uuid and new password under RESET_PSW_CODE; onSuccess finishes
     * the activity when the reply arrives.
     */
    public void resetPsw() {
        Map<String, String> formMap = new HashMap<>();
        formMap.put("userName", account);
        formMap.put("mobileNo", phone);
        formMap.put("authCode", code);
        formMap.put("uuid", uuid);
        formMap.put("newPassword", password);
        presenter.postParams(this, RESET_PSW_CODE, true, "https://www.elearning-portal.example/elearnning/person/register/findPassword", formMap);
    }

    /**
     * A Timer ticks every 1000 ms starting immediately, and each tick posts its UI update to the
     * main thread. With time at 60, the first tick shows "60s…". Each later tick counts down, and
     * the 61st tick sees 0, restores the button's text, colour and background, and cancels both
     * task and timer.
     */
    private void reSend() {
        //倒计时开始
        sendCodeTv.setEnabled(false);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time <= 0) {
                            sendCodeTv.setEnabled(true);
                            sendCodeTv.setText("获取验证码");
                            sendCodeTv.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.white));
                            sendCodeTv.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.code_orange_shape));
                            task.cancel();
                            timer.cancel();
                        } else {
                            sendCodeTv.setEnabled(false);
                            sendCodeTv.setText(time + "s后重新发送");
                            sendCodeTv.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.white));
                            sendCodeTv.setBackground(ContextCompat.getDrawable(ForgetPswActivity.this, R.drawable.code_light_orange_shape));
                        }
                        time--;
                    }
                });
            }
        };
        // Set before scheduling because the first run happens with zero delay.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from touching views after the activity is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }

    /**
     * Parses the reply as JSON and switches on the request code. A JSONException is only printed,
     * so a reply without the expected fields starts no countdown and does not close the screen.
     */
    @Override
    public void onSuccess(int requestCode, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (requestCode) {
                case GET_CODE: {
                    // getString throws when data is absent, which jumps to the catch before reSend
                    // can run.
                    uuid = jsonObject.getString("data");
                    reSend();
                    break;
                }
                case RESET_PSW_CODE: {
                    if(type==1) {
                        showToast("重置密码成功");
                    }else{
                        showToast("找回密码成功");
                    }
                    // The screen closes after either success toast.
                    finish();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
