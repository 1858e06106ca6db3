/*
 * Hosts three pages, study tasks, exam tasks and live courses, in a ViewPager driven by a
 * SegmentTabLayout. initData builds the page fragments once, installs an adapter over the child
 * fragment manager, and sets two listeners that keep tab and page in step: a tab tap moves the
 * pager, and a swipe moves the tab. fragmentList and titleList are matched by index, so they must
 * keep the same length and order.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;

import java.util.ArrayList;

/*
任务Fragment

 */
public class TaskFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page fragments in tab order; index i here must match titleList[i].
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String[] titleList = new String[]{"学习任务", "考试任务", "直播课程"};
    Madapter mAdapter;

    public static TaskFragment newInstance() {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initData() {
        super.initData();
        // The size check keeps the three pages from being added again when initData runs more than
        // once on the same instance.
        if (fragmentList.size() == 0) {
            fragmentList.add(new CourseFragment());
            fragmentList.add(new ExamFragment());
            fragmentList.add(new LiveFragment());
        }
        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        mAdapter = new Madapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setTabData(titleList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager; the page listener below does the reverse, so either control keeps
                // the other in sync.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the first page, study tasks.
        viewPager.setCurrentItem(0);
    }

    private class Madapter extends FragmentPagerAdapter {
        public Madapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instances; FragmentPagerAdapter calls this only when no
            // fragment is stored yet for that position.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titleList by the same position as fragmentList, so both must stay the same
            // length.
            return titleList[position];
        }

    }

}
