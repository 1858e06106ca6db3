/*
 * Fills a personal-center menu: each row gets its label from getItemName and its icon from the
 * drawable resource id returned by getItmeImg.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.PersonalMenuBean;

import java.util.List;

public class PersonalAdapter extends BaseQuickAdapter<PersonalMenuBean, BaseViewHolder> {

    public PersonalAdapter(int layoutResId, @Nullable List<PersonalMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalMenuBean item) {
        // getItmeImg must return a valid drawable resource id, because setImageResource resolves
        // it directly.
        helper.setText(R.id.item_name,item.getItemName())
                .setImageResource(R.id.item_img,item.getItmeImg());
    }
}
