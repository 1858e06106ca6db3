/*
 * Renders each recharge option as a price label. The item's selection flag picks one of two
 * background and text-colour pairs. The base quick adapter calls convert for every row it binds.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RechargeItemBean;

import java.util.List;

class RechargeAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {
    public RechargeAdapter(int layoutResId, @Nullable List<RechargeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeItemBean rechargeItemBean) {
        baseViewHolder.setText(R.id.phone_recharge_item_tv, rechargeItemBean.getOriginalsPrice() + "元");
        // Both branches set both background and colour. Rows are reused, so a row bound as
        // selected must be fully reset when it is bound again unselected.
        if (rechargeItemBean.isSelect()) {
            baseViewHolder.setBackgroundRes(R.id.phone_recharge_item_tv, R.drawable.green_conner_bg);
            baseViewHolder.setTextColor(R.id.phone_recharge_item_tv, ContextCompat.getColor(mContext, R.color.white));
        } else {
            baseViewHolder.setBackgroundRes(R.id.phone_recharge_item_tv, R.drawable.black_conner_bg);
            baseViewHolder.setTextColor(R.id.phone_recharge_item_tv, ContextCompat.getColor(mContext, R.color.black));
        }
    }
}
