/*
 * Shows each news entry as a row with its title and an icon loaded from the entry's image URL by
 * Glide.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.NewsListBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean.DataBean.ListBean, BaseViewHolder> {
    public NewsAdapter(int layoutResId, @Nullable List<NewsListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.DataBean.ListBean item) {
        helper.setText(R.id.news_title_tv,item.getNewsTitle());
        // The cast requires news_img in the row layout to be an ImageView; Glide.with(mContext)
        // ties the load to that context.
        Glide.with(mContext)
                .load(item.getNewsIcon())
                .into((ImageView) helper.getView(R.id.news_img));
    }
}
