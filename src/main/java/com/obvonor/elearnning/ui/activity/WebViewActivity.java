/*
 * Shows a web page in a WebView and links it to native screens. initView reads the start address
 * and an order-type code from the Intent, sets a token cookie and header, configures the WebView
 * and installs its clients. The link handler matches each navigation by substring and does one of
 * three things: opens a native activity, fetches a replacement address through getUrl, or passes
 * payment parameters to a payment activity whose result onActivityResult turns into a reload. Page
 * script can call webUniversalPay through the HiCmd bridge to open a password popup, and the
 * entered password goes back to the page only when isTrustedPage matches the hosts.
 */
package com.obvonor.elearnning.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Key of the Intent extra that initView reads into the url field.
     */
    public static final String URL_TAG = "url";

    /**
     * Start address from the Intent. It does not change after initView, so isTrustedPage and
     * onActivityResult compare against or reload the first page, not the page currently shown.
     * Parameters and locals named url in the callbacks shadow this field.
     */
    private String url = "";

    private PopupWindow popupWindow;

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
     * Starts as the Intent's order-type extra. An intercepted link that goes through getUrl
     * replaces it with a fixed code, and the payment branch forwards it as an extra, so the most
     * recent such link decides its value.
     */
    private String orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @OnClick({R.id.back_rlt, R.id.close_rlt})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_rlt: {
                if (mWebview.canGoBack()){
                    mWebview.goBack();
                }else {
                    finish();
                }
            }break;

            case R.id.close_rlt: {
                finish();
            }break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        super.initView();
        url = getIntent().getStringExtra(URL_TAG);
        orderType = getIntent().getStringExtra("orderType");
        Log.d("**==url",url);
        // The cookie is written only when a token is stored. With an empty token, setCookie is
        // skipped and existing cookies are left as they are.
        if(!Preferences.getToken().equals("")){
            setCookie(url, Preferences.getToken());
        }
        WebSettings settings = mWebview.getSettings();
        // Exposes this activity to page script under the name HiCmd. Only methods annotated
        // @JavascriptInterface, here webUniversalPay, can be called from the page.
        mWebview.addJavascriptInterface(this, "HiCmd");
        settings.setJavaScriptEnabled(true); //支持js
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(false);

        // 设置可以使用localStorage
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);//视图将缩放到适合屏幕的页面
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); //支持缩放，默认为true。
        settings.setBuiltInZoomControls(true); //设置内置的缩放控制
        settings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        // Pages are always fetched from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false); //禁用文件访问
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);//是否使用缓存
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The token is also sent as a request header on this first load. Navigations the WebView
        // performs on its own later send only the cookie, not this header.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("token", Preferences.getToken());
        Log.d("==*==token",Preferences.getToken());
        mWebview.loadUrl(url, extraHeaders);
        String ua = mWebview.getSettings().getUserAgentString(); // 原有的userAgent

        // Keeps the default user agent as a prefix and appends a client marker to it.
        String myUA = ua + " AppClient/3.4.1";  // 追加客户端标识

        mWebview.getSettings().setUserAgentString(myUA); // 设置userAgent

        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Puts the page title into the header bar, answers location prompts and drives the
        // progress bar.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String str) {
                title_tv.setText(str);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to whichever origin asks. The third argument, true, asks
                // WebView to keep the grant, so the same origin is not prompted again.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown with that percentage; at exactly 100 it is hidden.
                // For example, 40 shows the bar at 40 and 100 hides it.
                if (newProgress < 100) {
                    progressBar.setVisibility(
                            View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(
                            View.GONE);
                    progressBar.setProgress(newProgress);
                }

            }
        });
        // Handles the page-finished hook and link interception for every page this WebView loads.
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes loading, calls the page's IsNativeKeyBoard function
                // with true. Whatever the call returns is ignored.
                view.evaluateJavascript("javascript:IsNativeKeyBoard(true)", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("**==url",url);
                if (url.contains("Vshop/EaleningMall.aspx")) {
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, CreditExchangeActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("/Vshop/Carrser")) {
                    startActivity(new Intent(WebViewActivity.this, VideoRechargeTypeActivity.class));
                    return true;
                } else if (url.contains("/Vshop/TakeCar")) {
                    startActivity(new Intent(WebViewActivity.this, TakeTaxiActivity.class));
                    return true;
                }else if(url.contains("/Vshop/MeiTuanTakeaway")){
                    // Stores the order-type code for the later payment step, then asks the server
                    // for an address to load instead. The WebView stays on the current page until
                    // getUrl's reply arrives.
                    orderType = "1030";
                    getUrl("mt_waimai");
                    return true;
                }else if(url.contains("/Vshop/MeiTuanCar")){
                    orderType = "1037";
                    getUrl("mt_car");
                    return true;
                }else if(url.contains("/Vshop/MeiTuanHotel")){
                    orderType = "1032";
                    getUrl("mt_hotel");
                    return true;
                }else if(url.contains("/Vshop/MeiTuanCanyin")){
                    orderType = "1038";
                    getUrl("dp_canyin");
                    return true;
                }else if(url.contains("/Vshop/MeiTuanMaoyan")){
                    orderType = "1033";
                    getUrl("mt_maoyan");
                    return true;
                }else if(url.contains("Vshop/BonusPoints")){
                    startActivity(new Intent(WebViewActivity.this, BonusPointsListActivity.class));
                    return true;
                }else if(url.contains("/vshop/loginNotoken")){
                    // Clears stored preferences before opening the login screen. This screen is
                    // not finished and stays underneath.
                    Preferences.clear(WebViewActivity.this);
                    startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                    return true;
                }else if (url.contains("/Vshop/PhoneRecharge")) {
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, PhoneRechargeActivity.class);
                    startActivity(intent);
                    return true;
                }else if (url.contains("/vshop/SubmmitOrder")) {
                    // The user is sent to set a trade password only when the stored flag is "0".
                    // Any other value falls through to return false, and the order page loads as
                    // usual.
                    if (Preferences.getIsTradePsw().equals("0")) {
                        startActivity(new Intent(WebViewActivity.this, SetTradePswActivity.class));
                        return true;
                    }
                }else if(url.contains("http://www.shop.example/appshop/SessionLogin?returnUrl=http://www.shop.example/appshop/appmeituanpay")){
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, MeiTuanPayActivity.class);
                    intent.putExtra("outOrderNo",getValueByName(url,"outer_trade_no"));
                    intent.putExtra("amount",getValueByName(url,"total"));
                    intent.putExtra("clientType",getValueByName(url,"client_type"));
                    intent.putExtra("appid",getValueByName(url,"appid"));
                    intent.putExtra("productCategory",getValueByName(url,"product_category"));
                    intent.putExtra("subject",getValueByName(url,"subject"));
                    intent.putExtra("sellerId",getValueByName(url,"seller_id"));
                    intent.putExtra("tradeInfo",getValueByName(url,"trade_info"));
                    intent.putExtra("returnUrl",getValueByName(url,"return_url"));
                    intent.putExtra("notifyUrl",getValueByName(url,"notify_url"));
                    intent.putExtra("orderType",orderType);

                    startActivityForResult(intent,999);

                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @JavascriptInterface
    public void webUniversalPay(){
        // Bridge calls arrive on a WebView background thread, so building the popup is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPay();
            }
        });
    }

    /**
     * Builds a full-screen popup with a password pad. However it closes (back image, outside touch
     * or finished input), the dismiss listener restores the window's opacity.
     */
    private void showPay(){
        View popView = LayoutInflater.from(this)
                .inflate(R.layout.pay_pop_layout, null, false);
        // The final true makes the popup focusable, so the pad receives input and the back key
        // dismisses it.
        popupWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                true);
        // Colour value 0 gives a fully transparent background.
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);

        LinearLayout payView = popView.findViewById(R.id.payView);
        ImageView backImg = popView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = popView.findViewById(R.id.payBord);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                // The popup closes first. The password is then sent only if the page now shown is
                // on the same host as the start address; otherwise it is dropped.
                if (!isTrustedPage()) return;
                // JSONObject.quote wraps the password in double quotes and escapes quotes and
                // backslashes, so NativeSetPassword receives it as one string literal. For
                // example, ab"1 becomes "ab\"1".
                mWebview.evaluateJavascript("javascript:NativeSetPassword(" + JSONObject.quote(payBord.getPassword()) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });

        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口可触摸
        popupWindow.setTouchable(true);
        //设置弹出动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        BackgroundAlpha.setBackgroundAlpha(WebViewActivity.this, 0.5f);
        View rootView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.activity_credit_exchange, null, false);
        // 设置PopupWindow显示在底部
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(WebViewActivity.this, 1f);
            }
        });
    }


    /**
     * Returns true only when both addresses parse to a host and the two hosts are equal, ignoring
     * case. A null WebView, start address, current address or host gives false. Scheme, port and
     * path are not compared.
     */
    private boolean isTrustedPage() {
        if (mWebview == null || url == null) return false;
        String current = mWebview.getUrl();
        String host = Uri.parse(url).getHost();
        return current != null && host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    public void onDestroy() {
        // Cancels pending getUrl requests, which carry this activity as their tag. onSuccess also
        // checks the WebView for null in case a reply still arrives.
        OkGo.getInstance().cancelTag(this);
        if (mWebview != null) {
            // The WebView is detached from its parent before destroy. The field is then nulled so
            // later callbacks treat it as gone.
            ViewGroup parent = (ViewGroup) mWebview.getParent();
            if (parent != null) {
                parent.removeView(mWebview);
            }
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * 释放webView所占用的资源
     */
    public void destroyWebView() {
        if (mWebview != null) {

            // Swaps in an empty document and clears history and cache before the view is torn
            // down.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            mWebview.clearHistory();
            mWebview.clearCache(true);
            // 加载空白页
            mWebview.loadUrl("about:blank");
            // 停止JS等的运行
            mWebview.pauseTimers();

            ViewGroup parent = (ViewGroup) mWebview.getParent();
            parent.removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
    }

    /**
     * Fetches an address for the given product type and loads it in the WebView. A reply with
     * rcode "0000" loads data.url and any other code is silently ignored. Unparsable JSON, a
     * missing key or a network error shows a toast.
     */
    public void getUrl(String productType) {
        // The tag lets onDestroy cancel this request.
        OkGo.<String>get("https://www.elearn.example/elearnning/person/meituan/loginUrl")
                .tag(this)
                .params("productType",productType)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the activity is destroyed, when mWebview is
                        // null; returning here keeps the released WebView from being used.
                        if (getContext() == null || mWebview == null) return;
                        try {

                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("rcode");
                            if (code.equals("0000")) {
                                JSONObject js = jsonObject.getJSONObject("data");
                                // This local shadows the url field, so the start address that
                                // isTrustedPage and onActivityResult use stays unchanged.
                                String url = js.getString("url");
                                mWebview.loadUrl(url);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(WebViewActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(WebViewActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //get请求获取string methodZOne对应的value
    public static String getValueByName(String url, String methodZOne) {
        String methodOneRtnValue = "";
        String urlall = unescape(url);
        String[] str = urlall.substring(urlall.indexOf("?") + 1).split("&");
        for (String str1 : str) {
            if (str1.contains(methodZOne)) {
                methodOneRtnValue = str1.replace(methodZOne+"=", "");
                break;
            }
        }
        return methodOneRtnValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 999 is the payment activity started by link interception. The result Intent must
        // be present, because its return_url extra is read before the code is checked. Code 0
        // loads that address; any other code reloads the start address with the token header.
        if (requestCode == 999){
            String returnUrl = data.getStringExtra("return_url");
            if (resultCode == 0){
                Log.d("==*",returnUrl);
                mWebview.loadUrl(returnUrl);
            }else {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("token", Preferences.getToken());
                Log.d("==*==token",Preferences.getToken());
                mWebview.loadUrl(url, extraHeaders);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // URL 解码：'+' 转为空格，%XX 按 UTF-8 字节序列还原为字符
    public static String unescape(String src) {
        StringBuffer tmp = new StringBuffer();
        int length = src.length();
        int more = -1;
        int sumb = 0;
        for (int i = 0; i < length; i++) {
            int ch = src.charAt(i);
            if (ch != '%') {
                if (ch == '+') {
                    ch = ' ';
                }
            } else {
                // Each '%' must be followed by two characters; otherwise charAt goes past the end
                // and throws StringIndexOutOfBoundsException.
                i++;
                int hi = src.charAt(i);
                char hiChar = (char) hi;
                if (Character.isDigit(hiChar)) {
                    hi -= '0';
                } else {
                    // Letters map to 10 to 15 after lowercasing: 'F' gives 102+10-97 = 15. The &
                    // 0xF then keeps only the low four bits.
                    hi = Character.toLowerCase(hiChar) + 10 - 'a';
                }
                int high = hi & 0xF;
                i++;
                int lo = src.charAt(i);
                char loChar = (char) lo;
                if (Character.isDigit(loChar)) {
                    lo -= '0';
                } else {
                    lo = 10 + Character.toLowerCase(loChar) - 'a';
                }
                ch = high << 4 | lo & 0xF;
            }
            // Bytes of the form 10xxxxxx are continuations. Values below 0x80, including a '+'
            // already turned into a space, are emitted as they are.
            if ((ch & 0xC0) == 0x80) {
                sumb = sumb << 6 | ch & 0x3F;
                if (--more == 0) {
                    tmp.append((char) sumb);
                }
            } else if ((ch & 0x80) == 0) {
                tmp.append((char) ch);
            } else if ((ch & 0xE0) == 0xC0) {
                sumb = ch & 0x1F;
                more = 1;
            } else if ((ch & 0xF0) == 0xE0) {
                sumb = ch & 0x0F;
                more = 2;
            } else if ((ch & 0xF8) == 0xF0) {
                sumb = ch & 0x07;
                more = 3;
            } else if ((ch & 0xFC) == 0xF8) {
                sumb = ch & 0x03;
                more = 4;
            } else {
                sumb = ch & 0x01;
                more = 5;
            }
        }
        return tmp.toString();
    }

    /**
     * Removes session cookies, then stores edu_token with the given value for the url's domain at
     * path /. The new cookie has no expiry, so it is itself a session cookie and the next call's
     * removal clears it too. API 21 and later flush through CookieManager; older versions sync
     * through CookieSyncManager.
     */
    void setCookie(String url, String sessionid){
        final String values = "edu_token=" + sessionid + ";Path = /";

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);//移除
            cookieManager.flush();
        }else {
            cookieManager.removeSessionCookie();//移除
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, values);
    }
}
