/*
 * Shows course search results as rows with the course name, its first-level category, a price
 * rounded to a whole number with a credit suffix, and a cover image with rounded corners.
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
import com.obvonor.elearnning.bean.SearchCourseBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述:搜索的课程结果适配器
 */
public class SerachCourseAdapter extends BaseQuickAdapter<SearchCourseBean.DataBean.ListBean, BaseViewHolder> {
    public SerachCourseAdapter(int layoutResId, @Nullable List<SearchCourseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCourseBean.DataBean.ListBean item) {
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_class_tv, item.getFirstName())
                .setText(R.id.course_price_tv, keepOne(Double.parseDouble(item.getPrice()+""))+"学分");
        Glide.with(mContext).
                load(item.getCourseImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_list_img));
    }
    /**
     * The "#0" pattern keeps no fraction digits and at least one integer digit. DecimalFormat's
     * default HALF_EVEN rounding turns 12.5 into "12", 13.5 into "14" and 0.4 into "0".
     */
    public String keepOne(double num) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(num);
    }
}
