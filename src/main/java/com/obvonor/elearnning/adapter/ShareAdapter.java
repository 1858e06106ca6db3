/*
 * Shows share targets as rows with a name and an icon that Glide loads and crops to a circle.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShareBean;

import java.util.List;

/**
 * 描述:分享列表的适配器
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    public ShareAdapter(int layoutResId, @Nullable List<ShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(R.id.share_item_name_tv, item.getShareItemName());
        // CircleCrop center-crops the image into a circle, so a non-square icon loses its edges
        // instead of being stretched.
        Glide.with(mContext)
                .load(item.getShareItemIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.share_item_icon));
    }
}
