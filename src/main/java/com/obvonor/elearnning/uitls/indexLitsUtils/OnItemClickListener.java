/*
 * Callbacks for a tap and a long press on a list item, each given the parent, the tapped view and
 * the item's data.
 */
package com.obvonor.elearnning.uitls.indexLitsUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的条目点击：position 为条目在数据列表中的下标
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
