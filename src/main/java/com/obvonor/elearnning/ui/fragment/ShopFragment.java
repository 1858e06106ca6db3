/*
 * Shows the shop web page in a WebView and turns chosen page navigations into native screens.
 * initView loads the stored home url with a token header, sets up the WebView, and installs a
 * client whose shouldOverrideUrlLoading matches parts of each URL. Some matches open an activity
 * directly. Category links call getUrl, which fetches a login URL over HTTP and loads it. The
 * payment link has its query parsed by getValueByName and unescape and is passed to
 * MeiTuanPayActivity for a result. The fields url and orderType are shared between these steps,
 * and onActivityResult reloads either the returned page or the home page.
 */
package com.obvonor.elearnning.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.BonusPointsListActivity;
import com.obvonor.elearnning.ui.activity.CreditExchangeActivity;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MeiTuanPayActivity;
import com.obvonor.elearnning.ui.activity.PhoneRechargeActivity;
import com.obvonor.elearnning.ui.activity.SetTradePswActivity;
import com.obvonor.elearnning.ui.activity.VideoRechargeTypeActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.close_rlt)
    RelativeLayout close_rlt;
    @BindView(R.id.webView)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Home page address, filled from Preferences in initView and empty until then. The close
     * button and a non-zero payment result load it again.
     */
    private String url = "";
    /**
     * Order type code recorded by the last matched category link and attached to the payment
     * intent; it is null if payment is reached before any category link.
     */
    private String orderType;
    /**
     * Back steps through the page history, or reloads the current page when there is nothing to go
     * back to. Close drops the back list and loads the home url again with the token header.
     */
    @OnClick({R.id.back_rlt, R.id.close_rlt})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    mWebview.reload();
                }
                break;
            case R.id.close_rlt:
                mWebview.clearHistory();
                Map<String,String> requestHeaders = new HashMap<>();
                // The token is read from Preferences on each click, so a token stored after
                // initView is still sent.
                requestHeaders.put("token",Preferences.getToken());
                mWebview.loadUrl(url,requestHeaders);
                break;
        }
    }

    public ShopFragment() {// Required empty public constructor
    }

    /**
     * The argument bundle is empty; the fragment takes no parameters.
     */
    public static ShopFragment newInstance() {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View root) {
        super.initBefore(root);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        super.initView();
        // This must run before the loadUrl below and before any close click, because both load
        // this field.
        url = Preferences.getCreditMailsUrl();
        Log.d("==*==url",url);
        // Several settings are set twice and the later call wins. Zoom ends up enabled with
        // built-in controls whose buttons are hidden, and the layout algorithm ends up
        // SINGLE_COLUMN.
        WebSettings webSettings1 = mWebview.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBuiltInZoomControls(true);
        webSettings1.setSupportZoom(false);
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setSaveFormData(true);
        // Geolocation data goes in an app-private directory named database, which the location
        // prompt handled in the chrome client relies on.
        webSettings1.setGeolocationDatabasePath(getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings1.setGeolocationEnabled(true);
        webSettings1.setSavePassword(false);
        webSettings1.setDomStorageEnabled(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setSupportZoom(true);
        webSettings1.setBuiltInZoomControls(true);
        webSettings1.setDisplayZoomControls(false);//设置不显示系统的放缩按钮
        // Pages are always fetched from the network instead of the HTTP cache.
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        webSettings1.setAllowFileAccess(false);
        webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings1.setLoadsImagesAutomatically(true);
        webSettings1.setDefaultTextEncodingName("utf-8");
        webSettings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings1.setAppCacheEnabled(true);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only loads made through loadUrl with a header map like this one carry the token header.
        Map<String,String> requestHeaders = new HashMap<>();
        requestHeaders.put("token",Preferences.getToken());
        Log.d("==*==token",Preferences.getToken());
        mWebview.loadUrl(url,requestHeaders);
        // Appends an app marker to the default user agent string.
        WebSettings webSettings = mWebview.getSettings();
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " SampleMallApp/3.4.1");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Feeds the page title into the header text and the load progress into the bar.
        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                title_tv.setText(title);
            }

            // invoke(origin, true, true) allows location for any requesting origin and keeps the
            // grant, so that origin is not prompted again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //授权给网页使用定位
                callback.invoke(origin,true,true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // From 0 to 99 the bar is shown with that value; at exactly 100 it is hidden.
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // This client is the one in effect because it is set last. It maps navigations to native
        // screens by matching parts of the URL.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Returning true cancels the WebView's own load, and false lets the page load
            // normally. Checks run in order and the first match wins. Matching is case-sensitive,
            // and the keys differ in case (Vshop versus vshop).
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("**==url",url);
                if (url.contains("Vshop/EaleningMall.aspx")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),CreditExchangeActivity.class);
                    startActivity(intent);
                    return true; // return true为自己处理不跳转
                }
                if (url.contains("/Vshop/Carrser")){
                    startActivity(new Intent(getActivity(),VideoRechargeTypeActivity.class));
                    return true;
                }
                if (url.contains("/Vshop/TakeCar")){
                    startActivity(new Intent(getActivity(),TakeTaxiActivity.class));
                    return true;
                }
                // Each category link records its order type and asks getUrl for a login page,
                // which loads asynchronously. orderType keeps this value until another category
                // link overwrites it.
                if (url.contains("/Vshop/MeiTuanTakeaway")){
                    orderType = "1030";
                    getUrl("mt_waimai");
                    return true;
                }
                if (url.contains("/Vshop/MeiTuanCar")){
                    orderType = "1037";
                    getUrl("mt_car");
                    return true;
                }
                if (url.contains("/Vshop/MeiTuanHotel")){
                    orderType = "1032";
                    getUrl("mt_hotel");
                    return true;
                }
                if (url.contains("/Vshop/MeiTuanCanyin")){
                    orderType = "1038";
                    getUrl("dp_canyin");
                    return true;
                }
                if (url.contains("/Vshop/MeiTuanMaoyan")){
                    orderType = "1033";
                    getUrl("mt_maoyan");
                    return true;
                }
                if (url.contains("Vshop/BonusPoints")){
                    startActivity(new Intent(getActivity(),BonusPointsListActivity.class));
                    return true;
                }
                if (url.contains("/vshop/loginNotoken")){
                    Preferences.clear(getActivity());
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return true;
                }
                if (url.contains("/Vshop/PhoneRecharge")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),PhoneRechargeActivity.class);
                    startActivity(intent);
                    return true; // return true为自己处理不跳转
                }
                // Order submission is stopped only when getIsTradePsw returns "0"; the user is
                // then sent to set a trade password. Any other value lets the submit page load.
                if (url.contains("/vshop/SubmmitOrder")) {
                    if (Preferences.getIsTradePsw().equals("0")) {
                        startActivity(new Intent(getActivity(),SetTradePswActivity.class));
                        return true; // return true为自己处理不跳转
                    }
                    return false;
                }
                // The payment handoff is recognised by matching a whole fixed URL. Its query
                // values are copied one by one into extras, together with the orderType from the
                // last category link.
                if (url.contains("http://mall.example/appshop/SessionLogin?returnUrl=http://mall.example/appshop/appmeituanpay")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),MeiTuanPayActivity.class);
                    // A parameter that is not present comes back as an empty string from
                    // getValueByName.
                    String outOrderNo = getValueByName(url,"outer_trade_no");
                    String amount = getValueByName(url,"total");
                    String clientType = getValueByName(url,"client_type");
                    String appid = getValueByName(url,"appid");
                    String producrCategory = getValueByName(url,"product_category");
                    String subject = getValueByName(url,"subject");
                    String sellerId = getValueByName(url,"seller_id");
                    String tradeInfo = getValueByName(url,"trade_info");
                    String returnUrl = getValueByName(url,"return_url");
                    String notifyUrl = getValueByName(url,"notify_url");
                    intent.putExtra("outOrderNo",outOrderNo);
                    intent.putExtra("amount",amount);
                    intent.putExtra("clientType",clientType);
                    intent.putExtra("appid",appid);
                    intent.putExtra("productCategory",producrCategory);
                    intent.putExtra("subject",subject);
                    intent.putExtra("sellerId",sellerId);
                    intent.putExtra("tradeInfo",tradeInfo);
                    intent.putExtra("returnUrl",returnUrl);
                    intent.putExtra("notifyUrl",notifyUrl);
                    intent.putExtra("orderType",orderType);
                    // Request code 999 links the result to onActivityResult.
                    startActivityForResult(intent,999);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the fragment's own teardown.
        destroyWebView();
        super.onDestroy();

    }

    /**
     * Blanks the page, drops history and cache, pauses timers, detaches the view from its parent
     * and destroys it. Detaching first matters because a WebView must not be attached when
     * destroyed. pauseTimers is process-wide and pauses timers for every WebView. The null check
     * and the final null assignment make a second call do nothing.
     */
    public void destroyWebView() {
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            mWebview.clearCache(true);
            mWebview.loadUrl("about:blank"); // clearView() should be changed to loadUrl("about:blank"), since clearView() is deprecated now
            mWebview.pauseTimers();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    //获取url
    public void getUrl(String productType){
        // Asks the server for a login page URL for the given productType and loads it into the
        // WebView when rcode is "0000". Any other rcode is ignored without a message, while a
        // malformed body or a network error shows a toast. Requests are tagged with the activity,
        // so OkGo can cancel them by that tag.
        OkGo.<String>get("https://shop-api.example/elearnning/person/meituan/loginUrl")
                .tag(getActivity())
                .params("productType",productType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The response can arrive after the fragment is detached. getContext
                            // is then null, and the body is dropped before the WebView is touched.
                            if (getContext() == null){
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // This local url shadows the field, so the home page address stays
                                // unchanged.
                                String url = jsonObject1.getString("url");
                                mWebview.loadUrl(url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("加载失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * 获取url查询参数中指定名称的值
     * @param url 地址
     * @param name 参数名
     * @return 参数值，找不到时为空字符串
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        // The whole URL is decoded before it is split on '&' and '='.
        String mUrl = unescape(url); // 将url中的特殊字符special chars 解码
        // With no '?', indexOf gives -1 and substring(0) keeps the whole URL.
        int index = mUrl.indexOf("?"); // 获取url中"?"符后的字符串
        String temp = mUrl.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            // Pairs are scanned in order and the first one containing name is used, with name=
            // removed from it. For a?x=1&total=20 and name total, the result is 20.
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the payment request 999 is handled.
        if (requestCode == 999){
            String return_url = data.getStringExtra("return_url");
            // Result code 0, the value of RESULT_CANCELED, loads the return_url the payment screen
            // sent back. Any other code reloads the home page with the token header.
            if (resultCode == 0) {
                Log.d("==*",return_url);
                mWebview.loadUrl(return_url);
            } else {
                Map<String,String> requestHeaders = new HashMap<>();
                requestHeaders.put("token",Preferences.getToken());
                Log.d("==*==token",Preferences.getToken());
                mWebview.loadUrl(url,requestHeaders);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param input 需要解码的字符串
     * @Description 解码 Java中unescape用于解码字符串。是Javascript中的escape函数的逆操作，而且适用于所有国家或者地区的语言字符集。
     * @Result 字符串s进行解码后的字符串
     */
    public static String unescape(String input) {
        // Turns %XX escapes and '+' into byte values, then puts UTF-8 byte sequences back together
        // as chars.
        StringBuffer buffer = new StringBuffer();
        int i, ch, hi, lo;
        int tempch = 0;
        int trailBytes = -1;
        for (i = 0; i < input.length(); i++) {
            ch = input.charAt(i);
            // A '%' takes the next two characters as hex digits, in either case, through
            // toLowerCase. For example, %41 gives hi 4 and lo 1, so the byte is 0x41. A '%' within
            // two characters of the end throws StringIndexOutOfBoundsException.
            if (ch == '%') {
                i++;
                hi = Character.isDigit(ch = input.charAt(i)) ? ch - '0' : (Character
                        .toLowerCase(ch) + 10) - 'a';
                i++;
                lo = Character.isDigit(ch = input.charAt(i)) ? ch - '0' : (Character
                        .toLowerCase(ch) + 10) - 'a';
                ch = ((hi & 0xf) << 4) | (lo & 0xf);
            } else if (ch == '+') {
                // '+' becomes a space, as in form encoding.
                ch = 0x20;
            }
            // A continuation byte (10xxxxxx) adds six bits, and the char is appended once all the
            // expected trail bytes have arrived. For example, %C3%A9 first sets tempch to 0x03
            // with one trail byte. Then 0x03<<6 | 0x29 gives 0xE9, which is appended as é.
            if ((ch & 0xC0) == 0x80) {
                tempch <<= 6;
                tempch |= (ch & 0x3F);
                --trailBytes;
                if (trailBytes == 0) {
                    buffer.append((char) tempch);
                }
            } else if ((ch & 0x80) == 0x00) {
                buffer.append((char) ch);
            } else if ((ch & 0xE0) == 0xC0) {
                tempch = ch & 0x1F;
                trailBytes = 1;
            } else if ((ch & 0xF0) == 0xE0) {
                tempch = ch & 0x0F;
                trailBytes = 2;
            } else if ((ch & 0xF8) == 0xF0) {
                tempch = ch & 0x07;
                trailBytes = 3;
            } else if ((ch & 0xFC) == 0xF8) {
                tempch = ch & 0x03;
                trailBytes = 4;
            } else {
                tempch = ch & 0x01;
                trailBytes = 5;
            }
        }
        return buffer.toString();
    }
}
