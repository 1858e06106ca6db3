/*
 * Shows the second-level classification hot list. Each row shows a name, a lesson count with fixed
 * text around it, and an icon loaded by Glide with rounded corners.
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
import com.obvonor.elearnning.bean.SecondClassifyHotListBean;

import java.util.List;

/**
 * 描述:二级分类页面热门列表的适配器
 */
public class SecondClassifyHotListAdapter extends BaseQuickAdapter<SecondClassifyHotListBean.DataBean, BaseViewHolder> {
    public SecondClassifyHotListAdapter(int layoutResId, @Nullable List<SecondClassifyHotListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondClassifyHotListBean.DataBean item) {
        // The count is wrapped in the fixed prefix and suffix; a count of 5 gives 含5节课程.
        helper.setText(R.id.course_count_tv, "含" + item.getClassificationCount() + "节课程")
                .setText(R.id.course_name_tv, item.getClassificationName());
        // RoundedCorners takes a radius in pixels, so the 10 px corners look smaller on denser
        // screens. Glide loads the image asynchronously into the reused ImageView.
        Glide.with(mContext).
                load(item.getIconFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_item_img));
    }
}
