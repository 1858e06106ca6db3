/*
 * Shows one news article: it reads a news id from the launching intent, asks the Presenter for the
 * article, and on the reply fills the title and renders the HTML body in a WebView. After each
 * page finishes loading, a script narrows wide images to fit the screen. The toolbar share item
 * opens a bottom popup of share targets, and picking one loads the article icon with Glide and
 * passes it to WxShareUtils. The fields newsTitle, newsIcon and shareUrl are written by onSuccess
 * and read later by the share path, so sharing only works after the article has been received.
 */
package com.obvonor.elearnning.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ShareAdapter;
import com.obvonor.elearnning.bean.ShareBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.DensityUtil;
import com.obvonor.elearnning.widgets.ScreenUtils;
import com.obvonor.elearnning.wxapi.WxShareUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.news_title)
    TextView news_title;
    @BindView(R.id.webView_html)
    WebView webView_html;

    /**
     * Filled from the article response in onSuccess and read by vxShare when building the share.
     */
    String newsTitle;
    String newsIcon;
    private Presenter presenter;
    /**
     * Stays -1 when the intent carries no "newsId" extra, which makes getNewsDetails skip the
     * request.
     */
    private int newsId;
    /**
     * Request code passed to the Presenter and matched again in onSuccess to recognise the article
     * reply.
     */
    public static final int NEWS_DETAILS_CODE = 200;

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "文章详情");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        if (getIntent() != null) {
            newsId = getIntent().getIntExtra("newsId", -1);
        }
        presenter = new Presenter();
        presenter.attachView(this);
        regToWx();
    }
    /**
     * Set only when the article response parses fully; vxShare does nothing while it is empty.
     */
    private String shareUrl;
    private com.tencent.mm.opensdk.openapi.IWXAPI api;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }
    private void regToWx(){
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }
    /* Toolbar中menu的点击事件 */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = item -> {
        // The share item opens the popup only when isFastClick returns false, so rapid repeated
        // taps do not stack popups; every menu click is reported as handled.
        if (item.getItemId() == R.id.menu_share) {
            if (!isFastClick()) {
                showShare();
            }
        }

        return true;
    };
    /**
     * mTargetScene is the share target of the chosen popup entry. Without the WeChat app only a
     * toast is shown. Otherwise the icon URL is loaded as a Bitmap, and the share happens in the
     * callback, so nothing is shared if the image never loads.
     */
    public void vxShare(int mTargetScene){
        if (!api.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
        }else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(newsIcon)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Guards against sharing before onSuccess has stored a share link.
                            if (TextUtils.isEmpty(shareUrl)){
                                return;
                            }
                            WxShareUtils.shareWeb(getContext(), shareUrl,newsTitle , "",bitmap, mTargetScene);
                        }
                    });
        }
    }
    @Override
    protected void initView() {
        super.initView();
        initWebView();
    }

    @Override
    protected void initData() {
        super.initData();
        getNewsDetails();
    }

    /**
     * The request is sent only for a real id; newsId is sent as a string parameter and the reply
     * arrives in onSuccess under NEWS_DETAILS_CODE.
     */
    public void getNewsDetails() {
        if (newsId == -1) {
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("newsId", newsId + "");
            presenter.getParams(getContext(), NEWS_DETAILS_CODE, false,
                    "https://www.api-host.example/elearnning/person/news/selectNewsById", map);
        }
    }

    /**
     * JavaScript must be on because onPageFinished injects and runs a resize script after every
     * load.
     */
    public void initWebView() {
        webView_html.getSettings().setJavaScriptEnabled(true);
        webView_html.getSettings().setUseWideViewPort(false);
        webView_html.getSettings().setLoadWithOverviewMode(false);
        webView_html.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                String t = String.valueOf(screenWidth - DensityUtil.dip2px(mContext, 50));
                // Defines ResizeImages in the page: any image at least (screen width in dp − 40) /
                // 3 wide is set to screen width in dp − 40. For example, on a 400 dp wide screen,
                // images 120 or wider become 360 wide, and smaller ones keep their size.
                view.loadUrl("javascript:function ResizeImages() {" +
                        "var myimg,oldwidth;" +
                        "var maxwidth = document.body.clientWidth;" +    //取得浏览器视图的宽度
                        "for(i=0;i <document.images.length;i++){" +
                        //取得图片的实际宽度
                        "   myimg = document.images[i];" +
                        "   if(myimg.width >= "
                        + String.valueOf(((DensityUtil.px2dip(mContext, screenWidth) - 40) / 3))
                        + "){" +
                        "       oldwidth = myimg.width;" +

                        "       myimg.width ="
                        // 给指定固定值
                        + String.valueOf(DensityUtil.px2dip(mContext, screenWidth) - 40)
                        + ";" +
                        "   }" +
                        "}" +
                        "}");
                // Runs the function defined just above; it has to come after the definition.
                view.loadUrl("javascript:ResizeImages();");
            }
        });
    }

    /**
     * Builds a full-screen popup holding a horizontal list of share targets plus a cancel text.
     * The window behind is dimmed to half alpha while it shows and restored to full alpha by the
     * dismiss listener.
     */
    private void showShare() {
        View view2 = LayoutInflater.from(this).inflate(R.layout.share_popup_layout, null, false);
        PopupWindow mCardPopup = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mCardPopup.setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView share_rlv = (RecyclerView) view2.findViewById(R.id.share_rlv);
        List<ShareBean> shareBeans = new ArrayList<>();
        // The three Contants arrays are read in parallel by index, so the icon and target arrays
        // must be at least as long as the name array.
        for (int i = 0; i < Contants.SHARE_MENU_ITEM_NAME.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareItemName(Contants.SHARE_MENU_ITEM_NAME[i]);
            shareBean.setShareItemIcon(Contants.SHARE_MENU_ITEM_ICON[i]);
            shareBean.setShareTarget(Contants.SHARE_MENU_ITEM_TARGET[i]);
            shareBeans.add(shareBean);
        }
        ShareAdapter shareAdapter = new ShareAdapter(R.layout.share_item, shareBeans);
        LinearLayoutManager btnManger = new LinearLayoutManager(this);
        btnManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        share_rlv.setLayoutManager(btnManger);
        share_rlv.setAdapter(shareAdapter);
        // Dismisses the popup first, then shares using the target stored for the tapped position.
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCardPopup.dismiss();
            vxShare(shareBeans.get(position).getShareTarget());
        });

        TextView popup_cancel_tv = (TextView) view2.findViewById(R.id.popup_cancel_tv);
        popup_cancel_tv.setOnClickListener(view12 -> mCardPopup.dismiss());

        mCardPopup.setOutsideTouchable(true);
        mCardPopup.setTouchable(true);
        mCardPopup.setAnimationStyle(R.style.anim_menu_bottombar);//make bottombar
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        mCardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mCardPopup.setOnDismissListener(() -> {
            BackgroundAlpha.setBackgroundAlpha(NewsDetailsActivity.this, 1f);
        });
    }


    /**
     * Only NEWS_DETAILS_CODE replies are handled, and only when rcode equals "0000". Fields are
     * read in order, so a missing key stops at the JSONException and leaves the later fields,
     * including shareUrl, unset.
     */
    @Override
    public void onSuccess(int request, String data) {
        if (request == NEWS_DETAILS_CODE) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getString("rcode").equals("0000")) {
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    newsTitle = data1.getString("newsTitle");
                    news_title.setText(newsTitle);
                    newsIcon = data1.getString("newsIcon");

                    String newsContent = data1.getString("newsContent");
                    // A null base URL is used, so the HTML is rendered directly from the string as
                    // UTF-8 text/html.
                    webView_html.loadDataWithBaseURL(null, newsContent, "text/html", "utf-8", null);
                    shareUrl = data1.getString("shareUrl");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(int request) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }
}
