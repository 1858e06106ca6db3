/*
 * Tests the train-order pay screen against the server's store. Each test signs in, books an order
 * through the server, and opens the pay screen the way the booking screen does. The scenarios are:
 * paying after the seat hold, opening the timetable for the travel day, a refused hold, and paying
 * that is refused before the order is cancelled. The order returned by book is the store's own
 * object, so its state code can be read after the screen acts. balance() and store() read the same
 * store, so the wallet can be checked the same way.
 */
package com.obvonor.elearnning.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.TrainOrderDetailsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainPayOrderActivity;
import com.obvonor.elearnning.ui.activity.train.TrainStopInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** R7: a new order waits for its seats, then is paid with the trade password from the balance, or cancelled. */
public class TrainPayTest extends TrainTestCase {

    /**
     * A passenger in the "name:type:idCard" form that book splits on colons; every booking below
     * except the refused one uses it.
     */
    private static final String ZHANG = "张三:1:110105198503150019";

    @Before
    public void signedIn() {
        // Sign-in puts the token into Preferences, and book's server calls send it, so this must
        // run before any booking.
        signIn();
    }

    /** The pay screen as the booking screen opens it. */
    private TrainPayOrderActivity pay(JsonObject order) {
        // The orderNo and amount extras copy what booking passes in.
        Intent intent = intent(TrainPayOrderActivity.class, "orderNo", str(order, "orderNoCustomer"));
        intent.putExtra("amount", order.get("orderPrice").getAsDouble());
        TrainPayOrderActivity pay = start(TrainPayOrderActivity.class, intent);
        // Until order_state has text the screen has not loaded the order yet, and the assertions
        // that follow would read an empty state.
        await("the order", () -> !text(pay, R.id.order_state).isEmpty());
        return pay;
    }

    @Test
    public void seatsAreHeldAfterTheServersHoldTimeThenPaidWithTheTradePassword() {
        // The balance is taken before paying so the charge can be checked as a difference
        // afterwards.
        JsonObject order = book("G7", "北京南", "上海虹桥", ZHANG);
        double balance = balance();
        TrainPayOrderActivity pay = pay(order);
        // Right after booking, the hold time has not passed: the state reads as holding seats and
        // no pay button shows.
        assertEquals("占座中", text(pay, R.id.order_state));
        assertFalse(pay.findViewById(R.id.submit_btn).isShown());

        // The pay button appears only once the server has held the seats.
        await("the seat hold", () -> pay.findViewById(R.id.submit_btn).isShown());
        assertTrue(ShadowToast.showedToast("占座成功"));
        assertEquals("立即支付", text(pay, R.id.submit_btn));
        assertEquals("¥ " + str(order, "orderPrice"), text(pay, R.id.money_tv));
        assertTrue(texts(pay.findViewById(R.id.rlv)).contains("张三"));

        click(pay.findViewById(R.id.submit_btn));
        payWith("123456");
        assertEquals(str(order, "orderNoCustomer"), awaitNext(TrainOrderDetailsActivity.class).getIntent().getStringExtra("orderNo"));
        // order is the live store entry, so this reads the state the payment left on the server.
        assertEquals("F", str(order, "orderStateCode"));
        // The 0.001 tolerance absorbs rounding when the price is subtracted from the balance as
        // doubles.
        assertEquals(balance - order.get("orderPrice").getAsDouble(), balance(), 0.001);
    }

    @Test
    public void theTimetableOpensForTheDayTheTrainLeaves() {
        TrainPayOrderActivity pay = pay(book("G7", "北京南", "上海虹桥", ZHANG));
        assertEquals(DAY, text(pay, R.id.start_date_tv));
        click(pay.findViewById(R.id.stop_info));
        assertEquals(DAY, awaitStarted(TrainStopInfoActivity.class).getStringExtra("trainDate"));
    }

    @Test
    public void aRefusedHoldShowsTheReasonAndOffersNoPayment() {
        TrainPayOrderActivity refused = pay(book("G7", "北京南", "上海虹桥", "张小宝:2:110108201609180033"));
        await("the refused hold", () -> "购票失败".equals(text(refused, R.id.order_state)));
        assertTrue(ShadowToast.showedToast("儿童票须与成人票一同购买"));
        // The assertion passes only if the cancel link is hidden and the button is not labelled
        // for payment.
        assertFalse(refused.findViewById(R.id.cancel_tv).isShown() || "立即支付".equals(text(refused, R.id.submit_btn)));
    }

    @Test
    public void aWrongTradePasswordOrAShortBalanceLeaveTheOrderUnpaidUntilItIsCancelled() {
        // aged backdates createdAt by 5000 ms, so the hold is complete on the first read and the
        // pay button can be clicked without waiting.
        JsonObject order = aged(book("G7", "北京南", "上海虹桥", ZHANG));
        TrainPayOrderActivity pay = pay(order);
        click(pay.findViewById(R.id.submit_btn));
        payWith("111111");
        await("the refusal", () -> "交易密码错误".equals(lastToast()));
        // Lowering the wallet to 100 makes the second attempt, this time with the right password,
        // fail on the balance instead.
        store().getAsJsonObject("wallets").getAsJsonObject("1001").addProperty("balance", 100);
        click(pay.findViewById(R.id.submit_btn));
        payWith("123456");
        await("the refusal", () -> "可用匠励不足".equals(lastToast()));
        // After both refusals the order is still unpaid ("S"), the balance is untouched and no
        // next screen was requested.
        assertEquals("S", str(order, "orderStateCode"));
        assertEquals(100, balance(), 0);
        assertNull(nextStarted());

        // A snapshot of the sold-seat record, taken so the test can show that cancelling changes
        // it.
        String sold = store().getAsJsonObject("railwaySold").toString();
        click(pay.findViewById(R.id.cancel_tv));
        // confirm clicks the positive button of the latest dialog, which is the cancel
        // confirmation.
        confirm();
        awaitNext(TrainOrderDetailsActivity.class);
        assertEquals("C", str(order, "orderStateCode"));
        assertFalse(sold.equals(store().getAsJsonObject("railwaySold").toString()));
    }
}
