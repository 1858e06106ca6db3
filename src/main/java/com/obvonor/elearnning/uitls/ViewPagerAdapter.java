/*
 * Gives a ViewPager one page for each fragment in the list the caller supplies, in list order, and
 * takes tab titles from a parallel list.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {


    final int PAGE_COUNT = 3;
    private Context context;

    private List<Fragment> fragments;
    private List<String> tabTitles;

    public ViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> tabTitles) {
        super(fm);

        this.context = context;
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    /**
     * This constructor leaves tabTitles null, so getPageTitle throws if a tab layout asks for
     * titles; use the four-argument form when titles are needed.
     */
    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return tabTitles.get(position);
    }
}
