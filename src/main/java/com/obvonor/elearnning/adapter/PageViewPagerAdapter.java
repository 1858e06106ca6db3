/*
 * Pages a fixed list of prebuilt views inside a ViewPager, optionally as an endless loop. In loop
 * mode the pager reports Integer.MAX_VALUE pages, and instantiateItem folds each position back
 * onto the list by modulo, so the same few views are reused again and again.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面viewpager适配器
 */

public class PageViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it false,
     * which gives a normal finite pager.
     */
    private boolean isCanLoop;
    public PageViewPagerAdapter(List<View> list,boolean isLoop){
        mViewList = list;
        isCanLoop = isLoop;
        if(list == null){
            mViewList = new ArrayList<>();
        }
    }
    public PageViewPagerAdapter(List<View> list){
        mViewList = list;
        if(list == null){
            mViewList = new ArrayList<>();
        }
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 views, position 7 maps to view 1. getCount reports 0 for an empty list,
        // so no page is requested when there are no views.
        position %= mViewList.size();
        View view = mViewList.get(position);
        // A looping pager can ask for a view that is still attached from an earlier position.
        // Removing it first avoids adding a child that already has a parent, which ViewGroup
        // rejects with an exception.
        if(container.equals(view.getParent())){
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if(mViewList.isEmpty()){
            return 0;
        }
        return isCanLoop ? Integer.MAX_VALUE : mViewList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
