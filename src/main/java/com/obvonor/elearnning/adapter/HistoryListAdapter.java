/*
 * Binds each search history string to a row.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 描述:搜索历史的适配器，点击某条历史即按它搜索
 */
public class HistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown unchanged; no click wiring happens here.
        helper.setText(R.id.history_tv, item);
    }
}
