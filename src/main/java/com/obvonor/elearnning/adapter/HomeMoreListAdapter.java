/*
 * Binds the rows of a module's full course list: each row shows the category name, the lesson
 * count inserted as given into "含…节课程", and an icon with rounded corners of radius 10.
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
import com.obvonor.elearnning.bean.HomeMoreListBean;

import java.util.List;

public class HomeMoreListAdapter extends BaseQuickAdapter<HomeMoreListBean.DataBean.ListBean, BaseViewHolder> {

    public HomeMoreListAdapter(int layoutResId, @Nullable List<HomeMoreListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMoreListBean.DataBean.ListBean item) {
        holder.setText(R.id.course_count_tv, "含" + item.getCourseCount() + "节课程")
                .setText(R.id.course_name_tv, item.getClassificationName());
        Glide.with(mContext).load(item.getIconFileUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) holder.getView(R.id.course_item_img));
    }

}
