package com.obvonor.elearnning.mall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** What the points-mall tests share: a tall screen (lists show all their rows), the password pad, the store. */
@Config(qualifiers = "w400dp-h1600dp")
abstract class MallCase extends AppTestCase {

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Types the account and password on the login screen and taps login. */
    static void tryLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.account_edt, user);
        type(login, R.id.password_edt, password);
        click(login.findViewById(R.id.user_agreement_tv));
        click(login.findViewById(R.id.login_btn));
    }

    /** Logs in (the privacy policy agreed before), leaving the main screen unopened: the tests start their screens. */
    void signIn(String user, String password) {
        for (JsonElement a : server.store().getAsJsonArray("accounts")) {
            a.getAsJsonObject().getAsJsonObject("person").addProperty("isAgreePrivacy", 1);
        }
        tryLogin(user, password);
        waitUntil("the login", () -> !Preferences.getToken().isEmpty());
        app().getNextStartedActivity();
        ShadowToast.reset();
    }

    /** Opens a tab of the main screen and returns its page. */
    static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(index));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    static Intent awaitIntent(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> app().peekNextStartedActivity() != null);
        return started(type);
    }

    /** Waits for the activity to ask for the screen with startActivityForResult, then starts it. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null && type.getName()
                .equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void returnResult(Activity from, Activity to, Class<?> type) {
        shadowOf(to).receiveResult(new Intent(to, type), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void tap(Object screen, int id) {
        click(view(screen, id));
    }

    /** Waits for the toast. */
    static void says(String toast) {
        waitUntil(toast, () -> toast.equals(lastToast()));
    }

    static boolean padShown() {
        PopupWindow popup = app().getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** Types the trade password on the pad the screen popped up. */
    static void payPassword(String digits) {
        waitUntil("the password pad", MallCase::padShown);
        View pad = app().getLatestPopupWindow().getContentView().findViewById(R.id.payBord);
        for (char c : digits.toCharArray()) {
            click(find(pad, String.valueOf(c)));
        }
    }

    /** The shown TextView with exactly this text, or null; with row, the tappable list row holding it. */
    static View find(Object screen, String text, boolean row) {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            while (row && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return !row || view.hasOnClickListeners() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View find(Object screen, String text) {
        return find(screen, text, false);
    }

    /** Taps the list row that shows the text. */
    static void clickItem(Object screen, String text) {
        View row = find(screen, text, true);
        assertNotNull("no row shows " + text, row);
        click(row);
    }

    static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static View view(Object screen, int id) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    /** The text of a view in the list's row at position (scrolled into view). */
    static String rowText(RecyclerView list, int position, int id) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            pass(50);
        }
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** A finger dragging over the list by dy (negative: up past its end, loading more; positive: refreshing). */
    static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        int y = layout.getHeight() / 2;
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y + dy * Math.min(i, 3) / 3, 0));
        }
        pass(200);
    }

    /** The SMS code the server last sent to the number, and one that is not it. */
    String smsCode(String mobile) {
        return server.store().getAsJsonObject("authCodes").getAsJsonObject(mobile).get("code").getAsString();
    }

    String wrongCode(String mobile) {
        return smsCode(mobile).equals("000000") ? "111111" : "000000";
    }

    JsonObject account(int index) {
        return server.store().getAsJsonArray("accounts").get(index).getAsJsonObject();
    }

    JsonObject wallet(int personId) {
        return server.store().getAsJsonObject("wallets").getAsJsonObject(String.valueOf(personId));
    }

    /** The person's 匠励 points ("balance") or wallet ("creditBalance") in the store, two decimals. */
    String money(int personId, String key) {
        return wallet(personId).get(key).getAsBigDecimal().setScale(2).toPlainString();
    }

    String points(int personId) {
        return money(personId, "balance");
    }


    JsonObject lastOrder() {
        return server.store().getAsJsonArray("mallOrders").get(0).getAsJsonObject();
    }
}
