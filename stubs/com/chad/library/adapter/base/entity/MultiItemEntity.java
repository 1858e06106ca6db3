/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.adapter.base), which no
 * registry serves: an item that says which of BaseMultiItemQuickAdapter's item types (layouts) it shows with.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
