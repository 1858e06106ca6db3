/*
 * Binds each home-page course to a grid cell with name, credits, hours and a rounded cover.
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
import com.obvonor.elearnning.bean.HomeCourseListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页（旧版）课程宫格适配器：封面、课程名称、学分和课时
 */
public class HomeCourseAdapter extends BaseQuickAdapter<HomeCourseListBean.DataBean, BaseViewHolder> {

    public HomeCourseAdapter(int layoutResId, @Nullable List<HomeCourseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseListBean.DataBean item) {
        // The "#0.#" pattern keeps at most one decimal and drops a trailing zero, e.g. 2.0 shows
        // "2学分" and 1.5 shows "1.5学分".
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_price_tv, new DecimalFormat("#0.#").format(item.getPrice()) + "学分")
                .setText(R.id.course_hours_tv, item.getClassHours() + "课时");
        // The cover is loaded with corners rounded by 10 pixels.
        Glide.with(mContext)
                .load(item.getCourseImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_img));
    }
}
