/*
 * Tests the train search flow against the server's store. It covers the home screen with its
 * station pickers, calendar, links and swap button, the notice shown outside sale hours, and the
 * calendar's presale limits. It also covers sorting and filtering of the train list, and a train's
 * details with seat prices, the next day and its stops. Screens are opened directly with extras
 * through start, or through home, which first rewrites the sale rules in the store. Child screens
 * come back through awaitNext, and their results are handed back with back. Links that only start
 * a screen are checked with awaitStarted, which takes the request without opening it.
 */
package com.obvonor.elearnning.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.BookingTrainTicketsRulesActivity;
import com.obvonor.elearnning.ui.activity.train.CalendarSelectAcitivity;
import com.obvonor.elearnning.ui.activity.train.ChooseTrainStationsActivity;
import com.obvonor.elearnning.ui.activity.train.QueryTrainTicketsActivity;
import com.obvonor.elearnning.ui.activity.train.RobbingOrderListActivity;
import com.obvonor.elearnning.ui.activity.train.RobbingTrainTicketsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainDetailsActivity;
import com.obvonor.elearnning.ui.activity.train.TrainOrderListActivity;
import com.obvonor.elearnning.ui.activity.train.TrainStopInfoActivity;
import com.obvonor.elearnning.ui.activity.train.TrainTicketsActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalTime;

/** R1-R5, R14, R16: the home screen and its links, stations, the calendar, the train list, a train's seats and stops. */
public class TrainSearchTest extends TrainTestCase {

    /**
     * The sale window must be written into railwaySaleRules before the screen starts, because the
     * screen reads the rules from the server.
     */
    private TrainTicketsActivity home(String saleStart, String saleEnd) {
        JsonObject rules = store().getAsJsonObject("railwaySaleRules");
        rules.addProperty("onlineStartTime", saleStart);
        rules.addProperty("onlineEndTime", saleEnd);
        TrainTicketsActivity home = start(TrainTicketsActivity.class);
        // The home screen is ready once Preferences holds a presale end of today plus 14 days.
        waitUntil("the presale end", () -> LocalDate.now().plusDays(14).toString().equals(Preferences.getTrainEndTime()));
        long moment = System.currentTimeMillis() + 100;
        // This wait has no condition of its own; it lets at least 100 ms of real time pass, which
        // its label ties to the sale hours arriving as well.
        waitUntil("the sale hours too", () -> System.currentTimeMillis() > moment);
        return home;
    }

    private QueryTrainTicketsActivity query(String from, String to) {
        // The list opens on DAY, and waiting for a first row means the trains have been loaded.
        QueryTrainTicketsActivity list = start(QueryTrainTicketsActivity.class, "startSite", from, "endSite", to, "date", DAY);
        waitUntil("the trains", () -> !rows(list, R.id.train_no_tv).isEmpty());
        return list;
    }

