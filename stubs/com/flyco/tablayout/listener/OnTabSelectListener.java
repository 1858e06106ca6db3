/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), which no registry serves: a tap on
 * another tab (onTabSelect) or on the tab already selected (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
