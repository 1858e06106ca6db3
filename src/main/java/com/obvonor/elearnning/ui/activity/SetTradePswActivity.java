/*
 * Lets the user set a six-digit trade password. Two input fields feed a debounced check that only
 * restyles the submit button. The click handler rechecks both fields before posting the new
 * password through the presenter, which answers through onSuccess. newPsw and confirmPsw are
 * shared by the click handler, the debounced handler and setTradePsw, and the value stored by the
 * click is the one that gets sent.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//设置交易密码
public class SetTradePswActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.new_psw_tv)
    EditText new_psw_tv;
    @BindView(R.id.confirm_new_psw_tv)
    EditText confirm_new_psw_tv;
    @BindView(R.id.btn)
    Button btn;
    private Presenter presenter;
    private String newPsw, confirmPsw;
    /**
     * Request code handed to the presenter with the post; onSuccess does not branch on it because
     * this screen sends only this request.
     */
    public static final int SET_TRADE_PSW_CODE = 200;


    /**
     * Checks stop at the first failure: either trimmed field empty returns silently, then the new
     * password must be exactly 6 characters, then it must equal the confirmation. For example
     * "12345" is rejected for length before the confirm field is compared, while "123456" against
     * "123465" passes length but fails equality. The button's background never blocks the click,
     * so these checks decide whether anything is sent.
     */
    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                newPsw = com.obvonor.elearnning.uitls.TextUtils.replaceTrim(new_psw_tv.getText().toString());
                confirmPsw = com.obvonor.elearnning.uitls.TextUtils.replaceTrim(confirm_new_psw_tv.getText().toString());
                if (com.obvonor.elearnning.uitls.TextUtils.isEmpty(newPsw) || com.obvonor.elearnning.uitls.TextUtils.isEmpty(confirmPsw)) {
                    return;
                }
                if (newPsw.length() != 6) {
                    showToast("密码长度不正确");
                    return;
                }
                if (!newPsw.equals(confirmPsw)) {
                    showToast("交易密码和确认交易不一致");
                    return;
                }
                setTradePsw();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title,
                R.color.black, "设置交易密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter is attached here, before any click can reach setTradePsw, which uses it
        // without a null check.
        presenter = new Presenter();
        presenter.attachView(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_trade_psw;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every edit in either field goes through handle, so the button style reflects both fields
        // together.
        new_psw_tv.addTextChangedListener(new TextWatcher() {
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

        confirm_new_psw_tv.addTextChangedListener(new TextWatcher() {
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

    /**
     * Sends newPsw as stored by the last onViewClick, so it relies on that validation having run
     * first.
     */
    public void setTradePsw() {
        Map<String, String> map = new HashMap<>();
        map.put("tradePassword", newPsw);
        presenter.postParams(this, SET_TRADE_PSW_CODE, true,
                "https://www.school.example/elearnning/trade/util/initTradePassword", map);
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    // Debounces input changes before refreshing the button state
    public void handle() {

        // Dropping any pending message and reposting restarts the 300 ms wait, so five keystrokes
        // typed 100 ms apart trigger one refresh, 300 ms after the last.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }

        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity, the
     * main thread, and may touch views directly. It rereads both fields instead of using the
     * stored strings and only swaps the drawable between the disabled and enabled looks.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    newPsw = com.obvonor.elearnning.uitls.TextUtils.replaceTrim(new_psw_tv.getText().toString());
                    confirmPsw = com.obvonor.elearnning.uitls.TextUtils.replaceTrim(confirm_new_psw_tv.getText().toString());
                    if (com.obvonor.elearnning.uitls.TextUtils.isEmpty(newPsw) || com.obvonor.elearnning.uitls.TextUtils.isEmpty(confirmPsw)) {
                        btn.setBackground(ContextCompat.getDrawable(SetTradePswActivity.this
                                , R.drawable.btn_un_click_bg));
                    } else {
                        btn.setBackground(ContextCompat.getDrawable(SetTradePswActivity.this
                                , R.drawable.btn_click_able_bg));
                    }
                    break;
            }
        }
    };

    @Override
    public void onSuccess(int code, String result) {
        // Any reply other than rcode "0000" shows the server's desc text. A body that fails to
        // parse is only logged, and the screen stays open with no message. On success the caller
        // receives RESULT_OK with isSet set to true.
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("rcode").equals("0000")) {
                showToast("修改成功");
                Preferences.setIsTradePsw("1");
                Intent intent = new Intent();
                intent.putExtra("isSet", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast(object.getString("desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(int code) {

    }
}
