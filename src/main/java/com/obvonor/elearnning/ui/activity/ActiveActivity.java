/*
 * Drives the account activation form. Tapping the send-code text validates the phone number and
 * asks the presenter for a code. A successful reply stores the returned uuid and starts a
 * 60-second resend countdown. Tapping the activate button checks every field and posts them all,
 * with that uuid, as the activation request. The presenter reports back through onSuccess, keyed
 * by GET_CODE or ACTIVE. The uuid stays an empty string until a code request has succeeded.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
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
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.account_edt)
    EditText account_edt;
    @BindView(R.id.user_name_edt)
    EditText user_name_edt;
    @BindView(R.id.company_edt)
    EditText company_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;
    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.confirm_psw_edt)
    EditText confirm_psw_edt;
    @BindView(R.id.active_btn)
    Button active_btn;
    private Presenter presenter;
    /**
     * Request type tags passed to the presenter and matched again in onSuccess to tell the two
     * replies apart.
     */
    public static final int GET_CODE = 200;
    public static final int ACTIVE = 202;

    /**
     * Hold the values last read from the form; getCode and active read these fields rather than
     * the views.
     */
    private String workNo = "";//员工工号
    private String realName = "";//真实姓名
    private String company = "";//公司
    private String mobile = "";//手机号
    private String authCode = "";//验证码
    private String uuid = "";//随机字符
    private String password = "";//密码
    private String confirmPsw = "";//确认密码


    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @OnClick({R.id.active_btn,R.id.send_code_tv})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.send_code_tv:
                mobile = phone_edt.getText().toString();
                // Every asterisk is removed before checking, so "138****1234" becomes "1381234",
                // which is 7 characters and fails the length check below.
                mobile = mobile.replaceAll("\\*","");
                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号码");
                    return;
                }
                // Only the length is checked, exactly 11 characters after stripping; the
                // characters are not checked to be digits.
                if (mobile.length()!=11){
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.active_btn:
                workNo = account_edt.getText().toString();
                realName = user_name_edt.getText().toString();
                company = company_edt.getText().toString();
                mobile = phone_edt.getText().toString();
                authCode = code_edt.getText().toString();
                password = password_edt.getText().toString();
                confirmPsw = confirm_psw_edt.getText().toString();
                // All seven values, passwords included, lose their asterisks before validation and
                // before being sent.
                workNo = workNo.replaceAll("\\*","");
                realName = realName.replaceAll("\\*","");
                company = company.replaceAll("\\*","");
                mobile = mobile.replaceAll("\\*","");
                authCode = authCode.replaceAll("\\*","");
                password = password.replaceAll("\\*","");
                confirmPsw = confirmPsw.replaceAll("\\*","");
                // Checks run in form order and stop at the first failure, so only one toast shows
                // per tap.
                if (TextUtils.isEmpty(workNo)){
                    showToast("请输入员工工号");
                    return;
                }
                if (TextUtils.isEmpty(realName)){
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(company)){
                    showToast("请输入公司全称");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(authCode)){
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToast("请输入密码");
                    return;
                }
                // An empty confirmation fails here, because the password has already been checked
                // to be non-empty.
                if (!password.equals(confirmPsw)){
                    showToast("两次密码不一致");
                    return;
                }
                active();
                break;
        }
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        // The presenter is created and attached before any click can call getCode or active.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
                toolbar_title, R.color.black, "账号激活");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps on the back arrow are ignored.
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onSuccess(int type, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (type){
                case GET_CODE:
                    uuid = jsonObject.getString("data");
                    reSend();
                    break;
                case ACTIVE:
                    showToast("激活成功");
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int type) {

    }

    /**
     * Sends a GET request carrying the mobile value set by the send-code branch of onViewClick.
     */
    public void getCode(){
        Map<String,String> params = new HashMap<>();
        params.put("mobileNo",mobile);
        presenter.getParams(this,GET_CODE,true,"https://training.example/elearnning/authcode/sendAuthCode",params);
    }

    /**
     * The company name is sent under the key "fullName"; uuid comes from the last successful code
     * reply.
     */
    private void active(){
        Map<String,String> params = new HashMap<>();
        params.put("workNo",workNo);
        params.put("realName",realName);
        params.put("fullName",company);
        params.put("mobile",mobile);
        params.put("authCode",authCode);
        params.put("uuid",uuid);
        params.put("password",password);
        presenter.postParams(this,ACTIVE,true,"https://training.example/elearnning/person/register/activatedUser",params);
    }

    /**
     * The TimerTask runs on the timer's own thread, so each tick posts its view updates to the UI
     * thread. Trace: the first tick runs at once and shows "60s" before time drops to 59. Each
     * later tick counts down one second. On the 61st tick, about 60 seconds in, time is 0, so the
     * text is re-enabled and restored, and the task and timer are cancelled.
     */
    private void reSend(){
        send_code_tv.setEnabled(false);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time <= 0) {
                            send_code_tv.setEnabled(true);
                            send_code_tv.setText("获取验证码");
                            send_code_tv.setTextColor(ContextCompat.getColor(ActiveActivity.this,R.color.white));
                            send_code_tv.setBackground(ContextCompat.getDrawable(ActiveActivity.this,R.drawable.code_orange_shape));
                            task.cancel();
                            timer.cancel();
                        } else {
                            send_code_tv.setEnabled(false);
                            send_code_tv.setText(time+"s后重新发送");
                            send_code_tv.setTextColor(ContextCompat.getColor(ActiveActivity.this,R.color.white));
                            send_code_tv.setBackground(ContextCompat.getDrawable(ActiveActivity.this,R.drawable.code_light_orange_shape));
                        }
                        time--;
                    }
                });

            }
        };
        // Set before scheduling, so the first tick always starts from 60.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching views after the activity is gone. The timer is null if
        // no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private Timer timer;
    private TimerTask task;
    /**
     * Seconds remaining in the countdown; it is shared between reSend and each tick.
     */
    private int time;  //  倒计时总时间

}
