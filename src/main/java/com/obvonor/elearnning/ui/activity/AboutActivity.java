/*
 * Shows the app's package and version, dials the service hotline, and checks for and installs app
 * updates. A tap on the update button sets isActiveCheck and sends the installed version code
 * through the Presenter under UPDATE_INFO_CODE. onSuccess parses the reply into the forced flag,
 * version name, size and download URL, then opens UpdateDialog when the update is forced or the
 * user started the check. Choosing update needs storage permission; once it is granted,
 * downLoadApk fetches the APK and shows progress in a DownloadDialog, then starts the install
 * intent. Permission codes 12 (call) and 60 (storage) come back through onPermissionSuccess, which
 * repeats the action that was waiting on the permission.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.app.ActivityStackManager;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.AppInfo;
import com.obvonor.elearnning.uitls.DownLoadFileUtils;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.DownloadDialog;
import com.obvonor.elearnning.widgets.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements Impl {

	/**
	 * True when the server sends isCoerceUpdate "1"; it hides the dialog's close button and makes
	 * both closing the dialog and installing finish every activity.
	 */
	boolean IsForcibleUpgrade;
	String Description;
	/**
	 * The fileUrl from the last reply; kept so onPermissionSuccess can start the download after
	 * storage permission is granted.
	 */
	String updateUrl;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.official_website_tv)
	TextView official_website_tv;
	@BindView(R.id.customer_service_hotline_tv)
	TextView customer_service_hotline_tv;
	@BindView(R.id.check_update_tv)
	TextView check_update_tv;
	@BindView(R.id.app_img)
	ImageView app_img;
	@BindView(R.id.app_package_name_tv)
	TextView app_package_name_tv;
	@BindView(R.id.version_name_tv)
	TextView version_name_tv;
	private String versionName;
	private String versionSize;
	private boolean isActiveCheck = false;//是否是主动检查
	private Presenter presenter;
	public static final int UPDATE_INFO_CODE = 202;
	/**
	 * Null until the download-start callback creates it, so the progress and install callbacks
	 * check it before use.
	 */
	DownloadDialog dialog;

	@Override
	public void onComplete(int apiCode) {

	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initBefore() {
		super.initBefore();
		official_website_tv.setText("https://www.learning-portal.example/");
		initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "关于系统");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		check_update_tv.setText("当前版本" + AppInfo.getVersionName(this));
		app_package_name_tv.setText(AppInfo.getPackageName(this));
		version_name_tv.setText("当前版本:V" + AppInfo.getVersionName(this));
	}

	@Override
	protected void initView() {
		super.initView();

		presenter = new Presenter();
		presenter.attachView(this);
	}

	//设置点击事件
	@OnClick({R.id.customer_service_hotline_tv, R.id.check_update_btn})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.customer_service_hotline_tv:
				// If the permission is not yet held, no call is made here; the grant arrives
				// through onPermissionSuccess with code 12, which dials instead.
				if (checkPermission(Manifest.permission.CALL_PHONE, 12)) {
					// Removes every '*' from the shown number before building the tel: URI, e.g.
					// "1*2*3" becomes "123".
					String str = customer_service_hotline_tv.getText().toString().replace("*", "");
					// The CALL action dials straight away, without the dialer confirming, which is
					// why CALL_PHONE is checked first.
					Intent phoneIntent = new Intent("android.intent.action.CALL");
					phoneIntent.setData(Uri.parse("tel:" + str));
					startActivity(phoneIntent);
				}
				break;
			case R.id.check_update_btn:
				isActiveCheck = true;
				getUpdateInfo();
				break;
		}
	}

	@Override
	public void onPermissionSuccess(int requestCode) {
		super.onPermissionSuccess(requestCode);
		switch (requestCode) {
			case 12:
				// Checked again before dialing, since this callback can also be reached after the
				// base class's own permission handling.
				if (checkPermission(Manifest.permission.CALL_PHONE, 12)) {
					String str = customer_service_hotline_tv.getText().toString().replace("*", "");
					Intent phoneIntent = new Intent("android.intent.action.CALL");
					phoneIntent.setData(Uri.parse("tel:" + str));
					startActivity(phoneIntent);
				}
				break;
			case 60:
				// Code 60 is the storage request made from the update dialog; the download starts
				// with the stored updateUrl.
				downLoadApk(updateUrl);
				break;
		}

	}

	private void getUpdateInfo() {
		Map<String, String> params = new HashMap<>();
		// Sends the installed version code as a decimal string.
		params.put("versionCode", AppInfo.getVersionCode(this) + "");
		presenter.getParams(getContext(), UPDATE_INFO_CODE, false, "https://www.learning-portal.example/elearnning/person/app/getAndroidNewVersion", params);
	}

	/**
	 * 检测权限
	 */
	protected boolean checkPermissions(String permission, int requestCode) {
		if (isMarshmallow()) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
				ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
				return false;
			}
			return true;
		}
		return true;
	}

	public void showUpdateDialog(String desc) {

		UpdateDialog updateDialog = new UpdateDialog(getContext());
		if (!TextUtils.isEmpty(versionName)) {
			updateDialog.setVersionName("是否升级到" + versionName + "版本？");

		}
		if (!TextUtils.isEmpty(versionSize)) {
			updateDialog.setVersionSize("版本大小：" + versionSize);

		}
		// The regex matches a literal backslash-r-backslash-n text sequence, so a description
		// holding "a\r\nb" as plain characters shows as two lines; null becomes "".
		updateDialog.setVersionContent(desc == null ? "" : desc.replaceAll("\\\\r\\\\n", "\n"));
		if (IsForcibleUpgrade) {
			updateDialog.setCloseVisibility(false);
		} else {
			updateDialog.setCloseVisibility(true);
		}
		updateDialog.setOnClickListener((v -> {
			if (v.getId() == R.id.close_img) {
				updateDialog.dismiss();
				// On a forced update, closing the dialog shuts down every activity instead of
				// letting the user go on.
				if (IsForcibleUpgrade) {
					Preferences.setIsUpdate(true);
					ActivityStackManager.getInstance().finishAllActivity();
				} else {
					Preferences.setIsUpdate(false);
				}

			} else if (v.getId() == R.id.update_btn) {
				// When permission must first be asked for, the download starts later from
				// onPermissionSuccess; the dialog is dismissed either way.
				if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, 60)) {
					downLoadApk((updateUrl));
				}
				updateDialog.dismiss();
			}
		}));
		// A first back press (repeat count 0) is consumed so it cannot close the dialog; repeated
		// key events fall through.
		updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			}
			return false;
		});
		updateDialog.show();
	}


	public void downLoadApk(String url) {
		DownLoadFileUtils fileUtils = new DownLoadFileUtils();
		// The APK goes into a custom storage folder under a fixed file name, so each download
		// reuses that same name.
		String localStoragePath = fileUtils.customLocalStoragePath("zhuhuo");
		fileUtils.downloadFile(this, url, localStoragePath, "zhuhuo.apk");
		fileUtils.startDownloadListener((() -> showDialog()));
		fileUtils.onInstallListener((intent -> {
			if (dialog != null) {
				dialog.dismiss();
			}
			startActivity(intent);
			if (IsForcibleUpgrade) {
				ActivityStackManager.getInstance().finishAllActivity();
			}
		}));
		fileUtils.onDownloadProgressListener((l -> {
			// The listener passes a fraction from 0 to 1; e.g. 0.425 becomes 42, because the cast
			// truncates.
			int progress = (int) (l * 100.0f);
			if (dialog != null) {
				dialog.setProgress(progress);
			}
		}));
	}


	/**
	 * Builds a new progress dialog on each call and stores it in the field that the progress and
	 * install callbacks use.
	 */
	public void showDialog() {
		dialog = new DownloadDialog(this);
		dialog.setOnKeyListener((d, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			}
			return false;
		});
		dialog.show();
	}


	@Override
	public void onSuccess(int apiCode, String result) {
		switch (apiCode) {
			case UPDATE_INFO_CODE:
				try {
					JSONObject jsonObject = new JSONObject(result);
					// opt returns null for a missing key and JSONObject.NULL for a JSON null;
					// String.valueOf turns both into "null", so both mean no newer version.
					String data = String.valueOf(jsonObject.opt("data"));
					if (TextUtils.isEmpty(data) || data.equals("null")) {
						if (isActiveCheck) {
							isActiveCheck = false;
							showToast("亲，您已经是最近版本了哦*^_^*");
						}
						return;
					}
					JSONObject dataObj = jsonObject.getJSONObject("data");
					if (dataObj.has("versionDescrption")) {
						Description = dataObj.getString("versionDescrption");
					}
					if (dataObj.has("isCoerceUpdate")) {//1强制更新
						IsForcibleUpgrade = (dataObj.getString("isCoerceUpdate").equals("1"));
					}
					if (dataObj.has("versionName")) {//版本名
						versionName = dataObj.getString("versionName");
					}
					if (dataObj.has("fileSize")) {//文件大小
						// Size and unit are joined with no space, e.g. fileSize 12 and fileUnit
						// "MB" give "12MB".
						versionSize = dataObj.getInt("fileSize") + "";
					}
					if (dataObj.has("fileUnit")) {//文件单位
						versionSize = versionSize + dataObj.getString("fileUnit");
					}
					if (dataObj.has("fileUrl")) {
						updateUrl = dataObj.getString("fileUrl");
						// A silent check with no forced update stores the data without showing a
						// dialog; isActiveCheck is reset so later replies do not count as
						// user-started.
						if (IsForcibleUpgrade || isActiveCheck) {
							isActiveCheck = false;
							showUpdateDialog(Description);
						}
					} else {
						// A reply without fileUrl always shows the up-to-date toast, even when the
						// check was not started by the user.
						showToast("亲，您已经是最近版本了哦*^_^*");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
	}


}
