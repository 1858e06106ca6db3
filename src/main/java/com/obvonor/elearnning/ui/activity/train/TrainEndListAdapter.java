/*
 * Turns TrainAreaListBean items into rows that show the area name. The row's text colour and
 * background depend on the item's type.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class TrainEndListAdapter extends BaseQuickAdapter<TrainAreaListBean, BaseViewHolder> {

    public TrainEndListAdapter(int layoutResId, @Nullable List<TrainAreaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainAreaListBean item) {
        helper.setText(R.id.area_name_tv, item.getAreaNmae());
        if (item.getType() == 0) {
            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.black));
            helper.setBackgroundRes(R.id.area_name_tv, R.drawable.train_popup_type_bg);
        } else {
            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.area_name_tv, R.drawable.train_popup_select_bg);
        }
    }
}
