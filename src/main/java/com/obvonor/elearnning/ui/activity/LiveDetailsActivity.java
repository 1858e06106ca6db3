/*
 * Shows the details of a live-broadcast course whose id, name, image, type and flags arrive as
 * Intent extras. initBefore reads the extras and attaches the presenter, initView fills the
 * header, and initData requests the detail record with MAIN_DATA_CODE. onSuccess branches on the
 * request code. The detail response stores the channel id and price, and on first arrival builds a
 * one-tab pager from the introduction. The completion response either shows a toast and reloads,
 * or lists per-file progress in a dialog. Tapping into_live_tv opens a web page for the channel,
 * and btn posts the completion request.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.CourseDescriptionFragment;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;
import com.obvonor.elearnning.widgets.CourseProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetailsActivity extends BaseActivity implements Impl, AppBarLayout.OnOffsetChangedListener {
    /**
     * Request codes passed to the presenter and switched on in onSuccess; TO_EXAM_CODE is instead
     * compared with the activity request code in onActivityResult.
     */
    public static final int MAIN_DATA_CODE = 200;
    public static final int TO_EXAM_CODE = 100;
    public static final int GRT_STUDY_CODE = 202;
    public static final int COMPLETE_STUDY_CODE = 204;
    /**
     * Prefix joined with channelId to build the page opened in WebViewActivity.
     */
    public static final String LIVE_BASE_URL = "https://live.polyv.cn/watch/";
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    ViewPagerAdapter vpAdapter;
    ArrayList<String> titleList = new ArrayList<>();
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.course_name_tv)
    TextView course_name_tv;
    @BindView(R.id.course_type_tv)
    TextView course_type_tv;
    @BindView(R.id.course_price_and_time_tv)
    TextView course_price_and_time_tv;
    @BindView(R.id.course_price_tv)
    TextView course_price_tv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.course_time_tv)
    TextView course_time_tv;
    private String courseId;
    private String personCourseId;
    private String courseType;
    private String courseName;
    private String courseImg;
    private int type;
    private String channelState;
    private String studyState;
    /**
     * Starts empty, so a tap on into_live_tv before the detail response arrives does nothing.
     */
    private String channelId = "";
    private String channelPassword;
    private Presenter presenter;
    private int passStandard;
    private String introduction;
    private String videoFiles;
    private String videoCount;
    private String attachmentFiles;
    private String attachmentCount;
    private String isDelete;
    private String isExam;
    @BindView(R.id.into_live_tv)
    TextView into_live_tv;
    /**
     * Together with titleList, marks whether the pager has been built; both stay empty until init
     * runs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details;
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseId = getIntent().getStringExtra("courseId");
        // A missing int extra gives -1, which completeStudy later sends as the text "-1".
        personCourseId = getIntent().getIntExtra("personCourseId", -1) + "";
        courseType = getIntent().getStringExtra("courseType");
        courseName = getIntent().getStringExtra("courseName");
        courseImg = getIntent().getStringExtra("courseImg");
        passStandard = getIntent().getIntExtra("passStandard", -1);
        type = getIntent().getIntExtra("type", -1);
        channelState = getIntent().getStringExtra("channelState");
        // btn is shown only when type is 0; a missing type extra (-1) hides it.
        if (type == 0) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
        // The presenter must exist before initData calls getData.
        presenter = new Presenter();
        presenter.attachView(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // RoundedCorners takes its radius of 10 in pixels.
        Glide.with(this)
                .load(courseImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(course_img);
        course_name_tv.setText(courseName);
        course_type_tv.setText(courseType);

        if (app_bar_layout != null) {
            app_bar_layout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", "" + courseId);
        presenter.getParams(this, MAIN_DATA_CODE, true,
                "https://www.elearning.example/elearnning/person/live/liveBroadcastDetail", params);
    }

    public void completeStudy() {
        Map<String, String> params = new HashMap<>();
        params.put("personCourseId", "" + personCourseId);
        presenter.postParams(this, COMPLETE_STUDY_CODE, true,
                "https://www.elearning.example/elearnning/person/accomplishStudy", params);
    }

    /**
     * Both ids are routed here; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.btn,R.id.into_live_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.into_live_tv:
                // channelId stays empty until a detail response sets it, so early taps are
                // ignored.
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("url", "" + LIVE_BASE_URL + channelId);
                intent.setClass(LiveDetailsActivity.this,WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.btn:
                completeStudy();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Details reload only when the returned Intent carries a true "type" flag; a null Intent
        // or a missing flag leaves the screen unchanged.
        if (requestCode == TO_EXAM_CODE) {
            if (data != null) {
                if (data.getBooleanExtra("type", false)) {
                    getData();
                }
            }
        }
    }


    @Override
    public void onSuccess(int code, String json) {
        switch (code) {
            case MAIN_DATA_CODE:
                try {

                    // The body is parsed once for each nested object; a missing data, eduCourse or
                    // liveBroadcast key throws JSONException, and the catch skips the rest of this
                    // case, leaving earlier values in place.
                    JSONObject courseInfoJb = new JSONObject(json).getJSONObject("data").getJSONObject("eduCourse");
                    JSONObject liveBroadcastInfoJb = new JSONObject(json).getJSONObject("data").getJSONObject("liveBroadcast");
                    channelId = liveBroadcastInfoJb.getString("channelId");
                    channelPassword = liveBroadcastInfoJb.getString("channelPassword");

                    // The price string goes through Double.parseDouble and keepOne, so "12.6" is
                    // shown as "13".
                    course_price_and_time_tv.setText("" + formatPrice(courseInfoJb.getString("price")));
                    course_time_tv.setVisibility(View.GONE);
                    course_price_tv.setText("" + formatPrice(courseInfoJb.getString("price")));
                    // This guard means later reloads, after completion or an exam result, refresh
                    // only the price and channel data; without it each reload would add another
                    // tab and fragment.
                    if (titleList.size() == 0 && fragments.size() == 0) {
                        /**
                         * 简介
                         */
                        introduction = courseInfoJb.getString("introduction");
                        /**
                         * 页面初始化
                         */
                        init();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GRT_STUDY_CODE:
                // A GRT_STUDY_CODE response only triggers a detail reload.
                getData();
                break;
            case COMPLETE_STUDY_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is detected by rcode containing "0000", not by an exact match.
                    if (jsonObject.getString("rcode").contains("0000")) {
                        showToast("" + jsonObject.getString("desc"));
                        getData();
                    } else {
                        // Otherwise data is read as an array of files, each turned into one dialog
                        // line of fileName, a fixed progress label, percentage and a percent sign.
                        JSONArray dataJa = jsonObject.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < dataJa.length(); i++) {
                            list.add("" + dataJa.getJSONObject(i).getString("fileName") + "当前完成进度" + dataJa.getJSONObject(i).getString("percentage") + "%");
                        }
                        showCourseProgress(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onComplete(int code) {

    }

    /**
     * Both buttons only dismiss the dialog; the anonymous listeners can capture dialog because it
     * is never reassigned.
     */
    public void showCourseProgress(List<String> data) {
        CourseProgressDialog dialog = new CourseProgressDialog(LiveDetailsActivity.this);
        dialog.setData(data);
        dialog.setOnLeftOnclickListener(new CourseProgressDialog.OnLeftOnclickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnRightOnclickListener(new CourseProgressDialog.OnRightOnclickListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Must run after introduction is set; the MAIN_DATA_CODE guard makes it run once per activity.
     */
    public void init() {
        titleList.add("直播简介");
        fragments.add(CourseDescriptionFragment.newInstance(introduction));

        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
        //viewpager加载adapter
        main_vp_container.setAdapter(vpAdapter);
        //TabLayout 加载viewpager
        main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
        // setupWithViewPager also links the tabs to the pager and rebuilds the tabs from the
        // pager's adapter.
        toolbar_tab.setupWithViewPager(main_vp_container);
        // Keeps up to two pages on each side alive; with a single tab this matters only if more
        // fragments are added.
        main_vp_container.setOffscreenPageLimit(2);
    }

    /**
     * 价格格式化为整数
     *
     * @param number
     * @return
     */
    public String keepOne(double number) {
        // Pattern "#0" drops all decimals using DecimalFormat's default half-even rounding, so
        // 12.5 gives "12", 13.5 gives "14" and 0.4 gives "0".
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(number);
    }

    private String formatPrice(String price) {
        try {
            return keepOne(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
