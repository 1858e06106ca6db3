/*
 * Shows one top-level category: it reads the category id, name and colour from the intent and
 * tints the header with that colour. initData requests the second-level categories. onSuccess
 * builds one SecondClassifyListFragment per returned subcategory, shown in a ViewPager with
 * sliding tabs. Tapping the title closes the screen, and the search icon opens
 * SearchCourseListActivity for this category.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.SecondClassifyListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.SecondClassifyListFragment;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.ViewFindUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondClassifyActivity extends BaseActivity implements Impl {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.top_vv)
    View top_vv;
    @BindView(R.id.top_rlt)
    RelativeLayout top_rlt;
    @BindView(R.id.search_img)
    ImageView search_img;
    /**
     * Not bound by annotation; initBefore finds these views, and they must exist before the colour
     * is applied to tabLayout.
     */
    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    private Presenter presenter;
    private String classificationId;
    private String classificationName;
    private String colorNumber;
    /**
     * Kept in step with mTitles: the adapter reads both by the same position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    Madapter mAdapter;

    @OnClick({R.id.title_tv, R.id.search_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                finish();
                break;

            case R.id.search_img:
                Intent intent = new Intent(SecondClassifyActivity.this, SearchCourseListActivity.class);
                // String concatenation turns a null id into the text "null".
                intent.putExtra("classificationId", classificationId + "");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_classify;
    }

    @Override
    protected void initBefore() {
        super.initBefore();

        // Looked up from the window's decor view, and done first because the colour code below
        // tints tabLayout.
        View decorView = getWindow().getDecorView();
        viewPager = ViewFindUtils.find(decorView, R.id.viewPager);
        tabLayout = ViewFindUtils.find(decorView, R.id.tl_3);

        presenter = new Presenter();
        presenter.attachView(this);
        classificationId = getIntent().getStringExtra("classificationId");
        classificationName = getIntent().getStringExtra("classificationName");
        // The colour extra is skipped when it is empty or the literal text "null"; otherwise a
        // value such as "FF8800" becomes "#FF8800", and Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("colorNumber")) && !getIntent().getStringExtra("colorNumber").equals("null")) {
            colorNumber = "#" + getIntent().getStringExtra("colorNumber");

            tabLayout.setBackgroundColor(Color.parseColor(colorNumber));
            top_vv.setBackgroundColor(Color.parseColor(colorNumber));
            top_rlt.setBackgroundColor(Color.parseColor(colorNumber));
        }
        title_tv.setText(classificationName);

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the category id is sent; flag 200 is the single request this screen makes.
        Map map = new HashMap<>();
        map.put("classificationId", classificationId);

        presenter.getParams(SecondClassifyActivity.this, 200, false,
                "https://www.course-platform.example/elearnning/person/querySecondClassification", map);
    }

    @Override
    public void onSuccess(int flag, String result) {
        SecondClassifyListBean bean = new Gson().fromJson(result, SecondClassifyListBean.class);
        // Each subcategory adds its name as a tab title and its id, as a string, to a new
        // fragment, so both lists grow in the same order.
        for (int i = 0; i < bean.getData().size(); i++) {
            mTitles.add(bean.getData().get(i).getClassificationName());
            fragmentList.add(SecondClassifyListFragment.newInstance("" + bean.getData().get(i).getId()));
        }

        // Created only after both lists are filled, so the pager and the tabs see the full set at
        // once.
        mAdapter = new Madapter(getSupportFragmentManager());

        viewPager.setAdapter(mAdapter);

        tabLayout.setTabPadding(8);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onComplete(int flag) {

    }

    /**
     * Serves pages straight from the activity's fragmentList and titles from mTitles at the same
     * index.
     */
    private class Madapter extends FragmentPagerAdapter {
        public Madapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }
}
