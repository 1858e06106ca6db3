/*
 * Binds the answer options of an exam question. Each row shows the option label followed by a
 * period, the option text, and a state icon chosen from the item's select type.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ExamBean;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<ExamBean.Option, BaseViewHolder> {
    public OptionAdapter(int layoutResId, @Nullable List<ExamBean.Option> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamBean.Option item) {
        helper.setText(R.id.question_tv,item.getOptionName());
        helper.setText(R.id.option_tv,item.getOption()+".");

        // Select type 0 shows the unchosen icon, 1 the right-answer icon and 2 the wrong-answer
        // icon. Any other value sets no image, so a recycled row keeps its previous icon.
        if(item.getOptionSelectType()==0){
            helper.setImageResource(R.id.question_state_img,R.mipmap.un_choose_question_icon);
        }else if(item.getOptionSelectType()==1){
            helper.setImageResource(R.id.question_state_img,R.mipmap.right_question_icon);
        }else if(item.getOptionSelectType()==2){
            helper.setImageResource(R.id.question_state_img,R.mipmap.wrong_question_icon);
        }
    }
}
