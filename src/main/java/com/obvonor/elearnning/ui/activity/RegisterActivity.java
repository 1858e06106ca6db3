/*
 * Runs the account registration screen: the user enters a phone number, a name, a verification
 * code and a password twice, ticks the agreement line and submits. Clicks arrive through
 * onViewClick, which validates the input and asks the Presenter either for a code or for a
 * registration. Results return through onSuccess, keyed by GET_CODE or REGISTER. A successful code
 * request stores the returned uuid, which register later sends, and starts a 60-second resend
 * countdown, so the code has to be requested before registering. The agreement text is built from
 * spans whose links fetch document URLs and open them in WebViewActivity.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Impl so that the Presenter attached in initBefore can hand request results to
 * onSuccess and onComplete.
 */
public class RegisterActivity extends BaseActivity implements Impl {

    @BindView(R.id.user_agreement_tv)
    TextView user_agreement_tv;
    @BindView(R.id.logo_img)
    ImageView logoImg;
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.show_hide_img)
    ImageView show_hide_img;
    @BindView(R.id.confirm_password_edt)
    EditText confirm_password_edt;
    @BindView(R.id.user_name_edt)
    EditText user_name_edt;
    //密码可见与不可见标识
    public boolean psdType = false;
    //是否同意用户服务协议和隐私政策
    public boolean agree = true;
    /**
     * These fields are refreshed from the inputs on each submit or code request, and register and
     * getCode read them rather than the views.
     */
    private String confirmPsw;
    private String phone;
    private String code;
    private String password;
    /**
     * Set only from the response to a code request and then sent with register; it stays null
     * until such a request succeeds.
     */
    private String uuid;
    private String userName;
    /**
     * Created in initBefore and given this activity; getCode and register route their requests
     * through it.
     */
    private Presenter presenter;

    @OnClick({R.id.user_agreement_tv, R.id.send_code_tv, R.id.login_btn, R.id.show_hide_img})
    public void onViewClick(View view) {
        // When isFastClick() reports a repeat, the click is dropped before any branch runs.
        if (isFastClick()) {
            return;
        }
        // user_agreement_tv is bound to this method but has no case here, so its clicks fall
        // through the switch and do nothing.
        switch (view.getId()) {
            //注册
            case R.id.login_btn:
                //拿到用户键入的信息
                phone = phone_edt.getText().toString();
                code = code_edt.getText().toString();
                password = password_edt.getText().toString();
                confirmPsw = confirm_password_edt.getText().toString();
                userName = user_name_edt.getText().toString();

                // Every '*' is removed before validation, so for example "12*345" becomes "12345"
                // before the length check and the request.
                phone = phone.replaceAll("\\*", "");
                code = code.replaceAll("\\*", "");
                password = password.replaceAll("\\*", "");
                confirmPsw = confirmPsw.replaceAll("\\*", "");
                userName = userName.replaceAll("\\*", "");
                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // at most one toast. The phone must be exactly 11 characters after stripping, so
                // 10 or 12 characters are rejected.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入姓名");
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
                if (TextUtils.isEmpty(confirmPsw)) {
                    showToast("请确认新密码");
                    return;
                }
                // The comparison happens after stripping, so "ab*" and "ab" count as matching.
                if (!password.equals(confirmPsw)) {
                    showToast("两次密码不一致");
                    return;
                }
                // agree starts false in initView and is flipped only by tapping the agreement text
                // outside its links.
                if (!agree) {
                    showToast("请勾选用户协议");
                    return;
                }
                register();
                break;
            case R.id.show_hide_img://切换明文暗文
                // psdType true means the password is shown as plain text; the icon and the
                // transformation are switched together so the icon matches the mode.
                psdType = !psdType;
                if (psdType) {
                    show_hide_img.setImageResource(R.mipmap.show);
                    //设置EditText文本为可见的
                    password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show_hide_img.setImageResource(R.mipmap.hide);
                    //设置EditText文本为隐藏的
                    password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (password_edt.length() != 0)
                    password_edt.setSelection(password_edt.length());//设置光标在最后
                break;
            case R.id.send_code_tv:
                // Only the phone is checked here, under the same stripping and 11-character rule
                // as registration, before getCode sends it.
                phone = phone_edt.getText().toString();
                phone = phone.replaceAll("\\*", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Sets up a white toolbar with a back icon and the title; the back arrow closes the screen
        // unless the click comes too fast.
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "账号注册");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        // Attaching this activity lets the presenter report back to onSuccess and onComplete.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Drawable drawable;
        // The agreement box starts unticked, so the icon set next is new_unchoose.
        agree = false;
        if (agree)
            drawable = getResources().getDrawable(R.mipmap.new_choose);
        else
            drawable = getResources().getDrawable(R.mipmap.new_unchoose);
        // setCompoundDrawables needs bounds already set on the drawable, so it gets its minimum
        // size and is placed left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        user_agreement_tv.setCompoundDrawables(drawable, null, null, null);
        // A view keeps only one click listener, so whichever of this listener and the binding's
        // listener is set last handles taps on the text.
        user_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection on the text is taken to mean that a link span was tapped; in that
                // case the tap only opens the document and leaves agree as it is.
                if (user_agreement_tv.getSelectionStart() != -1 || user_agreement_tv.getSelectionEnd() != -1) {
                    return;
                }
                // Flips the consent flag and redraws the left icon with the same bounds rule as
                // above.
                agree = !agree;
                Drawable drawable;
                if (agree)
                    drawable = getResources().getDrawable(R.mipmap.new_choose);
                else
                    drawable = getResources().getDrawable(R.mipmap.new_unchoose);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                user_agreement_tv.setCompoundDrawables(drawable, null, null, null);
            }
        });
        // The four parts are 6, 10, 1 and 6 characters long, 23 in all. The spans below use these
        // lengths as offsets, so the agreement link covers [6, 16) and the privacy link covers
        // [17, 23).
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("已阅读并同意");
        spannableStringBuilder.append("《示例学院用户协议》");
        spannableStringBuilder.append("及");
        spannableStringBuilder.append("《隐私政策》");
        ClickableSpan clickableSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
