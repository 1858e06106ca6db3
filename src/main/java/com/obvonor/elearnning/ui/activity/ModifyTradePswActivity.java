/*
 * Changes the trade password, which requires the current one. A 300 ms debounced watcher on the
 * three fields switches the button drawable by emptiness alone. A click checks that no field is
 * empty, that old and new are each exactly 6 characters, and that new equals confirm, then posts
 * oldTradePassword and newTradePassword. On rcode "0000" it calls Preferences.setIsTradePsw with
 * "1" and finishes; any other reply shows the server's desc text.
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

import org.json.JSONException;
import org.json.JSONObject;

//修改交易密码（需要原交易密码；忘记时用重置交易密码）
public class ModifyTradePswActivity extends BaseActivity implements Impl {
    public static final int MODIFY_TRADE_PSW_CODE = 200;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.old_psw_edt)
    EditText old_psw_edt;
    @BindView(R.id.new_psw_edt)
    EditText new_psw_edt;
    @BindView(R.id.confirm_new_psw_edt)
    EditText confirm_new_psw_edt;
    @BindView(R.id.btn)
    Button btn;
    private Presenter presenter;
    /**
     * Overwritten by both the click and the debounce handler; modifyTradePsw sends the values
     * stored by the last click.
     */
    private String oldPsw, newPsw, confirmPsw;

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                oldPsw = TextUtils.replaceTrim(old_psw_edt.getText().toString());
                newPsw = TextUtils.replaceTrim(new_psw_edt.getText().toString());
                confirmPsw = TextUtils.replaceTrim(confirm_new_psw_edt.getText().toString());
                // Empty fields return silently here, without the toasts the login-password screen
                // shows; only the button's drawable hints at the problem.
                if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {
                    return;
                }
                // The length rule counts characters and checks only old and new; confirm is
                // covered by the equality check below. For example, new "12345" stops here, while
                // new "123456" with confirm "123457" passes and stops at the mismatch toast.
                if (oldPsw.length() != 6 || newPsw.length() != 6) {
                    showToast("密码长度不正确");
                    return;
                }
                if (!newPsw.equals(confirmPsw)) {
                    showToast("交易密码和确认交易不一致");
                    return;
                }
                modifyTradePsw();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title,
                R.color.black, "修改交易密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // modifyTradePsw depends on this presenter, so it must be set in initBefore before any
        // submit.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_trade_psw;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A single watcher is shared by the three fields, since every refresh re-reads all of
        // them.
        TextWatcher watcher = new TextWatcher() {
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
        };
        old_psw_edt.addTextChangedListener(watcher);
        new_psw_edt.addTextChangedListener(watcher);
        confirm_new_psw_edt.addTextChangedListener(watcher);
    }

    public void modifyTradePsw() {
        Map<String, String> map = new HashMap<>();
        map.put("oldTradePassword", oldPsw);
        map.put("newTradePassword", newPsw);
        presenter.postParams(this, MODIFY_TRADE_PSW_CODE, true,
                "https://www.school.example/elearnning/trade/util/updateTradePassword", map);
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    // Debounces input changes before refreshing the button state
    public void handle() {
        // Cancelling the pending message and posting a fresh one means only the last keystroke of
        // a burst triggers a refresh, 300 ms after it.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    oldPsw = TextUtils.replaceTrim(old_psw_edt.getText().toString());
                    newPsw = TextUtils.replaceTrim(new_psw_edt.getText().toString());
                    confirmPsw = TextUtils.replaceTrim(confirm_new_psw_edt.getText().toString());
                    // The button looks enabled once all fields are non-empty, even if a length or
                    // mismatch check would still reject the click.
                    if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {
                        btn.setBackground(ContextCompat.getDrawable(ModifyTradePswActivity.this,
                                R.drawable.btn_un_click_bg));
                    } else {
                        btn.setBackground(ContextCompat.getDrawable(ModifyTradePswActivity.this,
                                R.drawable.btn_click_able_bg));
                    }
                    break;
            }
        }
    };

    @Override
    public void onSuccess(int code, String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("rcode").equals("0000")) {
                showToast("修改成功");
                // Sets the stored trade-password flag to "1" before closing the screen.
                Preferences.setIsTradePsw("1");
                finish();
            } else {
                showToast(object.getString("desc"));
            }
        } catch (JSONException e) {
            // A non-JSON reply, or one missing rcode or desc, ends up here with no message shown
            // to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {

    }
}
