/*
 * Binds each answer document's file name and creation time to a row.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.AnsweringQuestionBean;

import java.util.List;

/**
 * 描述:答疑文档列表的适配器
 */
public class AnsweringQuestionAdapter extends BaseQuickAdapter<AnsweringQuestionBean.DataBean, BaseViewHolder> {

    public AnsweringQuestionAdapter(int layoutResId, @Nullable List<AnsweringQuestionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnsweringQuestionBean.DataBean item) {
        // A null creation time is shown as empty text instead of "null".
        helper.setText(R.id.answer_title_tv, item.getFileName())
                .setText(R.id.answer_time_tv, item.getCreateTime() == null ? "" : item.getCreateTime());
    }
}
