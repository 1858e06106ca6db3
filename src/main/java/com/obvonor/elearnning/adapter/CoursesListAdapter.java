/*
 * Binds each column course to a row with name, category, hours, credits and a rounded cover,
 * substituting zero hours when none are given.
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
import com.obvonor.elearnning.bean.CoursesListBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.List;

/**
 * 描述:专栏课程列表的适配器
 */
public class CoursesListAdapter extends BaseQuickAdapter<CoursesListBean.DataBean.ListBean, BaseViewHolder> {

    public CoursesListAdapter(int layoutResId, @Nullable List<CoursesListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesListBean.DataBean.ListBean item) {
        // Empty hours or the literal text "null" both become "0", so the row reads "0课时" instead
        // of "null课时".
        String classHours = TextUtils.isEmpty(item.getClassHours()) || item.getClassHours().equals("null") ? "0" : item.getClassHours();
        // Credits go through Contants.keepOne before "学分" is appended.
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_type_tv, item.getFirstName())
                .setText(R.id.course_time_tv, classHours + "课时")
                .setText(R.id.course_price_tv, Contants.keepOne(item.getPrice()) + "学分");
        // The cover comes from getCourseImgUrl with corners rounded by 10 pixels.
        Glide.with(mContext)
                .load(item.getCourseImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_img));
    }
}
