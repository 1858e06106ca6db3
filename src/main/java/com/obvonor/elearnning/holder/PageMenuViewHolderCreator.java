package com.obvonor.elearnning.holder;

import android.view.View;

/**
 * 分页菜单（PageMenuLayout）的格子工厂：给出每格的布局，并为其创建 ViewHolder
 */
public interface PageMenuViewHolderCreator {

    /**
     * 每一格的布局
     */
    int getLayoutId();

    /**
     * 为 getLayoutId() 填充出来的 View 创建 ViewHolder
     */
    AbstractHolder createHolder(View itemView);
}
