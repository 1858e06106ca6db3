/*
 * Edits the user's nickname. initView fills the field from Preferences.getUsername, and a 300 ms
 * debounced watcher sets the button background according to whether the trimmed text is empty. A
 * click posts personId and the trimmed text as realName through the Presenter created in
 * initBefore. On rcode "0000" the name is saved with Preferences.setUsername, RESULT_OK goes back
 * to the caller, and the screen finishes.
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

//修改昵称（用户信息接口 updatePerson 改 realName）
public class ModifyNickNameActivity extends BaseActivity implements Impl {
    public static final int MODIFY_NICK_NAME_CODE = 200;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.nick_name_edt)
    EditText nick_name_edt;
    @BindView(R.id.btn)
    Button btn;
    private Presenter presenter;
    /**
     * Both the click and the debounce handler overwrite this; onSuccess saves the current value,
     * which the debounce handler may have replaced after the request was sent.
     */
    private String nickName = "";

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Trimming makes an all-space entry count as empty, so it triggers the prompt
                // instead of being sent.
                nickName = nick_name_edt.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称");
                    return;
                }
                modifyNickName();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title,
                R.color.black, "修改昵称");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initView() {
        super.initView();
        // 显示当前的昵称，"null" 表示没有
        if (!Preferences.getUsername().equals("null")) {
            nick_name_edt.setText(Preferences.getUsername());
            // Places the cursor after the prefilled name, so typing appends to it instead of
            // inserting before it.
            nick_name_edt.setSelection(nick_name_edt.getText().length());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        nick_name_edt.addTextChangedListener(new TextWatcher() {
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

    public void modifyNickName() {
        Map<String, String> map = new HashMap<>();
        map.put("personId", Preferences.getPersonId());
        map.put("realName", nickName);
        presenter.postParams(this, MODIFY_NICK_NAME_CODE, true,
                "https://www.demo-school.example/elearnning/person/updatePerson", map);
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    // Debounces input changes before refreshing the button state
    public void handle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        // Each edit cancels the pending refresh and schedules a new one 300 ms later, so a burst
        // of keystrokes leads to a single background update.
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Bound to the main thread's looper because it is constructed there, which lets handleMessage
     * change the button.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    nickName = nick_name_edt.getText().toString().trim();
                    if (TextUtils.isEmpty(nickName)) {
                        btn.setBackground(ContextCompat.getDrawable(ModifyNickNameActivity.this,
                                R.drawable.btn_un_click_bg));
                    } else {
                        btn.setBackground(ContextCompat.getDrawable(ModifyNickNameActivity.this,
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
                Preferences.setUsername(nickName);
                // The result Intent carries no extras; the caller learns only that the change
                // succeeded.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                // Any rcode other than "0000" shows the server's desc text and keeps the screen
                // open for another try.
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
