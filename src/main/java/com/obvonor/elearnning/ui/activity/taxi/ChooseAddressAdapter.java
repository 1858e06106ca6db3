/*
 * Fills each address row with the item's name and details, registers clicks on collect_rlt, and
 * picks the collect icon from getType.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public ChooseAddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.address_name_tv, item.getAddressName())
                .setText(R.id.address_details_tv, item.getAddressDetails());

        // Routes taps on collect_rlt to the adapter's child-click listener, apart from the row's
        // own click.
        helper.addOnClickListener(R.id.collect_rlt);
        // true shows the collected icon and false the uncollected one; both branches set the
        // image, so a reused row never keeps the previous item's icon.
        if (!item.getType())
            helper.setImageResource(R.id.collect_img, R.mipmap.use_car_icon_address_uncollect);
        else
            helper.setImageResource(R.id.collect_img, R.mipmap.use_car_icon_address_collect);

    }
}