//                进入用户协议主页面
                getUserAgreementUrl(USER_AGREEMENT);
            }
        };

        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //进入隐私政策主页面
                getUserAgreementUrl(PRIVATE_HTML);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableStringBuilder.setSpan(clickableSpanAgreement, "已阅读并同意".length(),
                "已阅读并同意".length() + "《示例学院用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanPrivate, "已阅读并同意".length() + "《示例学院用户协议》".length() + "及".length(),
                spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The final setText at the end shows the text again after the color spans have been
        // attached.
        user_agreement_tv.setText(spannableStringBuilder);

        // Both links get the same color, but each range needs its own span object, because setting
        // one span instance again moves it to the new range.
        ForegroundColorSpan one = new ForegroundColorSpan(Color.parseColor("#FD6E63"));
        ForegroundColorSpan two = new ForegroundColorSpan(Color.parseColor("#FD6E63"));

        spannableStringBuilder.setSpan(one, "已阅读并同意".length(),
                "已阅读并同意".length() + "《示例学院用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(two, "已阅读并同意".length() + "《示例学院用户协议》".length() + "及".length(),
                spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps, and a highlight
        // color of 0 removes the tint on a pressed link.
        user_agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        user_agreement_tv.setHighlightColor(0);
        user_agreement_tv.setText(spannableStringBuilder);
    }

    //    获取用户协议链接
    public void getUserAgreementUrl(final String dictTypeId) {
        // Asks the dictionary endpoint for the entry of the given type, USER_AGREEMENT or
        // PRIVATE_HTML, and opens its value as a URL. tag(this) groups the request under this
        // activity.
        OkGo.<String>get("https://api.example/elearnning/dict/dictEntryDeep")
                .tag(this)
                .params("dictTypeId", "" + dictTypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Returns when getContext() gives null, so no screen is started for a
                            // response that arrives when the activity has no context.
                            if (getContext() == null) {
                                return;
                            }
                            JSONObject mJSONObject = new JSONObject(response.body());
                            String rcode = mJSONObject.getString("rcode");
                            if (!rcode.equals("0000")) {
                                showToast("获取协议失败");
                                return;
                            }
                            // The URL is the value of the first item in data. An empty array
                            // throws JSONException, which is caught and told to the user.
                            String url = mJSONObject.getJSONArray("data").getJSONObject(0).getString("value");

                            Intent intent = new Intent();
                            // The title follows the requested type: PRIVATE_HTML gets the privacy
                            // title and any other type gets the service-agreement title.
                            if (dictTypeId.equals(PRIVATE_HTML)) {
                                intent.putExtra("title", "隐私政策");
                            } else {
                                intent.putExtra("title", "用户服务协议");
                            }
                            intent.putExtra("url", url);
                            intent.setClass(RegisterActivity.this, WebViewActivity.class);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取协议失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("获取协议失败");
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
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
    }

    /**
     * RC_SEARCH is the message code for refreshing the submit button's background, and INTERVAL is
     * the delay in milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    /**
     * Created while the activity is built, so messages run on that thread and may touch views. On
     * RC_SEARCH it re-reads phone, password and code through replaceTrim, overwriting the fields
     * register reads, and shows the selected background only when all three are non-empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    phone = TextUtils.replaceTrim(phone_edt.getText().toString());
                    password = TextUtils.replaceTrim(password_edt.getText().toString());
                    code = TextUtils.replaceTrim(code_edt.getText().toString());
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                        loginBtn.setBackgroundResource(R.mipmap.btn_unselect_bg);
                    } else {
                        loginBtn.setBackgroundResource(R.mipmap.btn_select_bg);
                    }
                    break;
            }
        }
    };

    /**
     * Debounces refreshes: any pending RC_SEARCH is dropped and a new one is posted 300 ms later,
     * so calls at 0, 100 and 200 ms give a single refresh at 500 ms.
     */
    public void canSubmit() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * USER_AGREEMENT and PRIVATE_HTML are sent as dictTypeId, while GET_CODE and REGISTER are
     * request codes that onSuccess switches on.
     */
    public final static String USER_AGREEMENT = "userAgreement";
    public final static String PRIVATE_HTML = "private";
    public final static int GET_CODE = 200;
    public final static int REGISTER = 202;

    /**
     * phone is validated and set by onViewClick just before this call.
     */
    public void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", phone);
        presenter.getParams(this, GET_CODE, true, "https://api.example/elearnning/authcode/sendAuthCode", params);
    }

    /**
     * Sends the fields set in onViewClick together with the uuid from the last code response;
     * confirmPsw is only checked and is not sent.
     */
    public void register() {
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", phone);
        params.put("authCode", code);
        params.put("uuid", uuid);
        params.put("password", password);
        params.put("realName", userName);
        presenter.postParams(this, REGISTER, true, "https://api.example/elearnning/person/register/account", params);
    }

    /**
     * The timer and the task are replaced on every reSend, and time is shared between them and the
     * UI runnable.
     */
    private TimerTask task;
    private Timer timer;
    //倒计时剩余秒数
    private int time;

    /**
     * Disables the send button, then ticks once at once and every 1000 ms after that on a
     * background Timer, posting each tick to the UI thread. With time = 60 the first tick shows
     * "60s后重新发送" and later ticks count down. The 61st tick, at time 0, re-enables the button,
     * restores its text and cancels the task and the timer.
     */
    private void reSend() {
        sendCodeTv.setEnabled(false);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // time is decremented after every tick, the final one included, so it ends
                        // at -1.
                        if (time <= 0) {
                            sendCodeTv.setEnabled(true);
                            sendCodeTv.setText("获取验证码");
                            sendCodeTv.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                            sendCodeTv.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.code_orange_shape));
                            task.cancel();
                            timer.cancel();
                        } else {
                            sendCodeTv.setEnabled(false);
                            sendCodeTv.setText(time + "s后重新发送");
                            sendCodeTv.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                            sendCodeTv.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.code_light_orange_shape));
                        }
                        time--;
                    }
                });
            }
        };
        // time is set after the task is built but before scheduling, so the first tick reads 60.
        time = 60;
        //设置开时间，还有间隔频率
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onSuccess(int requestCode, String content) {
        try {
            // Parsing happens before the switch, so a body that is not a JSON object skips both
            // branches. A GET_CODE body without data leaves uuid unchanged and starts no
            // countdown.
            JSONObject jsonObject = new JSONObject(content);
            switch (requestCode) {
                case GET_CODE:
                    // uuid is stored first so it is ready for register, and the countdown starts
                    // only after a successful parse.
                    uuid = jsonObject.getString("data");
                    reSend();
                    break;
                case REGISTER:
                    // The screen closes right after the toast.
                    showToast("注册成功");
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
