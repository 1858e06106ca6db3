/*
 * Binds each withdrawal record to a row, with the amount shown as an outflow.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CashListBean;
import com.obvonor.elearnning.uitls.NumberFormat;

import java.util.List;

/**
 * 列表适配器：到账银行卡、时间、金额、状态（已换成字典名称）、单号
 */
public class CashListAdapter extends BaseQuickAdapter<CashListBean.DataBean.ListBean, BaseViewHolder> {

    public CashListAdapter(int layoutResId, @Nullable List<CashListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashListBean.DataBean.ListBean item) {
        // Example: bank "X" with card tail "1234" gives "提现到X(1234)"; the amount is formatted by
        // NumberFormat.keepTwo, prefixed with "-", and always drawn in dark red.
        helper.setText(R.id.record_type_tv, "提现到" + item.getBankName() + "(" + item.getBankCardTail() + ")")
                .setText(R.id.record_time_tv, item.getCreateTime())
                .setText(R.id.record_money_tv, "-" + NumberFormat.keepTwo(item.getAmount()))
                .setText(R.id.record_state_tv, item.getState())
                .setText(R.id.record_no_tv, "提现单号：" + item.getOrderNo())
                .setTextColor(R.id.record_money_tv, mContext.getResources().getColor(R.color.dark_red));
    }
}
