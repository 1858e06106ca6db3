/*
 * Base for the app's fragments. onCreateView sets screen density, inflates the layout from
 * getLayoutId, binds views and builds a loading dialog, then calls initBefore, initView, initData
 * and initListener in that order for subclasses to override. It implements the BaseImpl callbacks:
 * errors and failures become a toast, and loading calls show or close the dialog. Permission
 * helpers request runtime permissions and route results by request code (10, 11, 12, 30, 40) to
 * onPermissionSuccess or to an alert that offers the app settings screen. Static state for the
 * toast and fast-click check is shared by every instance.
 */
package com.obvonor.elearnning.ui.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.base.BaseImpl;
import com.obvonor.elearnning.uitls.Density;
import com.obvonor.elearnning.widgets.WhorlView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements BaseImpl {

    protected Dialog progressDialog;
    /**
     * One toast shared by all fragments, so a new message replaces the text of a toast already on
     * screen instead of stacking another.
     */
    protected static Toast toast;

    protected WhorlView whorlView;
    public Context mContext;
    public int screenWidth, screenHeight;
    // Toast 防重复限定
    private static String oldMsg;
    /**
     * Timestamps of the previous and current showToast calls, also shared across instances.
     */
    private static long oneTime = 0;
    private static long twoTime = 0;
    //添加Bitmap到List中，便于回收bitmap
    private List<Bitmap> bitmaps = new ArrayList<>();

    protected synchronized void showProgressDlg() {
        try {
            // Any exception, including one from a dialog not built yet, is printed and ignored.
            if (!progressDialog.isShowing()) {
                whorlView.start();
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected synchronized void closeProgressDlg() {
        // The whorl animation is stopped only when the dialog is actually showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            whorlView.stop();
        }
        progressDialog.dismiss();
    }


    /**
     * 重新对界面进行排版
     */
    public void setOrientation() {
        Density.setDefault(getActivity());
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setOrientation();
        View view = null;
        // 截屏需要用到
        initScreenshot();
        // The view is inflated without a parent, so the layout's root layout parameters are not
        // applied against a container.
        if (getLayoutId() != 0) {
            view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        }
        ButterKnife.bind(this,view);

        // initDialog runs before the hooks, so subclasses can call startLoading and use mContext
        // and the screen size from initBefore onward.
        initDialog();
        initBefore(view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the loading dialog before the view goes away, so it does not stay attached to the
        // window.
        closeProgressDlg();
        super.onDestroyView();
    }

    /**
     * 截屏的宽高
     */
    protected void initScreenshot() {
    }


    /**
     * 记录屏幕宽高并初始化加载对话框
     */
    private void initDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels from the activity's default display, stored for subclasses.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        mContext = getActivity();

        progressDialog = new Dialog(mContext, R.style.loading_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.ly_loading, null);
        whorlView = (WhorlView) view.findViewById(R.id.whorl2);
        // Not cancelable, so back cannot dismiss it; only closeProgressDlg hides it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    protected void initBefore(View view) {

    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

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
        return getActivity();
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
        // Below API 23, permissions are granted at install, so it returns true without asking.
        if (isMarshmallow()) {
            int checkPermission = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
                // Returns false right away; the user's answer arrives later in
                // onRequestPermissionsResult under requestCode.
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 6.0权限校验
     *
     * @param permis      传递权限数组
     * @param requestCode 请求码
     */
    protected void checkAllPermission(String[] permis, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> pers = new ArrayList<>();
            // Only permissions not yet granted are requested; if all are granted, no request is
            // made and onPermissionSuccess is not called.
            for (int i = 0; i < permis.length; i++) {
                int checkPermission = ContextCompat.checkSelfPermission(getActivity(), permis[i]);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    pers.add(permis[i]);
                }
            }

            int size = pers.size();
            if (size != 0) {
                String[] perArr = pers.toArray(new String[size]);
                ActivityCompat.requestPermissions(getActivity(), perArr, requestCode);
            }
        }
    }

    protected void onRequestAllResult(String[] permis, int[] grantResults) {
        // Counts grants and compares the count with the number of permissions returned: 3 returned
        // with 2 granted shows the alert, 3 of 3 reports success under code 30.
        int ok = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                ok++;
            }
        }

        if (ok != permis.length) {
            showAlertDialog("部分权限被禁止，将导致程序无法正常运行。是否开启部分权限？(步骤：应用信息->权限->'勾选')");
        } else {
            // 成功回调
            onPermissionSuccess(30);
        }
    }

    /**
     * 返回权限失败的
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 10, 11, 12 and 40 check only the first result; 30 handles the multi-permission
        // case; any other code is ignored.
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(10);
                } else {
                    showAlertDialog("存储空间权限被禁止，无法使用读取存储空间。是否开启该权限？(步骤：应用信息->权限->'勾选'存储空间)");
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(11);
                } else {
                    showAlertDialog("位置信息权限被禁止，将导致定位失败。是否开启该权限？(步骤：应用信息->权限->'勾选'位置信息)");
                }
                break;
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(12);
                } else {
                    showAlertDialog("拨打电话权限被禁止，无法使用拨打电话功能。是否开启该权限？(步骤：应用信息->权限->'勾选'电话)");
                }
                break;
            case 30:
                onRequestAllResult(permissions, grantResults);
                break;
            case 40:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(40);
                } else {
                    showAlertDialog("相机权限被禁止，无法使用相机功能。是否开启该权限？(步骤：应用信息->权限->'勾选'相机)");
                }
                break;
        }
    }

    protected void showAlertDialog(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle("警告")
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens this app's details page in system settings,
                        // where the user can enable permissions by hand.
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Hook with an empty body; subclasses override it to act on the request code that succeeded.
     */
    public void onPermissionSuccess(int requestPermission) {

    }

    public void TLog(String msg) {
    }

    public void TLog(String tag, String msg) {
    }

    @Override
    public void showToast(String msg) {
        if (msg == null) {
            return;
        }
        if (toast == null) {
            // Built once with the application context, so later fragments reuse it after the first
            // one that created it is gone.
            toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_LONG);
            oldMsg = msg;
            // Assumes the default toast view is a LinearLayout whose first child is the message
            // TextView.
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
            messageTextView.setTextSize(16);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // A repeated message is shown again only when time has moved on since the previous
            // call; a new message replaces the text first.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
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

    /**
     * Shared by all instances, so a click in one fragment counts against a click in another.
     */
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms

    public boolean isFastClick() {
        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();
        // Calls at 1000 ms and 1300 ms differ by 300, below 500, so the second returns true; the
        // timestamp updates even on fast clicks, so taps every 300 ms all count as fast.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    /**
     * 超过2001字符串可输出
     */
    public void LogMsg(String tag, String info) {
        // Splits the text into pieces of 2001 minus the tag length: tag "Net" gives 1998-character
        // pieces, so 5000 characters log as 1998, 1998 and 1004.
        int newPosition = 2001 - tag.length();
        String log_msg = info;
        while (log_msg.length() > newPosition) {

            String str = log_msg.substring(0, newPosition);
            log_msg = log_msg.substring(newPosition);

            Log.i(tag, str);
        }
        Log.i(tag, log_msg);
    }

    /**
     * Bitmaps are kept until recycleBitmap, which the subclass must call itself.
     */
    public void addBitmapToRecycle(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    //回收bitmap
    public void recycleBitmap() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // Skips null and already recycled entries; the list is not cleared, so a second call
            // passes over bitmaps recycled before.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
    }
}
