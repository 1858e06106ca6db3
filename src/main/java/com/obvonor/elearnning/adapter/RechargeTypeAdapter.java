/*
 * Shows recharge categories as cards of a given width, with the category's detail text as the
 * label and a background that marks the flagged one. Width and flag are handled the same way as in
 * RechargeItmeAdapter.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RechargeTypeBean;

import java.util.List;

public class RechargeTypeAdapter extends BaseQuickAdapter<RechargeTypeBean.TypeBean,BaseViewHolder> {

    /**
     * Width in pixels forced onto each card; it is 0 unless the three-argument constructor
     * supplied it.
     */
    int width;
    public RechargeTypeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean> data) {
        super(layoutResId, data);
    }
    public RechargeTypeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean> data,int width) {
        super(layoutResId, data);
        this.width = width;
    }
    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeBean.TypeBean item) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.recharge_type_llt).getLayoutParams();
        params.width = width;
        helper.getView(R.id.recharge_type_llt).setLayoutParams(params);
        // A flagged type gets the card background image and the others get the rounded light
        // shape; both branches run so recycled cards keep no stale highlight.
        if(item.isFlag()){
            helper.setBackgroundRes(R.id.recharge_type_llt, R.mipmap.fillcard_bg);
        }else{
            helper.setBackgroundRes(R.id.recharge_type_llt, R.drawable.radius_light_tv_shape);
        }
        helper.setText(R.id.recharge_type_tv,item.getTypeDetails());
    }
}
