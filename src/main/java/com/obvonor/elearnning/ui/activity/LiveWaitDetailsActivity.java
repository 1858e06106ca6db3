/*
 * Shows the details page for a single live course and lets the user buy it with a trade password.
 * The course id and image URL come in through the launching intent, a details request fills a
 * header view above a RecyclerView, and the video player shows the course image as its thumbnail.
 * Every purchase entry point leads to the same path: a confirmation dialog, then a bottom pay
 * popup, then a pay request with a fresh order number. Network replies come back through
 * onSuccess, keyed by the request codes defined here; a successful payment reloads the details.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CourseDetailsCourseListAdapter;
import com.obvonor.elearnning.bean.AboutCourseListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.HtmlHttpImageGetter;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.DensityUtil;
import com.obvonor.elearnning.widgets.PayView;
import com.obvonor.elearnning.widgets.ScreenUtils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for Presenter, which delivers every reply to onSuccess with the code the
 * request was sent with, and as the click listener for the buy button in the header.
 */
public class LiveWaitDetailsActivity extends BaseActivity implements Impl, View.OnClickListener {
    private PopupWindow popupWindow;
    private Presenter presenter;
    /**
     * The adapter is built over this same list, so adding to it and calling notifyDataSetChanged
     * is how rows reach the screen.
     */
    private List<AboutCourseListBean.DataBean> list = new ArrayList<>();
    private CourseDetailsCourseListAdapter adapter;
    private double price;
    private String introduction;
    private String courseName;
    private String courseImgUrl;
    private String outOrderNo;
    private TextView info_tv, course_name_tv, course_price_tv;
    private ImageView course_img;
    private WebView webView_html;
    private TextView buy_tv;
    private String courseId="";
    private String firstTypeId="";
    public static final int COURSE_DETAILS_CODE = 200;
    public static final int ABOUT_COURSE_LIST_CODE = 201;
    public static final int PAY_CODE = 203;
    /**
     * Both bound images lead to the purchase dialog rather than to any player action.
     */
    @OnClick({R.id.fullscreen_img, R.id.start_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen_img:
                showDialog();
                break;
            case R.id.start_img:
                showDialog();
                break;

        }
    }
    /**
     * These fields are filled by LiveWaitDetailsActivity_ViewBinding from the activity layout.
     */
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.start_img)
    ImageView start_img;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.fullscreen_img)
    ImageView fullscreen_img;

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        // courseId is sent as the only parameter of the details request and again in the pay
        // request, so it has to be read before either runs.
        courseId=getIntent().getStringExtra("courseId");
        courseImgUrl=getIntent().getStringExtra("courseImgUrl");
    }

    ImageView imageView;
    OrientationUtils orientationUtils;

    @Override
    protected void initView() {
        super.initView();
        videoPlayer.setUp("", true, "");
        Log.e("===1112", videoPlayer.getDuration() + "");
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The fullscreen button below hands its clicks to this helper, which rotates the screen
        // rather than toggling the player's own fullscreen mode.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The start button is taken over to open the purchase dialog, so tapping it does not start
        // playback.
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        // Course name, price, introduction and buy button live in one inflated header that is
        // added to the adapter, so they scroll together with the list.
        View view = LayoutInflater.from(this).inflate(R.layout.course_head_layout, null);
        view.findViewById(R.id.about_llt).setVisibility(View.GONE);
        course_name_tv = view.findViewById(R.id.course_name_tv);
        course_price_tv = view.findViewById(R.id.course_price_tv);
        info_tv = (TextView) view.findViewById(R.id.info_tv);
        webView_html = (WebView) view.findViewById(R.id.webView_html);
        // JavaScript must be enabled because the page-finished callback injects and calls a
        // ResizeImages function.
        webView_html.getSettings().setJavaScriptEnabled(true);
        webView_html.getSettings().setUseWideViewPort(false);
        webView_html.getSettings().setLoadWithOverviewMode(false);
        webView_html.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script works in dp: for a screen 360 dp wide, the cap is 360 - 40 = 320, and
                // only images wider than about (360 - 40) / 3 ≈ 106 are set to that width.
                int WindowsWight = ScreenUtils.getScreenWidth(LiveWaitDetailsActivity.this);
                String maxWidth;
                maxWidth = String.valueOf(WindowsWight - DensityUtil.dip2px(LiveWaitDetailsActivity.this, 50));
                // shrink images wider than a third of the screen so they fit the page
                view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > " + String.valueOf((DensityUtil.px2dip(LiveWaitDetailsActivity.this, (float) WindowsWight) - 40) / 3) + "){oldwidth = myimg.width;myimg.width =" + String.valueOf(DensityUtil.px2dip(LiveWaitDetailsActivity.this, WindowsWight) - 40) + ";}}}");
                // This call works only because the previous loadUrl has already defined
                // ResizeImages in the page.
                view.loadUrl("javascript:ResizeImages();");
            }
        });
        course_img = (ImageView) view.findViewById(R.id.course_img);
        buy_tv = (TextView) view.findViewById(R.id.buy_tv);
        adapter = new CourseDetailsCourseListAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(view);
        rlv.setAdapter(adapter);
        buy_tv.setOnClickListener(this);
    }

    /**
     * Confirming calls showPay; cancelling closes the dialog and nothing else happens.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定购买？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showPay();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Because cancelable is false, the back key and outside touches do not close the dialog;
        // only its two buttons do.
        builder.setCancelable(false).create();
        builder.show();
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseDetails();
    }

    /**
     * Every payment attempt creates a new order number and keeps it in outOrderNo, so repeated
     * attempts never reuse a number.
     */
    public void pay(String tradePassword) {
        Map<String, String> map = new HashMap<>();
        map.put("tradePassword", tradePassword);
        outOrderNo = createOrder();
        map.put("outOrderNo", outOrderNo);
        map.put("courseId", courseId);
        // The reply comes back to onSuccess under PAY_CODE.
        presenter.postParams(this, PAY_CODE, true, "https://api.example/elearnning/person/buyCourse/buyOtherCoursePayment", map);
    }

    public void getCourseDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        presenter.getParams(this, COURSE_DETAILS_CODE, true, "https://api.example/elearnning/person/live/liveBroadcastDetail", map);
    }

    @Override
    public void onSuccess(int flag, String result) {
        switch (flag) {
            case PAY_CODE:
                showToast("购买成功，请至任务待学习页面查看");
                // The details are fetched again after a purchase so the header shows the course's
                // updated data.
                getCourseDetails();
                break;
            case COURSE_DETAILS_CODE:
                try {
                    // The fields are read from data.eduCourse. Any missing key throws a JSON
                    // exception that is caught below. price, introduction and courseName are read
                    // before any view is touched, so if one of them is missing no view is updated.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data").getJSONObject("eduCourse");
                    price = jsonObject.getDouble("price");
                    introduction = jsonObject.getString("introduction");
                    courseName = jsonObject.getString("courseName");
                    // Both images use the URL from the intent, not one from the response.
                    Glide.with(LiveWaitDetailsActivity.this).load(courseImgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
                    Glide.with(LiveWaitDetailsActivity.this).load(courseImgUrl).into(imageView);
                    videoPlayer.setThumbImageView(imageView);
                    course_price_tv.setText(keepOne(price) + "学分");
                    HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(info_tv);
                    // The introduction HTML is shown twice: as styled text with remote images
                    // loaded into info_tv, and as a page in the WebView.
                    info_tv.setText(Html.fromHtml(introduction, imageGetter, null));
                    webView_html.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
                    course_name_tv.setText(courseName);
                    // firstType is read last, so if it is missing the header is still filled and
                    // only firstTypeId stays at its previous value.
                    firstTypeId = jsonObject.getString("firstType");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case ABOUT_COURSE_LIST_CODE:
                // Items are appended rather than replaced, so each reply adds to the rows already
                // shown.
                AboutCourseListBean bean = new Gson().fromJson(result, AboutCourseListBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    list.add(bean.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int flag) {
    }

    /**
     * Builds the order number from the current time as "yyyy-MM-dd HH:mm:ss", a six-digit random
     * part and the account number. After the dashes, colons and space are removed, the time alone
     * is 14 digits.
     */
    public String createOrder() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String number = formatter.format(curDate);
        // The space between date and time is removed before the random part and account number are
        // appended.
        if (number.contains(" ")) {
            number = number.replaceAll(" ", "");
        }
        number = number + getRandom() + Preferences.getAccountNumber();
        // Dashes and colons are removed after the account number is added, so any such characters
        // in the account number are stripped as well.
        if (number.contains("-")) {
            number = number.replaceAll("-", "");
        }
        if (number.contains(":")) {
            number = number.replaceAll(":", "");
        }
        // The space in the time is already gone by this point, so this only turns spaces that came
        // from the account number into underscores.
        if (number.contains(" ")) {
            number = number.replaceAll(" ", "_");
        }
        return number;
    }

    /**
     * Always returns six digits: Math.random() in [0, 1) becomes [1, 10) and then [100000,
     * 1000000), and the int cast truncates. For example, 0.5 gives 5.5 and then 550000.
     */
    public String getRandom() {
        String str = "";
        str = (int) ((Math.random() * 9 + 1) * 100000) + "";
        return str;
    }

    /**
     * Opens a full-screen, focusable popup with the password pad and dims the activity to half
     * opacity; the dismiss listener sets it back to full opacity.
     */
    private void showPay() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);

        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        // Color.alpha(0) is 0, so the popup's background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        final LinearLayout payView = view.findViewById(R.id.payView);
        ImageView back = view.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        final PayView payBord = view.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The popup is dismissed before the pay request is sent, so the dismiss listener
                // restores the background alpha whether or not the payment then succeeds.
                popupWindow.dismiss();
                pay(payBord.getPassword());
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        BackgroundAlpha.setBackgroundAlpha(LiveWaitDetailsActivity.this, 0.5f);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        // The popup is anchored to the bottom of the screen and uses the bottom-bar animation
        // style set above.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(LiveWaitDetailsActivity.this, 1.0f);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_tv:
                showDialog();
                break;
        }
    }

    /**
     * Rounds to a whole number with no decimals. DecimalFormat rounds half-even by default, so
     * 12.5 gives "12" and 13.5 gives "14".
     */
    public String keepOne(double price) {
        return new DecimalFormat("#0").format(price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_wait_details;
    }
}
