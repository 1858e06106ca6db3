/*
 * Shows column entries, each row with a name, a lesson count with fixed text around it and a
 * rounded icon. SearchAdapter uses this adapter for its nested column list.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CourseContainerInfoBean;

import java.util.List;

/**
 * 描述:专栏列表的适配器
 */
public class ZhuanlanAdapter extends BaseQuickAdapter<CourseContainerInfoBean.DataBean.ListBean, BaseViewHolder> {
    public ZhuanlanAdapter(int layoutResId, @Nullable List<CourseContainerInfoBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContainerInfoBean.DataBean.ListBean item) {
        helper.setText(R.id.course_name_tv, item.getClassificationName())
                .setText(R.id.course_count_tv, "含" + item.getClassificationBuyNum() + "节课程");
        // Glide loads the icon asynchronously with 10 px rounded corners, replacing whatever image
        // the recycled view held.
        Glide.with(mContext).load(item.getIcon())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_item_img));
    }
}
