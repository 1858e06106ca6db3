/*
 * Binds each related course on the course-details page to a row with name, category, credits and a
 * rounded cover.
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
import com.obvonor.elearnning.bean.AboutCourseListBean;
import com.obvonor.elearnning.constans.Contants;

import java.util.List;

/**
 * 描述:课程详情页下方相关课程列表的适配器
 */
public class CourseDetailsCourseListAdapter extends BaseQuickAdapter<AboutCourseListBean.DataBean, BaseViewHolder> {

    public CourseDetailsCourseListAdapter(int layoutResId, @Nullable List<AboutCourseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutCourseListBean.DataBean item) {
        // The category text comes from getFirstName, and credits are formatted by Contants.keepOne
        // with "学分" appended.
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_class_tv, item.getFirstName())
                .setText(R.id.course_price_tv, Contants.keepOne(item.getPrice()) + "学分");
        // The cover URL from getCourseImgUrl is loaded with corners rounded by 10 pixels.
        Glide.with(mContext)
                .load(item.getCourseImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_list_img));
    }
}
