/*
 * Shows the business school home categories. Each row has a title and a nested three-column grid
 * of that category's children, built by ChildAdapter. A tap on any child goes out through the
 * single onItemClickListener as the tapped ChildListBean.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShopWebBodyBean;

import java.util.List;

/**
 * 描述:商学院首页分类内容的适配器
 */
public class ShopWebBodyAdapter extends BaseQuickAdapter<ShopWebBodyBean.DataBean.DataBeans, BaseViewHolder> {
    public ShopWebBodyAdapter(int layoutResId, @Nullable List<ShopWebBodyBean.DataBean.DataBeans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWebBodyBean.DataBean.DataBeans item) {
        helper.setText(R.id.title_tv, item.getName());

        RecyclerView child_rlv = helper.getView(R.id.child_rlv);
        // A new ChildAdapter and GridLayoutManager are made on every bind. The grid shows
        // item.getChildList() as given, three cells per line.
        ChildAdapter childAdapter = new ChildAdapter(R.layout.shop_web_item_second, item.getChildList());
        child_rlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        child_rlv.setAdapter(childAdapter);

        // The child is read from the inner adapter's own data, so the position always refers to
        // this row's grid. The null check makes a tap do nothing until a listener is set.
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick((ShopWebBodyBean.DataBean.DataBeans.ChildListBean) adapter.getData().get(position));
            }
        });
    }


    /**
     * 点击回调
     */
    public onItemClickListener onItemClickListener;

    /**
     * Receives the tapped child item itself rather than a position, so callers need no index math
     * across nested lists.
     */
    public interface onItemClickListener {
        void onClick(ShopWebBodyBean.DataBean.DataBeans.ChildListBean childListBean);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
