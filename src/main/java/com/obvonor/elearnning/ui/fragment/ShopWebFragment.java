/*
 * Shows a shop screen: a header with the user's balance and a records entry, above a list of
 * modules fetched from the server. Tapping a module routes on its nativeUrl, either straight to an
 * in-app screen or web view, or first to a server call that returns a token or login URL and then
 * to WebViewActivity. Module requests go through OkGo directly, while the balance goes through
 * Presenter with BALANCE_CODE and comes back through the Impl callback onSuccess. Pull-to-refresh
 * reloads the modules, and initData clears WebView cookies before any web page can be opened.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ShopWebBodyAdapter;
import com.obvonor.elearnning.bean.ShopWebBodyBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.BonusPointsListActivity;
import com.obvonor.elearnning.ui.activity.CreditExchangeActivity;
import com.obvonor.elearnning.ui.activity.PhoneRechargeActivity;
import com.obvonor.elearnning.ui.activity.VideoRechargeTypeActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.activity.train.TrainTicketsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopWebFragment extends BaseFragment implements Impl {
    /**
     * Request code handed to presenter.getParams for the balance call; onSuccess only acts on
     * results carrying this code.
     */
    public static final int BALANCE_CODE = 201;
    @BindView(R.id.body_rlv)
    RecyclerView body_rlv;
    private LinearLayout left_llt;
    private LinearLayout right_llt;
    private TextView balance_tv;

    ShopWebBodyAdapter bodyAdapter;
    /**
     * Backing list given to bodyAdapter at construction; getData clears and refills this same list
     * so the adapter keeps seeing it.
     */
    private List<ShopWebBodyBean.DataBean.DataBeans> bodyList = new ArrayList<>();
    LinearLayoutManager headLinearLayoutManager;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before initData calls getBalance, which silently does nothing
        // while presenter is null.
        presenter = new Presenter();
        presenter.attachView(this);
        headLinearLayoutManager = new LinearLayoutManager(getContext());
        headLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Inflated without a parent and attached below with addHeaderView, so balance_tv and the
        // two sections live in the list's first row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_web_head_layout, null);
        balance_tv = view.findViewById(R.id.balance_tv);
        left_llt = view.findViewById(R.id.left_llt);
        right_llt = view.findViewById(R.id.right_llt);
        left_llt.setOnClickListener(v -> {
        });
        right_llt.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BonusPointsListActivity.class);
            startActivity(intent);
        });

        bodyAdapter = new ShopWebBodyAdapter(R.layout.shop_web_item_first, bodyList);
        body_rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header goes in before setAdapter, so it shows ahead of the module rows from the
        // first layout.
        bodyAdapter.addHeaderView(view);
        body_rlv.addItemDecoration(new BottomSpaceItemDecoration(20));
        body_rlv.setAdapter(bodyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Items whose nativeUrl is null or empty do nothing; otherwise the URL's prefix and the
        // substrings it contains pick the target.
        bodyAdapter.setOnItemClickListener(bean -> {
            String nativeUrl = bean.getNativeUrl();
            if (TextUtils.isEmpty(nativeUrl)) {
                return;
            }
            Intent intent = new Intent();
            // A prefix of "http" also matches "https" URLs, so both go down this branch.
            if (nativeUrl.startsWith("http")) {
                if (nativeUrl.contains("flight_service")) {
                    // This match needs a server round trip for a token, so no screen opens until
                    // getAriH5Token's callback succeeds.
                    getAriH5Token(nativeUrl, bean.getName());
                } else if (nativeUrl.contains("AppShopHandler.ashx?action=ElearningLogin")) {
                    // The URL already carries a query after "?action=", so the token is added with
                    // "&", e.g. "...?action=ElearningLogin" becomes
                    // "...?action=ElearningLogin&token=" followed by the saved token.
                    intent.putExtra("url", nativeUrl + "&token=" + Preferences.getToken());
                    intent.putExtra("title", bean.getName());
                    intent.setClass(getActivity(), WebViewActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("url", nativeUrl);
                    intent.putExtra("title", bean.getName());
                    intent.setClass(getActivity(), WebViewActivity.class);
                    startActivity(intent);
                }
            } else if (nativeUrl.startsWith("APP://")) {
                // These are separate ifs, not else-if, so a URL containing several of the keywords
                // starts one screen or request for each match, in this order.
                if (nativeUrl.contains("CreditExchange")) {
                    intent.setClass(getActivity(), CreditExchangeActivity.class);
                    startActivity(intent);
                }
                if(nativeUrl.contains("VideoRecharge")){
                    intent.setClass(getActivity(), VideoRechargeTypeActivity.class);
                    startActivity(intent);
                }
                if(nativeUrl.contains("TakeCar")){
                    intent.setClass(getActivity(), TakeTaxiActivity.class);
                    startActivity(intent);
                }
                if(nativeUrl.contains("RecordList")){
                    intent.setClass(getActivity(), BonusPointsListActivity.class);
                    startActivity(intent);
                }
                if(nativeUrl.contains("PhoneRecharge")){
                    intent.setClass(getActivity(), PhoneRechargeActivity.class);
                    startActivity(intent);
                }
                if(nativeUrl.contains("MEITUAN_TAXI")){
                    // The productType and orderType pairs are passed through unchanged: getUrl
                    // sends productType to the server and puts orderType on the WebViewActivity
                    // intent.
                    getUrl("mt_car",bean.getName(),"1037");
                }
                if(nativeUrl.contains("MEITUAN_HOTEL")){
                    getUrl("mt_hotel",bean.getName(),"1032");
                }
                if(nativeUrl.contains("MEITUAN_EAT")){
                    getUrl("mt_waimai",bean.getName(),"1030");
                }
                if(nativeUrl.contains("MEITUAN_MOVIE")){
                    getUrl("mt_maoyan",bean.getName(),"1033");
                }
                if (nativeUrl.contains("LVMAMA")) {
                    // Needs only the title because the request's parameter is fixed inside
                    // getLvmamaUrl.
                    getLvmamaUrl(bean.getName());
                }
                if (nativeUrl.contains("ERTAIN")) {
                    startActivity(new Intent(getActivity(), TrainTicketsActivity.class));
                }
            }
        });
    //获取数据
        refresh.setOnRefreshListener(refreshLayout -> {
            // A refresh starts a fresh module fetch; getData's onFinish ends the refresh
            // animation.
            getData();
        });

        // Load-more is off because getData always replaces the entire list rather than adding
        // pages.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Modules and balance are requested in parallel; cookies are cleared in between, before
        // the user can open any web view.
        getData();
        clearWebCookies();

        getBalance();
    }

    /**
     * 清除WebView Cookie
     */
    public void clearWebCookies() {
        //清理Cookie
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        // CookieSyncManager.getInstance below relies on the createInstance call above; without it
        // that call throws IllegalStateException.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        // Session cookies and then all cookies are dropped, so web pages opened later start with
        // no stored login.
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
    }

    public void getData() {
        // Requests are tagged with the host activity, so OkGo can cancel them by that tag.
        OkGo.<String>get("https://www.training-portal.example/elearnning/mall/dict/queryMallModuleInfo").tag(getActivity()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null context means the fragment is no longer attached, so the response is
                // dropped and no view is touched.
                if (getContext() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only rcode "0000" replaces the list; any other code, or a parse error caught
                    // below, leaves the current modules on screen.
                    if (jsonObject.getString("rcode").equals("0000")) {
                        ShopWebBodyBean bodyBean = new Gson().fromJson(response.body(), ShopWebBodyBean.class);
                        // The new rows are copied out before bodyList is cleared and refilled in
                        // place.
                        List<ShopWebBodyBean.DataBean.DataBeans> data = new ArrayList<>(bodyBean.getData().getData());
                        bodyList.clear();
                        bodyList.addAll(data);
                        bodyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so the refresh indicator stops whatever
                // the outcome; the Loading branch only matters if load-more is turned on.
                if (refresh.getState() == RefreshState.Refreshing) {
                    refresh.finishRefresh();
                } else if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    //    ARITH平台 直接到自己服务器请求token 然后跳转
    public void getAriH5Token(String strUrl, String name) {
        // Fetches a token from the server, then opens the tapped URL with that token as its whole
        // query string.
        OkGo.<String>get("https://www.training-portal.example/elearnning/person/air/h5Token").tag(getActivity()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getContext() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("rcode").equals("0000")) {
                        String token = jsonObject.getString("data");
                        Intent intent = new Intent();
                        // For example strUrl ".../flight_service" and token "t1" give
                        // ".../flight_service?t1"; the token is not URL-encoded.
                        intent.putExtra("url", strUrl + "?" + token);
                        intent.putExtra("title", name);
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the error path tells the user; a non-"0000" rcode or bad JSON fails without
                // a message.
                showToast("网络连接无响应");
            }
        });
    }

    /**
     * Shows a progress dialog, asks the server for a login URL for productType, and opens it in
     * WebViewActivity with name as title and orderType as an extra.
     */
    public void getUrl(String productType, String name,String orderType) {
        showProgressDlg();
        OkGo.<String>get("https://www.training-portal.example/elearnning/person/meituan/loginUrl").tag(getActivity()).params("productType", productType).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getContext() == null) {
                    return;
                }
                // The dialog is closed here on success and in onError on failure; the
                // detached-fragment check above returns before this line.
                closeProgressDlg();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("rcode").equals("0000")) {
                        // The URL is read from data.url; a missing field throws JSONException,
                        // which is caught below, so nothing opens.
                        String url = jsonObject.getJSONObject("data").getString("url");
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        intent.putExtra("title", name);
                        intent.putExtra("orderType", orderType);
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Same flow as getUrl but with a fixed bizType of "home" and no orderType extra on the intent.
     */
    public void getLvmamaUrl(String title) {
        showProgressDlg();
        OkGo.<String>get("https://www.training-portal.example/elearnning/person/lvmama/loginUrl")
                .params("bizType", "home")
                .tag(getActivity()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getContext() == null) {
                    return;
                }
                closeProgressDlg();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("rcode").equals("0000")) {
                        String url = jsonObject.getJSONObject("data").getString("url");
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                closeProgressDlg();
                super.onError(response);
            }
        });
    }

    /**
     * The parameter map is sent empty; the request is identified only by its URL and BALANCE_CODE.
     */
    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        if (presenter == null) {
            return;
        }

        // The result arrives later through onSuccess with BALANCE_CODE; the boolean argument is
        // passed as false here.
        presenter.getParams(getContext(), BALANCE_CODE, false, "https://www.training-portal.example/elearnning/person/balance", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        if (code == BALANCE_CODE) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Expects data.balance in the response and shows it as text as it comes; a missing
                // field is caught and the old text stays.
                balance_tv.setText(jsonObject.getJSONObject("data").getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initView attached.
        presenter.detachView();
    }
}
