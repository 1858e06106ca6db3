/*
 * Opens an attachment from the fileUrl and fileName extras. When the extension is in
 * PREVIEW_TYPES, the address is loaded into the in-page WebView; otherwise the WebView is hidden
 * and a message points to open_other_tv for another app. fileType picks the extension, preferring
 * the file name and falling back to the address, and canPreview checks it against the list. Back
 * steps through the WebView's history before closing the screen, and onDestroy stops and destroys
 * the WebView.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.Locale;

/**
 * 附件查看：网页、图片、文本在页面内预览；其他类型（pdf、office 文档等）提示用其他应用打开
 */
public class FileDisplayActivity extends BaseActivity {

    /**
     * 页面内可直接预览的文件类型
     */
    private static final String[] PREVIEW_TYPES = {"html", "htm", "txt", "jpg", "jpeg", "png", "gif", "bmp", "webp"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.file_name_tv)
    TextView file_name_tv;
    @BindView(R.id.unsupported_tv)
    TextView unsupported_tv;
    @BindView(R.id.open_other_tv)
    TextView open_other_tv;

    /**
     * Either extra may be absent: initData handles an empty address, and the title falls back to a
     * generic label when the name is empty.
     */
    private String fileUrl;
    private String fileName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        fileUrl = getIntent().getStringExtra("fileUrl");
        fileName = getIntent().getStringExtra("fileName");
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black,
                TextUtils.isEmpty(fileName) ? "附件" : fileName);
    }

    @Override
    protected void initView() {
        super.initView();
        file_name_tv.setText(fileName);
        WebSettings settings = webView.getSettings();
        // Pinch zoom stays available while the on-screen zoom buttons are hidden, and wide
        // viewport with overview mode fits a large page or image to the screen width on first
        // load.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again if a later navigation
                // starts.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With an empty address the message replaces the WebView and the method stops here, so
        // nothing is loaded.
        if (TextUtils.isEmpty(fileUrl)) {
            showToast("文件地址为空");
            unsupported_tv.setText("文件地址为空，无法查看");
            unsupported_tv.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (canPreview()) {
            unsupported_tv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(fileUrl);
        } else {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The extension is shown upper-cased, e.g. docx appears as DOCX.
            unsupported_tv.setText("该文件（" + fileType().toUpperCase(Locale.ROOT) + "）暂不支持在线预览，请用其他应用打开");
            unsupported_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文件类型：取文件名的扩展名，文件名没有时取地址的扩展名
     */
    private String fileType() {
        // The name is used only if it contains a dot. For example, a name of notes with an address
        // ending in /a.png?v=2 falls back to the address, drops ?v=2 and yields png.
        String name = !TextUtils.isEmpty(fileName) && fileName.contains(".") ? fileName : fileUrl;
        if (name == null) {
            return "";
        }
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // Returns the text after the last dot, lower-cased, so Report.JPG gives jpg; with no dot
        // the result is empty, which canPreview rejects.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private boolean canPreview() {
        String type = fileType();
        // Exact comparison against each listed type, so an empty type never matches.
        for (String t : PREVIEW_TYPES) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.open_other_tv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.open_other_tv) {
            // Nothing happens without an address.
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }
            try {
                // ACTION_VIEW lets the system choose an app for the address; if none can handle
                // it, the exception is caught and a toast explains why.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));
            } catch (ActivityNotFoundException e) {
                showToast("没有可以打开该文件的应用");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history only while the WebView is showing and has history; otherwise
        // back closes the screen.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before the activity is torn down, so the
        // WebView must not be used after this point.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
