/*
 * Shows the signed-in user's profile and handles nickname edits, logout and avatar replacement.
 * Loading is chained: the profile request runs first, its reply triggers the balance request, and
 * only the balance reply calls showData, which reads every field from Preferences. A new avatar
 * goes through permission callbacks, a popup choosing album or camera, a square UCrop crop into
 * the file field, display in user_img, and finally an upload. Request codes OPEN_PHOTO,
 * OPEN_CAMREA, MODIFY_NAME_CODE and UCrop.REQUEST_CROP route results back through
 * onActivityResult.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.AppInfo;
import com.obvonor.elearnning.uitls.DealPersonBean;
import com.obvonor.elearnning.uitls.PhotoPopupWindow;
import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.name_next_img)
    ImageView name_next_img;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.user_phone_tv)
    TextView user_phone_tv;
    @BindView(R.id.user_authentication_tv)
    TextView user_authentication_tv;
    @BindView(R.id.user_idcard_tv)
    TextView user_idcard_tv;
    @BindView(R.id.user_register_time_tv)
    TextView user_register_time_tv;

    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.login_out_btn)
    Button login_out_btn;
    private Presenter presenter;

    @Override
    protected void initBefore() {
        // The Presenter must exist before initData calls getPersonInfo.
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "个人信息");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.name_next_img, R.id.user_name_tv, R.id.user_img, R.id.login_out_btn})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.name_next_img:
                intent.setClass(this, ModifyNickNameActivity.class);
                startActivityForResult(intent, MODIFY_NAME_CODE);
                break;
            case R.id.user_name_tv:
                intent.setClass(this, ModifyNickNameActivity.class);
                startActivityForResult(intent, MODIFY_NAME_CODE);
                break;
            case R.id.user_img:
                break;
            case R.id.login_out_btn:
                Preferences.clear(this);
                intent.putExtra("type", 3);
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        getPersonInfo();
    }

    /**
     * Sends the stored account number as userName. The reply comes back to onSuccess as
     * PERSON_INFO_CODE and starts the balance request.
     */
    public void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.getAccountNumber());
        presenter.getParams(this, PERSON_INFO_CODE, true,
                "https://www.api-host.example/elearnning/person/queryPersonDetail", map);
    }

    /**
     * These request codes must stay distinct, since onSuccess and onActivityResult tell replies
     * apart only by code.
     */
    public static final int PERSON_INFO_CODE = 101;
    public static final int BALANCE_CODE = 102;
    private static final int MODIFY_NAME_CODE = 666;

    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        presenter.getParams(this, BALANCE_CODE, false,
                "https://www.api-host.example/elearnning/person/creditBalance", map);
    }

    @Override
    public void onSuccess(int request, String data) {
        switch (request) {
            case PERSON_INFO_CODE:
                DealPersonBean.dealPersonInfoJson(data);
                getBalance();
                break;
            case BALANCE_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    Preferences.setBalance(jsonObject1.getString("balance"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showData();
                break;
        }
    }

    @Override
    public void onComplete(int request) {
    }

    /**
     * A stored value equal to the literal text "null" is shown as an empty field. Authentication
     * shows the verified label only for "S"; any other value shows the unverified label.
     */
    public void showData() {
        if (Preferences.getUsername().equals("null")) {
            name_tv.setText("");
            user_name_tv.setText("");
        } else {
            name_tv.setText(Preferences.getUsername());
            user_name_tv.setText(Preferences.getUsername());
        }

        if (Preferences.getMobile().equals("null")) {
            user_phone_tv.setText("");
        } else {
            user_phone_tv.setText(Preferences.getMobile());
        }
        if (Preferences.getAuthentication().equals("S")) {
            user_authentication_tv.setText("已认证");
        } else {
            user_authentication_tv.setText("未认证");

        }

        if (Preferences.getIdCard().equals("null")) {
            user_idcard_tv.setText("");
        } else {
            user_idcard_tv.setText(Preferences.getIdCard());
        }

        if (Preferences.getCreateTime().equals("null")) {
            user_register_time_tv.setText("");
        } else {
            user_register_time_tv.setText(Preferences.getCreateTime());
        }

        if (Preferences.getAccountNumber().equals("null")) {
            account_tv.setText("");
        } else {
            account_tv.setText(Preferences.getAccountNumber());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * 拍照相册 重写权限操作结果成功
     */
    @Override
    public void onPermissionSuccess(int PERMISSIONS_CODE) {
        super.onPermissionSuccess(PERMISSIONS_CODE);
        switch (PERMISSIONS_CODE) {
            case 40:
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    showpopup();
                }
                break;
            case 10:
                showpopup();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_PHOTO:
                if (data == null) {
                    return;
                } else {
                    startCrop(data.getData());
                    break;
                }
            case OPEN_CAMREA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                String path = getExternalCacheDir().getPath();
                File out = new File(path, "elearnning.png");
                startCrop(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, AppInfo.getPackageName(this) + ".fileprovider", out) : Uri.fromFile(out));
                break;
            case UCrop.REQUEST_CROP:
                if (data == null) {
                    return;
                } else {
                    // UCrop returns the cropped image's URI in the result intent; without it the
                    // avatar is left unchanged.
                    if (UCrop.getOutput(data) == null) {
                        return;
                    } else {
                        try {
                            Uri resultUri = UCrop.getOutput(data);
                            // The cropped image is decoded, re-encoded as PNG bytes, and given to
                            // Glide with a circle crop. setImageBitmap shows the square bitmap at
                            // once, and Glide's circular result replaces it when its load
                            // completes.
                            InputStream in = getContentResolver().openInputStream(resultUri);
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            final byte[] bitmapByte = baos.toByteArray();
                            Glide.with(mContext)
                                    .load(bitmapByte)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(user_img);
                            user_img.setImageBitmap(bitmap);

                            // file is the crop output set by startCrop, so the upload sends the
                            // same image that was just displayed.
                            if (file != null) {
                                upFile();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case MODIFY_NAME_CODE:
                getPersonInfo();
                break;
        }
    }

    Bitmap bitmap;
    File file;
    PhotoPopupWindow mPhotoPopupWindow;

    /**
     * The first listener opens the album and the second the camera. Each dismisses the popup
     * before starting its activity.
     */
    public void showpopup() {
        mPhotoPopupWindow = new PhotoPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoPopupWindow.dismiss();
                openPhoto();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoPopupWindow.dismiss();
                openCamera();
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mPhotoPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static final int OPEN_PHOTO = 300;
    public static final int OPEN_CAMREA = 301;

    /**
     * 打开相册
     */
    public void openPhoto() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, OPEN_PHOTO);

    }

    /**
     * 打开相机
     */
    private void openCamera() {
        File out = new File(getExternalCacheDir(), "elearnning.png");
        try {
            if (out.exists()) {
                out.delete();

            }
            out.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imgUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, AppInfo.getPackageName(this) + ".fileprovider", out) : Uri.fromFile(out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, OPEN_CAMREA);

    }

    public void startCrop(Uri uri) {

        try {
            // If createNewFile throws, for example because storage is unavailable, the IOException
            // is caught and the crop screen is not opened.
            file = new File(Environment.getExternalStorageDirectory().getPath(), "elearnning/photo.png");
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Uri outUri = Uri.fromFile(file);
            UCrop.Options options = new UCrop.Options();
            UCrop uCrop = UCrop.of(uri, outUri);
            uCrop.withAspectRatio(1, 1);

            options.setAllowedGestures(3, 0, 3);

            //隐藏旋转工具
            options.setHideBottomControls(true);

            options.setShowCropFrame(true);
            uCrop.withOptions(options);
            uCrop.start(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the cropped file with OkGo. The request is tagged with this activity so it can be
     * cancelled by that tag.
     */
    public void upFile() {
        PostRequest<String> postRequest = OkGo.<String>post("https://www.api-host.example/elearnning/base/uploadFile")
                .upFile(file);
        postRequest.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
