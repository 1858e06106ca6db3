/*
 * Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout), which no registry serves:
 * what the refresh layout is doing now.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
