/*
 * Binds the rows of the live course list: the course name, the price text, the state name, and the
 * cover image loaded as is without any crop or corner rounding.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.LiveListBean;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveListBean.DataBean.ListBean, BaseViewHolder> {

    public LiveAdapter(int layoutResId, @Nullable List<LiveListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataBean.ListBean item) {
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.price_and_time_tv, item.getCoursePrice() + "")
                .setText(R.id.state_tv, item.getStateName());
        Glide.with(mContext).load(item.getImageFileUrl()).into((ImageView) helper.getView(R.id.course_img));
    }
}
