/*
 * Shows the details of one course category: it reads the category id from the launching intent,
 * requests the category info once the data stage starts, and fills the header from the JSON reply.
 * The same reply also builds a two-page ViewPager with a description page and a course list page.
 * The pager is linked to a TabLayout, and the selected tab's title is shown in bold. The Presenter
 * calls back into this activity through the Impl methods, so all view filling happens in
 * onSuccess.
 */
package com.obvonor.elearnning.ui.activity;

import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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
import com.obvonor.elearnning.ui.fragment.CoursesListFragment;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursesActivity extends BaseActivity implements Impl, AppBarLayout.OnOffsetChangedListener {

    /**
     * Category id from the intent extra; it is sent both in the info request and to the course
     * list fragment.
     */
    private String classificationId;

    /**
     * Tab titles paired by index with fragments: index 0 is the description page, index 1 is the
     * course list, and the adapter reads both lists together.
     */
    ArrayList<String> titleList = new ArrayList<>();

    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    ViewPagerAdapter vpAdapter;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.course_name_tv)
    TextView course_name_tv;
    @BindView(R.id.course_count_tv)
    TextView course_count_tv;
    private List<Fragment> fragments = new ArrayList<>();
    private Presenter presenter;

    @Override
    protected void initBefore() {
        super.initBefore();
        classificationId = getIntent().getStringExtra("classificationId");
        presenter = new Presenter();
        // Registers this activity as the Impl that receives onSuccess and onComplete for requests
        // made through this presenter.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程详情");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (app_bar_layout != null) {
            //给AppBarLayout设置监听事件
            app_bar_layout.addOnOffsetChangedListener(this);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The request code is 200, but onSuccess does not check it, so any successful reply to
        // this activity is parsed as category info.
        presenter.getParams(this, 200, true, "https://api.elearning.example/elearnning/person/queryClassificationInfo?classificationId=" + classificationId, new HashMap<>());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            // Android's org.json returns a JSON null as the text "null", so both that text and an
            // empty value fall back to an empty introduction.
            String introduction = object.getJSONObject("data").getString("introduction");
            if (TextUtils.isEmpty(introduction) || introduction.equals("null")) {
                introduction = "";
            }
            course_name_tv.setText(object.getJSONObject("data").getString("classificationName"));
            String count = object.getJSONObject("data").getString("classificationCount");
            // For example, a count of "12" gives the label built from 12, while an empty count or
            // a JSON null shows 0.
            if (TextUtils.isEmpty(count) || count.equals("null")) {
                course_count_tv.setText("含0节课程");
            } else {
                course_count_tv.setText("含" + count + "节课程");
            }
            // The icon is loaded with a 10-pixel rounded-corner transform and goes straight into
            // the header image view.
            Glide.with(this).load(object.getJSONObject("data").getString("iconFileUrl")).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
            titleList.add("课程介绍");
            titleList.add("课程列表" );
            // Adding the fragments in the same order as titleList keeps each tab title on its own
            // page.
            fragments.add(CourseDescriptionFragment.newInstance(introduction));
            fragments.add(CoursesListFragment.newInstance(classificationId));
            vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
            main_vp_container.setAdapter(vpAdapter);
            // Links page swipes to tab selection, and the next line links tab clicks back to
            // pages; setupWithViewPager then rebuilds the tabs from the adapter's titles.
            main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
            toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
            toolbar_tab.setupWithViewPager(main_vp_container);
            // A limit of 2 covers both pages, so neither fragment is destroyed when the user
            // switches tabs.
            main_vp_container.setOffscreenPageLimit(2);
            // Tab 0 is already selected before the bold listener below is added, so it is bolded
            // here by hand, because that listener would not fire for it.
            if (toolbar_tab.getTabAt(0) != null && toolbar_tab.getTabAt(0).getText() != null) {
                TabLayout.Tab tab = toolbar_tab.getTabAt(0);
                String tabTitle = tab.getText().toString().trim();
                SpannableString msp = new SpannableString(tabTitle);
                msp.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(msp);
            }
            //设置tablayout的可以控制bold不bold
            toolbar_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null && tab.getText() != null) {
                        String tabTitle = tab.getText().toString().trim();
                        SpannableString msp = new SpannableString(tabTitle);
                        msp.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(msp);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab != null && tab.getText() != null) {
                        String tabTitle = tab.getText().toString().trim();
                        SpannableString msp = new SpannableString(tabTitle);
                        msp.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(msp);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (JSONException e) {
            // Reached when the data object or any of the read keys is missing; header fields set
            // before the failure stay filled, but no tabs or pages are created.
            e.printStackTrace();
            Toast.makeText(this, "课程信息加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses;
    }
}
