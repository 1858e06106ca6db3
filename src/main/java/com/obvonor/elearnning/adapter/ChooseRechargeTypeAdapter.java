/*
 * Binds each recharge product to a grid cell with its name and icon, using the local logo for the
 * placeholder item or a missing icon.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RechargeTypeBean;

import java.util.List;

/**
 * 描述:视频会员充值的产品宫格，最后一项（id 为 -1）是“更多期待”的占位
 */
public class ChooseRechargeTypeAdapter extends BaseQuickAdapter<RechargeTypeBean, BaseViewHolder> {

    public ChooseRechargeTypeAdapter(int layoutResId, @Nullable List<RechargeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeBean item) {
        helper.setText(R.id.recharge_name_tv, item.getItemName());
        ImageView icon = helper.getView(R.id.recharge_icon_img);
        // The placeholder item (id -1) and items with an empty icon URL use the local logo and
        // skip Glide entirely.
        if (item.getId() == -1 || TextUtils.isEmpty(item.getIcon())) {
            icon.setImageResource(R.mipmap.logo);
        } else {
            // The logo also serves as Glide's placeholder while loading and as the image shown if
            // loading fails.
            Glide.with(mContext)
                    .load(item.getIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                    .into(icon);
        }
    }
}
