/*
 * Shows two child pages in a ViewPager with a custom TabLayout strip above it. The page fragments
 * and their titles sit in two parallel lists, which an inner FragmentPagerAdapter reads by
 * position. initData fills both lists, creates the adapter on the child fragment manager and links
 * the tabs to the pager. The setTitleList methods later rewrite one title with a value in brackets
 * and notify the adapter, so they need initData to have run first.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.TabLayout;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment implements Impl {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index i of fragmentList pairs with index i of titleList, and both lists must keep the same
     * size, because getCount reads one list and getPageTitle reads the other.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    MAdapter mAdapter;

    public static CourseFragment newInstance() {
        Bundle args = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // The lists are fields and outlive the view, so if initData runs again on the same
        // instance they are not refilled and no duplicate pages or titles appear.
        if (fragmentList.size() == 0) {
            fragmentList.add(LearningFragment.newInstance());
            fragmentList.add(LearnedFragment.newInstance());
        }
        if (titleList.size() == 0) {
            titleList.add("学习中");
            titleList.add("已完成");
        }
        // Using the child fragment manager ties the pages to this fragment rather than to the
        // hosting activity.
        mAdapter = new MAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        tabLayout.setTabMode(1);
        tabLayout.setIndictorWidth(30);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onSuccess(int tag, String result) {

    }

    /**
     * Throws NullPointerException if mAdapter is still null; for example, name "4" replaces the
     * first title with the new text followed by (4), and notifying the adapter lets it reread
     * getPageTitle.
     */
    public void setTitleList0(String name) {
        titleList.set(0, "待学习" + "(" + name + ")");
        mAdapter.notifyDataSetChanged();
    }

    public void setTitleList1(String name) {
        titleList.set(0, "学习中" + "(" + name + ")");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Writes index 1, the second tab; for example, "2" ends that title with (2).
     */
    public void setTitleList2(String name) {
        titleList.set(1, "已完成" + "(" + name + ")");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int tag) {

    }

    private class MAdapter extends FragmentPagerAdapter {

        public MAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance already held in the list, so each position maps to the same
            // fragment object every time.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
