/*
 * Shows the user's account page: nickname, phone and wallet balance with pull-to-refresh, plus
 * taps that open other screens, send a sign-in request or start a customer-service chat. Data
 * arrives through a two-step chain on the Presenter: getPersonInfo, called from initData, onResume
 * and pull-to-refresh, answers in onSuccess with PERSON_INFO_CODE, which hands the JSON to
 * DealPersonBean and then calls getBalance. The BALANCE_CODE answer stores the balance in
 * Preferences and calls showData. The screen is drawn only from Preferences, so it shows whatever
 * was last stored. onComplete ends the refresh animation, and presenter must be attached in
 * initBefore before any request runs.
 */
package com.obvonor.elearnning.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.AboutActivity;
import com.obvonor.elearnning.ui.activity.AccountManagerActivity;
import com.obvonor.elearnning.ui.activity.PersonalInfoActivity;
import com.obvonor.elearnning.ui.activity.RecordActivity;
import com.obvonor.elearnning.ui.activity.SafeSettingActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.DealPersonBean;
import com.obvonor.elearnning.uitls.MQGlideImageLoader4;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements Impl {

    /*******************控件*********************/
    @BindView(R.id.personal_info_rlt)//个人信息
    RelativeLayout personal_info_rlt;
    @BindView(R.id.user_name_tv)//用户昵称
    TextView user_name_tv;
    @BindView(R.id.user_phone_tv)//用户手机号
    TextView user_phone_tv;
    @BindView(R.id.user_balance_tv)//钱包余额
    TextView user_balance_tv;
    @BindView(R.id.about_system_rlt)//关于系统
    RelativeLayout about_system_rlt;
    @BindView(R.id.safe_setting_rlt)//安全设置
    RelativeLayout safe_setting_rlt;
    @BindView(R.id.account_manager_rlt)//账号管理
    RelativeLayout account_manager_rlt;
    @BindView(R.id.customer_service_rlt)//在线客服
    RelativeLayout customer_service_rlt;
    @BindView(R.id.user_guide_rlt)//使用指南
    RelativeLayout user_guide_rlt;
    @BindView(R.id.account_tv)//交易记录
    TextView account_tv;
    @BindView(R.id.hide_show_balance_llt)//隐藏/显示钱包余额
    LinearLayout hide_show_balance_llt;
    @BindView(R.id.qiandao_tv)//签到
    TextView qiandao_tv;
    @BindView(R.id.refresh)//刷新控件
    SmartRefreshLayout refresh;

    /********************变量********************/
    public static final int PERSON_INFO_CODE = 101;//获取个人信息
    /**
     * Both request codes go to presenter.getParams and come back in onSuccess and onComplete,
     * where they tell the two responses apart, so they must stay different.
     */
    public static final int BALANCE_CODE = 102;//个人余额
    private Presenter presenter;
    /**
     * The same value must be used in requestPermissions and matched in onRequestPermissionsResult,
     * or the chat will never open after permission is granted.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Starts false, so the balance is shown until the user first taps the hide/show row.
     */
    private boolean flag = false;//是否隐藏钱包余额

    /**
     * These ids are wired by MyFragment_ViewBinding, whose click listeners all forward the tapped
     * view here; a tapped id with no matching case below does nothing.
     */
    @OnClick(
            {
                    R.id.personal_info_rlt,
                    R.id.user_balance_tv,
                    R.id.about_system_rlt,
                    R.id.safe_setting_rlt,
                    R.id.account_manager_rlt,
                    R.id.customer_service_rlt,
                    R.id.user_guide_rlt,
                    R.id.account_tv,
                    R.id.hide_show_balance_llt,
                    R.id.qiandao_tv,
                    R.id.user_agreement_rlt,
                    R.id.privacy_policy_rlt


            }
    )
    public void onViewClick(View view) {
        // When isFastClick returns true, the tap is dropped before any screen is opened or request
        // is sent.
        if (isFastClick()) { //防止重复点击
            return;
        }
        // Only the agreement and privacy branches use this intent; they set its target class
        // themselves.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.personal_info_rlt://个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.about_system_rlt://关于系统
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.safe_setting_rlt://安全设置
                startActivity(new Intent(getActivity(), SafeSettingActivity.class));
                break;
            case R.id.account_manager_rlt://账号管理
                startActivity(new Intent(getActivity(), AccountManagerActivity.class));
                break;
            case R.id.customer_service_rlt://在线客服
                conversationWrapper();
                break;
            case R.id.account_tv://交易记录
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.hide_show_balance_llt://隐藏/显示钱包余额
                // The flag is flipped before redrawing so hideOrShowBalance sees the new state:
                // false becomes true and the balance turns into "****".
                flag = !flag;
                hideOrShowBalance();
                break;
            case R.id.qiandao_tv://签到
                sign();
                break;
            case R.id.user_agreement_rlt://用户协议
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the tap arrives.
                intent.setClass(Objects.requireNonNull(getActivity()), WebViewActivity.class);
                // The page address is handed to WebViewActivity under the extra key "url".
                intent.putExtra("url", "http://www.app-host.example/useragreement.html");
                startActivity(intent);
                break;
            case R.id.privacy_policy_rlt://隐私政策
                intent.setClass(Objects.requireNonNull(getActivity()), WebViewActivity.class);
                intent.putExtra("url", "http://www.app-host.example/Privacy.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 签到
     */
    public void sign() {
        // Sends a GET with no parameters. The request is tagged with the host activity, so OkGo
        // can cancel it by that tag.
        OkGo.<String>get("https://www.app-host.example/elearnning/person/signin")
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The server's "desc" text is shown whatever the outcome of the
                            // sign-in; a body that is not JSON or has no "desc" throws
                            // JSONException, which is only logged, so no toast appears.
                            JSONObject jsonObject = new JSONObject(response.body());
                            showToast(jsonObject.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport or HTTP error shows a fixed "no network response" toast.
                        showToast("网络连接无响应");
                    }
                });
    }

    /**
     * Only the storage request made by conversationWrapper is handled here. An empty grantResults
     * array, which Android returns when the request is interrupted, counts as a denial and shows
     * the dialog.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                conversation();
            } else {
                showAlertDialog("权限被禁止");
            }
        }
    }

    public interface CheckUpdateListener {
        void checkUpdate();
    }


    /**
     * 是否隐藏钱包余额 flag为true隐藏 false显示
     */
    public void hideOrShowBalance() {
        // A balance stored as the literal text "null" means no balance data, and the row shows "0"
        // when unmasked. Either way, a true flag masks the value as "****".
        if (Preferences.getBalance().equals("null")) {//如果为null，没有余额数据
            if (flag) {
                user_balance_tv.setText("****");
            } else {
                user_balance_tv.setText("0");
            }
        } else {//如果不为null，有余额数据
            // The stored balance is passed through NumberFormat.keepTwo before display. It is
            // formatted even when the masked text is shown instead.
            String amount = NumberFormat.keepTwo(Preferences.getBalance());
            if (flag) {
                user_balance_tv.setText("****");
            } else {
                user_balance_tv.setText("" + amount);
            }
        }
    }

    /**
     * 检查应用拥有在线客服相关的权限
     */
    private void conversationWrapper() {
        // The chat needs WRITE_EXTERNAL_STORAGE. Without it the request is made, and the chat
        // opens from onRequestPermissionsResult only if the user grants it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 由Fragment发起请求，结果才会回调到本Fragment的onRequestPermissionsResult
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            // Permission is already held, so the chat opens at once.
            conversation();
        }
    }

    /**
     * 开启美洽客户端
     */
    private void conversation() {
        // The chat SDK's image loader is set again before every conversation starts.
        MQImage.setImageLoader(new MQGlideImageLoader4());
        // Name and phone come from Preferences. They are passed both as the initial client info
        // and as an update, and the username also becomes the customized id.
        Map<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", Preferences.getUsername());
        clientInfo.put("tel", Preferences.getMobile());
        Intent intent = new MQIntentBuilder(getActivity())
                .setClientInfo(clientInfo)
                // 更新顾客资料
                .updateClientInfo(clientInfo)
                .setCustomizedId(Preferences.getUsername())
                .build();
        startActivity(intent);
    }


    /**
     * The arguments bundle is empty; the fragment takes all its data from Preferences and the
     * network.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        // Every request method dereferences presenter, so it must be created and attached here
        // before getPersonInfo or getBalance can run.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A pull reruns the whole person-info then balance chain, and onComplete stops the
        // animation.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPersonInfo();
            }
        });
        // Only pull-to-refresh is used on this page.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        getPersonInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is fetched again each time the fragment resumes, so edits made in the screens
        // opened from here show up on return.
        getPersonInfo();
    }

    /**
     * 获取用户信息
     */
    public void getPersonInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        // The account number from Preferences is sent as the userName parameter.
        paramsMap.put("userName", Preferences.getAccountNumber());
        presenter.getParams(getActivity(), PERSON_INFO_CODE, true,
                "https://www.app-host.example/elearnning/person/queryPersonDetail", paramsMap);
    }

    /**
     * 查询用户余额
     */
    public void getBalance() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // No parameters are sent for the balance query.
        presenter.getParams(getActivity(), BALANCE_CODE, false,
                "https://www.app-host.example/elearnning/person/creditBalance", paramsMap);
    }

    @Override
    public void onSuccess(int requestCode, String jsonResult) {
        // The balance is requested only after person info succeeds, and showData runs only after a
        // balance response arrives. If the first request fails, the page keeps its previous
        // values.
        switch (requestCode) {
            case PERSON_INFO_CODE:
                DealPersonBean.dealPersonInfoJson(jsonResult);
                getBalance();
                break;
            case BALANCE_CODE:
                //余额
                try {
                    JSONObject object = new JSONObject(jsonResult);
                    // The balance is read from data.balance. If parsing fails, the exception is
                    // logged, the previous stored balance stays, and showData still runs because
                    // it sits outside the try block.
                    Preferences.setBalance(object.getJSONObject("data").getString("balance"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showData();
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // This is called per request, so the first completion during a refresh ends the animation.
        // Later calls find another state and do nothing.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    public void showData() {
        // Name and mobile stored as the literal text "null" are shown as empty text; any other
        // stored value is shown as is.
        if (Preferences.getUsername().equals("null")) {
            user_name_tv.setText("");
        } else {
            user_name_tv.setText(Preferences.getUsername());
        }
        if (Preferences.getMobile().equals("null")) {
            user_phone_tv.setText("");
        } else {
            user_phone_tv.setText(Preferences.getMobile());
        }
        // The balance is redrawn last, using the current masking flag.
        hideOrShowBalance();
    }
}
