/*
 * Hosts the two order tabs: a ViewPager backed by the inner MAdapter, whose pages come from
 * fragmentList and whose tab titles come from titleList at the same index. initView fills both
 * lists only while they are empty, so running it again does not add duplicate tabs. It then links
 * the TabLayout to the pager. Back closes the screen; the more button does nothing.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class TrainOrderListActivity extends BaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.more_tv)
    TextView more_tv;

    @BindView(R.id.tl_coupon)
    TabLayout tl_coupon;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;

    /**
     * Page order: index 0 is the wait-use fragment, index 1 the have-use fragment; titleList needs
     * an entry at each of these indexes.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    MAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        if (fragmentList.size() == 0) {
            fragmentList.add(TrainOrderWaitUseFragment.newInstance());
            fragmentList.add(TrainOrderHaveUseFragment.newInstance());
        }
        if (titleList.size() == 0) {
            titleList.add("待出行");
            titleList.add("已使用");
        }
        mAdapter = new MAdapter(getSupportFragmentManager());
        vp_coupon.setAdapter(mAdapter);
        tl_coupon.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it runs after
        // setAdapter.
        tl_coupon.setupWithViewPager(vp_coupon);
    }

    @OnClick({R.id.back_rlt, R.id.more_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.more_tv:
                // Clicks on more_tv are consumed with no action.
                break;
        }
    }

    /**
     * Reads the outer activity's lists directly; getItem hands back the stored fragment instances
     * rather than creating new ones.
     */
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
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
