/*
 * Binds each string in its list as the text of one row label in a BaseQuickAdapter-backed
 * RecyclerView.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class TripProtectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TripProtectionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no formatting.
        helper.setText(R.id.protection_type_tv, item);
    }
}
