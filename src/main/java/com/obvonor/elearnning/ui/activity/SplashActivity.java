/*
 * Decides the app's first screen. On first launch, onResume shows a privacy dialog: agreeing
 * schedules a delayed message that builds a three-page image pager and clears the first-launch
 * flag, and refusing exits the process. On later launches, initView schedules the same message,
 * which then opens AdActivity. getState and getAd store a size value and an image URL, which
 * lastToAd uses to choose between one more fetch and AdActivity.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.ImageFragment;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.UserPrivacyPolicyDialog;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;
import com.obvonor.elearnning.widgets.SplashLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 启动页
public class SplashActivity extends BaseActivity implements Impl {
    @BindView(R.id.splashLayout)
    SplashLayout splashLayout;
    @BindView(R.id.skip_tv)
    TextView skip_tv;
    /**
     * Lets lastToAd fetch the ad at most once. It starts false, is flipped to true just before the
     * fetch, and once true lets lastToAd go on even with no image URL.
     */
    private boolean flag = false;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Pager images in display order; only the last one's fragment is created with true.
     */
    private int[] images = {
            R.mipmap.img1, R.mipmap.img2, R.mipmap.img3
    };
    private String imgUrl;
    private String value;
    private Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        imgUrl = "";
    }

    @Override
    protected void initView() {
        super.initView();
        // A returning user skips the dialog and goes straight to the delayed hand-off. On first
        // launch the hand-off waits for the dialog shown by onResume.
        if (!Preferences.getIsFirst()) {
            skipHandle();
        }
    }

    /**
     * Removing any pending message first keeps repeated calls, such as onComplete after each
     * request, from stacking hand-offs; only the last call's one-second wait fires.
     */
    public void skipHandle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 1000;
    /**
     * Checks the first-launch flag when the message fires, not when it was posted. After agreeing
     * on first launch it builds the pager; on any later run it opens AdActivity and finishes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                skip_tv.setVisibility(View.GONE);
                if (Preferences.getIsFirst()) {
                    setSplash();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, AdActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }
    });

    public void lastToAd() {
        // With no size value there is nothing to request, so AdActivity opens with whatever imgUrl
        // holds, possibly empty.
        if (TextUtils.isEmpty(value)) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", imgUrl);
            intent.setClass(this, AdActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Example: value set, imgUrl empty, flag false, so flag becomes true and getAd runs. A
        // later call with imgUrl still empty then opens AdActivity because flag is now true.
        if (!TextUtils.isEmpty(imgUrl) || flag) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", imgUrl);
            intent.setClass(this, AdActivity.class);
            startActivity(intent);
            finish();
        } else {
            flag = !flag;
            getAd(value);
        }


    }

    int totalTime = 1;
    UserPrivacyPolicyDialog dialog;


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while the flag is still set, such as on return from a policy page.
        // Agreement is reset to false and the same dialog instance is shown again with its
        // listeners set anew.
        if (Preferences.getIsFirst()) {
            Preferences.setIsAgree(false);
            showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending hand-off, so a message due after destruction cannot hide views or
        // start AdActivity from a finished screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showDialog() {

        if (dialog == null) {
            dialog = new UserPrivacyPolicyDialog(this);
        }
        dialog.setYesOnclickListener("同意", new UserPrivacyPolicyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Preferences.setIsAgree(true);
                skipHandle();
            }
        });
        dialog.setNoOnclickListener("不同意", new UserPrivacyPolicyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                // Refusing ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        dialog.setPricyClick(new UserPrivacyPolicyDialog.onPricyClick() {
            @Override
            public void onNoClick() {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.school.example/Privacy.html");
                startActivity(intent);
            }
        });
        dialog.setUserAgreementClick(new UserPrivacyPolicyDialog.onUserAgreementClick() {
            @Override
            public void onNoClick() {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.school.example/UserAgreement.html");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    public void setSplash() {
        // The first-launch flag is cleared as the pager is built, so later resumes skip the dialog
        // and later runs go to AdActivity.
        Preferences.setIsFirst(false);
        fragments = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            ImageFragment fragment;
            if (i == images.length - 1) {
                fragment = ImageFragment.newInstance(images[i], true);
            } else {
                fragment = ImageFragment.newInstance(images[i], false);
            }
            fragments.add(fragment);
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        splashLayout.showSplash(adapter, fragments.size());
    }

    public void getState() {
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "APP_START_PX");
        presenter.getParams(this, 200, false, "https://www.school.example/elearnning/dict/dictEntry", map);
    }

    public void getAd(String imgPx) {
        Map<String, String> map = new HashMap<>();
        map.put("imgPx", imgPx);
        map.put("imgType", "2");
        presenter.getParams(this, 201, false, "https://www.school.example/elearnning/person/appStartImgInfo", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case 200:
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    // An empty data array stores "", so lastToAd takes its no-value path. A parse
                    // error leaves value unchanged.
                    if (array.length() == 0) {
                        value = "";
                    } else {
                        value = array.getJSONObject(0).getString("value");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 201:
                try {
                    JSONObject object = new JSONObject(result);
                    // The URL comes from the first entry of data.file. An empty array stores "",
                    // and a parse error leaves imgUrl as it was.
                    JSONArray array = object.getJSONObject("data").getJSONArray("file");
                    if (array.length() == 0) {
                        imgUrl = "";
                    } else {
                        imgUrl = array.getJSONObject(0).getString("fileUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Both request codes end by rescheduling the one-second hand-off.
        switch (code) {
            case 200:
                skipHandle();
                break;
            case 201:
                skipHandle();
                break;
        }
    }
}
