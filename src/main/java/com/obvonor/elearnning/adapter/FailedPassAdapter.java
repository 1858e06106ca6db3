/*
 * Binds each failed-exam course to a row using the same view ids as the study-task rows, and hides
 * the state and selection icons.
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
import com.obvonor.elearnning.bean.FailedPassBean;
import com.obvonor.elearnning.constans.Contants;

import java.util.List;

/**
 * 描述:考试未通过页面的适配器
 */
public class FailedPassAdapter extends BaseQuickAdapter<FailedPassBean.DataBean.ListBean, BaseViewHolder> {

    public FailedPassAdapter(int layoutResId, @Nullable List<FailedPassBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FailedPassBean.DataBean.ListBean item) {
        // The credit value appears in two views, with and without "学分"; the category comes from
        // getFirstname.
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.price_and_time_tv, Contants.keepOne(item.getPrice()) + "学分")
                .setText(R.id.course_time_tv, "/" + item.getClassHours() + "课时")
                .setText(R.id.price_tv, Contants.keepOne(item.getPrice()))
                .setText(R.id.course_type_tv, item.getFirstname());

        // The cover comes from getCoursImg and is drawn with corners rounded by 10 pixels.
        Glide.with(mContext).load(item.getCoursImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_img));

        // Both icons are hidden on every bind, so failed courses never show a state or selection
        // mark.
        helper.getView(R.id.course_state_img).setVisibility(View.GONE);
        helper.getView(R.id.select_img).setVisibility(View.GONE);
    }
}
