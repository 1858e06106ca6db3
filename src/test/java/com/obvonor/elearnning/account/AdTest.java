package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.AdBean;
import com.obvonor.elearnning.ui.activity.AdActivity;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J2: the ads in force, cached by the main screen, are shown in turn at the next start with a skip countdown. */
public class AdTest extends AccountCase {

    @Test
    public void adsCachedByTheMainScreenAreShownInTurn() {
        login("13800000001", "123456");
        waitUntil("the ads cached", () -> !Preferences.getAdList().isEmpty());
        AdBean cached = new Gson().fromJson(Preferences.getAdList(), AdBean.class);
        assertEquals(2, cached.getData().size());   // the ended one (state 0) is not shown

        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        TextView skip = ad.findViewById(R.id.skip_tv);
        assertEquals("跳过03", skip.getText().toString());
        pass(3000);
        assertEquals("跳过05", skip.getText().toString());
        pass(1000);
        assertEquals("跳过04", skip.getText().toString());
        click(skip);
        started(LoginActivity.class);

        // skipping an ad that is not the last shows the next one
        ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        click(ad.findViewById(R.id.skip_tv));
        assertEquals("跳过05", text(ad.findViewById(R.id.skip_tv)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // once no ad is in force the main screen empties the cache
        for (JsonElement e : server.store().getAsJsonArray("adverts")) {
            e.getAsJsonObject().addProperty("state", "0");
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the cache emptied", () -> Preferences.getAdList().isEmpty());
    }
}
