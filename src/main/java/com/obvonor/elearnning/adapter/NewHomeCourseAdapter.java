/*
 * Binds home-page course categories to cells showing the category name and a course count built as
 * "含N节课程". Each cell also gets an icon loaded by Glide with corners rounded to a 10-pixel radius.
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
import com.obvonor.elearnning.bean.NewHomeCourseBean;

import java.util.List;

public class NewHomeCourseAdapter extends BaseQuickAdapter<NewHomeCourseBean, BaseViewHolder> {
    public NewHomeCourseAdapter(int layoutResId, @Nullable List<NewHomeCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeCourseBean item) {
        // For a course count of 5 the text reads "含5节课程".
        helper.setText(R.id.course_count_tv,"含"+item.getCourseCount()+"节课程")
                .setText(R.id.course_name_tv,item.getClassificationName());
        // RoundedCorners(10) is applied as a bitmap transform, so the rounding is part of the
        // loaded image rather than a clip on the view.
        Glide.with(mContext)
                .load(item.getIconFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_item_img));
    }
}
