/*
 * Renders one row per seat class of a train: name, price and remaining count. A button's label and
 * background depend on availability and on the type passed at construction. A note view appears
 * only for seats with berth prices. formatPrice is shared with the dialog and the list adapter so
 * that whole prices lose their trailing .0.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 车次详情中的座席列表：座席名、票价、余票，卧铺可查看上中下铺价格；
 * type 为 alter（改签）时按钮为“改签”，否则有票为“预订”、无票为“无票”
 */
public class TrainTicketsDetailsAdapter extends BaseQuickAdapter<TrainSeatBean, BaseViewHolder> {

    /**
     * Fixed at construction; only the exact value "alter" switches the button label, and null or
     * any other text keeps the availability labels.
     */
    private String type;

    public TrainTicketsDetailsAdapter(int layoutResId, @Nullable List<TrainSeatBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainSeatBean item) {
        // Only null or exactly "0" counts as sold out; text such as " 0" or "00" is not equal to
        // "0" and is shown as a remaining count.
        boolean noTickets = item.getSeats() == null || item.getSeats().equals("0");
        helper.setText(R.id.seat_name_tv, item.getSeatName())
                .setText(R.id.price_tv, "¥" + formatPrice(item.getPrice()))
                .setText(R.id.seats_tv, noTickets ? "无票" : "余" + item.getSeats() + "张");
        helper.setTextColor(R.id.seats_tv, ContextCompat.getColor(mContext, noTickets ? R.color.text_gray : R.color.green));
        // 有上/中/下铺价格的座席（卧铺）才显示价格说明
        if (item.getUpPrice() > 0 || item.getMidPrice() > 0 || item.getDownPrice() > 0) {
            helper.getView(R.id.tickets_price_introduce_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tickets_price_introduce_tv).setVisibility(View.GONE);
        }
        // In alter mode the label ignores availability, while the background set next still
        // follows noTickets.
        if (type != null && type.equals("alter")) {
            helper.setText(R.id.ticket_rob_tv, "改签");
        } else {
            helper.setText(R.id.ticket_rob_tv, noTickets ? "无票" : "预订");
        }
        helper.setBackgroundRes(R.id.ticket_rob_tv, noTickets ? R.drawable.btn_un_click_bg : R.drawable.btn_click_able_bg);
        // Listeners are added on every bind; the owner tells the two clicks apart by view id.
        helper.addOnClickListener(R.id.ticket_rob_tv).addOnClickListener(R.id.tickets_price_introduce_tv);
    }

    /**
     * 553.0 显示为 553，276.5 显示为 276.5
     */
    public static String formatPrice(double price) {
        // Whole values take the long cast, so -3.0 gives "-3"; any fractional part fails the
        // equality and falls through to String.valueOf.
        if (price == Math.floor(price)) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }
}
