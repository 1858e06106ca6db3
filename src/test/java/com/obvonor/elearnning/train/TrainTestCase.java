package com.obvonor.elearnning.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of the train tests: sign-in, views by text, results handed back, dialogs, orders seeded by the server. */
abstract class TrainTestCase extends AppTestCase {

    /** The day after tomorrow: every train of the timetable still runs then. */
    static final String DAY = LocalDate.now().plusDays(2).toString();

    /** A new phone: the app's memory against repeating a toast (static) is empty. */
    @Before
    public void forgetToasts() throws ReflectiveOperationException {
        java.lang.reflect.Field last = BaseActivity.class.getDeclaredField("oldMsg");
        last.setAccessible(true);
        last.set(null, null);
    }

    /** Logs in on the login screen; the main screen it then asks for is not opened. */
    static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_edt, "13800000001");
        type(login, R.id.password_edt, "123456");
        click(login.findViewById(R.id.user_agreement_tv));
        click(login.findViewById(R.id.login_btn));
        waitUntil("the login", () -> !Preferences.getToken().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static void await(String what, BooleanSupplier condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + lastToast() + ")");
        }
    }

    static <T extends Activity> T start(Class<T> type, String... extras) {
        return Robolectric.buildActivity(type, intent(type, extras)).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static View find(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing text, or the row holding it that takes the tap. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() != 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Hands the finished child's result to the caller that started it, as the system does. */
    static void back(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        pass(0);
    }

    static Intent result(Activity activity) {
        return shadowOf(activity).getResultIntent();
    }

    static void confirm() {
        Dialog dialog = lastDialog();
        click(dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void payWith(String password) {
        View pad = popup();
        for (char c : password.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to ask for the activity and returns the request, not starting it. */
    static Intent awaitStarted(Class<? extends Activity> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<String> rows(RecyclerView list, int id) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                rows.add(view.isShown() ? view.getText().toString() : "");
            }
        }
        return rows;
    }

    static List<String> rows(Activity activity, int id) {
        return rows((RecyclerView) activity.findViewById(R.id.rlv), id);
    }

    /** The row of the screen's list (R.id.rlv) showing text, scrolling the list to it; or null. */
    static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rlv);
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (withText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
            list.scrollToPosition(i);
            pass(0);
        }
        return null;
    }

    static void pick(Activity activity, String text) {
        View row = row(activity, text);
        assertNotNull("no row shows " + text, row);
        tap(row, text);
    }

    static void tapIn(Activity activity, String text, int id) {
        View row = row(activity, text);
        assertNotNull("no row shows " + text, row);
        click(row.findViewById(id));
    }

    /** Scrolls the calendar to the day and taps it (a day of a month before this one isn't in it). */
    static void tapDay(Activity calendar, LocalDate date) {
        RecyclerView days = calendar.findViewById(R.id.recycleView);
        waitUntil("the calendar", () -> days.getChildCount() > 0);
        long month = ChronoUnit.MONTHS.between(LocalDate.now().withDayOfMonth(1), date.withDayOfMonth(1));
        for (int i = 0; i < days.getAdapter().getItemCount() && month >= 0; i++) {
            if (days.getAdapter().getItemViewType(i) == 1 && month-- == 0) {
                // the month's title, blank cells up to its first weekday (Sunday first), then its days
                int position = i + date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth();
                days.scrollToPosition(position);
                pass(0);
                click(days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.date_rlt));
            }
        }
    }

    JsonObject store() {
        return server.store();
    }

    double balance() {
        return store().getAsJsonObject("wallets").getAsJsonObject("1001").get("balance").getAsDouble();
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A call of the stand-in server with the app's token, to seed a case. */
    JsonObject call(String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/elearnning/person/railway/" + path).openConnection();
            http.setRequestProperty("Authorization", Preferences.getToken());
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The train between the stations on DAY, as the server lists it. */
    JsonObject shifts(String trainNo, String from, String to) {
        return call("shifts/" + enc(from) + "/" + enc(to) + "/" + DAY + "?trainNo=" + trainNo, null);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The first seat class of the shifts' first train that has count seats left. */
    static String seatClass(JsonObject shifts, int count) {
        JsonObject tickets = shifts.getAsJsonArray("trains").get(0).getAsJsonObject().getAsJsonObject("tickets");
        for (String key : new String[]{"secondseat", "firstseat", "businessseat"}) {
            if (tickets.has(key) && tickets.getAsJsonObject(key).get("seats").getAsInt() >= count) {
                return key;
            }
        }
        throw new AssertionError("sold out: " + tickets);
    }

    /** Orders seats on the train on DAY through the server; passengers "name:type:idCard". The store's order. */
    JsonObject book(String trainNo, String from, String to, String... passengers) {
        JsonObject shifts = shifts(trainNo, from, to);
        JsonArray list = new JsonArray();
        for (String p : passengers) {
            String[] f = p.split(":");
            list.add(JsonParser.parseString(String.format("{passengerName:'%s',passengerType:'%s',idType:'1',idCard:'%s',"
                    + "seatClass:'%s'}", f[0], f[1], f[2], seatClass(shifts, passengers.length))));
        }
        JsonObject body = JsonParser.parseString(String.format("{fromStation:'%s',toStation:'%s',trainNo:'%s',"
                + "queryKey:'%s',chooseSeats:'',acceptNoSeat:'0',contactInfo:{person:'张三',cellphone:'13800000001'}}",
                from, to, trainNo, str(shifts, "queryKey"))).getAsJsonObject();
        body.add("passengers", list);
        return order(str(call("order", body.toString()), "outOrderNo"));
    }

    JsonObject order(String outOrderNo) {
        for (JsonElement e : store().getAsJsonArray("railwayOrders")) {
            if (str(e.getAsJsonObject(), "outOrderNo").equals(outOrderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(outOrderNo);
    }

    /** Lets the order's seat hold time pass (the hold happens at the next read). */
    static JsonObject aged(JsonObject order) {
        order.addProperty("createdAt", order.get("createdAt").getAsLong() - 5000);
        return order;
    }
}
