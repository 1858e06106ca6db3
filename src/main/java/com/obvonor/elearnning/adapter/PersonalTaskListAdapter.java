/*
 * Binds personal task rows with the title, the amount prefixed with the ¥ sign, the customer name,
 * and the task state shown as the button's text.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.PersonalTaskListBean;
import com.obvonor.elearnning.uitls.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersonalTaskListAdapter extends BaseQuickAdapter<PersonalTaskListBean.DataBean.ListBean,BaseViewHolder> {


    public PersonalTaskListAdapter(int layoutResId, @Nullable List<PersonalTaskListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalTaskListBean.DataBean.ListBean item) {
        helper.setText(R.id.title_tv,item.getTitle())
                .setText(R.id.money_tv,"¥"+item.getAmount())
                .setText(R.id.company_tv,item.getCustomerName())
                .setText(R.id.item_btn,item.getTaskState());
    }

    /**
     * 根据时间戳转日期
     * @param timeStamp
     * @return
     */
    public  String stampToDate(String timeStamp){
        String res;
        // A new formatter is created on each call, so the method keeps no shared state between
        // calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Empty input and the literal text "null" both become 0, which formats as the epoch day in
        // the device's default time zone. Any other text is parsed as milliseconds, and a
        // non-numeric string throws NumberFormatException.
        Long lt = TextUtils.isEmpty(timeStamp) ? new Long(0):
                timeStamp.equals("null") ? new Long(0):  new Long(timeStamp);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
