/*
 * Shows the business school home category menu, where each row displays only the category name.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShopWebBean;

import java.util.List;

/**
 * 描述:商学院首页分类的菜单适配器
 */
public class ShopWebHeadAdapter extends BaseQuickAdapter<ShopWebBean.DataBean, BaseViewHolder> {


    public ShopWebHeadAdapter(int layoutResId, @Nullable List<ShopWebBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWebBean.DataBean item) {
        // Only the text is bound, and selection state is not shown here.
        helper.setText(R.id.tv, item.getName());
    }


}
