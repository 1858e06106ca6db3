/*
 * Binds each child entry of a business-school category to a grid cell showing only its name.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShopWebBodyBean;

import java.util.List;

/**
 * 描述:商学院首页一个分类下的入口（宫格）
 */
public class ChildAdapter extends BaseQuickAdapter<ShopWebBodyBean.DataBean.DataBeans.ChildListBean, BaseViewHolder> {

    public ChildAdapter(int layoutResId, @Nullable List<ShopWebBodyBean.DataBean.DataBeans.ChildListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWebBodyBean.DataBean.DataBeans.ChildListBean item) {
        // Only the name is bound; this adapter wires no image or child clicks.
        helper.setText(R.id.child_name_tv, item.getName());
    }
}
