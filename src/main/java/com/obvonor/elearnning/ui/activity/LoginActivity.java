/*
 * Handles sign-in. On start, a stored non-empty token sends the user straight to MainActivity;
 * otherwise the typed account and password and the agreement checkbox are checked and posted
 * through Presenter. Presenter answers through the Impl callback onSuccess, and the request code
 * (LOGIN_CODE, PRIVACY_CODE or UPDATE_PERSON_CODE) tells the replies apart. A successful login
 * keeps the returned fields in this activity and re-initialises OkGo with the token as a common
 * header. It then either opens MainActivity or first fetches the privacy text and shows a consent
 * dialog; accepting the dialog is posted to the server before moving on.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.app.ActivityStackManager;
import com.obvonor.elearnning.app.App;
import com.obvonor.elearnning.bean.HeadBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.AppInfo;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.SystemUtil;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.PrivacyPolicyDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Impl {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.account_edt)
    EditText accountEdt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.show_hide_img)
    ImageView show_hide_img;
    @BindView(R.id.forget_psw_tv)
    TextView forget_psw_tv;
    @BindView(R.id.user_agreement_tv)
    TextView user_agreement_tv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.active_tv)
    TextView active_tv;

    /**
     * Request codes handed to Presenter and echoed back to onSuccess, so one callback can tell the
     * login, consent-update and privacy-text replies apart.
     */
    public static final int LOGIN_CODE = 200;
    public static final int UPDATE_PERSON_CODE = 201;
    public static final int PRIVACY_CODE = 202;
    /**
     * Checkbox state for the agreement line; login is refused while it is false, and initView
     * draws the matching tick icon from it.
     */
    public boolean agree = false;
    private String userName;
    private String password;
    /**
     * True while the password is shown in plain text; each tap on show_hide_img flips it.
     */
    public boolean psdType = false;
    private Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        Preferences.setIsFirst(false);
        checkType();
        initToolbar(toolbar, R.mipmap.back_white_icon, R.color.white, toolbar_title, R.color.black, "用户登录");
        toolbar_title.setVisibility(View.INVISIBLE);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The presenter must be attached here before any login(), updatePersonInfo() or
        // getPrivacy() call, since those dereference it directly.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    public void checkType() {
        // Clears every other activity so the login screen is the only one left. initBefore has
        // already marked first launch as done before calling this method.
        ActivityStackManager.getInstance().finishOthersActivity(LoginActivity.class);
        if (Preferences.getIsFirst()) { //是否是第一次启动

        } else {
            // With an empty stored token the user stays on this screen; any other value counts as
            // a live session and opens MainActivity.
            if (Preferences.getToken().equals("")) {

            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                ActivityStackManager.getInstance().finishOthersActivity(MainActivity.class);
            }
        }
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = item -> {
        if (item.getItemId() == R.id.menu_close) {
            // A repeated fast tap on close is swallowed but still reported as handled.
            if (isFastClick()) {
                return true;
            }
            ActivityStackManager.getInstance().finishAllActivity();
        }
        return true;
    };

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        Drawable drawable;
        if (agree) {
            drawable = this.getResources().getDrawable(R.mipmap.new_choose);
        } else {
            drawable = this.getResources().getDrawable(R.mipmap.new_unchoose);
        }
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        user_agreement_tv.setCompoundDrawables(drawable, null, null, null);
        user_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinkMovementMethod selects a link's range while it handles a tap on it, so start
                // and end both being -1 means the tap fell outside the two links. Only then does
                // the checkbox toggle, which stops a tap on a link from also ticking the box.
                if (user_agreement_tv.getSelectionStart() == -1 && user_agreement_tv.getSelectionEnd() == -1) {
                    agree = !agree;
                    Drawable drawable;
                    if (agree) {
                        drawable = LoginActivity.this.getResources().getDrawable(R.mipmap.new_choose);
                    } else {
                        drawable = LoginActivity.this.getResources().getDrawable(R.mipmap.new_unchoose);
                    }
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    user_agreement_tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String s1 = "已阅读并同意";
        String s2 = "《云帆学苑用户协议》";
        String s3 = "及";
        String s4 = "《隐私政策》";
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击事件
                getUserAgreementUrl(USER_AGREEMENT);
            }
        };
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击事件
                getUserAgreementUrl(PRIVATE_HTML);
            }
        };

        // Span offsets come from the piece lengths, 6, 10, 1 and 6 characters, 23 in all: the
        // first link covers [6, 16) and the second covers [17, 23). Changing any of the four
        // strings shifts these ranges automatically.
        builder.setSpan(clickableSpan, s1.length(), (s1 + s2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivate, (s1 + s2 + s3).length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        user_agreement_tv.setText(builder);

        // Both colour spans use the same ranges as the two clickable spans, so only the bracketed
        // titles are tinted.
        ForegroundColorSpan what1 = new ForegroundColorSpan(Color.parseColor("#FD6E63"));//设置《》内的字体颜色不同
        ForegroundColorSpan what2 = new ForegroundColorSpan(Color.parseColor("#FD6E63"));

        builder.setSpan(what1, s1.length(), (s1 + s2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(what2, (s1 + s2 + s3).length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps. Highlight colour 0
        // is fully transparent, so a tapped link gets no highlight box.
        user_agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        user_agreement_tv.setHighlightColor(0);
        // Set again after the colour spans and the movement method are in place, so the displayed
        // text carries both kinds of span.
        user_agreement_tv.setText(builder);

    }

    @Override
    protected void initListener() {
        super.initListener();
        accountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in either field goes through the same debounce in canSubmit.
                canSubmit();
            }
        });
        passwordEdt.addTextChangedListener(new TextWatcher() {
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
     * RC_SEARCH is the message id used for debouncing, and INTERVAL is the delay in milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    // Runs only once typing has paused for INTERVAL. It stores the trimmed field
                    // values and stops early when either one is empty.
                    userName = TextUtils.replaceTrim(accountEdt.getText().toString());
                    password = TextUtils.replaceTrim(passwordEdt.getText().toString());
                    if (TextUtils.isEmpty(userName) ||
                            TextUtils.isEmpty(password)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void canSubmit() {
        // Each call cancels the pending message and schedules a new one, so the handler fires
        // once, 300 ms after the last keystroke. For example, three characters typed 100 ms apart
        // give a single run 300 ms after the third.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    @OnClick({R.id.forget_psw_tv, R.id.active_tv, R.id.user_agreement_tv, R.id.login_btn, R.id.show_hide_img, R.id.register_btn})
    public void onViewClick(View view) {
        // Every bound view shares this guard: BaseActivity's isFastClick makes a rapid repeat tap
        // do nothing.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.show_hide_img:
                psdType = !psdType;
                if (psdType) {
                    show_hide_img.setImageResource(R.mipmap.show);
                    //设置EditText文本为可见的
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show_hide_img.setImageResource(R.mipmap.hide);
                    //设置EditText文本为隐藏的
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //切换后将EditText光标置于末尾
                if (passwordEdt.length() != 0) {
                    passwordEdt.setSelection(passwordEdt.length());
                }
                break;
            case R.id.forget_psw_tv:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.active_tv:
                startActivity(new Intent(this, ActiveActivity.class));
                break;
            // No action here; the checkbox toggle and the link taps on this text are handled by
            // the listener and spans set in initView.
            case R.id.user_agreement_tv:

                break;
            case R.id.login_btn:
                userName = accountEdt.getText().toString();
                password = passwordEdt.getText().toString();
                // Asterisks are stripped from both values before validation, but spaces are kept.
                // This differs from the trimming done in the debounce handler.
                userName = userName.replaceAll("\\*","");
                password = password.replaceAll("\\*","");
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入账号");
                    return;
                }
                // The account must be exactly 11 characters after stripping, so a 10-character
                // entry such as "abcdefghij" is rejected. The checks run in a fixed order (empty
                // account, length, empty password, agreement), and only the first failure is
                // shown.
                if (userName.length() != 11) {
                    showToast("请输入正确的账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (!agree) {
                    showToast("请勾选用户协议");
                    return;
                }
                login();
                break;
            case R.id.register_btn:
                startToActivity(this, RegisterActivity.class);
                break;
        }
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("passWord", password);
        // The result comes back through onSuccess with LOGIN_CODE. The boolean argument to
        // postParams is true here and for the consent update, but false for the privacy-text
        // fetch.
        presenter.postParams(this, LOGIN_CODE, true, "https://www.demo-school.example/elearnning/auth/getToken", params);
    }

    public void updatePersonInfo() {
        Map<String, String> params = new HashMap<>();
        // personId is filled in from the login reply, and stays an empty string if that reply had
        // no personId.
        params.put("personId", personId);
        params.put("isAgreePrivacy", "1");
        presenter.postParams(this, UPDATE_PERSON_CODE, true, "https://www.demo-school.example/elearnning/person/updatePerson", params);
    }

    public void getPrivacy() {
        Map<String, String> params = new HashMap<>();
        params.put("dictTypeId", PRIVATE_HTML);
        // Asks for the dictionary entry of type PRIVATE_HTML; its reply, under PRIVACY_CODE, opens
        // the consent dialog.
        presenter.getParams(this, PRIVACY_CODE, false, "https://www.demo-school.example/elearnning/dict/dictEntryDeep", params);
    }

    //初始化okhttp
    public void initOkGo(String token) {
        HttpHeaders okHttpHeaders = new HttpHeaders();
        // The raw token goes in the Authorization header with no prefix. deviceInfo carries the
        // HeadBean serialised to JSON with Gson, with realName taken from the login reply.
        okHttpHeaders.put("Authorization", token);
        HeadBean headBean = new HeadBean();
        headBean.setDeviceType("android");
        headBean.setOsVersion(SystemUtil.getSystemVersion());
        headBean.setBrand(SystemUtil.getDeviceBrand());
        headBean.setAppVersion(AppInfo.getVersionName(this));
        headBean.setAppVersionCode("" + AppInfo.getVersionCode(this));
        headBean.setUserName(realName);
        headBean.setClientTime(SystemUtil.getSms());
        //将实体类转成Json类
        Gson gson = new Gson();
        String jsonObject = gson.toJson(headBean);
        okHttpHeaders.put("deviceInfo", jsonObject);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are each 60000 ms, that is 60 seconds.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Cookies are kept in OkGo's database-backed store, so they outlive the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        // Re-initialising replaces OkGo's global client and adds these common headers, with
        // caching off and no retries. OkGo requests sent after a login, including
        // getUserAgreementUrl, therefore carry the new token.
        OkGo.getInstance().init(getApplication())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0)
                .addCommonHeaders(okHttpHeaders);    //全局公共头
    }

    private String token = "";
    private String moblie = "";
    private String personId = "";
    private String realName = "";
    private String privacyUrl = "";
    private String isTradePassword = "";
    private String account = "";
    private String creditMailsUrl = "";
    /**
     * Stays 0 unless the login reply has person.isAgreePrivacy, and 0 sends the user through the
     * consent dialog. These fields survive within this activity instance across repeated login
     * attempts.
     */
    private int isAgreePrivacy = 0;

    @Override
    public void onSuccess(int code, String result) {
        JSONObject obj;
        try {
            // Any missing required key or malformed body throws JSONException, which is only
            // printed, so the flow stops without a message. Fields read before the failing key
            // keep their new values.
            obj = new JSONObject(result);
            switch (code) {
                case LOGIN_CODE:
                    token = obj.getJSONObject("data").getString("token");
                    moblie = obj.getJSONObject("data").getJSONObject("person").getString("moblie");
                    // personId and isAgreePrivacy are optional in the reply. Every other person
                    // and user field listed here is required and throws if absent.
                    if (obj.getJSONObject("data").getJSONObject("person").has("personId")) {
                        personId = "" + obj.getJSONObject("data").getJSONObject("person").getInt("personId");
                    }
                    realName = "" + obj.getJSONObject("data").getJSONObject("person").getString("realName");
                    isTradePassword = obj.getJSONObject("data").getJSONObject("user").getString("isTradePassword");
                    account = obj.getJSONObject("data").getJSONObject("user").getString("userName");
                    creditMailsUrl = obj.getJSONObject("data").getString("creditMailsUrl");
                    if (obj.getJSONObject("data").getJSONObject("person").has("isAgreePrivacy")) {
                        isAgreePrivacy = obj.getJSONObject("data").getJSONObject("person").getInt("isAgreePrivacy");
                    }
                    // Must run before getPrivacy or intent, so that requests sent through OkGo
                    // from then on carry the fresh token and device headers.
                    initOkGo(token);
                    if (isAgreePrivacy == 0) {
                        getPrivacy();
                    } else {
                        intent();
                    }
                    break;
                case UPDATE_PERSON_CODE:
                    intent();
                    break;
                case PRIVACY_CODE:
                    // The first element of the data array holds the privacy entry's value.
                    privacyUrl = obj.getJSONArray("data").getJSONObject(0).getString("value");
                    showDialog();
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The consent dialog: accepting posts the agreement, and MainActivity opens when that reply
     * arrives under UPDATE_PERSON_CODE. Refusing clears the stored token and closes every
     * activity. Its two links open the same pages as the links on the login screen.
     */
    public void showDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.setYesOnclickListener("同意", new PrivacyPolicyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                updatePersonInfo();
            }
        });
        dialog.setNoOnclickListener("不同意", new PrivacyPolicyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                Preferences.setToken("");
                ActivityStackManager.getInstance().finishAllActivity();
            }
        });
        dialog.setPricyClick(new PrivacyPolicyDialog.onPricyClick() {
            @Override
            public void onNoClick() {
                getUserAgreementUrl(PRIVATE_HTML);
            }
        });
        dialog.setAgreementClick(new PrivacyPolicyDialog.onAgreement() {
            @Override
            public void onClick() {
                getUserAgreementUrl(USER_AGREEMENT);
            }
        });
        dialog.show();
    }

    /**
     * Dictionary type ids sent as dictTypeId; getUserAgreementUrl also compares against
     * PRIVATE_HTML to choose the page title.
     */
    public static final String USER_AGREEMENT = "userAgreement";
    public static final String PRIVATE_HTML = "private";

    public void getUserAgreementUrl(String type) {
        OkGo.<String>get("https://www.demo-school.example/elearnning/dict/dictEntryDeep")
                .params("dictTypeId", "" + type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the screen is gone, so it is dropped when
                        // there is no context.
                        if (getContext() == null)
                            return;
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response.body());
                            // A reply counts as successful only when rcode equals "0000". Any
                            // other code, a parse error or a network error all show the same
                            // failure toast.
                            if (!obj.getString("rcode").equals("0000")) {
                                showToast("获取协议失败");
                                return;
                            }
                            // The page URL is the value of the first data entry. The title is the
                            // privacy one for PRIVATE_HTML and the user-agreement one for any
                            // other type.
                            String businessDetailsUrl = obj.getJSONArray("data").getJSONObject(0).getString("value");
                            Intent intent = new Intent();
                            if (type.equals(PRIVATE_HTML)) {
                                intent.putExtra("title", "隐私政策");
                            } else {
                                intent.putExtra("title", "用户服务协议");
                            }
                            intent.putExtra("url", businessDetailsUrl);
                            intent.setClass(LoginActivity.this, WebViewActivity.class);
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

    public void intent() {
        // Persists the fields parsed from the login reply, so checkType finds the token on the
        // next start and skips this screen.
        Preferences.setToken(token);
        Preferences.setMobile(moblie);
        Preferences.setPersonId(personId);
        Preferences.setIsTradePsw(isTradePassword);
        Preferences.setAccountNumber(account);
        Preferences.setCreditMailsUrl(creditMailsUrl);
        Preferences.setUsername(realName);
        Preferences.setIsFirst(false);
        // Initialises QbSdk and the App's initBugly and initMQ only when Preferences.isAgree() is
        // true.
        if (Preferences.isAgree()) {
            QbSdk.initX5Environment(this, null);
            App.getInstance().initBugly();
            App.getInstance().initMQ();
        }
        showToast("登录成功");
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // Leaves MainActivity as the only activity, which also removes this login screen from the
        // back stack.
        ActivityStackManager.getInstance().finishOthersActivity(MainActivity.class);
    }

    @Override
    public void onComplete(int code) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
