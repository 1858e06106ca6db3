/*
 * Hosts the five-tab main screen. At start-up it sends three requests through a Presenter: ad
 * data, the count of courses waiting in the cart, and the newest app version. Every reply comes
 * back to onSuccess, which uses the request code to pick the parser. An update reply fills shared
 * fields (URL, description, forced flag, name, size). showUpdateDialog, the storage-permission
 * callback and downLoadApk read those fields later, so they must be filled before the dialog
 * opens. A Back press asks for confirmation and then closes the whole activity stack.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.app.ActivityStackManager;
import com.obvonor.elearnning.bean.AdBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.HomeFragment2;
import com.obvonor.elearnning.ui.fragment.MyCourseFragment;
import com.obvonor.elearnning.ui.fragment.MyFragment;
import com.obvonor.elearnning.ui.fragment.ShopWebFragment;
import com.obvonor.elearnning.ui.fragment.TaskFragment;
import com.obvonor.elearnning.uitls.AppInfo;
import com.obvonor.elearnning.uitls.DownLoadFileUtils;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.BottomBar;
import com.obvonor.elearnning.widgets.DownloadDialog;
import com.obvonor.elearnning.widgets.UpdateDialog;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements Impl {
    /**
     * These request codes are passed to presenter.getParams and come back in onSuccess to select
     * the parser. Their values must all differ.
     */
    private static final int AD_CODE = 200;
    private static final int SHOP_CAR_NUM_CODE = 201;
    public static final int UPDATE_INFO_CODE = 202;
    @BindView(R.id.bottom_bar)
    BottomBar bottom_bar;
    private Presenter presenter;
    /**
     * While true, a reply with no newer version shows a toast, and this flag is reset to false.
     */
    private boolean isActiveCheck = false;
    /**
     * Both values are read from the update reply. updateUrl is the address that downLoadApk
     * fetches.
     */
    String updateUrl,Description;//修改内容
    /**
     * Set to true when isCoerceUpdate equals "1". When true, the update dialog has no close icon,
     * and declining exits the app.
     */
    boolean IsForcibleUpgrade;//是否强制更新?
    /**
     * Filled from versionName, fileSize and fileUnit. The size is the number with the unit
     * appended, so 12 and "MB" give "12MB".
     */
    private String versionName,versionSize;
    /**
     * Progress dialog that showDialog creates when a download starts. The download callbacks check
     * it for null before using it.
     */
    DownloadDialog dialog;

    @Override
    protected void initScreenshot() {
        super.initScreenshot();
        // requestWindowFeature must be called before the content view is set, so this hook has to
        // run before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        // Registers this activity, which implements Impl, with the presenter. The presenter must
        // exist before initData sends its requests.
        presenter.attachView(this);

    }

    @Override
    protected void initView() {
        super.initView();
        Log.e("======MainCreate","create");
        initBottomBar();
    }
    public void initBottomBar() {
        // Tabs are added in order, so their indices run 0 to 4. setFragmentPosition and the
        // cart-count handler pass these indices to setCurrentCheckedIndex, and index 1 is the
        // MyCourseFragment tab.
        bottom_bar.setContainer(R.id.fl_container)
                .setTitleBeforeAndAfterColor("#B2B2B2", "#29292B")
                .addItem(HomeFragment2.class,  "首页", R.mipmap.home_unselect_icon, R.mipmap.home_select_icon)
                .addItem(MyCourseFragment.class, "购物车", R.mipmap.record_unselect_icon, R.mipmap.record_select_icon)
                .addItem(TaskFragment.class, "任务", R.mipmap.course_unselect_icon, R.mipmap.course_select_icon)
                .addItem(ShopWebFragment.class,  "匠励", R.mipmap.shop_unselect_icon, R.mipmap.shop_select_icon)
                .addItem( MyFragment.class, "我的", R.mipmap.my_unselect_icon, R.mipmap.my_select_icon)
                .setIconHeight(25)
                .setIconWidth(25)
                .setTitleSize(9).build();
    }
    @Override
    protected void initData() {
        super.initData();
        // All three requests are sent here. onSuccess tells the replies apart by request code.
        getAd();
        getShopCarNum();
        getUpdateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void getUpdateInfo() {
        Map<String, String> params = new HashMap();
        // Sends the installed version code. A reply whose data is empty or JSON null means no
        // newer version.
        params.put("versionIntCode", AppInfo.getVersionCode(this) + "");
        presenter.getParams(getContext(), UPDATE_INFO_CODE, false, "https://www.elearning-host.example/elearnning/person/app/getAndroidNewVersion", params);
    }
    @Override
    public void onComplete(int code) {

    }

    public void getAd() {
        presenter.getParams(getContext(), AD_CODE, false, "https://www.elearning-host.example/elearnning/person/advertImage/getAdvertImageInfo", new HashMap<>());
    }

    public void getShopCarNum() {
        presenter.getParams(getContext(), SHOP_CAR_NUM_CODE, false, "https://www.elearning-host.example/elearnning/person/buyCourse/totalWaitingCourse", new HashMap<>());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * i is a tab index, in the order the tabs were added in initBottomBar.
     */
    public void setFragmentPosition(int i) {
        bottom_bar.setCurrentCheckedIndex(i);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is intercepted. Returning true consumes it, so the
        // confirmation dialog replaces the default Back action.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.dialog_content_quit))
                    .setPositiveButton(R.string.button_title_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming calls finishAllActivity on the shared
                            // ActivityStackManager instead of finishing only this activity.
                            ActivityStackManager.getInstance().finishAllActivity();

                        }
                    })
                    .setNegativeButton(R.string.button_title_cancel, null)
                    .create();
            dialog.setCancelable(false);   // 设置不能用back键消失
            dialog.show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    public void getKey() {
        PackageInfo info;
        try {
            // GET_SIGNATURES returns the app's signing certificates. Each one is hashed with SHA,
            // Base64-encoded and logged, and nothing is returned.
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which adds a line break at the end of the output.
                String something = new String(Base64.encode(md.digest(), 0));
                Log.e("keyhash", "KeyHash=" + something);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true when the permission is already granted or the device is below Marshmallow.
     * Otherwise it starts a runtime request and returns false. The answer arrives in
     * onRequestPermissionsResult with the same requestCode.
     */
    protected boolean checkPermissions(String permission, final int requestCode) {
        if (isMarshmallow()) {
            // Marshmallow+
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                return false;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                return false;
            }
        } else {
            // Pre-Marshmallow
            return true;
        }
    }
    public void showUpdateDialog(String content) {
        final UpdateDialog dialog = new UpdateDialog(getContext());
        if (!TextUtils.isEmpty(versionName))
            dialog.setVersionName("是否升级到" + versionName +"版本？");
        if (!TextUtils.isEmpty(versionSize))
            dialog.setVersionSize("版本大小："+ versionSize);
        // The server text contains escaped line breaks, written as a backslash, r, backslash, n.
        // The regex turns each of these four-character sequences into a real newline, so "a\r\nb"
        // becomes two lines. A null description becomes an empty string.
        String temp = content == null ? "" : content.replaceAll("\\\\r\\\\n","\n");
        dialog.setVersionContent(temp);
        // A forced upgrade hides the close icon, and the key listener below blocks Back, so
        // updating is the only way forward.
        if(IsForcibleUpgrade)
            dialog.setCloseVisibility(false);
        else
            dialog.setCloseVisibility(true);
        dialog.setOnClickListener(view -> {
            if(view.getId() == R.id.close_img){
                dialog.dismiss();
                // Closing the dialog saves a flag in Preferences. A forced upgrade saves true and
                // exits the app. An optional one saves false, and onSuccess offers optional
                // updates only while Preferences.IsUpdate() is true.
                if(IsForcibleUpgrade) {
                    Preferences.setIsUpdate(true);
                    ActivityStackManager.getInstance().finishAllActivity();
                }else
                    Preferences.setIsUpdate(false);
            }else if(view.getId() == R.id.update_btn){
                // 60 is the request code that onRequestPermissionsResult checks for. If the
                // permission is not yet granted, the download starts from that callback instead,
                // after this dialog has been dismissed.
                if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, 60)){
                    downLoadApk(updateUrl);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener((content1, keyCode, event) -> {
            // Consumes the first Back press (repeat count 0) so that Back cannot close the dialog.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            }
            return false;
        });
        dialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 60, the storage request from the update dialog, is handled here, and other
        // codes go to the base class. An empty grant array counts as a denial.
        if(requestCode == 60) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadApk(updateUrl);
            } else {
                String tips = "存储空间权限被禁止，无法使用读取存储空间。是否开启该权限？(步骤：应用信息->权限->'勾选'存储空间)";
                showAlertDialogs(tips);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    protected void showAlertDialogs(String message){
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("警告")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // During a forced upgrade, declining to open the settings exits the app,
                        // because the required update cannot be downloaded without the permission.
                        if(IsForcibleUpgrade)
                            ActivityStackManager.getInstance().finishAllActivity();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page so the user can grant storage
                        // access by hand.
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Downloads the APK as app-update.apk into a custom storage path and registers three
     * callbacks. The start callback shows the progress dialog, and the progress callback updates
     * it. The install callback dismisses it, launches the installer intent and, for a forced
     * upgrade, closes every activity.
     */
    public void downLoadApk(String url){
        DownLoadFileUtils downLoadFileUtils = new DownLoadFileUtils();
        downLoadFileUtils.downloadFile(this,url,downLoadFileUtils.customLocalStoragePath("zxjx"),"app-update.apk");
        downLoadFileUtils.startDownloadListener(()->{
            showDialog();
        });
        downLoadFileUtils.onInstallListener((intent)->{
            if(dialog != null)
                dialog.dismiss();
            startActivity(intent);
            if(IsForcibleUpgrade)
                ActivityStackManager.getInstance().finishAllActivity();
        });
        downLoadFileUtils.onDownloadProgressListener((progress)->{
            // progress is multiplied by 100 and cast to int, which truncates it, so a progress of
            // 0.257 shows as 25.
            int i = (int) (progress * 100);
            if(dialog != null)
                dialog.setProgress(i);
        });
    }
    public void showDialog(){
        // Replaces the field that the progress and install callbacks read.
        dialog = new DownloadDialog(this);
        dialog.setOnKeyListener((content,keyCode,event)->{
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            }
            return false;
        });
        dialog.show();
    }

    @Override
    public void onSuccess(int code, String result) {
       switch (code){
           case AD_CODE:
               Gson gson = new Gson();
               AdBean listBean = gson.fromJson(result, AdBean.class);
               // If the data list is not empty, the whole raw reply text is cached. If it is
               // empty, an empty string is stored, so code that reads the ad cache must treat ""
               // as no ads.
               if (listBean.getData().size() > 0) {
                   Preferences.setAdList(result);
               } else {
                   Preferences.setAdList("");
               }
               break;
           case SHOP_CAR_NUM_CODE:
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   JSONObject dataObj = jsonObject.getJSONObject("data");
                   // A positive count of courses waiting to be bought switches to tab 1. Parse
                   // errors are only printed.
                   int num = dataObj.getInt("waitingBuyCourseCount");
                   if(num > 0)
                       bottom_bar.setCurrentCheckedIndex(1);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               break;
           case UPDATE_INFO_CODE:
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   // opt returns the raw value of data, and a JSON null turns into the text
                   // "null". So both an empty string and "null" mean there is no newer version.
                   String text = jsonObject.opt("data").toString();
                   if (TextUtils.isEmpty(text) || text.equals("null")) {
                       // 无版本更新
                       if (isActiveCheck) {
                           isActiveCheck = false;
                           showToast("亲，您已经是最近版本了哦*^_^*");
                       }
                   }else {
                       JSONObject object = jsonObject.getJSONObject("data");
                       if(object.has("versionDescrption"))
                           Description = object.getString("versionDescrption");
                       if(object.has("isCoerceUpdate"))//判断是否强制更新
                           IsForcibleUpgrade = object.getString("isCoerceUpdate").equals("1");
                       if(object.has("versionName"))
                           versionName = object.getString("versionName");
                       if(object.has("fileSize"))
                           versionSize = object.getInt("fileSize") + "";
                       if(object.has("fileUnit")) {
                           versionSize += object.getString("fileUnit");
                       }
                       // The dialog is offered only when a download URL is present. A forced
                       // upgrade always shows it. An optional one shows it only while
                       // Preferences.IsUpdate() is true, and closing an optional dialog sets that
                       // to false.
                       if(object.has("fileUrl")){
                           updateUrl = object.getString("fileUrl");
                           if(IsForcibleUpgrade){//强制更新
                               showUpdateDialog(Description);
                           }else {
                               if(Preferences.IsUpdate())//不强制更新
                                   showUpdateDialog(Description);
                           }
                       }

                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
               break;
       }
    }
}
