/*
 * Binds each waiting live course to a list row: the course name and price go into text views, the
 * state label is hidden, and Glide loads the cover image from the course's image URL.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.LiveWaitListBean;

import java.util.List;

public class LiveWaitListAdapter extends BaseQuickAdapter<LiveWaitListBean.DataBean.ListBean,BaseViewHolder> {
    public LiveWaitListAdapter(int layoutResId, @Nullable List<LiveWaitListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveWaitListBean.DataBean.ListBean item) {
        // The empty-string prefix converts the price to text, so setText always receives a string.
        helper.setText(R.id.course_name_tv,item.getCourseName())
                .setText(R.id.price_and_time_tv,""+item.getPrice());
        helper.getView(R.id.state_tv).setVisibility(View.GONE);
        Glide.with(mContext)
                .load(item.getCourseImgUrl())
                .into((ImageView) helper.getView(R.id.course_img));
    }
}
