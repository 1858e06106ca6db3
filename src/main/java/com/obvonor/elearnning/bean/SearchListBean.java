/*
 * One section of the search page list: title is its header text, and itemType, returned through
 * MultiItemEntity.getItemType, lets a multi-type adapter pick the layout for each section.
 */
package com.obvonor.elearnning.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索页的一个分区：1 历史搜索 3 专栏 4 课程 5 按学分搜索，title 为分区标题
 */
public class SearchListBean implements MultiItemEntity {

    private String title;
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
