/*
 * Runs the hailing flow on the map screen end to end against the server store. It covers choosing
 * start and destination, reading the estimate panel, placing, following and cancelling rides,
 * booking a later time, ordering for another passenger, and serving a saved start in a city added
 * to the store during the test. The estimate panel and the ride panel both appear as the content
 * of one popup, and awaitRidePanel tells them apart. timeline sets how long each server-side ride
 * state lasts, so a test can watch the states change within seconds. lastOrder relies on the store
 * starting with 13 orders.
 */
package com.obvonor.elearnning.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.activity.taxi.AddCommentsActivity;
import com.obvonor.elearnning.ui.activity.taxi.ChooseCarAddressActivity;
import com.obvonor.elearnning.ui.activity.taxi.ChoosePersonActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeCarOrderActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** T1-T4: hailing a ride from the map screen, following it, cancelling it, the safety centre. */
public class TakeTaxiActivityTest extends TaxiTestCase {

    @Test
    public void choosingADestinationShowsTheEstimateAndPlacesTheOrder() {
        TakeTaxiActivity taxi = open();
        assertEquals("天安门", text(taxi, R.id.start_address_tv));
        click(taxi.findViewById(R.id.take_car_later_tv));//预约, then back to 现在
        click(taxi.findViewById(R.id.take_car_now_tv));
        // Going back to an immediate ride hides the booking time field again.
        assertFalse(taxi.findViewById(R.id.order_car_time_tv).isShown());
        click(taxi.findViewById(R.id.take_car_arrive_llt));
        ChooseCarAddressActivity choose = next(ChooseCarAddressActivity.class);
        // The destination picker gets policy 11 and the current city from the map screen.
        assertEquals(11, choose.getIntent().getIntExtra("policy", 0));
        assertEquals("北京市", choose.getIntent().getStringExtra("city"));
        pick(choose, "国贸商城");
        giveBack(taxi, choose);
        View panel = estimate();
        // Distance and arrival time in the estimate are whole numbers that depend on the route, so
        // only the shape of the text is checked.
        assertTrue(text(panel, R.id.has_car_tv), text(panel, R.id.has_car_tv).matches("共计\\d+米,预计\\d+分钟到达"));
        RecyclerView providers = panel.findViewById(R.id.car_type_rlv);
        // Five providers are listed for the default car type. Row 2 is chosen so that the order's
        // source and price can be matched against it.
        assertEquals(5, providers.getAdapter().getItemCount());
        assertEquals("曹操", text(row(providers, 2), R.id.car_type_name_tv));
        click(row(providers, 2));
        // The price is read after the provider changes, because the placed order's estimatePrice
        // must equal the price shown for that provider.
        String price = text(panel, R.id.total_money);

        click(panel.findViewById(R.id.take_car_btn));
        View ride = awaitRidePanel(panel);
        JsonObject order = lastOrder();
        assertEquals("pending", order.get("state").getAsString());
        assertEquals("caocao", order.get("source").getAsString());
        assertEquals("天安门", order.get("startName").getAsString());
        assertEquals("国贸商城", order.get("endName").getAsString());
        assertEquals(price, order.get("estimatePrice").getAsString());
        // An order for now carries no departureTime field at all.
        assertFalse(order.has("departureTime"));
        assertEquals("张三 13800000001", text(ride, R.id.personal_info_tv));
        assertEquals("立即用车", text(ride, R.id.take_car_time_tv));
    }

