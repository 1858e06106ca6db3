/*
 * Checks the city picker on its own: typing filters the list, clearing the text restores every
 * city, and a tap finishes the screen with RESULT_OK and the name under the city extra. It also
 * checks the two header rows. Each header holds a nested list, one for the located city and one
 * for the popular cities, and these give the city back in short form.
 */
package com.obvonor.elearnning.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J57: the city picker the address screens open. */
public class ChooseCityActivityTest extends TaxiTestCase {

    @Test
    public void theSearchNarrowsTheCitiesAndTheChoiceGoesBack() {
        ChooseCityActivity cities = open();
        RecyclerView list = cities.findViewById(R.id.rlv);
        // The full count is taken before any filtering so that clearing the search can be compared
        // against it.
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 300);
        type(cities, R.id.search_city_edt, "杭");
        assertEquals(3, list.getAdapter().getItemCount());//the two headers and 杭州市
        assertEquals("杭州市", text(row(list, 2), R.id.city_name_tv));
        type(cities, R.id.search_city_edt, "");
        assertEquals(all, list.getAdapter().getItemCount());
        type(cities, R.id.search_city_edt, "州");
        // Rows 0 and 1 are the headers, so index 4 is the third matching city. Its name is read
        // before the tap because the result is checked against it.
        View third = row(list, 4);
        String name = text(third, R.id.city_name_tv);
        assertTrue(name, name.contains("州"));
        click(third);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals(name, shadowOf(cities).getResultIntent().getStringExtra("city"));
        assertTrue(cities.isFinishing());

        ChooseCityActivity again = open();//the located and popular cities are one tap away
        RecyclerView heads = again.findViewById(R.id.rlv);
        // The located-city header shows a short name without 市, unlike the list rows. The popular
        // header also returns the short form, as the 杭州 result shows.
        assertEquals("上海", text(row((RecyclerView) row(heads, 0).findViewById(R.id.rvCity), 0), R.id.tvName));
        RecyclerView popular = row(heads, 1).findViewById(R.id.rvCity);
        assertEquals(5, popular.getAdapter().getItemCount());
        click(row(popular, 2));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("杭州", shadowOf(again).getResultIntent().getStringExtra("city"));
    }

    private static ChooseCityActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class).putExtra("city", "北京市");
        return Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
    }
}
