package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.ShopWebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Helpers of this part's tests: starting screens with extras, hosting fragments nothing opens, lists. */
abstract class ExtraTestCase extends AppTestCase {

    /** Logs in on the login screen as a user does; the main screen it asks for is not started. */
    protected static void signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_edt, user);
        type(login, R.id.password_edt, password);
        click(login.findViewById(R.id.user_agreement_tv));
        click(login.findViewById(R.id.login_btn));
        waitUntil("the login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(MainActivity.class);
    }

    /** Starts the screen with the extras (name, value, name, value...) its caller would put. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Puts the fragment on an otherwise empty screen of the app, as a screen hosting it would. */
    protected static <F extends Fragment> F host(F fragment) {
        ShopWebActivity host = Robolectric.buildActivity(ShopWebActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        pass(10);
        return fragment;
    }

    /** Types text key by key, as a keyboard does (each key goes through the field's input filters). */
    protected static void keys(View field, String text) {
        for (char c : text.toCharArray()) {
            ((EditText) field).getText().append(String.valueOf(c));
        }
    }

    /** The row at the adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(10);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts a view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Scrolls the list to its end and pulls it up (loads more), or to its top and pulls it down (refresh). */
    protected static void pull(View refresh, RecyclerView list, boolean up) {
        list.scrollToPosition(up ? rows(list) - 1 : 0);
        pass(10);
        float from = up ? Math.max(40, refresh.getHeight() - 20) : 20;
        int direction = up ? -1 : 1;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] moved = {0, 30, 200, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i],
                    refresh.getWidth() / 2f, from + direction * moved[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        pass(10);
    }

    /** The person's list under a {personId: [...]} key of the store. */
    protected JsonArray personList(String key, int personId) {
        return server.store().getAsJsonObject(key).getAsJsonArray(String.valueOf(personId));
    }
}
