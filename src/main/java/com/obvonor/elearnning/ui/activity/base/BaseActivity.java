/*
 * Base for the app's screens. onCreate registers the activity with ActivityStackManager and runs a
 * fixed order of hooks that subclasses override, and onDestroy unregisters it. The class also
 * supplies shared helpers: a non-cancelable loading dialog driven by startLoading and
 * closeLoading, a toast that drops quick repeats, toolbar setup, a double-tap guard, and
 * permission requests whose grants come back through onPermissionSuccess. Toast and tap-guard
 * state is static, so every activity in the process shares it.
 */
package com.obvonor.elearnning.ui.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.app.ActivityStackManager;
import com.obvonor.elearnning.impl.base.BaseImpl;
import com.obvonor.elearnning.uitls.Density;
import com.obvonor.elearnning.widgets.WhorlView;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseImpl {

    protected Dialog progressDialog;
    protected static Toast toast;

    protected WhorlView whorlView;
    public Context mContext;
    public int screenWidth, screenHeight;
    // Toast 防重复限定
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientation();
        // 截屏需要用到
        initScreenshot();
        ActivityStackManager.getInstance().addActivity(this);
        // A layout id of 0 skips setContentView; ButterKnife.bind still runs after it.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        initDialog();
        initializeToolbar();
        // Subclasses rely on this order. For example, VideoActivity reads its intent extras in
        // initBefore, and initView then displays them.
        initBefore();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity window still exists,
        // so its window is not leaked.
        closeProgressDlg();
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * 重新对界面进行排版
     */
    public void setOrientation() {
        Density.setDefault(this);
    }

    /**
     * 截屏的宽高，在 setContentView 之前调用
     */
    protected void initScreenshot() {
    }

    /**
     * 记录屏幕宽高并初始化加载对话框
     */
    private void initDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        mContext = this;

        progressDialog = new Dialog(mContext, R.style.loading_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.ly_loading, null);
        whorlView = (WhorlView) view.findViewById(R.id.whorl2);
        // Not cancelable, so the back key cannot close it; only closeProgressDlg does.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    protected void initializeToolbar() {

    }

    protected void initBefore() {

    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    /**
     * 设置标题栏：返回图标、背景色、标题文字及颜色，返回图标默认关闭页面
     */
    protected void initToolbar(Toolbar toolbar, int navigationIcon, int backgroundColor,
                               TextView titleView, int titleColor, String title) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        // Default back action; a subclass can replace it by setting its own listener after this
        // call.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleView.setText(title);
        titleView.setTextColor(ContextCompat.getColor(this, titleColor));
    }

    protected synchronized void showProgressDlg() {
        try {
            // The isShowing check stops repeated startLoading calls from restarting the animation.
            // Exceptions are caught because showing a dialog for a finishing activity can throw.
            if (!progressDialog.isShowing()) {
                whorlView.start();
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void closeProgressDlg() {
        // The null check covers calls made before initDialog has built the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            whorlView.stop();
            progressDialog.dismiss();
        }
    }

    public void startToActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void showErr(String msg) {
        showToast(msg);
    }

    @Override
    public void showFailue(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startLoading() {
        showProgressDlg();
    }

    @Override
    public void closeLoading() {
        closeProgressDlg();
    }

    protected boolean checkPermission(String permission, int requestCode) {
        // Below Android 6.0 permissions are granted at install, so true is returned without
        // asking.
        if (isMarshmallow()) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                // False means a request is now pending; its result arrives in
                // onRequestPermissionsResult under the same requestCode.
                return false;
            }
        }
        return true;
    }

    /**
     * 权限申请结果：同意时回调 onPermissionSuccess，拒绝时提示去设置中开启
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which fits checkPermission since it asks for one
        // permission at a time.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionSuccess(requestCode);
        } else {
            showAlertDialog("权限被禁止，将导致部分功能无法使用。是否开启该权限？(步骤：应用信息->权限->'勾选')");
        }
    }

    protected void showAlertDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("设置", (dialog, which) -> {
                    // Opens this app's details page in system settings so the user can grant the
                    // permission there.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * 点击位置不在当前输入框内时返回 true（用于点击空白处收起键盘）
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // The bounds are strict, so a touch exactly on the edge of the EditText counts as
            // outside. A view that is not an EditText always gives false.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            return !(event.getX() > location[0] && event.getX() < location[0] + v.getWidth()
                    && event.getY() > location[1] && event.getY() < location[1] + v.getHeight());
        }
        return false;
    }

    public void onPermissionSuccess(int requestPermission) {

    }

    @Override
    public void showToast(String msg) {
        if (msg == null) {
            return;
        }
        twoTime = System.currentTimeMillis();
        // 同一条提示 2 秒内不重复弹出
        if (msg.equals(oldMsg) && twoTime - oneTime < 2000) {
            return;
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        // Only the platform's default LinearLayout toast view gets its first child, the message,
        // enlarged to 16; other toast views are left as they are.
        if (toast.getView() instanceof LinearLayout) {
            TextView messageTextView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
            messageTextView.setTextSize(16);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Updated only when a toast is actually shown, which is why a dropped repeat does not
        // extend the 2 s window.
        oldMsg = msg;
        oneTime = twoTime;
    }

    /**
     * （作用）：判断当前系统的版本是否为6.0及以上
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 防止快速点击
     */
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms

    /**
     * lastClickTime is updated on every call, including rejected ones. Example: taps at 0, 300 and
     * 700 give false, true, true, since 700-300=400 is under 500.
     */
    public boolean isFastClick() {
        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
