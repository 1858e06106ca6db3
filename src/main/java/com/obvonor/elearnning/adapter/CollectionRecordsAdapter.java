/*
 * Binds each transaction record to a row, coloring the amount by its in/out sign.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CollectionRecordsBean;

import java.util.List;

/**
 * 交易记录列表适配器：交易类型（已换成字典名称）、时间、收支金额（收入绿色，支出红色）、交易结果、订单编号
 */
public class CollectionRecordsAdapter extends BaseQuickAdapter<CollectionRecordsBean.DataBean.ListBean, BaseViewHolder> {

    public CollectionRecordsAdapter(int layoutResId, @Nullable List<CollectionRecordsBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionRecordsBean.DataBean.ListBean item) {
        // The amount text joins the sign and the amount, e.g. "+" and 12.5 give "+12.5".
        helper.setText(R.id.record_type_tv, item.getBusType())
                .setText(R.id.record_time_tv, item.getCreateTime())
                .setText(R.id.record_money_tv, item.getInoutType() + item.getAmount())
                .setText(R.id.record_state_tv, item.getTradeResult())
                .setText(R.id.record_no_tv, "订单编号：" + item.getOrderNo());
        // Only the exact sign "+" is green; "-", null or any other value is dark red.
        if ("+".equals(item.getInoutType())) {
            helper.setTextColor(R.id.record_money_tv, mContext.getResources().getColor(R.color.green));
        } else {
            helper.setTextColor(R.id.record_money_tv, mContext.getResources().getColor(R.color.dark_red));
        }
    }
}
