/*
 * Checks the railway order screens against the orders seeded for 1001 in the server's store: the
 * two order lists, an order's detail, cancelling, refunds and rebooking. Tests find seeded orders
 * with seed() and ticket(), open a detail screen as the list does, and act on it. They then
 * compare the screen's toasts with the state codes in the store. Some tests change store objects
 * in place, such as departureTime or railwaySold, and expect the next server answer to follow.
 * toast carries the last refund message from one refund() call to the next.
 */
package com.obvonor.elearnning.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.QueryTrainTicketsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainDetailsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainOrderDetailsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainOrderHaveUseFragment;
import com.obvonor.elearnning.ui.activity.train.TrainOrderListActivity;
import com.obvonor.elearnning.ui.activity.train.TrainOrderWaitUseFragment;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** R12, R13, R13a, R13b: the order lists, an order's detail, refunds and rebooking (1001's seeded orders). */
public class TrainOrderTest extends TrainTestCase {

    /**
     * Last refund toast seen. refund() waits for a different one, so a second refund doesn't match
     * the first refund's message. It starts null, so the first refund accepts any success toast.
     */
    private String toast;

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * First order in the store with that train number; a missing one fails the test with the
     * number as the message.
     */
    private JsonObject seed(String trainNo) {
        for (JsonElement e : store().getAsJsonArray("railwayOrders")) {
            if (str(e.getAsJsonObject(), "trainNo").equals(trainNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(trainNo);
    }

    /**
     * First ticket of the order held by that passenger; a missing one fails the test with the
     * name.
     */
    private static JsonObject ticket(JsonObject order, String name) {
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            if (str(e.getAsJsonObject(), "passengerName").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /** The detail screen of the order, as the order list opens it. */
    private TrainOrderDetailsActivity details(JsonObject order) {
        // Waits until the state field has text, which marks the order as loaded.
        TrainOrderDetailsActivity details = start(TrainOrderDetailsActivity.class, "orderNo", str(order, "outOrderNo"));
        await("the order", () -> !text(details, R.id.order_state).isEmpty());
        return details;
    }

    /**
     * Finds the fragment of the given class among the screen's fragments and returns its list; the
     * fragment's view must already exist.
     */
    private static RecyclerView page(TrainOrderListActivity orders, Class<?> page) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rlv);
            }
        }
        throw new AssertionError(page);
    }

    /** The view id of the list's last row, scrolled to it. */
    private static String last(RecyclerView list, int id) {
        // Scrolls to the adapter's last item, then returns the text under the id in the bottom row
        // laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pass(0);
        List<String> rows = rows(list, id);
        return rows.get(rows.size() - 1);
    }

    /** The user's pull up at the end of the list (load more). */
    private static void pullUp(View refresh) {
        // Drags upward from the middle of the view. Step 0 is DOWN, steps 1 to 3 are MOVEs rising
        // 150 px each, and step 4 is UP, still 450 px up because the offset is capped at 3. Event
        // times run from 0 to 40 ms.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, x, y - Math.min(i, 3) * 150, 0));
        }
        pass(0);
    }

