/*
 * Lays out recharge options as fixed-width cards showing the charge period and a sale price with
 * two decimals. Each bind forces the card to the width field and picks a highlighted or plain
 * background from the item's flag.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RechargeTypeBean;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeItmeAdapter extends BaseQuickAdapter<RechargeTypeBean.TypeBean.TypeDetailsBean, BaseViewHolder> {

    /**
     * Card width in pixels, applied on every bind; it stays 0 when the two-argument constructor is
     * used.
     */
    int width;
    public RechargeItmeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean.TypeDetailsBean> data) {
        super(layoutResId, data);
    }

    public RechargeItmeAdapter(int layoutResId, @Nullable List<RechargeTypeBean.TypeBean.TypeDetailsBean> data,int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeBean.TypeBean.TypeDetailsBean item) {
        // The cast requires recharge_item_llt to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.recharge_item_llt).getLayoutParams();
        params.width = width;
        helper.getView(R.id.recharge_item_llt).setLayoutParams(params);
        // Both branches set a background so recycled cards drop an earlier highlight.
        if(item.isFlag()){
            helper.setBackgroundRes(R.id.recharge_item_llt, R.mipmap.fillcard_bg);
        }else{
            helper.setBackgroundRes(R.id.recharge_item_llt, R.drawable.radius_light_tv_shape);
        }
        helper.setText(R.id.charge_time_tv,item.getChargeTime())
                .setText(R.id.sell_price_tv,"售价 "+formatDouble(item.getSellPrice()));
    }

    /**
     * Pattern "#.00" always writes two decimals: 30 gives "30.00", and 0.5 gives ".50" because the
     * integer digit is optional.
     */
    public String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);
    }

}
