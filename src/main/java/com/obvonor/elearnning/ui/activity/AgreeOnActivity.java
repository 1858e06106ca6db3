/*
 * Shows the user agreement in a WebView under a toolbar whose back arrow closes the screen, with
 * quick repeat taps ignored. The page is loaded from the app's bundled assets, with JavaScript,
 * DOM storage, zoom and caching turned on.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class AgreeOnActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.webView)
    WebView webView;
    private String url = "https://files.example/test/UserAgreement.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree_on;
    }

    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
                toolbar_title, R.color.black, "用户协议");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initBefore() {
        super.initBefore();
    }

    @Override
    protected void initView() {
        super.initView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when none is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式
        webSettings.setSupportZoom(true);         //支持缩放
        // Makes the WebView honour the page's viewport meta tag, as a desktop browser would.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        webSettings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        // The android_asset path reads the page from the assets packaged in the app, not from the
        // network.
        webView.loadUrl("file:////android_asset/UserAgreement.html");
    }
}
