/*
 * Exercises the ride history screen: pages of ten orders loaded by pulling the list, a ride still
 * in progress shown above the history, and the details screen for finished and cancelled rides.
 * Tests change the server store before open builds the activity, because the first load reads the
 * store as it stands then. open sets the trips and list fields that pull and the assertions use,
 * so it has to run first. pull imitates a finger drag on the refresh layout with hand-built
 * MotionEvents rather than calling the layout's own API.
 */
package com.obvonor.elearnning.taxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.taxi.CarOrderDetailsActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeCarOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

/** T6: the ride history, ten at a time, and a ride's details. */
public class TakeCarOrderActivityTest extends TaxiTestCase {

    private TakeCarOrderActivity trips;
    private RecyclerView list;

    @Test
    public void theHistoryComesTenAtATimeUpToTheLastPage() {
        open();
        assertEquals(10, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        // Only the first history row shows the history header; the following rows hide it.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.history_rlt).getVisibility());
        assertEquals("历史订单", text(newest, R.id.title_tv));
        assertEquals("中关村", text(newest, R.id.take_car_start));
        assertEquals("国贸商城", text(newest, R.id.take_car_end));
        assertEquals("已完成", text(newest, R.id.status_tv));
        // The user line joins the order time and the passenger name with a dot.
        assertEquals("2024-05-10 08:05:46.张三", text(newest, R.id.rlt_user));
        assertEquals("29秒接单", text(newest, R.id.yongshi_tv));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.history_rlt).getVisibility());
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.yongshi_tv).getVisibility());//timed out, no driver

        // Pulling up asks for the next page. The history holds 12 rides, so the second page adds
        // only two.
        pull(false);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("中关村", text(row(list, 11), R.id.take_car_start));
        pull(false);//the last page was short: nothing more to ask for
        // Half a second passes so that any further request would have landed before the count is
        // checked again.
        pass(500);
        assertEquals(12, list.getAdapter().getItemCount());

        pull(true);
        // Pulling down reloads from the first page and replaces the list, so the count drops back
        // to ten.
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRideUnderWayHeadsTheListAboveTheHistory() {
        // The in-progress order goes into the store before the screen opens, so the first load
        // already includes it.
        rideUnderWay();
        open();
        assertEquals("正在进行中...", text(row(list, 0), R.id.title_tv));
        assertEquals("等待应答", text(row(list, 0), R.id.status_tv));
        View history = row(list, 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_rlt).getVisibility());
        assertEquals("历史订单", text(history, R.id.title_tv));
    }

    @Test
    public void theHistoryHeaderKeepsItsTitleAfterScrollingDownAndRefreshing() {
        rideUnderWay();
        open();
        // Scrolling to the end first means the header rows have left the screen before the refresh
        // rebuilds the list.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        pass(2000);
        pull(true);
        SmartRefreshLayout layout = trips.findViewById(R.id.refresh);
        // RefreshState.None means the layout has settled after the refresh, so the titles are read
        // only then.
        waitUntil("the refresh", () -> layout.getState() == RefreshState.None);
        assertEquals("正在进行中...", text(row(list, 0), R.id.title_tv));
        assertEquals("历史订单", text(row(list, 1), R.id.title_tv));
    }

    @Test
    public void aRideShowsItsDetailsAndItsDriver() {
        find("taxiOrders", "orderNo", "TX20240510080546012").addProperty("departureTime", "2024-05-10 08:30:00");//a booked ride
        open();
        click(row(list, 0));
        CarOrderDetailsActivity details = next(CarOrderDetailsActivity.class);
        waitUntil("the booking time", () -> details.findViewById(R.id.yuyue_rlt).getVisibility() == View.VISIBLE);
        // The booking time is shown cut to minutes, without the seconds it was stored with.
        assertEquals("2024-05-10 08:30", text(details, R.id.take_car_time_tv));
        assertEquals("已完成", text(details, R.id.state));
        assertEquals("实际支付", text(details, R.id.is_true_pay_tv));
        assertEquals("42.30", text(details, R.id.total_money));
        assertEquals("李师傅", text(details, R.id.driver_name_tv));
        assertEquals("京Q·7M21K", text(details, R.id.paizhao_tv));
        assertEquals("银色 丰田卡罗拉", text(details, R.id.diver_car_type_tv));
        assertEquals("张三13800000001", text(details, R.id.user_name_phone_tv));
        assertEquals("滴滴出行", text(details, R.id.source_tv));
        assertEquals("TX20240510080546012", text(details, R.id.order_no));
        // The call button starts an ACTION_CALL intent with a tel: URI holding the driver's
        // number.
        click(details.findViewById(R.id.call_driver_phone));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13910010137", call.getDataString());

        click(row(list, 1));//cancelled: the estimate, no driver
        CarOrderDetailsActivity cancelled = next(CarOrderDetailsActivity.class);
        assertEquals("已取消", text(cancelled, R.id.state));
        assertEquals("预估价格", text(cancelled, R.id.is_true_pay_tv));
        assertEquals("65.70", text(cancelled, R.id.total_money));
        assertEquals(View.GONE, cancelled.findViewById(R.id.driver_rlt).getVisibility());
    }

    @Test
    public void aCancelledRideWithoutAnEstimateShowsZero() {
        // Removing the estimate from the cancelled order checks that its amount falls back to
        // 0.00.
        find("taxiOrders", "orderNo", "TX20240506173320011").remove("estimatePrice");
        open();
        click(row(list, 1));
        CarOrderDetailsActivity cancelled = next(CarOrderDetailsActivity.class);
        assertEquals("已取消", text(cancelled, R.id.state));
        assertEquals("0.00", text(cancelled, R.id.total_money));
    }

    /** A ride of 张三 waiting for a driver, newer than the history. */
    private void rideUnderWay() {
        // Pending is made to last 600 seconds on the server timeline, so the copied order keeps
        // waiting for a driver throughout the test.
        server.store().getAsJsonObject("taxiTimeline").addProperty("pending", 600);
        // deepCopy leaves the finished order in the store untouched. The driver, acceptance time
        // and fare are removed from the copy because a ride still waiting for a driver has none of
        // them.
        JsonObject active = find("taxiOrders", "orderNo", "TX20240510080546012").deepCopy();
        for (String gone : new String[]{"driverId", "receivedTime", "transferScore"}) {
            active.remove(gone);
        }
        active.addProperty("orderNo", "TX20240511090000014");
        active.addProperty("state", "pending");
        active.addProperty("orderTime", "2024-05-11 09:00:00");
        // stageAt is stamped with the current time in milliseconds when the order is added.
        active.addProperty("stageAt", System.currentTimeMillis());
        server.store().getAsJsonArray("taxiOrders").add(active);
    }

    private void open() {
        trips = Robolectric.buildActivity(TakeCarOrderActivity.class).setup().get();
        list = trips.findViewById(R.id.rlv);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
    }

    /** A finger pulling the list down (refresh) or up (more). */
    private void pull(boolean down) {
        // Scrolling to the matching end first lets the drag act as a refresh at the top or a
        // load-more at the bottom.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        pass(100);
        View layout = trips.findViewById(R.id.refresh);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The pointer travels 600 pixels, down for a refresh and up for more: first a third of the
        // way, then the rest, then release at the final point.
        float dy = down ? 600 : -600;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 3, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // All four events share the down time t and are spaced 16 ms apart, so the layout sees
            // one continuous gesture ending in ACTION_UP.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, actions[i], x, ys[i], 0));
        }
        pass(100);
    }
}
