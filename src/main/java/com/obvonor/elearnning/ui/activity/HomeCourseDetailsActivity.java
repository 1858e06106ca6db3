/*
 * Shows one course: a video player, a header with cover image, price in credits and an HTML
 * introduction, and below it a list of related courses of the same first type. initBefore attaches
 * the presenter and reads the course id, initView builds the player, the header and the adapter,
 * and initData requests the details. Responses arrive in onSuccess keyed by request code: the
 * details response fills the header, stores the bought state and firstTypeId and then requests the
 * related list. Playing or buying goes through checkBuy, then a confirm dialog, a password popup and
 * pay, and a successful payment sets isBuy and reloads the details.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 课程详情
 */
public class HomeCourseDetailsActivity extends BaseActivity implements Impl, View.OnClickListener {
    /**
     * Request codes passed to the presenter and switched on in onSuccess to tell the three
     * responses apart.
     */
    public static final int COURSE_DETAILS_CODE = 200;
    public static final int ABOUT_COURSE_LIST_CODE = 201;
    public static final int PAY_CODE = 203;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    private Presenter presenter;
    OrientationUtils orientationUtils;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private TextView course_name_tv, course_price_tv, info_tv;
    private ImageView course_img;
    @BindView(R.id.start_img)
    ImageView start_img;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.fullscreen_img)
    ImageView fullscreen_img;

    /**
     * Both the start and fullscreen images only run the purchase check; neither starts or resizes
     * the video itself.
     */
    @OnClick({R.id.start_img, R.id.fullscreen_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.start_img:
                checkBuy();

                break;
            case R.id.fullscreen_img:
                checkBuy();
                break;
            default:
                break;
        }
    }



    ImageView imageView;
    private TextView buy_tv;
    private CourseDetailsCourseListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * isBuy becomes 1 in the details branch for a course the account has bought and in the PAY_CODE
     * branch, each time right after personCourseId is read, so the id passed here is the account's
     * purchase of this course. finish removes this screen, so going back
     * from the learning screen skips it.
     */
    public void toLearningCourseDetailsActivity() {
        Intent intent = new Intent(getContext(), LearningCourseDetailsActivity.class);
        intent.putExtra("courseId", personCourseId);
        intent.putExtra("courseType", firstTypeId);
        intent.putExtra("courseName",courseName);
        intent.putExtra("courseImg",courseImgUrl);
        startActivity(intent);
        finish();

    }
    /**
     * Returns at once: an already bought course opens the learning screen, anything else asks for
     * confirmation before paying.
     */
    public void checkBuy() {
        if (isBuy == 1) {

            toLearningCourseDetailsActivity();
        } else {
            showDialog();
        }

    }


    /**
     * Starts at 0 for every new instance; the details response sets it from the server's bought
     * state, and a purchase made on this screen sets it to 1.
     */
    private int isBuy = 0;
    /**
     * The same list object is given to the adapter, so items appended to it appear after
     * notifyDataSetChanged, and item clicks index into it.
     */
    private List<AboutCourseListBean.DataBean> list = new ArrayList<>();
    private String courseId = "";
    private String firstTypeId = "";

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        // getStringExtra returns null when the caller did not supply the extra, and that value is
        // then sent as the request parameter.
        courseId = getIntent().getStringExtra("courseId");
    }

    private WebView webView_html;

    @Override
    protected void initView() {
        super.initView();
        videoPlayer.setUp("", true, "");
        Log.e("===1112", videoPlayer.getDuration() + "");

        // Used as the player's thumbnail, and it stays empty until the details response loads the
        // cover image into it.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Fullscreen is handled by OrientationUtils switching the screen orientation rather than
        // by the player's own fullscreen action.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        // Replaces the player's start action so that every play attempt goes through the purchase
        // check first.
        videoPlayer.getStartButton().setOnClickListener(v -> checkBuy());
        // The header is inflated without a parent and its views are looked up here, because they
        // live in the adapter header rather than in the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.course_head_layout, null);
        course_name_tv = view.findViewById(R.id.course_name_tv);
        course_price_tv = view.findViewById(R.id.course_price_tv);
        info_tv = view.findViewById(R.id.info_tv);
        webView_html = view.findViewById(R.id.webView_html);
        // JavaScript must be on because onPageFinished injects and calls a script.
        webView_html.getSettings().setJavaScriptEnabled(true);

        webView_html.getSettings().setUseWideViewPort(false);
        webView_html.getSettings().setLoadWithOverviewMode(false);
        webView_html.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Example: if px2dip turns w into 360, the script sets any image wider than 106
                // (320 divided by 3 in integer arithmetic) to a width of 320.
                int w = ScreenUtils.getScreenWidth(HomeCourseDetailsActivity.this);
                int h = w - DensityUtil.dip2px(HomeCourseDetailsActivity.this, 50);
                String images = String.valueOf(h);
                // The first loadUrl only defines ResizeImages in the page, and the second call
                // actually runs it, so the order of the two matters.
                view.loadUrl("javascript:function ResizeImages() {" +
                        "var myimg,oldwidth;" +
                        "var maxwidth = document.body.clientWidth;" + "for(i=0;i <document.images.length;i++){" +
                        "myimg = document.images[i];" +
                        "if(myimg.width > " + (String.valueOf((DensityUtil.px2dip(HomeCourseDetailsActivity.this, w) - 40) / 3)) + "){" +
                        "oldwidth = myimg.width;" +
                        "myimg.width =" + String.valueOf(DensityUtil.px2dip(HomeCourseDetailsActivity.this, w) - 40) + ";" +
                        "}" +
                        "}" +
                        "}");
                view.loadUrl("javascript:ResizeImages();");//通过js代码，实现图片自适应屏幕显示
            }
        });
        course_img = view.findViewById(R.id.course_img);
        buy_tv = view.findViewById(R.id.buy_tv);
        adapter = new CourseDetailsCourseListAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The header goes in before the adapter is attached, so it is at the top from the first
        // layout and scrolls with the list.
        adapter.addHeaderView(view);
        rlv.setAdapter(adapter);
        buy_tv.setOnClickListener(this);
    }

    /**
     * Confirming opens the password popup, and cancelling does nothing. setCancelable(false) is
     * set on the builder, so the dialog built by show() cannot be dismissed with back or an
     * outside touch.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定购买？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            showPay();

        });

        builder.setNegativeButton("取消", (dialog, which) -> {
        });

        builder.setCancelable(false).create();
        builder.show();
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseDetails();
    }

    /**
     * The password, a fresh order number and the course id go to the presenter, and the result
     * comes back through onSuccess under PAY_CODE.
     */
    public void pay(String psw) {
        Map<String, String> map = new HashMap<>();
        map.put("tradePassword", psw);
        map.put("outOrderNo", createOrder());
        map.put("courseId", courseId);
        presenter.postParams(this, PAY_CODE, true, "https://www.course-platform.example/elearnning/person/buyCourse/buyOtherCoursePayment", map);
    }

    public void getCourseDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        presenter.getParams(this, COURSE_DETAILS_CODE, true, "https://www.course-platform.example/elearnning/person/selectCourseInfoIsBuy", map);
    }
    /**
     * Depends on firstTypeId, which is set only from the details response, so it is called from
     * that branch.
     */
    public void getAboutCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("firstTypeId", firstTypeId);
        presenter.getParams(this, ABOUT_COURSE_LIST_CODE, true, "https://www.course-platform.example/elearnning/person/queryCourseInfoByFirstType", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this same activity for the tapped course, stacked on top
                // of the current one.
                Intent intent = new Intent();
                intent.setClass(HomeCourseDetailsActivity.this, HomeCourseDetailsActivity.class);
                intent.putExtra("courseId", "" + list.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    private String courseImgUrl;
    private String courseName;
    private double price;
    private String introduction;
    private int personCourseId;

    @Override
    public void onSuccess(int code, String response) {
        switch (code) {
            case COURSE_DETAILS_CODE:
                try {
                    // Only the first element of the data array is used. An empty array or a
                    // missing field throws into the catch below, leaving the header unchanged and
                    // skipping the related-course request.
                    JSONObject courseDetailsObject = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                    courseImgUrl = courseDetailsObject.getString("courseImgUrl");
                    price = courseDetailsObject.getDouble("price");
                    introduction = courseDetailsObject.getString("introduction");
                    courseName = courseDetailsObject.getString("courseName");
                    Glide.with(this)
                            .load( courseImgUrl)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                            .into(course_img);
                    Glide.with(this)
                            .load(courseImgUrl)
                            .into(imageView);
                    videoPlayer.setThumbImageView(imageView);
                    // keepOne drops the fraction, so for example a price of 12.6 is shown as 13
                    // credits.
                    course_price_tv.setText(keepOne(price) + "学分");
                    HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(info_tv);
                    // The same introduction HTML is rendered twice: as styled text in info_tv,
                    // with images fetched by HtmlHttpImageGetter, and as a page in the WebView.
                    info_tv.setText(Html.fromHtml(introduction, imageGetter, null));
                    webView_html.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
                    course_name_tv.setText(courseName);
                    firstTypeId = courseDetailsObject.getString("firstType");
                    isBuy = courseDetailsObject.optInt("isBuy");
                    personCourseId = courseDetailsObject.optInt("personCourseId");
                    getAboutCourse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ABOUT_COURSE_LIST_CODE:
                // The list is refilled, so the reload after a payment shows the related courses once.
                list.clear();
                AboutCourseListBean bean = new Gson().fromJson(response, AboutCourseListBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    list.add(bean.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                break;
            case PAY_CODE:
                try {
                    // If the response has no personCourseId, the exception skips the lines below,
                    // so isBuy stays 0 and no success message is shown.
                    personCourseId=new JSONObject(response).getJSONObject("data").getInt("personCourseId");
                    showToast("购买成功，请至任务待学习页面查看");
                    isBuy = 1;
                    // Reloads the details, which also requests the related list again.
                    getCourseDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int code) {

    }

    /**
     * 生成订单号：当前时间 + 随机数 + 账号
     *
     * @return
     */
    public String createOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String orderFlow = sdf.format(new Date());
        if (orderFlow.contains(" ")) {
            orderFlow = orderFlow.replaceAll(" ", "");
        }
        orderFlow = orderFlow + getRandom() + Preferences.getAccountNumber();
        if (orderFlow.contains("-")) {
            orderFlow = orderFlow.replaceAll("-", "");
        }
        if (orderFlow.contains(":")) {
            orderFlow = orderFlow.replaceAll(":", "");
        }
        if (orderFlow.contains(" ")) {
            orderFlow = orderFlow.replaceAll(" ", "_");
        }
        return orderFlow;
    }

    public String getRandom() {
        String result = "";
        // number lies in the range 1.0 up to but not including 10.0, so the truncated product is
        // always six digits from 100000 to 999999. For example, 3.25 becomes 325000.
        double number = Math.random() * 9.0D + 1.0D;
        result = ((int) (number * 100000.0)) + "";
        return result;
    }

    private void showPay() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        // The popup fills the screen and is focusable, so it takes key input for the password pad.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout payView = (LinearLayout) contentView.findViewById(R.id.payView);
        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = (PayView) contentView.findViewById(R.id.payBord);
        // Closing with the back icon dismisses the popup without paying.
        back.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        payBord.setOnFinishInput(() -> {
            // The popup is dismissed before paying, which also runs the dismiss listener and
            // restores the background.
            popupWindow.dismiss();
            pay(payBord.getPassword());

        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the activity while the popup is open, and the dismiss listener below sets it back
        // to 1.
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        // The view passed to showAtLocation is a newly inflated layout, not the popup's own
        // content, which was already given to the PopupWindow.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(HomeCourseDetailsActivity.this, 1f);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_details;
    }

    /**
     * This listener is set on buy_tv in initView. buy_tv goes straight to the confirm dialog
     * without checking isBuy.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fullscreen:
            case R.id.start_img:
                if (isBuy == 1) {

                    toLearningCourseDetailsActivity();
                } else {
                    showDialog();
                }
                break;
            case R.id.buy_tv:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 格式化为整数
     *
     * @return String
     */
    public String keepOne(double a) {
        DecimalFormat df = new DecimalFormat("#0");
        String format = df.format(a);
        return format;
    }

}
