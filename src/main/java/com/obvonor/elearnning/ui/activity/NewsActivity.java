/*
 * Loads the news categories through Presenter under CLASSIFY_CODE and builds one tab page per
 * category. On success the JSON is parsed into NewsClassifyBean, and one NewsFragment is created
 * for each category value. Those fragments are set into a ViewPager that a SlidingTabLayout
 * follows, and the tab titles come from the category names. onComplete does nothing.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.NewsClassifyBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.NewsFragment;
import com.obvonor.elearnning.uitls.ViewFindUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity implements Impl {

    /**
     * Request code passed to the presenter and matched in onSuccess to recognise the category
     * reply.
     */
    private static final int CLASSIFY_CODE = 200;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private Presenter presenter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private List<NewsClassifyBean.DataBean> classifyList = new ArrayList<>();
    MaAdapter mAdapter;

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
                toolbar_title, R.color.black, "新闻列表");
        // The toolbar's navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager and tab layout are looked up from the decor view here instead of being bound
        // as fields.
        View view = this.getWindow().getDecorView();
        viewPager = ViewFindUtils.find(view, R.id.viewPager);
        tabLayout = ViewFindUtils.find(view, R.id.tl_3);
        tabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.orange));
        tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.white));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.black));

        // Replaces the presenter created in initBefore; this later one is the presenter that
        // getClassify uses.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getClassify();
    }

    private void getClassify() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the reply arrives in onSuccess with CLASSIFY_CODE.
        presenter.getParams(getContext(),
                CLASSIFY_CODE,
                false,
                "https://api.example/elearnning/person/news/queryNewsClassific",
                params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void onSuccess(int code, String json) {
        // Replies with other codes are ignored.
        if (code == CLASSIFY_CODE) {
            NewsClassifyBean newsClassifyBean = new Gson().fromJson(json, NewsClassifyBean.class);
            // Appends to the existing lists, so a second reply for this code would add the
            // categories and their fragments again.
            classifyList.addAll(newsClassifyBean.getData());
            for (int i = 0; i < classifyList.size(); i++) {
                // Each fragment receives its category's value and is created in the same order as
                // classifyList, so page i matches category i.
                fragmentList.add(NewsFragment.newInstance(classifyList.get(i).getValue()));
            }
            mAdapter = new MaAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            // Tabs are attached only after the pager has its adapter, because the tab layout
            // builds its tabs from the adapter's page titles.
            tabLayout.setTabPadding(8);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onComplete(int code) {

    }

    /**
     * Serves pages from fragmentList and titles from classifyList by the same index; both lists
     * are filled together in onSuccess.
     */
    private class MaAdapter extends FragmentPagerAdapter {


        public MaAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getName();
        }


    }

}
