/*
 * Binds each passenger of an order detail to one list row. It fills the name, masked ID number,
 * price, ticket state, seat text and refund fee, then chooses which action buttons to show. That
 * choice depends on the passenger's ticket state code, its before and after order numbers, and the
 * order state the adapter holds, which comes from the constructor or setOrderState. The buttons
 * are registered as child clicks, so the screen that sets the adapter's child click listener
 * handles each action.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 订单中的乘客：姓名、证件、座位、票价和车票状态。
 * 已出票（F）的车票可退票，未改签过的还可改签；改签后待确认的车票（N，订单占座成功）可取消改签；
 * 有改签前或改签后的订单时可查看该订单。
 */
public class TrainOrderDetailsPersonAdapter extends BaseQuickAdapter<TrainOrderDetailsBean.DataBean.PassengersBean, BaseViewHolder> {

    /**
     * 订单状态：订单详情传状态码（S），支付页传状态文字（占座成功）
     */
    private String orderState;

    public TrainOrderDetailsPersonAdapter(int layoutResId, @Nullable List<TrainOrderDetailsBean.DataBean.PassengersBean> data, String orderState) {
        super(layoutResId, data);
        this.orderState = orderState;
    }

    /**
     * Only rows bound after this call use the new state; rows already on screen keep their buttons
     * until they are bound again.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainOrderDetailsBean.DataBean.PassengersBean item) {
        // A null price or state prints as empty text, so a missing price shows just ¥.
        helper.setText(R.id.name_tv, item.getPassengerName())
                .setText(R.id.id_no_tv, hideIdCard(item.getIdCard()))
                .setText(R.id.price_tv, "¥" + (item.getTicketPrice() == null ? "" : item.getTicketPrice()))
                .setText(R.id.ticket_state_tv, item.getTicketState() == null ? "" : item.getTicketState());
        helper.getView(R.id.passenger_type_tv).setVisibility("2".equals(item.getPassengerType()) ? View.VISIBLE : View.GONE);
        StringBuilder seat = new StringBuilder();
        if (item.getCoachNo() != null && item.getCoachNo().length() != 0) {
            seat.append(item.getCoachNo()).append("车").append(item.getSeatNo()).append(" ");
        }
        if (item.getSeatName() != null) {
            seat.append(item.getSeatName());
        }
        helper.setText(R.id.seat_tv, seat.toString());
        if (item.getRefundFee() != null && item.getRefundFee().length() != 0) {
            helper.getView(R.id.refund_fee_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.refund_fee_tv, "退票手续费¥" + item.getRefundFee());
        } else {
            helper.getView(R.id.refund_fee_tv).setVisibility(View.GONE);
        }

        // A null code becomes empty text, so the equals calls below never run on null.
        String code = item.getTicketStateCode() == null ? "" : item.getTicketStateCode();
        boolean issued = code.equals("F");
        helper.getView(R.id.refund_tickets_tv).setVisibility(issued ? View.VISIBLE : View.GONE);
        // Both forms of the held state are accepted because callers pass either a code or text; a
        // null orderState counts as not held.
        boolean orderHeld = "S".equals(orderState) || "占座成功".equals(orderState);
        // An issued ticket with no earlier order can be changed. A ticket that itself came from a
        // change cannot be changed again from here.
        if (issued && item.getOrderNoBefore() == null) {
            helper.setText(R.id.alter_tickets_tv, "改签");
            helper.getView(R.id.alter_tickets_tv).setVisibility(View.VISIBLE);
        } else if (code.equals("N") && orderHeld && item.getOrderNoBefore() != null) {
            helper.setText(R.id.alter_tickets_tv, "取消改签");
            helper.getView(R.id.alter_tickets_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.alter_tickets_tv).setVisibility(View.GONE);
        }
        if (item.getOrderNoBefore() != null && item.getOrderNoAfter() == null) {
            helper.setText(R.id.look_before_after_tv, "查看改签前订单");
            helper.getView(R.id.look_before_after_tv).setVisibility(View.VISIBLE);
        } else if (item.getOrderNoBefore() == null && item.getOrderNoAfter() != null) {
            helper.setText(R.id.look_before_after_tv, "查看改签后订单");
            helper.getView(R.id.look_before_after_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.look_before_after_tv).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.refund_tickets_tv)
                .addOnClickListener(R.id.alter_tickets_tv)
                .addOnClickListener(R.id.look_before_after_tv);
    }

    /**
     * 证件号只显示前 4 位和后 4 位
     */
    private String hideIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        // With 8 or fewer characters, keeping 4 at each end would hide nothing, and a '*' means
        // the value is already masked, so both cases return it unchanged.
        if (idCard.length() <= 8 || idCard.contains("*")) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // For example, ABCDEFGHIJKL (12 characters) keeps ABCD, adds 4 stars for indexes 4 to 7,
        // and ends with IJKL, giving ABCD****IJKL.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
