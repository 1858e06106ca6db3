/*
 * Lists the options of the question shown in ExamDetailsActivity, one row per OptionBean, each
 * with its key, its text and a state icon. The activity owns the backing list and refreshes it, so
 * this class only draws each row.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ExamDetailsBean;

import java.util.List;

class ExamDetailsAdapter extends BaseQuickAdapter<ExamDetailsBean.OptionBean, BaseViewHolder> {

    public ExamDetailsAdapter(int layoutResId, @Nullable List<ExamDetailsBean.OptionBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExamDetailsBean.OptionBean item) {

        helper.setText(R.id.question_tv, item.getValue());
        // The key is shown with a trailing dot, so key A reads "A.". The icon choice below covers
        // types 0 to 2, the only values onSuccess assigns.
        helper.setText(R.id.option_tv, item.getKey() + ".");

        /*
             state(Int值) 0:灰色(表示单纯未选状态)，1:正确答案(绿色)，2：错误答案(红色)
         */

        // 灰色
        if (item.getOptionSelectType() == 0) {
            helper.setImageResource(R.id.question_state_img, R.mipmap.un_choose_question_icon);
            // 正确答案(绿色)
        } else if (item.getOptionSelectType() == 1) {
            helper.setImageResource(R.id.question_state_img, R.mipmap.right_question_icon);
            // 表示当前选中答案为错误答案(红色)
        } else if (item.getOptionSelectType() == 2) {
            helper.setImageResource(R.id.question_state_img, R.mipmap.wrong_question_icon);
        }
    }
}
