/*
 * Account screen that shows the stored mobile number with its middle digits masked and offers to
 * change the number, log out or cancel the account. Changing the number opens CheckInfoActivity
 * for a result, and onActivityResult refreshes the shown number when that result reports success.
 * Logging out and confirming account cancellation do the same local steps: clear Preferences and
 * open LoginActivity with a "type" extra of 3.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;

public class AccountManagerActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.change_phone_rlt)
	RelativeLayout change_phone_rlt;
	@BindView(R.id.phone_tv)
	TextView phone_tv;
	@BindView(R.id.login_out_btn)
	Button login_out_btn;

	/**
	 * Kept as a field so the cancel button's listener can dismiss the dialog it belongs to.
	 */
	Dialog cancelAccountDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_manager;
	}


	@OnClick({R.id.change_phone_rlt, R.id.login_out_btn})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.change_phone_rlt:
				Intent intent = new Intent();
				intent.setClass(this, CheckInfoActivity.class);
				// The result comes back in onActivityResult under MODIFY_MOBILE_CODE.
				startActivityForResult(intent, MODIFY_MOBILE_CODE);
				break;
			case R.id.login_out_btn:
				// Preferences are cleared before LoginActivity starts, so the next screen sees no
				// stored session data.
				Preferences.clear(this);
				intent = new Intent();
				intent.putExtra("type", 3);
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				break;
		}
	}

	public static final int MODIFY_MOBILE_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initBefore() {
		super.initBefore();
		initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "账户管理");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}


	@Override
	protected void initView() {
		super.initView();
		// Masks the middle four of eleven digits, e.g. "12345678901" shows as "123****8901"; a
		// number with fewer digits is shown unchanged.
		phone_tv.setText(Preferences.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
		// This button has no bound field and is looked up directly by id here.
		findViewById(R.id.cancel_account_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCancelAccountDialog();
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MODIFY_MOBILE_CODE) {
			// A result with no data intent is ignored, e.g. when the user backs out.
			if (data != null) {
				Bundle bundle = data.getExtras();
				// The number is read again from Preferences rather than from the returned extras.
				if (bundle.getBoolean("success")) {
					phone_tv.setText(Preferences.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
				}
			}
		}
	}


	public void showCancelAccountDialog() {
		// The positive button calls logOut; the negative button only closes the dialog.
		cancelAccountDialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("注销后,您账号下所有权益将被移除,所有数据和记录将无法访问")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logOut();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelAccountDialog.dismiss();
			}
		}).create();
		cancelAccountDialog.show();
	}


	/**
	 * Does the same as the logout button: clears Preferences and opens LoginActivity with type 3,
	 * without finishing this activity.
	 */
	public void logOut() {
		Preferences.clear(this);
		Intent intent = new Intent();
		intent.putExtra("type", 3);
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}


}