    @Test
    public void ordersAreListedByStateTenAPage() {
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        RecyclerView waiting = page(orders, TrainOrderWaitUseFragment.class);
        // Two orders are waiting for use, G2 above G7, and the first is shown as ticketed.
        await("the waiting orders", () -> waiting.getChildCount() == 2);
        assertEquals("[G2, G7]", rows(waiting, R.id.trainNo_tv).toString());
        assertEquals("出票成功", rows(waiting, R.id.state_tv).get(0));

        // The used list ends at G14 on the first page. One pull adds a page ending at the refunded
        // G3, and later pulls add nothing, leaving 14 in all: ten, then four.
        tap(orders, "已使用");
        RecyclerView used = page(orders, TrainOrderHaveUseFragment.class);
        await("the used orders", () -> used.getChildCount() > 0);
        assertEquals("G14", last(used, R.id.trainNo_tv));
        pullUp((View) used.getParent());
        await("the next page", () -> "G3".equals(last(used, R.id.trainNo_tv)));
        assertEquals("已退票", last(used, R.id.state_tv));
        pullUp((View) used.getParent());
        pass(500);
        pullUp((View) used.getParent());
        assertEquals(14, used.getAdapter().getItemCount());

        // Tapping the top row opens the detail with G1's outOrderNo.
        used.scrollToPosition(0);
        pass(0);
        click(used.getChildAt(0));
        assertEquals(str(seed("G1"), "outOrderNo"), next(TrainOrderDetailsActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void anOrderRowShowsTheDayOfTheTrainAndTheContact() {
        RecyclerView waiting = page(start(TrainOrderListActivity.class), TrainOrderWaitUseFragment.class);
        await("the waiting orders", () -> waiting.getChildCount() == 2);
        // The row shows the date part, the first ten characters of departureTime, followed by the
        // contact's name.
        assertEquals(str(seed("G2"), "departureTime").substring(0, 10) + " 张三", rows(waiting, R.id.start_time_name_tv).get(0));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetailAndAPaidOneOffersTheReturnTrip() {
        // A fresh order booked for the test is cancelled from its detail. Once cancelled, its
        // button offers the return trip and the order code becomes C.
        JsonObject other = aged(book("G13", "北京南", "上海虹桥", "王强:1:310104199001010054"));
        TrainOrderDetailsActivity second = details(other);
        click(second.findViewById(R.id.cancel_tv));
        confirm();
        await("the cancel", () -> "购买返程".equals(text(second, R.id.submit_btn)));
        assertEquals("C", str(other, "orderStateCode"));

        // The paid seeded G2 shows its child ticket, and its button opens the return-trip query
        // dated on the arrival day. Characters 5 to 9 of a yyyy-MM-dd timestamp are MM-dd.
        TrainOrderDetailsActivity paid = details(seed("G2"));
        assertEquals("出票成功", text(paid, R.id.order_state));
        assertTrue(texts(paid.findViewById(R.id.rlv)).contains("张小宝\n儿童票"));
        click(paid.findViewById(R.id.submit_btn));
        QueryTrainTicketsActivity back = next(QueryTrainTicketsActivity.class);
        assertEquals("北京南 - 上海虹桥", text(back, R.id.start_tv));
        await("the return trains", () -> find(back, "G7") != null);
        assertTrue(text(back, R.id.date_tv).startsWith(str(seed("G2"), "arrivalTime").substring(5, 10)));
    }

    @Test
    public void refundFeesGrowAsDepartureNears() {
        // The child ticket is refunded first, with departure as seeded and no fee in the toast,
        // and the balance rises by exactly that price.
        JsonObject g2 = seed("G2");
        double balance = balance();
        TrainOrderDetailsActivity details = details(g2);
        String child = str(ticket(g2, "张小宝"), "ticketPrice");
        refund(details, "张小宝");
        assertEquals("退票成功，¥" + child + "已退回账户", toast);
        assertEquals(balance + Double.parseDouble(child), balance(), 0.001);

        // Moving departure closer raises the fee. Each refund plus its fee sums to 553.5: 55.5 is
        // kept at 30 hours out and 110.5 at 10 hours. After the last ticket, the whole order reads
        // refunded and shows the fee.
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        g2.addProperty("departureTime", LocalDateTime.now().plusHours(30).format(time));
        refund(details, "李梅");
        assertEquals("退票成功，¥498.0已退回账户（手续费¥55.5）", toast);
        g2.addProperty("departureTime", LocalDateTime.now().plusHours(10).format(time));
        refund(details, "张三");
        assertEquals("退票成功，¥443.0已退回账户（手续费¥110.5）", toast);
        assertEquals("已退票", text(details, R.id.order_state));
        assertTrue(texts(details.findViewById(R.id.rlv)).contains("退票手续费¥110.5"));

        // G7's departure is left as seeded, and its fee is 27.5 out of the same 553.5.
        refund(details(seed("G7")), "张三");
        assertEquals("退票成功，¥526.0已退回账户（手续费¥27.5）", toast);
    }

    /** Refunds the passenger's ticket on the detail screen and waits for the screen to show it refunded. */
    private void refund(TrainOrderDetailsActivity details, String name) {
        // Waits for a success toast unlike the previous one, then for the row to show refunded, so
        // the next refund starts from a settled screen.
        tapIn(details, name, R.id.refund_tickets_tv);
        confirm();
        await("the refund", () -> lastToast() != null && lastToast().startsWith("退票成功") && !lastToast().equals(toast));
        toast = lastToast();
        await("the refunded ticket", () -> withText(row(details, name), "已退票") != null);
    }

    @Test
    public void aTicketIsRebookedToAnotherTrainAndTheChangeConfirmed() {
        JsonObject g7 = seed("G7");
        TrainOrderDetailsActivity details = details(g7);
        // Recording 1000 sold business seats on G1 for the order's day makes that class show no
        // tickets, so changing to it is refused.
        store().getAsJsonObject("railwaySold").addProperty("G1|" + str(g7, "originDate") + "|businessseat", 1000);
        tapIn(details, "张三", R.id.alter_tickets_tv);
        QueryTrainTicketsActivity query = awaitNext(QueryTrainTicketsActivity.class);
        assertEquals("alter", query.getIntent().getStringExtra("type"));
        await("the trains", () -> find(query, "G1") != null);
        assertFalse(query.findViewById(R.id.end_tv).isShown());
        tap(query, "G1");
        TrainDetailsActivity train = next(TrainDetailsActivity.class);
        tap(row(train, "商务座"), "改签");
        assertEquals("该座位没票，无法选择", lastToast());
        // Takes second class unless its row shows no tickets, and first class otherwise.
        tap(row(train, withText(row(train, "二等座"), "无票") == null ? "二等座" : "一等座"), "改签");
        confirm();
        await("the change", train::isFinishing);
        // While the change is pending, the old ticket's state is U.
        assertEquals("正在占座中", lastToast());
        assertEquals("U", str(ticket(g7, "张三"), "ticketStateCode"));
        back(query, train);
        back(details, query);
        // The changed order comes from the result's orderNoAfter. The balance is read before
        // confirming, and the detail screen opened after the query closes is that order.
        JsonObject after = aged(order(result(train).getStringExtra("orderNoAfter")));
        double balance = balance();
        TrainOrderDetailsActivity changed = next(TrainOrderDetailsActivity.class);
        assertEquals(str(after, "outOrderNo"), changed.getIntent().getStringExtra("orderNo"));
        // Confirming the change takes a payment password. Afterwards the new order is F and the
        // old ticket G, and the balance falls by the new price minus the old ticket's: 600 against
        // 553.5 takes off 46.5.
        await("the new seat", () -> "确认改签".equals(text(changed, R.id.submit_btn)));
        click(changed.findViewById(R.id.submit_btn));
        payWith("123456");
        await("the confirmation", () -> "请求成功".equals(lastToast()));
        assertEquals("F", str(after, "orderStateCode"));
        assertEquals("G", str(ticket(g7, "张三"), "ticketStateCode"));
        double difference = after.get("orderPrice").getAsDouble() - ticket(g7, "张三").get("ticketPrice").getAsDouble();
        assertEquals(balance - difference, balance(), 0.001);
    }

    @Test
    public void aPendingChangeIsCancelledAndTheOldTicketIsValidAgain() {
        JsonObject g2 = seed("G2");
        // Applies for a change with a direct server call instead of the screens, using G14's query
        // key and the seat class at index 1 of that query.
        JsonObject shifts = shifts("G14", "上海虹桥", "北京南");
        JsonObject after = order(str(call("order/applyChangeTicket?orderNoBefore=" + str(g2, "outOrderNo")
                + "&fromStation=%E4%B8%8A%E6%B5%B7%E8%99%B9%E6%A1%A5&toStation=%E5%8C%97%E4%BA%AC%E5%8D%97&trainNo=G14&queryKey="
                + str(shifts, "queryKey") + "&seatClass=" + seatClass(shifts, 1) + "&passengerId="
                + str(ticket(g2, "李梅"), "passengerId"), null), "outOrderNo"));
        // The pending change marks the old ticket U. Cancelling it from the new order's detail
        // brings the ticket back to F and marks the new order C.
        assertEquals("U", str(ticket(g2, "李梅"), "ticketStateCode"));
        TrainOrderDetailsActivity changed = details(aged(after));
        tap(row(changed, "李梅"), "取消改签");
        confirm();
        await("the cancel", () -> "已取消改签，原车票继续有效".equals(lastToast()));
        assertEquals("F", str(ticket(g2, "李梅"), "ticketStateCode"));
        assertEquals("C", str(after, "orderStateCode"));
    }
}
