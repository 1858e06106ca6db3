/*
 * Binds the course cards inside a home course module: each card shows the category name, a
 * lesson-count line and a rounded icon. The host chooses the row layout, either the grid cell or
 * the list row.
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
import com.obvonor.elearnning.bean.HomeBean;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.List;

public class HomeListAdapter2 extends BaseQuickAdapter<HomeBean.DataBeanX.DataBean, BaseViewHolder> {

    public HomeListAdapter2(int layoutResId, @Nullable List<HomeBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBeanX.DataBean item) {
        // The count text wraps the value, so "5" shows as "含5节课程" and a missing count shows as
        // "含0节课程".
        helper.setText(R.id.course_count_tv, "含" + getCount(item.getCourseCount()) + "节课程")
                .setText(R.id.course_name_tv, item.getClassificationName());
        Glide.with(mContext).load(item.getIconFileUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) helper.getView(R.id.course_item_img));
    }

    public String getCount(String count) {
        // Treats an empty value and the literal text "null" alike, returning "0" for both. Any
        // other string is passed through unchanged, without checking that it is numeric.
        if (TextUtils.isEmpty(count) || count.equals("null")) {
            return "0";
        } else {
            return count;
        }
    }
}