    @Test
    public void draggingTheMapMovesTheStartToThePlaceUnderThePin() {
        TakeTaxiActivity taxi = open();
        // The drag goes to the map fragment's view. Ten moves of 30 pixels, 20 ms apart, take the
        // pointer from x 100 to 400 at the same height, and the start then follows the new pin
        // position.
        View map = taxi.getSupportFragmentManager().findFragmentById(R.id.map_frag).getView();
        float y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100 + i * 30, y, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 400, y, 0));
        waitUntil("the new start", () -> !text(taxi, R.id.start_address_tv).equals("天安门"));
        assertEquals("中山公园", text(taxi, R.id.start_address_tv));
    }

    @Test
    public void noCarOrTheSamePlaceIsRefusedBeforeAnyOrder() {
        TakeTaxiActivity taxi = open();
        click(taxi.findViewById(R.id.take_car_arrive_llt));
        ChooseCarAddressActivity choose = next(ChooseCarAddressActivity.class);
        pick(choose, "天安门");
        giveBack(taxi, choose);
        // Choosing the start place as the destination is rejected with a toast, and the
        // destination label stays empty.
        assertEquals("起点和终点的位置不能一样，请重新选择", lastToast());
        assertEquals("", text(taxi, R.id.arrive_address_tv));

        View panel = destination(taxi, "北京西站");
        String economy = text(panel, R.id.has_car_tv);
        click(row(panel.findViewById(R.id.rlv), 1));//优享型: only 滴滴 has such cars here
        waitUntil("the 优享型 estimate", () -> !text(panel, R.id.has_car_tv).equals(economy));
        assertTrue(text(panel, R.id.has_car_tv).startsWith("共计"));
        // Row 1 of the providers has no car of the chosen type, so choosing it turns the estimate
        // text into 暂无车辆.
        View shenzhou = row(panel.findViewById(R.id.car_type_rlv), 1);
        assertEquals("神州", text(shenzhou, R.id.car_type_name_tv));
        click(shenzhou);
        assertEquals("暂无车辆", text(panel, R.id.has_car_tv));
        click(panel.findViewById(R.id.take_car_btn));
        pass(500);
        assertEquals("暂无车辆", lastToast());
        // Ordering with no car only repeats the toast; the store still holds its 13 orders.
        assertEquals(13, server.store().getAsJsonArray("taxiOrders").size());

        click(taxi.findViewById(R.id.back_img));//back from the estimate: choose again
        assertFalse(popup().isShowing());
        assertTrue(taxi.findViewById(R.id.car_llt).isShown());
        assertEquals("", text(taxi, R.id.arrive_address_tv));
    }

    @Test
    public void aRideIsFollowedToItsEndAlsoAfterLeavingTheScreen() {
        // Every state lasts one second except waiting, which lasts two, so the whole ride plays
        // out within a few seconds.
        timeline(1, 2, 1, 1, 1);
        ActivityController<TakeTaxiActivity> screen = Robolectric.buildActivity(TakeTaxiActivity.class).setup();
        TakeTaxiActivity taxi = screen.get();
        waitUntil("the start address", () -> text(taxi, R.id.start_address_tv).length() > 0);
        View panel = destination(taxi, "国贸商城");
        click(panel.findViewById(R.id.take_car_btn));
        View ride = awaitRidePanel(panel);
        JsonObject order = lastOrder();
        waitUntil("the driver on the way", () -> text(taxi, R.id.hint_tv).equals("司机正在赶来，已为您预估接驾路线"));
        // The driver the server assigned to the order is looked up in the store. The ride panel
        // must show that driver's plate and order count with the 单 suffix.
        JsonObject driver = find("taxiDrivers", "driverId", order.get("driverId").getAsString());
        assertEquals(driver.get("driver_card").getAsString(), text(ride, R.id.license_plate_tv));
        assertEquals(driver.get("driver_order_count").getAsInt() + "单", text(ride, R.id.driver_jiedan_tv));
        click(ride.findViewById(R.id.call_driver_phone));
        Intent call = shadowOf(taxi).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + driver.get("driver_phone").getAsString(), call.getDataString());
        assertTrue(ride.findViewById(R.id.alarm_img).isShown());//滴滴 rides have the safety centre
        click(ride.findViewById(R.id.alarm_img));
        // The safety page opens after a delay, so the test polls for a started activity before
        // taking it.
        waitUntil("the safety centre", () -> shadowOf(taxi).peekNextStartedActivity() != null);
        Intent safety = shadowOf(taxi).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), safety.getComponent().getClassName());
        // The URL carries the order number and the start coordinates of the default pin.
        assertEquals("https://safety.didi.example/center?orderNo=" + order.get("orderNo").getAsString()
                + "&lat=39.908823&lng=116.39747", safety.getStringExtra("url"));

        click(taxi.findViewById(R.id.back_img));//leaving the screen during the ride, and coming back
        // The first screen is fully destroyed, and while the ride goes on on the server, its popup
        // must not come back.
        screen.pause().stop().destroy();
        realTime(600);
        assertFalse("the closed screen shows its ride again", popup().isShowing());
        // A fresh map screen has to find the running ride by itself and reopen the ride panel with
        // the same driver's plate.
        TakeTaxiActivity again = Robolectric.buildActivity(TakeTaxiActivity.class).setup().get();
        waitUntil("the ride taken up", () -> popup().isShowing()
                && text(popup().getContentView(), R.id.license_plate_tv).equals(driver.get("driver_card").getAsString()));
        // While the ride runs, both the hint and the car choice are hidden.
        waitUntil("the ride", () -> !again.findViewById(R.id.hint_tv).isShown() && !again.findViewById(R.id.car_llt).isShown());
        // The arrival toast comes when the ride reaches its end on the server, after which the map
        // returns to its idle state.
        waitUntil("the arrival", () -> "您已到达目的地,等待司机扣款".equals(lastToast()));
        waitUntil("the idle map", () -> again.findViewById(R.id.car_llt).isShown());
        realTime(1100);//the driver takes the fare
        click(again.findViewById(R.id.order_list_tv));
        TakeCarOrderActivity trips = next(TakeCarOrderActivity.class);
        RecyclerView list = trips.findViewById(R.id.rlv);
        waitUntil("the trips", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("已完成", text(row(list, 0), R.id.status_tv));
        // The fare taken, transferScore, equals the estimate stored when the order was placed.
        assertEquals(order.get("estimatePrice").getAsString(), order.get("transferScore").getAsString());
    }

    @Test
    public void aRideCanBeCancelledUntilItStarts() {
        // Pending lasts 600 seconds, so the first order is still waiting for a driver when it is
        // cancelled.
        timeline(600, 1, 1, 1, 1);
        TakeTaxiActivity taxi = open();
        View panel = destination(taxi, "国贸商城");
        click(panel.findViewById(R.id.take_car_btn));
        View ride = awaitRidePanel(panel);
        JsonObject first = lastOrder();
        click(ride.findViewById(R.id.cancel_order_tv));
        Dialog dialog = lastDialog();
        // While no driver has taken the ride, the dialog urges the user to keep waiting.
        assertEquals("再等一会,马上就为您找到司机了", text(dialog.getWindow().getDecorView(), R.id.message_tv));
        click(dialog.findViewById(R.id.yes_btn));//暂不取消
        assertEquals("pending", first.get("state").getAsString());
        click(ride.findViewById(R.id.cancel_order_tv));
        click(lastDialog().findViewById(R.id.no_btn));//确认取消
        waitUntil("the idle map", () -> taxi.findViewById(R.id.car_llt).isShown());
        assertEquals("cancelled", first.get("state").getAsString());

        // For the second ride, arrived lasts 2 seconds and processing 30. The dialog is therefore
        // opened at the pickup and confirmed only after the server has moved to processing.
        timeline(1, 1, 2, 30, 1);
        View panel2 = destination(taxi, "国贸商城");
        click(panel2.findViewById(R.id.take_car_btn));
        View ride2 = awaitRidePanel(panel2);
        JsonObject second = lastOrder();
        waitUntil("the driver at the pickup", () -> text(taxi, R.id.hint_tv).equals("司机已到达上车地点,请尽快上车"));
        click(ride2.findViewById(R.id.cancel_order_tv));
        Dialog late = lastDialog();
        assertTrue(text(late.getWindow().getDecorView(), R.id.message_tv).startsWith("司机"));
        // Confirming after the ride has started is refused with a toast, and the state stays
        // processing.
        waitUntil("the ride to start", () -> "processing".equals(second.get("state").getAsString()));
        click(late.findViewById(R.id.no_btn));
        waitUntil("the refusal", () -> "行程已开始，无法取消".equals(lastToast()));
        assertEquals("processing", second.get("state").getAsString());
    }

    @Test
    public void aBookedRideKeepsItsTimeAndTheCarComesThen() {
        timeline(1, 1, 1, 1, 1);
        TakeTaxiActivity taxi = open();
        // Switching to a booked ride shows the time field, and tapping that field opens the picker
        // dialog.
        click(taxi.findViewById(R.id.take_car_later_tv));
        click(taxi.findViewById(R.id.order_car_time_tv));
        Dialog picker = lastDialog();
        NumberPicker day = picker.findViewById(R.id.day_np);
        String[] days = day.getDisplayedValues();
        assertTrue(days[days.length - 1], days[days.length - 1].startsWith("后天"));//bookable up to three days on
        // The day whose label starts with 明天 is selected. NumberPicker.setValue does not notify
        // the listener, so the shadow's listener is called by hand for the day and again for the
        // hour.
        for (int i = 0; i < days.length; i++) {
            if (days[i].startsWith("明天")) {
                day.setValue(i);
            }
        }
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, day.getValue());
        NumberPicker hour = picker.findViewById(R.id.hour_np);
        hour.setValue(10);
        shadowOf(hour).getOnValueChangeListener().onValueChange(hour, 0, 10);
        ((NumberPicker) picker.findViewById(R.id.minute_np)).setValue(3);
        click(picker.findViewById(R.id.tv_select));
        // The chosen day label and the hour combine with minute index 3, which shows as :30.
        assertEquals("明天 10:30", text(taxi, R.id.order_car_time_tv));

        View panel = destination(taxi, "国贸商城");
        click(panel.findViewById(R.id.take_car_btn));
        View ride = awaitRidePanel(panel);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The expected date is tomorrow by the local clock, in the yyyy-MM-dd form the order
        // stores.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());
        JsonObject order = lastOrder();
        assertEquals(date + " 10:30:00", order.get("departureTime").getAsString());
        assertEquals(date + " 10:30", text(ride, R.id.take_car_time_tv));
        waitUntil("a driver", () -> ride.findViewById(R.id.after_receiving_order_rlt).isShown());
        realTime(1100);
        // A driver takes the booked ride, but after the one-second stages have passed the state is
        // still waiting, because the car is due only at the booked time.
        assertEquals("waiting", order.get("state").getAsString());//the car comes at the booked time
    }

    @Test
    public void anotherPassengerAndARemarkGoWithTheOrder() {
        TakeTaxiActivity taxi = open();
        View panel = destination(taxi, "国贸商城");
        click(panel.findViewById(R.id.choose_person));
        ChoosePersonActivity person = next(ChoosePersonActivity.class);
        click(person.findViewById(R.id.sure_btn));
        // The passenger screen refuses an empty name first and then an empty phone, each with its
        // own toast.
        assertEquals("请输入乘车人姓名", lastToast());
        type(person, R.id.name_edt, "李四");
        click(person.findViewById(R.id.sure_btn));
        assertEquals("请输入乘车人联系方式", lastToast());
        type(person, R.id.phone_edt, "13912345678");
        click(person.findViewById(R.id.sure_btn));
        giveBack(taxi, person);
        // The chosen passenger's name and phone are shown on the panel joined by a space.
        assertEquals("李四 13912345678", text(panel, R.id.choose_person));

        click(panel.findViewById(R.id.add_beizhu));
        AddCommentsActivity comments = next(AddCommentsActivity.class);
        click(comments.findViewById(R.id.submit_btn));
        assertEquals("请添加备注", lastToast());
        type(comments, R.id.intro_edt, "带一个大行李箱，请开后备箱");
        // The counter shows typed characters against a limit of 30; this remark is 13 characters
        // long.
        assertEquals("13/30", text(comments, R.id.tv_count));
        click(comments.findViewById(R.id.submit_btn));
        giveBack(taxi, comments);
        // The panel shows only the first ten characters of the remark, followed by an ellipsis.
        assertEquals("带一个大行李箱，请开...", text(panel, R.id.add_beizhu));

        click(panel.findViewById(R.id.take_car_btn));
        awaitRidePanel(panel);
        JsonObject order = lastOrder();
        assertEquals("李四", order.get("passengerName").getAsString());
        assertEquals("13912345678", order.get("passengerPhone").getAsString());
        // insteadCall is 1 when someone else rides, and the remark is stored in full.
        assertEquals("1", order.get("insteadCall").getAsString());
        assertEquals("带一个大行李箱，请开后备箱", order.get("remark").getAsString());
    }

    @Test
    public void aSavedStartInACityTheAppDoesNotListIsServedByThatCity() {
        JsonObject store = server.store();
        // The store gains city 6 and a place in it, and its first saved address is replaced by a
        // home in that city. All of this happens before the screen opens.
        store.getAsJsonArray("taxiCities").add(JsonParser.parseString(
                "{cityid: 6, name: '义乌市', province: '浙江省', lat: 29.3069, lng: 120.0753}"));
        store.getAsJsonArray("taxiPlaces").add(JsonParser.parseString("{id: '330782001', title: '义乌站', city: '义乌市', "
                + "district: '义乌市', address: '浙江省义乌市城北路', lat: 29.3887, lng: 120.0644}"));
        store.getAsJsonArray("taxiAddresses").set(0, JsonParser.parseString("{id: 1, personId: 1001, addressId: '330782002', "
                + "addressType: 1, address: '浙江省义乌市福田路', addressTitle: '义乌国际商贸城', cityName: '义乌市', cityId: '6', "
                + "lat: '29.3336', lng: '120.1036'}"));
        JsonObject driver = find("taxiDrivers", "driverId", "bj01");//a 滴滴 driver now working there
        // The driver is moved into city 6 and onto the home's exact coordinates, so a car is
        // available right at the start.
        driver.addProperty("cityid", 6);
        driver.addProperty("lat", 29.3336);
        driver.addProperty("lng", 120.1036);

        TakeTaxiActivity taxi = open();
        click(taxi.findViewById(R.id.take_car_start_llt));
        ChooseCarAddressActivity start = next(ChooseCarAddressActivity.class);
        waitUntil("the saved home", () -> text(start, R.id.home_show_tv).equals("浙江省义乌市福田路"));
        click(start.findViewById(R.id.home_rlt));
        giveBack(taxi, start);
        View panel = destination(taxi, "义乌站");
        // With the driver standing on the start, the estimate reads 0 metres and one minute.
        assertEquals("共计0米,预计1分钟到达", text(panel, R.id.has_car_tv));
        click(panel.findViewById(R.id.take_car_btn));
        awaitRidePanel(panel);
        // The order is tied to city 6, the added city, and not to the city the map screen opened
        // in.
        assertEquals(6, lastOrder().get("cityId").getAsInt());
    }

    /* ------------------------------------------------------------------------------------------------ */

    private TakeTaxiActivity open() {
        TakeTaxiActivity taxi = Robolectric.buildActivity(TakeTaxiActivity.class).setup().get();
        // The start label stays empty until the screen has placed its first start, so any text
        // means the screen is ready.
        waitUntil("the start address", () -> text(taxi, R.id.start_address_tv).length() > 0);
        return taxi;
    }

    /** Picks the destination as a user does; the estimate panel that opens, once it has the estimate. */
    private View destination(TakeTaxiActivity taxi, String place) {
        click(taxi.findViewById(R.id.take_car_arrive_llt));
        ChooseCarAddressActivity choose = next(ChooseCarAddressActivity.class);
        pick(choose, place);
        giveBack(taxi, choose);
        return estimate();
    }

    private static View estimate() {
        View panel = popup().getContentView();
        // 正在计算价格... is the loading text, so any other text means an estimate or a no-car message
        // has arrived.
        waitUntil("the estimate", () -> !text(panel, R.id.has_car_tv).equals("正在计算价格..."));
        return panel;
    }

    private static void pick(ChooseCarAddressActivity choose, String place) {
        RecyclerView list = choose.findViewById(R.id.rlv);
        // The search is typed once the four saved places are listed. The first row is tapped only
        // when its name equals the place exactly.
        waitUntil("the saved places", () -> list.getAdapter().getItemCount() == 4);
        type(choose, R.id.address_edit, place);
        waitUntil("places named " + place, () -> list.getAdapter().getItemCount() > 0
                && text(row(list, 0), R.id.address_name_tv).equals(place));
        click(row(list, 0));
    }

    private static View awaitRidePanel(View estimatePanel) {
        // The popup's content moves from the estimate panel to the ride panel. Requiring a
        // different view with a filled take_car_time_tv skips both the old panel and a ride panel
        // that is not yet bound.
        waitUntil("the ride panel", () -> popup().getContentView() != estimatePanel
                && popup().getContentView().findViewById(R.id.take_car_time_tv) != null
                && !text(popup().getContentView(), R.id.take_car_time_tv).isEmpty());
        return popup().getContentView();
    }

    /** The seconds each state of a ride lasts on the server. */
    private void timeline(int... seconds) {
        // The arguments map in order onto these five states, so five values are needed. Fewer
        // throw ArrayIndexOutOfBoundsException, and extra values are ignored.
        String[] states = {"pending", "waiting", "arrived", "processing", "pending_pay"};
        for (int i = 0; i < states.length; i++) {
            server.store().getAsJsonObject("taxiTimeline").addProperty(states[i], seconds[i]);
        }
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.store().getAsJsonArray("taxiOrders");
        // The store starts with 13 orders, so a larger size proves an order was placed, and the
        // last element is the newest one.
        assertTrue("an order placed", orders.size() > 13);
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
