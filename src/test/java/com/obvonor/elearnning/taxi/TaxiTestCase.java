package com.obvonor.elearnning.taxi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The taxi screens' common ground: a signed-in user with location allowed, lists and results as a user meets them. */
abstract class TaxiTestCase extends AppTestCase {

    /** Signed in as 13800000001 (张三, 1001): what the login screen leaves behind, and location allowed. */
    @Before
    public void signIn() {
        JsonObject account = server.store().getAsJsonArray("accounts").get(0).getAsJsonObject();
        String token = server.openSession(account);
        JsonObject person = account.getAsJsonObject("person");
        Preferences.setToken(token);
        Preferences.setMobile(person.get("moblie").getAsString());
        Preferences.setUsername(person.get("realName").getAsString());
        Preferences.setPersonId(person.get("personId").getAsString());
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", token);
        OkGo.getInstance().addCommonHeaders(headers);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    /** The row at the position of a list, laid out as on the screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Hands the result the started screen set back to the screen that asked for it. */
    protected static void giveBack(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The panel the screen shows last (the estimate, the ride). */
    protected static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The item of a list in the server's store whose key has the value. */
    protected JsonObject find(String list, String key, String value) {
        for (JsonElement e : server.store().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
