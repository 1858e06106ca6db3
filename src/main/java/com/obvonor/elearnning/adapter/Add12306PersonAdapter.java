/*
 * Binds each TrainPersonBean to a row, where canByNow picks a green or red status line, a "*" in
 * the ID number shows a completion tip, and type picks the selection image. The page handles taps
 * on choose_rlt through BaseQuickAdapter's child-click callback.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.TrainPersonBean;

import java.util.List;

/**
 * 12306 账号的常用联系人（TrainAdd12306PersonActivity）：选中状态、姓名、乘客类型、证件号和核验状态；
 * 整行（choose_rlt）的点击交给页面
 */
public class Add12306PersonAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {

    public Add12306PersonAdapter(int layoutResId, @Nullable List<TrainPersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPersonBean item) {
        // A null ID number is shown as an empty string.
        helper.setText(R.id.name_tv, item.getPassengerName())
                .setText(R.id.passenger_type_tv, passengerType(item.getPassengerType()))
                .setText(R.id.id_no_tv, item.getIdCard() == null ? "" : item.getIdCard());
        // Only the exact value "Y" counts as able to buy; null or any other value gets the red
        // "暂不能购票" suffix.
        if ("Y".equals(item.getCanByNow())) {
            helper.setText(R.id.check_status_tv, item.getCheckStatus() == null ? "" : item.getCheckStatus());
            helper.setTextColor(R.id.check_status_tv, ContextCompat.getColor(mContext, R.color.green));
        } else {
            helper.setText(R.id.check_status_tv, (item.getCheckStatus() == null ? "" : item.getCheckStatus()) + "，暂不能购票");
            helper.setTextColor(R.id.check_status_tv, ContextCompat.getColor(mContext, R.color.red));
        }
        // An ID number containing "*" is treated as incomplete; the else branch clears the tip so
        // a recycled row does not keep an old one.
        if (item.getIdCard() != null && item.getIdCard().contains("*")) {
            helper.setText(R.id.id_tip_tv, "请补全证件号码");
        } else {
            helper.setText(R.id.id_tip_tv, "");
        }
        // Type 1 means selected; every other value shows the unselected image.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.choose_img, R.mipmap.train_order_insurance_select);
        } else {
            helper.setImageResource(R.id.choose_img, R.mipmap.train_order_insurance);
        }
        helper.addOnClickListener(R.id.choose_rlt);
    }

    private String passengerType(String type) {
        // Code "2" gives child and "3" gives student; null or any other code falls back to adult.
        if ("2".equals(type)) {
            return "儿童";
        } else if ("3".equals(type)) {
            return "学生";
        }
        return "成人";
    }
}
