/*
 * Hosts four child pages in a ViewPager under a custom TabLayout. It uses parallel lists of
 * fragments and titles, which an inner FragmentPagerAdapter reads by position. initData fills the
 * lists once, builds the adapter on the child fragment manager and links the tabs. setTitleList0
 * to setTitleList2 then add a bracketed value to the first three titles, while the fourth title
 * never changes.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.TabLayout;

import java.util.ArrayList;

public class ExamFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    MAdapter mAdapter;

    /**
     * fragmentList and titleList must stay the same length, because getCount and getPageTitle read
     * them by the same index.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // Both lists are fields, so these guards keep a repeated initData from adding four more
        // pages and titles.
        if (fragmentList.size() == 0) {
            fragmentList.add(WaitExamFragment.newInstance());
            fragmentList.add(FailedExamFragment.newInstance());
            fragmentList.add(PassExamFragment.newInstance());
            fragmentList.add(AnsweringQuestionFragment.newInstance());
        }
        if (titleList.size() == 0) {
            titleList.add("待考试");
            titleList.add("未通过");
            titleList.add("已考试");
            titleList.add("答疑");
        }

        mAdapter = new MAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        tabLayout.setTabMode(1);
        tabLayout.setIndictorWidth(30);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Needs mAdapter from initData; for example, str "5" turns the first title into its base text
     * followed by (5).
     */
    public void setTitleList0(String str) {
        titleList.set(0, "待考试" + "(" + str + ")");
        mAdapter.notifyDataSetChanged();
    }

    public void setTitleList1(String str) {
        titleList.set(1, "未通过" + "(" + str + ")");
        mAdapter.notifyDataSetChanged();
    }

    public void setTitleList2(String str) {
        titleList.set(2, "已考试" + "(" + str + ")");
        mAdapter.notifyDataSetChanged();
    }


    private class MAdapter extends FragmentPagerAdapter {

        public MAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList, which gives four tabs once initData has run.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


}
