/*
 * Shows a course's details. The course id, type, name and image URL come from the intent; the
 * header is filled and the image is loaded with rounded corners. initData asks the presenter for
 * full course info by id. onSuccess writes the price, hours and credit text, and builds a
 * single-tab pager with a description fragment the first time a reply arrives. The activity also
 * registers as an app-bar offset listener, but that callback is empty.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.CourseDescriptionFragment;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Impl receives presenter replies; the offset listener is registered in initView.
 */
public class HomeCourseActivity extends BaseActivity implements Impl,AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.course_price_and_time_tv)
    TextView course_price_and_time_tv;
    @BindView(R.id.course_name_tv)
    TextView course_name_tv;
    @BindView(R.id.course_type_tv)
    TextView course_type_tv;
    @BindView(R.id.course_price_tv)
    TextView course_price_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;

    /**
     * titleList and fragments are parallel lists handed to the adapter. While both are empty, the
     * tabs have not been built yet.
     */
    ViewPagerAdapter vpAdapter;
    ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    private Presenter presenter;

    private int courseId;
    private String courseType;
    private String courseName;
    private String courseImg;


    private String introduction;


    public static final int MAIN_DATA_CODE = 200;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course;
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
        // A missing courseId extra defaults to -1, which getData then sends as "-1".
        courseId = getIntent().getIntExtra("courseId", -1);
        courseType = getIntent().getStringExtra("courseType");
        courseName = getIntent().getStringExtra("courseName");
        courseImg = getIntent().getStringExtra("courseImg");
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Glide's RoundedCorners(10) rounds the corners with a 10-pixel radius before the image is
        // shown.
        Glide.with(this).load(courseImg).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
        course_name_tv.setText(courseName);
        course_type_tv.setText(courseType);

        // Registering here lets the activity receive offset changes while the app bar collapses or
        // expands.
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
        Map<String, String> formMap = new HashMap<>();
        // Concatenating with "" turns the int into text, e.g. 42 becomes "42".
        formMap.put("courseId", "" + courseId);
        presenter.getParams(this, MAIN_DATA_CODE, true, "https://www.elearning-portal.example/elearnning/person/queryAllCourseInfo", formMap);
    }


    @Override
    public void onComplete(int requestCode) {

    }

    /**
     * Copied from the response in onSuccess before init runs.
     */
    private String videoCount;
    private String attachmentCount;
    private String videoFiles;
    private String attachmentFiles;

    @Override
    public void onSuccess(int requestCode, String result) {
        if (requestCode == MAIN_DATA_CODE) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // For price "99" and classHours "12", this shows "¥99/12课时".
                course_price_and_time_tv.setText("¥" + data.getString("price") + "/" + data.getString("classHours") + "课时");
                course_price_tv.setText(data.getString("price") + "学分");
                // Building is skipped once the tabs exist, so a repeat reply updates the price
                // text without adding tabs twice.
                if (titleList.size() == 0 && fragments.size() == 0) {
                    // If any of these keys is missing, getString throws. The price text above
                    // stays set, init is skipped, and the catch shows a toast.
                    videoCount = data.getString("videoCount");
                    attachmentCount = data.getString("attachmentCount");
                    introduction = data.getString("introduction");
                    videoFiles = data.getString("videoFiles");
                    attachmentFiles = data.getString("attachmentFiles");
                    init();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "课程数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Adds one title and its fragment to the lists, then wires the pager and tab bar both ways so
     * that swiping and tapping stay in step. The offscreen limit of 2 keeps up to two pages on
     * either side alive.
     */
    public void init() {
        titleList.add("课程简介");
        fragments.add(CourseDescriptionFragment.newInstance(introduction));
        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
        main_vp_container.setAdapter(vpAdapter);
        main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
        toolbar_tab.setupWithViewPager(main_vp_container);
        main_vp_container.setOffscreenPageLimit(2);
    }

    /**
     * Offset changes are received but ignored.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
