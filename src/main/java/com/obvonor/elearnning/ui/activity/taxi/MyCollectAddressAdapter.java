/*
 * Shows each saved-address entry with its title and address text, and sets the collect icon to the
 * collected or uncollected image according to isCollected.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

class MyCollectAddressAdapter extends BaseQuickAdapter<CollectAddressBean.DataBean, BaseViewHolder> {


    public MyCollectAddressAdapter(int layoutResId, @Nullable List<CollectAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectAddressBean.DataBean item) {

        helper.setText(R.id.address_name_tv, item.getAddressTitle())
                .setText(R.id.address_details_tv, item.getAddress());

        // Child clicks are registered on collect_rlt, not on collect_img, so a child-click
        // listener receives collect_rlt's id.
        helper.addOnClickListener(R.id.collect_rlt);

        // Both branches set an image, so a recycled row never keeps the previous row's icon.
        if (!item.isCollected()){
               helper.setImageResource(R.id.collect_img, R.mipmap.use_car_icon_address_uncollect);
        }else {
            helper.setImageResource(R.id.collect_img, R.mipmap.use_car_icon_address_collect);
        }

    }


}
