/*
 * Binds each top-level category's name and icon to a cell.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ClassBean;

import java.util.List;

/**
 * 首页一级分类适配器：分类图标和名称
 */
public class ClassAdapter extends BaseQuickAdapter<ClassBean.DataBean, BaseViewHolder> {

    public ClassAdapter(int layoutResId, @Nullable List<ClassBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean.DataBean item) {
        helper.setText(R.id.class_name_tv, item.getClassificationName());
        // The icon URL is loaded by Glide with no placeholder or error image set.
        Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.class_img));
    }
}
