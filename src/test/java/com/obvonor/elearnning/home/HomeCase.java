package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.fragment.HomeFragment2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What the home part's tests share: what the user sees by its text, lists, the trade-password pad. */
abstract class HomeCase extends AppTestCase {

    /** Logs in as 13800000001 and returns the home tab (it stays shown: no required course waits in the cart). */
    View home() {
        server.store().add("requiredCourses", new JsonArray());
        MainActivity main = login("13800000001", "123456");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment2) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Starts the screen as its callers do, with their extras. */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A user's tap on what shows the text: the row or button holding it takes the click. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("\"" + text + "\" not shown; seen " + texts(root), view);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits for the text to show under root, scrolling the list through its rows meanwhile. */
    static void await(View root, RecyclerView list, String text) {
        int[] row = {0};
        waitUntil("\"" + text + "\" to show", () -> {
            if (withText(root, text) != null) {
                return true;
            }
            if (rows(list) > 0) {
                list.scrollToPosition(row[0]++ % rows(list));
            }
            return false;
        });
    }

    /** The user's pull up at the end of the list: the list asks for its next page. */
    static void pullUp(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        pass(50);
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        float far = 200 * refresh.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - far / 2, y - far, y - far};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        pass(50);
    }

    /** The activity the app asked for (taken off the list), without starting it. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to ask for an activity of that type and returns the intent, without starting it. */
    static Intent awaitStarted(Class<?> type) {
        waitUntil(type.getSimpleName() + " to start",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers 确定 to the latest question ("确定购买？"). */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);
    }

    static PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the digits on the trade-password pad that shows. */
    static void payWith(String digits) {
        for (char digit : digits.toCharArray()) {
            click(withText(lastPopup().getContentView(), String.valueOf(digit)));
        }
    }

    int credits() {
        return server.store().getAsJsonObject("wallets").getAsJsonObject("1001").get("creditBalance").getAsInt();
    }
}
