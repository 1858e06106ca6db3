/*
 * Binds transaction records with the order number, the result, the business type, and a signed
 * amount whose colour follows the direction of the money.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RecordsListBean;

import java.util.List;

public class RecordsListAdapter extends BaseQuickAdapter<RecordsListBean.DataBean.ListBean,BaseViewHolder> {

    public RecordsListAdapter(int layoutResId, @Nullable List<RecordsListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecordsListBean.DataBean.ListBean item) {
        // The amount text is the in/out sign followed by the amount, so "+" and 50 give "+50".
        helper.setText(R.id.record_no_tv,"订单编号："+item.getOrderNo())
                .setText(R.id.record_state_tv,item.getTradeResult())
                .setText(R.id.record_desc_tv,item.getBusType())
                .setText(R.id.record_money_tv,item.getInoutType()+item.getAmount());
        // "+" colours the amount green and "-" dark red. Any other sign sets no colour, leaving
        // whatever colour a recycled row had.
        if(item.getInoutType().equals("+")){
            helper.setTextColor(R.id.record_money_tv,mContext.getResources().getColor(R.color.green));
        }else if(item.getInoutType().equals("-")){
            helper.setTextColor(R.id.record_money_tv,mContext.getResources().getColor(R.color.dark_red));
        }
    }
}
