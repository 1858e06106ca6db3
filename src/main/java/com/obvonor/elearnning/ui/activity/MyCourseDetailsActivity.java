/*
 * Shows one course's details with a locked video player and lets the user buy it with a trade
 * password. initBefore reads the ids from the Intent, initView builds the player and the header
 * above the related-course list, and initData asks for the details. onSuccess then routes each
 * reply by its request code: the details reply fills the header and starts the related-course
 * request, and a payment reply marks the course as bought and reloads the details. isBuy is the
 * shared switch. It decides whether tapping play opens the learning screen or starts the confirm,
 * password and payment chain.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.WindowManager;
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
 * 课程详情界面
 */
public class MyCourseDetailsActivity extends BaseActivity implements Impl, View.OnClickListener {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Cover image for the player. It is created in initView and only gets its picture once the
     * details reply gives courseImgUrl.
     */
    ImageView imageView;
    private Presenter presenter;
    private TextView course_name_tv, course_price_tv, info_tv, buy_tv;
    private WebView webView_html;
    private ImageView course_img;
    /**
     * Filled from the details reply. courseName and courseImgUrl are later passed on to the
     * learning screen.
     */
    private String courseImgUrl, introduction, courseName;
    private double price;
    private List<AboutCourseListBean.DataBean> list = new ArrayList<>();
    private CourseDetailsCourseListAdapter adapter;
    private String courseId = "";
    /**
     * Starts at 0 and is set to 1 only by a successful payment reply. The details reply never
     * changes it, so a course bought earlier still shows the purchase dialog here.
     */
    private int isBuy = 0;
    OrientationUtils orientationUtils;
    /**
     * Request codes handed to the presenter and returned in onSuccess, where they select which
     * parser runs.
     */
    public static final int COURSE_DETAILS_CODE = 200;
    public static final int ABOUT_COURSE_LIST_CODE = 201;
    public static final int PAY_CODE = 203;
    private String trainingPersonCourseId;
    /**
     * Stays 0 until a payment reply supplies it, so the learning screen gets a real id only after
     * a purchase in this screen.
     */
    private int personCourseId;
    /**
     * Empty until the details reply arrives. It is the query for related courses and is also
     * passed to the learning screen.
     */
    private String firstTypeId = "";
    @BindView(R.id.progress)
    SeekBar progress;
    private PopupWindow popupWindow;
    @BindView(R.id.fullscreen_img)
    ImageView fullscreen_img;
    @BindView(R.id.start_img)
    ImageView start_img;

    /**
     * Both buttons share the purchase check, so neither plays anything directly.
     */
    @OnClick({R.id.fullscreen_img, R.id.start_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen_img:
            case R.id.start_img:
                checkBuy();
                break;
        }
    }

