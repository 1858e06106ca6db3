/*
 * Shows the security-settings screen, whose four rows open the screens for changing the login
 * password and for changing, resetting or setting the trade password. initView reads
 * Preferences.getIsTradePsw once to decide whether the set-trade-password row and vv are visible.
 * Only the stored value "1" hides them. Setting a trade password is started for a result under
 * SET_TRADE_CODE, and onActivityResult hides the same two views when that result reports success,
 * so the screen updates without reading the preference again.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;

public class SafeSettingActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult in onViewClick and compared again in onActivityResult; if
     * these two uses ever differ, the row stays visible after a successful set.
     */
    public final static int SET_TRADE_CODE = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.modify_login_psw_rlt)
    RelativeLayout modify_login_psw_rlt;
    @BindView(R.id.set_trade_psw_rlt)
    RelativeLayout set_trade_psw_rlt;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.modify_trade_psw_rlt)
    RelativeLayout modify_trade_psw_rlt;
    @BindView(R.id.reset_trade_psw_rlt)
    RelativeLayout reset_trade_psw_rlt;

    /**
     * One handler serves all four rows; only the set-trade row waits for a result, while the other
     * three just open their screens.
     */
    @OnClick({R.id.modify_login_psw_rlt, R.id.modify_trade_psw_rlt, R.id.reset_trade_psw_rlt, R.id.set_trade_psw_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.modify_login_psw_rlt://修改登录密码
                startActivity(new Intent(this, ModifyLoginPswActivity.class));
                break;
            case R.id.modify_trade_psw_rlt://修改交易密码
                startActivity(new Intent(this, ModifyTradePswActivity.class));
                break;
            case R.id.reset_trade_psw_rlt://重置交易密码
                startActivity(new Intent(this, ReSetTradePswActivity.class));
                break;
            case R.id.set_trade_psw_rlt://设置交易密码
                Intent intent = new Intent(this, SetTradePswActivity.class);
                startActivityForResult(intent, SET_TRADE_CODE);
                break;
        }
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "安全设置");
        // Without this listener the toolbar's back icon would do nothing; here it closes the
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null is tested before equals so a missing preference cannot throw, and it counts the
        // same as empty. Examples: null, "" or "0" show the row and vv, while "1" hides both.
        if (Preferences.getIsTradePsw() == null || Preferences.getIsTradePsw().equals("")) {
            set_trade_psw_rlt.setVisibility(View.VISIBLE);
            vv.setVisibility(View.VISIBLE);
        } else {
            //1 存在交易密码
            if (Preferences.getIsTradePsw().equals("1")) {
                set_trade_psw_rlt.setVisibility(View.GONE);
                vv.setVisibility(View.GONE);
            } else {
                set_trade_psw_rlt.setVisibility(View.VISIBLE);
                vv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. A null intent, or a missing "isSet" extra
        // (getBooleanExtra then returns false), leaves both views as they were.
        if (requestCode == SET_TRADE_CODE) {
            if (data != null) {
                Boolean isSet = data.getBooleanExtra("isSet", false);
                if (isSet) {
                    set_trade_psw_rlt.setVisibility(View.GONE);
                    vv.setVisibility(View.GONE);
                }
            }
        }
    }
}