    @Test
    public void homeQueriesBetweenThePickedStationsOnThePickedDay() {
        TrainTicketsActivity home = home("00:00", "23:59");
        click(home.findViewById(R.id.start_name_tv));
        ChooseTrainStationsActivity from = awaitNext(ChooseTrainStationsActivity.class);
        waitUntil("the stations", () -> find(from, "北京南") != null);
        // These are the first four rows before any search, in the order the screen lists them.
        assertEquals("[北京, 北京南, 北京西, 长沙]", rows(from, R.id.city_name_tv).subList(0, 4).toString());
        // The search takes pinyin; once 北京南 has gone from the list, the filter has run.
        type(from, R.id.search_city_edt, "nanjing");
        waitUntil("the search", () -> find(from, "北京南") == null);
        tap(from, "南京南");
        // back delivers the picker's result to the home screen, as the system would when the
        // picker finishes.
        back(home, from);
        assertEquals("南京南", text(home, R.id.start_name_tv));

        click(home.findViewById(R.id.end_name_tv));
        ChooseTrainStationsActivity to = awaitNext(ChooseTrainStationsActivity.class);
        // the user allows location once the list shows: the located city comes into its row then
        waitUntil("the stations", () -> find(to, "北京南") != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission callback is called directly because Robolectric shows no system prompt;
        // the grant is made just before so that a check of the permission also passes.
        to.onRequestPermissionsResult(11, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // 深圳 stands for the hot cities and 北京市 for the located city's row.
        waitUntil("hot and located cities", () -> find(to, "深圳") != null && find(to, "北京市") != null);
        tap(to, "杭州");
        back(home, to);
        assertEquals("杭州", text(home, R.id.end_name_tv));

        // Three days ahead lies inside the 14-day presale range.
        LocalDate day = LocalDate.now().plusDays(3);
        click(home.findViewById(R.id.start_date_rlt));
        CalendarSelectAcitivity calendar = awaitNext(CalendarSelectAcitivity.class);
        // Nothing has been picked yet, so the calendar opens on today.
        assertEquals(LocalDate.now().toString(), calendar.getIntent().getStringExtra("date"));
        tapDay(calendar, day);
        click(calendar.findViewById(R.id.sure_tv));
        back(home, calendar);
        // substring(5) turns an ISO "yyyy-MM-dd" day into "MM-dd", which is how the home screen's
        // date text begins.
        assertTrue(text(home, R.id.start_date_tv).startsWith(day.toString().substring(5)));

        click(home.findViewById(R.id.rules_tv));
        awaitStarted(BookingTrainTicketsRulesActivity.class);
        click(home.findViewById(R.id.train_order_list_img));
        awaitStarted(TrainOrderListActivity.class);
        click(home.findViewById(R.id.ticket_robbing_llt));
        // The robbing screen receives the current arrival station as its endName extra.
        assertEquals("杭州", awaitStarted(RobbingTrainTicketsActivity.class).getStringExtra("endName"));
        click(home.findViewById(R.id.ticket_robbing_processing_llt));
        awaitStarted(RobbingOrderListActivity.class);
        // One swap puts 杭州 first, and the second click swaps back so the query below runs from
        // 南京南.
        click(home.findViewById(R.id.change_rlt));
        assertEquals("杭州", text(home, R.id.start_name_tv));
        click(home.findViewById(R.id.change_rlt));

        click(home.findViewById(R.id.onlysee_high_speed_tv));
        click(home.findViewById(R.id.submit_btn));
        QueryTrainTicketsActivity list = awaitNext(QueryTrainTicketsActivity.class);
        assertEquals(day.toString(), list.getIntent().getStringExtra("date"));
        assertTrue(list.getIntent().getBooleanExtra("onlySeeHisgSpeedFlag", false));
        waitUntil("the trains", () -> find(list, "G31") != null);
        assertEquals("南京南 - 杭州", text(list, R.id.start_tv));
        // With high-speed only, G31 is the single train between these stations.
        assertEquals("[G31]", rows(list, R.id.train_no_tv).toString());
    }

    @Test
    public void outsideTheSaleHoursANoticeComesFirst() {
        // A window is chosen that the current time is sure to be outside. After 22:00 it is just
        // after midnight; otherwise it is the last minutes of the day, which also covers
        // 00:00–00:01 because that is not after 22:00.
        boolean late = LocalTime.now().isAfter(LocalTime.of(22, 0));
        TrainTicketsActivity home = late ? home("00:00", "00:01") : home("23:58", "23:59");
        click(home.findViewById(R.id.submit_btn));
        // The notice shows the window's two times joined by "——".
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains(late ? "00:00——00:01" : "23:58——23:59"));
        confirm();
        // Confirming the notice still opens the query, with the default departure 北京.
        assertEquals("北京", awaitNext(QueryTrainTicketsActivity.class).getIntent().getStringExtra("startSite"));
    }

    @Test
    public void calendarSelectsOnlyInsideThePresaleRange() {
        LocalDate day = LocalDate.now().plusDays(2);
        CalendarSelectAcitivity calendar = start(CalendarSelectAcitivity.class, "flag", "single", "date", day.toString());
        // Day +15 lies past the 14-day presale end and yesterday lies before today, so neither tap
        // may change the selection.
        tapDay(calendar, LocalDate.now().plusDays(15));
        tapDay(calendar, LocalDate.now().minusDays(1));
        click(calendar.findViewById(R.id.sure_tv));
        // The result keeps the opening day but writes month and day without leading zeros, unlike
        // the ISO extra it was given.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), result(calendar).getStringExtra("date"));
    }

    @Test
    public void trainListSortsAndFilters() {
        QueryTrainTicketsActivity list = query("北京", "上海");
        // Unsorted, G1 leads; sorting by price puts the cheapest train, T109, first.
        assertEquals("G1", rows(list, R.id.train_no_tv).get(0));
        click(list.findViewById(R.id.price_filter_llt));
        assertEquals("T109", rows(list, R.id.train_no_tv).get(0));
        click(list.findViewById(R.id.use_time_filter_llt));
        assertEquals("G7", rows(list, R.id.train_no_tv).get(0));
        // A second click on travel time reverses that sort, so the slowest train, T109, leads and
        // arrives the next day.
        click(list.findViewById(R.id.use_time_filter_llt));
        assertEquals("T109", rows(list, R.id.train_no_tv).get(0));
        assertEquals("+1天", rows(list, R.id.arrive_day_tv).get(0));

        click(list.findViewById(R.id.filter_condition_llt));
        View filter = popup();
        waitUntil("the stations", () -> withText(filter, "北京南") != null);
        click(filter.findViewById(R.id.high_speed_rlt));
        tap(filter, "确定");
        // The high-speed filter drops T109.
        assertFalse(rows(list, R.id.train_no_tv).contains("T109"));
        click(list.findViewById(R.id.filter_condition_llt));
        // Lets the popup open again before its items are tapped.
        pass(100);
        tap(popup(), "北京");
        tap(popup(), "确定");
        // Adding the station 北京 to the high-speed filter leaves no train, and the empty text must
        // show.
        assertTrue(rows(list, R.id.train_no_tv).isEmpty());
        assertTrue(list.findViewById(R.id.empty_tv).isShown());

        // The list opened on DAY, today plus 2, so two clicks on the previous day reach today,
        // where the button hides.
        click(list.findViewById(R.id.before_tv));
        click(list.findViewById(R.id.before_tv));
        assertTrue(text(list, R.id.date_tv).startsWith(LocalDate.now().toString().substring(5)));
        assertFalse(list.findViewById(R.id.before_tv).isShown());
    }

    @Test
    public void aTrainShowsItsSeatsAndBerthPricesAnotherDayAndItsStops() {
        // pick scrolls the list to the T109 row and taps it.
        pick(query("北京", "上海"), "T109");
        TrainDetailsActivity details = next(TrainDetailsActivity.class);
        assertEquals("15时8分", text(details, R.id.use_time_tv));
        String seats = texts(details.findViewById(R.id.rlv));
        // The seat texts are passed as the assertion message so a failure shows what was listed.
        assertTrue(seats, seats.contains("硬座\n¥177") && seats.contains("硬卧中铺\n上中下铺价格\n¥297"));
        click(row(details, "硬卧中铺").findViewById(R.id.tickets_price_introduce_tv));
        String berths = texts(lastDialog().getWindow().getDecorView());
        // The berth dialog lists a price for each of the three berths.
        assertTrue(berths, berths.contains("¥286.5") && berths.contains("¥297") && berths.contains("¥308.5"));
        click(lastDialog().findViewById(R.id.close_tv));

        click(details.findViewById(R.id.after_day));
        String next = LocalDate.parse(DAY).plusDays(1).toString();
        // Waits until the date text shows the next day, so the seats compared below are that
        // day's.
        waitUntil("the next day's seats", () -> next.equals(text(details, R.id.start_date_tv)));
        assertFalse(seats.equals(texts(details.findViewById(R.id.rlv))));

        click(details.findViewById(R.id.stop_info_tv));
        TrainStopInfoActivity stops = next(TrainStopInfoActivity.class);
        // The stops screen gets the day now shown, not DAY.
        assertEquals(next, stops.getIntent().getStringExtra("trainDate"));
        waitUntil("the stops", () -> find(stops, "南京") != null);
        // The 南京 row shows the station, its arrival and departure times and the stop's length.
        assertTrue(texts(row(stops, "南京")).contains("南京\n07:28\n07:40\n12分钟"));
        assertTrue(row(stops, "上海") != null);
    }

}