    /**
     * Opens the learning screen with the id taken from the payment reply, not with courseId.
     */
    public void toLearningCourseDetailsActivity() {
        Intent intent = new Intent(getContext(), LearningCourseDetailsActivity.class);
        intent.putExtra("courseId", personCourseId);
        intent.putExtra("courseType", firstTypeId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("courseImg", courseImgUrl);
        startActivity(intent);
    }

    /**
     * Single gate for playback: bought courses go to learning, otherwise the confirm dialog opens.
     */
    public void checkBuy() {
        if (isBuy == 1) {
            toLearningCourseDetailsActivity();
        } else {
            showDialog();
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Every request method goes through this presenter, and attachView lets it deliver results
        // to onSuccess.
        presenter = new Presenter();
        presenter.attachView(this);

        // Both extras are read as Strings. courseId feeds the details query and
        // trainingPersonCourseId feeds the payment.
        courseId = getIntent().getStringExtra("courseId");
        trainingPersonCourseId = getIntent().getStringExtra("trainingPersonCourseId");
    }

    @Override
    protected void initView() {
        super.initView();
        String url = "";
        // The player gets an empty URL, so it only shows the cover. Real viewing happens in the
        // learning screen.
        videoPlayer.setUp(url, true, "");
        Log.e("===1112", "" + videoPlayer.getDuration());
        //增加封面
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener((view) -> {
            onBackPressed();
        });
        // Replaces the player's own start handling so that tapping play runs the purchase check.
        videoPlayer.getStartButton().setOnClickListener((view) -> {
            checkBuy();
        });


        // Inflated without a parent and added as the adapter header, so the course info scrolls
        // together with the related-course list.
        View headView = LayoutInflater.from(this).inflate(R.layout.course_head_layout, null);
        course_name_tv = headView.findViewById(R.id.course_name_tv);
        course_price_tv = headView.findViewById(R.id.course_price_tv);
        info_tv = headView.findViewById(R.id.info_tv);
        webView_html = headView.findViewById(R.id.webView_html);
        webView_html.getSettings().setJavaScriptEnabled(true);
        webView_html.getSettings().setUseWideViewPort(false);// 不支持webveiw的视图模式
        webView_html.getSettings().setLoadWithOverviewMode(false);

        // Course introductions are HTML with images that may be wider than the screen. The images
        // are shrunk after each page load.
        webView_html.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                int screenWidth = ScreenUtils.getScreenWidth(MyCourseDetailsActivity.this); // 屏幕宽（像素）
                // i holds the screen width in pixels. It is the value converted to dip below, not
                // the JavaScript loop counter.
                int i = screenWidth;
                String te=String.valueOf(i-DensityUtil.dip2px(MyCourseDetailsActivity.this, 50));

                // 缩小过宽的图片以适应屏幕宽度
                view.loadUrl("javascript:function ResizeImages() {" +
                        "var myimg,oldwidth;" +
                        "var maxwidth = document.body.clientWidth;" +	//屏幕宽度
                        "for(i=0;i <document.images.length;i++){" +
                        "myimg = document.images[i];" +
                        "if(myimg.width >= " + String.valueOf((DensityUtil.px2dip(MyCourseDetailsActivity.this,i)-40)/3) +"){" +
                        "oldwidth = myimg.width;" +
                        "myimg.width ="+ String.valueOf(DensityUtil.px2dip(MyCourseDetailsActivity.this,i)-40)+";" +	//原图太大，设置正常大小
                        "}" +
                        "}" +
                        "}");
                // Defining the function does not run it. This second load calls it.
                view.loadUrl("javascript:ResizeImages();");
            }
        });
        course_img = headView.findViewById(R.id.course_img);
        buy_tv = headView.findViewById(R.id.buy_tv);

        // The adapter holds the same list object that onSuccess clears and refills, so only
        // notifyDataSetChanged is needed afterwards.
        adapter = new CourseDetailsCourseListAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(headView);
        rlv.setAdapter(adapter);

