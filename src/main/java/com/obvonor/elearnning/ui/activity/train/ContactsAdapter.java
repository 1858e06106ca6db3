/*
 * Binds one passenger row in the contacts chooser. Rows whose name does not contain the search
 * text read from the hosting ChooseContactsActivity are hidden, and the rest show name, phone and
 * an icon chosen by type.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {
    /**
     * Must be a ChooseContactsActivity, since convert casts it to read the search text; the
     * two-argument constructor leaves it null.
     */
    private Context context;
    public ContactsAdapter(int layoutResId, @Nullable List<TrainPersonBean> data) {
        super(layoutResId, data);
    }
    public ContactsAdapter(int layoutResId, @Nullable List<TrainPersonBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPersonBean item) {
        // An empty search text shows every row. Otherwise a row is hidden with GONE on its inner
        // layout while it still keeps its slot in the adapter.
        if (((ChooseContactsActivity) context).getStr().length() != 0 && !item.getPassengerName().contains(((ChooseContactsActivity) context).getStr())) {
            helper.getView(R.id.choose_contacts_rlt).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.choose_contacts_rlt).setVisibility(View.VISIBLE);
            helper.setText(R.id.name_tv, item.getPassengerName()).setText(R.id.phone_tv, item.getPhone());
            // Type 1 gets the selected icon and any other value the plain one; both are set on
            // every bind because rows are recycled.
            if (item.getType() == 1) {
                helper.setImageResource(R.id.approval_img, R.mipmap.train_order_insurance_select);
            } else {
                helper.setImageResource(R.id.approval_img, R.mipmap.train_order_insurance);
            }
        }
    }
}
