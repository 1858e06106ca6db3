/*
 * Binds each string of the course-progress list into the text view R.id.course_dialog_progress_tv
 * of the row layout given to the constructor.
 */
package com.obvonor.elearnning.widgets;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

class CousreProgressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CousreProgressAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls this once for each row it binds.
        helper.setText(R.id.course_dialog_progress_tv, item);
    }
}
