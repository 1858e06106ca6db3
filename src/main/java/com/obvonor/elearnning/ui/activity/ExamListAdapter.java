/*
 * Draws each question of ExamDetailsActivity as a numbered cell in the popup grid, taking its
 * colors from flags the activity sets. The highlight for the question currently shown takes
 * priority over right or wrong coloring. So after bindView moves the choose flag, the grid must be
 * refreshed before the new highlight appears.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ExamDetailsBean;

import java.util.List;

class ExamListAdapter extends BaseQuickAdapter<ExamDetailsBean, BaseViewHolder> {

    public ExamListAdapter(int layoutResId, @Nullable List<ExamDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamDetailsBean item) {
        // getPosition is one-based, so the first question shows 1.
        helper.setText(R.id.tv_id, "" + item.getPosition());

        if (item.isChoose()) {
            helper.setBackgroundRes(R.id.tv_id, R.drawable.bg_topic_ok);
            helper.setTextColor(R.id.tv_id, ContextCompat.getColor(mContext, R.color.green));
        } else {
            // Any isRight other than 1 gets the wrong-answer style, which matches how bindView
            // counts wrong answers.
            if (item.getIsRight() == 1) {
                helper.setBackgroundRes(R.id.tv_id, R.drawable.bg_right_ok);
                helper.setTextColor(R.id.tv_id, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundRes(R.id.tv_id, R.drawable.bg_wrong_ok);
                helper.setTextColor(R.id.tv_id, ContextCompat.getColor(mContext, R.color.white));
            }
        }


    }
}
