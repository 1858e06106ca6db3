/*
 * Binds each study-task course to a row with name, credits, hours, type and a rounded cover image,
 * and hides the state and selection icons.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CourseBean;
import com.obvonor.elearnning.constans.Contants;

import java.util.List;

/**
 * 描述:学习任务（学习中、已完成、待学习）列表的适配器
 */
public class CourseAdapter extends BaseQuickAdapter<CourseBean.DataBean.ListBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.DataBean.ListBean item) {
        // The credit value appears twice: with "学分" in price_and_time_tv and bare in price_tv; the
        // hours get a leading "/", e.g. 3 becomes "/3课时".
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.price_and_time_tv, Contants.keepOne(item.getPrice()) + "学分")
                .setText(R.id.course_time_tv, "/" + item.getClassHours() + "课时")
                .setText(R.id.price_tv, Contants.keepOne(item.getPrice()))
                .setText(R.id.course_type_tv, item.getCourseType());

        // The cover is loaded by Glide with corners rounded by 10 pixels.
        Glide.with(mContext).load(item.getFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_img));

        // Both icons are hidden on every bind, so no row in this list ever shows them.
        helper.getView(R.id.course_state_img).setVisibility(View.GONE);
        helper.getView(R.id.select_img).setVisibility(View.GONE);
    }
}
