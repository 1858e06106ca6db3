/*
 * Supplies a list adapter over plain strings with a caller-given row layout. Its bind step sets no
 * views, so every row shows the layout as it was inflated.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotSearchListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotSearchListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
