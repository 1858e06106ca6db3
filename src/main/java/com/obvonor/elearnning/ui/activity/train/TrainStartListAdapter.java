/*
 * Recycler adapter that shows area names and styles each row by its type flag.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class TrainStartListAdapter extends BaseQuickAdapter<TrainAreaListBean, BaseViewHolder> {
    public TrainStartListAdapter(int layoutResId, @Nullable List<TrainAreaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainAreaListBean item) {
        helper.setText(R.id.area_name_tv, item.getAreaNmae());
        // Type 0 gets black text on the plain background, and any other value gets white text on
        // the selected background. Both branches set the color and the background because rows are
        // reused and would otherwise keep the previous item's style.
        if (item.getType() ==0) {
            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.black));
            helper.setBackgroundRes(R.id.area_name_tv, R.drawable.train_popup_type_bg);
        } else {
            helper.setTextColor(R.id.area_name_tv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.area_name_tv, R.drawable.train_popup_select_bg);
        }
    }


}
