package com.obvonor.elearnning.study;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.obvonor.elearnning.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** What the study part's tests share: the way to a tab, finding what the user sees, the pay pad, the store. */
abstract class StudyTestCase extends AppTestCase {

    /** Logs in as 13800000001 (personId 1001) and opens a tab of the main screen (1 cart, 2 tasks). */
    protected MainActivity openTab(int tab) {
        MainActivity main = login("13800000001", "123456");
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(tab));
        return main;
    }

    /** Logs in as 13800000001 and starts a screen with the extras its callers put (key, value pairs). */
    protected static <T extends Activity> T start(Class<T> type, Object... extras) {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next screen the app asked for, left for next() to start. */
    protected static Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The fragment of this type anywhere in the activity (nested ones included), once it has its view. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view showing this text under root, itself and its parents up to root visible (null if none). */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows under root. */
    protected static View shows(View root, String text) {
        waitUntil("\"" + text + "\" to show", () -> find(root, text) != null);
        return find(root, text);
    }

    protected static View shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text (the clickable view around it). */
    protected static void tap(View root, String text) {
        View view = shows(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The row of the list that shows the text, waiting for it and scrolling the list to it as a user would. */
    protected static View row(RecyclerView list, String text) {
        int[] next = {0};
        waitUntil("a row \"" + text + "\"", () -> {
            if (rowOrNull(list, text) != null) {
                return true;
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {
                list.scrollToPosition(next[0]++ % count);
            }
            return false;
        });
        return rowOrNull(list, text);
    }

    protected static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types the trade password on the pay pad that the screen popped up. */
    protected static void enterPassword(String password) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pay pad", pop);
        View pad = pop.getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            tap(pad, String.valueOf(digit));
        }
    }

    /** Lets the app's clock run while the server answers (requests and playback go on meanwhile). */
    protected static void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        waitUntil("the time to pass", () -> SystemClock.uptimeMillis() >= end);
    }

    /** Pulls the list up past its end and lets go, as to load the next page. */
    protected static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 0, 0));
        pass(200);
    }

    /** The course of the catalogue the server keeps. */
    protected JsonObject course(int courseId) {
        for (JsonElement e : server.store().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no course " + courseId);
    }

    /** The study state the server keeps for a person's course. */
    protected JsonObject state(int personCourseId) {
        return server.store().getAsJsonObject("studyStates").getAsJsonObject(String.valueOf(personCourseId));
    }

    /** The 匠励 balance of person 1001. */
    protected BigDecimal balance() {
        return server.store().getAsJsonObject("wallets").getAsJsonObject("1001").get("balance").getAsBigDecimal();
    }

    /** The personCourseId that person 1001 got for a course bought in the cart (-1 if none). */
    protected int purchaseOf(int courseId) {
        for (JsonElement e : server.store().getAsJsonObject("studyPurchases").getAsJsonArray("1001")) {
            if (e.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                return e.getAsJsonObject().get("personCourseId").getAsInt();
            }
        }
        return -1;
    }
}