        buy_tv.setOnClickListener(this);
    }

    /**
     * Not cancelable, so the user must choose. Only the positive button goes on to the password
     * popup.
     */
    public void showDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("确定购买？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPay();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.setCancelable(false).create();
        normalDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_details;
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseDetails();
    }

    /**
     * Called from the popup once the password is complete. Each call builds a new order number, so
     * a retry is sent as a different order.
     */
    public void pay(String pwd) {
        Map<String, String> pamas = new HashMap<>();
        pamas.put("trainingPersonCourseId", trainingPersonCourseId);
        pamas.put("tradePassword", pwd);
        pamas.put("outOrderNo", createOrder());
        presenter.postParams(this, PAY_CODE, true, "https://www.elearning.example/elearnning/person/buyCourse/buyRequiredCoursePayment", pamas);
    }

    public void getCourseDetails() {
        Map<String, String> pamas = new HashMap<>();
        // courseId may be null if the Intent lacked the extra, because getStringExtra replaced the
        // empty default.
        pamas.put("courseId", courseId);
        presenter.getParams(MyCourseDetailsActivity.this, COURSE_DETAILS_CODE, true, "https://www.elearning.example/elearnning/person/selectCourseInfoIsBuy", pamas);
    }

    public void getAboutCourse() {
        Map<String, String> pamas = new HashMap<>();
        pamas.put("firstTypeId", firstTypeId);
        presenter.getParams(MyCourseDetailsActivity.this, ABOUT_COURSE_LIST_CODE, true, "https://www.elearning.example/elearnning/person/queryCourseInfoByFirstType", pamas);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(this, HomeCourseDetailsActivity.class);
            // Related courses open in the home details screen, with their numeric id turned into a
            // String extra.
            intent.putExtra("courseId", "" + list.get(position).getCourseId());
            startActivity(intent);
        });
    }

    @Override
    public void onSuccess(int code, String json) {
        switch (code) {
            case COURSE_DETAILS_CODE:
                try {
                    JSONObject obj = new JSONObject(json);
                    // Only the first element of the data array is read. An empty array throws, and
                    // the catch leaves the header blank.
                    JSONObject obj1 = obj.getJSONArray("data").getJSONObject(0);
                    courseImgUrl = obj1.getString("courseImgUrl");
                    price = obj1.getDouble("price");
                    introduction = obj1.getString("introduction");
                    courseName = obj1.getString("courseName");
                    Glide.with(this).load(courseImgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);

                    Glide.with(this).load(courseImgUrl).into(imageView);
                    videoPlayer.setThumbImageView(imageView);
                    // The price is shown rounded to a whole number of credits.
                    course_price_tv.setText(keepOne(price) + "学分");
                    HtmlHttpImageGetter imgGetter = new HtmlHttpImageGetter(info_tv);
                    // The same HTML is rendered twice: as Spanned text with remote images in
                    // info_tv, and in the WebView, where the resize script applies.
                    info_tv.setText(Html.fromHtml(introduction, imgGetter, null));


                    webView_html.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);

                    course_name_tv.setText(courseName);

                    // Related courses are requested only after firstTypeId is known, which makes
                    // the two requests sequential.
                    firstTypeId = obj1.getString("firstType");
                    getAboutCourse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PAY_CODE:
                try {
                    JSONObject obj = new JSONObject(json);
                    // A reply without data.personCourseId throws before isBuy is set, so the
                    // course stays unbought.
                    personCourseId = obj.getJSONObject("data").getInt("personCourseId");
                    showToast("购买成功，请至任务待学习页面查看");
                    isBuy = 1;
                    // Reloading the details also re-runs the related-course request, which is why
                    // that branch clears the list first.
                    getCourseDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ABOUT_COURSE_LIST_CODE:
                AboutCourseListBean bean = new Gson().fromJson(json, AboutCourseListBean.class);
                // 详情会在购买后重新加载，先清空旧的相关课程
                list.clear();
                // A null data field would throw here. The case has no try/catch, unlike the other
                // two branches.
                for (int i = 0; i < bean.getData().size(); i++) {
                    list.add(bean.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int code) {

    }

    /**
     * "#0" keeps no decimals, and DecimalFormat rounds half-even by default: 12.5 becomes "12" and
     * 13.5 becomes "14".
     */
    public String keepOne(double num1) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(num1);
    }

    // 生成订单号
    public String createOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = sdf.format(date);
        String code = "";
        if (time.contains(" ")) {
            code = time.replaceAll(" ", "");
        } else {
            code = time;
        }
        code += getRandom();
        code += Preferences.getAccountNumber();
        // The dashes and colons come from the date pattern, but the account number is cleaned by
        // the same replace.
        if (code.contains("-")) {
            code = code.replaceAll("-", "");
        }
        if (code.contains(":")) {
            code = code.replaceAll(":", "");
        }
        if (code.contains(" ")) {
            code = code.replaceAll(" ", "_");
        }
        return code;
    }

    /**
     * (random·9+1)·100000 lies between 100000 and 999999.99…, so the cast always yields exactly
     * six digits.
     */
    public String getRandom() {
        return (((int) ((Math.random() * 9 + 1) * 100000)) + "");
    }

    private void showPay() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);

        // Full-screen and focusable, so the password keyboard receives input and back/outside
        // touches dismiss it.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout payView = contentView.findViewById(R.id.payView);
        ImageView back = contentView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);

        PayView payBord = contentView.findViewById(R.id.payBord);

        back.setOnClickListener((o) -> {
            popupWindow.dismiss();
        });
        // The popup closes before the request is sent. A failed payment shows no popup again until
        // the user restarts the purchase.
        payBord.setOnFinishInput(() -> {
            popupWindow.dismiss();
            pay(payBord.getPassword());
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        // The activity is dimmed while the popup is shown, and the dismiss listener set below
        // restores full opacity on every close path.
        BackgroundAlpha.setBackgroundAlpha(MyCourseDetailsActivity.this, 0.5f);


        View rootview = LayoutInflater.from(this).inflate(
                R.layout.activity_credit_exchange, null);
        // A freshly inflated, unattached layout is passed as the anchor for bottom placement.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> BackgroundAlpha.setBackgroundAlpha(MyCourseDetailsActivity.this, 1f));

    }

    /**
     * Receives taps from buy_tv, which initView registers. Buying an owned course only shows a
     * toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen:
            case R.id.start_img:
                if (isBuy == 1) {
                    toLearningCourseDetailsActivity();
                } else {
                    showDialog();
                }
                break;
            case R.id.buy_tv:
                if (isBuy == 1) {
                    showToast("该课程已购买");
                } else {
                    showDialog();
                }
                break;
        }
    }
}
