/*
 * Draws one row of the online seat picker. The seat-class string passed to the constructor decides
 * which of the five seat icons (A, B, C, D, F) are visible. Each item's per-letter value decides
 * whether its icon shows the checked or the unchecked image. All five icons are registered as
 * child click targets, so the host handles taps through the adapter's child-click listener and
 * tells the letter apart by view id.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class ChooseSeatsOnlineAdapter extends BaseQuickAdapter<OnLineSeatsBean, BaseViewHolder> {
    /**
     * Seat class that convert compares against literal strings to choose which icons are visible;
     * only the three-argument constructor assigns it.
     */
    private String chooseType;

    /**
     * Leaves chooseType unassigned, so convert has no seat class to compare.
     */
    public ChooseSeatsOnlineAdapter(int layoutResId, @Nullable List<OnLineSeatsBean> data) {
        super(layoutResId, data);

    }

    /**
     * The third argument becomes chooseType and fixes the seat layout for every row this adapter
     * binds.
     */
    public ChooseSeatsOnlineAdapter(int layoutResId, @Nullable List<OnLineSeatsBean> data, String str) {
        super(layoutResId, data);
        chooseType = str;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineSeatsBean item) {
        // "二等座" shows all five icons, "一等座" hides B, and "商务座" or "特等座" hide both B and D. Any
        // other string changes no visibility, so a recycled row keeps whatever visibility it was
        // last bound or inflated with.
        if ("二等座".equals(chooseType)) {
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        } else if ("一等座".equals(chooseType)) {
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.GONE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        } else if ("商务座".equals(chooseType) || "特等座".equals(chooseType)) {
            helper.getView(R.id.a_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.b_img).setVisibility(View.GONE);
            helper.getView(R.id.c_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.d_img).setVisibility(View.GONE);
            helper.getView(R.id.f_img).setVisibility(View.VISIBLE);
        }
        // A value of zero means unchecked and any other value means checked; for example getA()
        // returning 1 gives the checked A image. Images are set even on icons hidden above, so the
        // state is ready if a later bind shows them.
        if (item.getA() == 0) {
            helper.setImageResource(R.id.a_img, R.mipmap.train_order_icon_seat_a_uncheck);
        } else {
            helper.setImageResource(R.id.a_img, R.mipmap.train_order_icon_seat_a_check);
        }
        if (item.getB() == 0) {
            helper.setImageResource(R.id.b_img, R.mipmap.train_order_icon_seat_b_uncheck);
        } else {
            helper.setImageResource(R.id.b_img, R.mipmap.train_order_icon_seat_b_check);
        }
        if (item.getC() == 0) {
            helper.setImageResource(R.id.c_img, R.mipmap.train_order_icon_seat_c_uncheck);
        } else {
            helper.setImageResource(R.id.c_img, R.mipmap.train_order_icon_seat_c_check);
        }
        if (item.getD() == 0) {
            helper.setImageResource(R.id.d_img, R.mipmap.train_order_icon_seat_d_uncheck);
        } else {
            helper.setImageResource(R.id.d_img, R.mipmap.train_order_icon_seat_d_check);
        }
        if (item.getF() == 0) {
            helper.setImageResource(R.id.f_img, R.mipmap.train_order_icon_seat_f_uncheck);
        } else {
            helper.setImageResource(R.id.f_img, R.mipmap.train_order_icon_seat_f_check);
        }
        // Without these registrations, taps on the icons would never reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.a_img).addOnClickListener(R.id.b_img).addOnClickListener(R.id.c_img).addOnClickListener(R.id.d_img).addOnClickListener(R.id.f_img);
    }
}
