/*
 * Binds search-result course rows: the name, the price shown as whole credits followed by "学分",
 * and a cover image with rounded corners.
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
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;

import java.text.DecimalFormat;
import java.util.List;

public class KechengAdapter extends BaseQuickAdapter<CourseInfoByKeyBean.DataBean.ListBean, BaseViewHolder> {

    public KechengAdapter(int layoutResId, @Nullable List<CourseInfoByKeyBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoByKeyBean.DataBean.ListBean item) {
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.price_and_time_tv, keepOne(Double.parseDouble(item.getPrice() + "")) + "学分");
        Glide.with(mContext).load(item.getCourseImgUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) helper.getView(R.id.course_img));
    }

    public String keepOne(double d) {
        // The pattern "#0" prints at least one digit and no fraction, rounding half-even by
        // default. So 12.5 gives "12", 13.5 gives "14", and 0.4 gives "0".
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(d);
    }
}
