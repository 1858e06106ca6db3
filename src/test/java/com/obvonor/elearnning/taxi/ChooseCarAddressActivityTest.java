/*
 * Drives the address picker through Robolectric against the store the base class exposes as
 * server.store(). It covers choosing the start and the destination, the stars that add and remove
 * favourites, switching city, and editing the home address. Each test builds a real activity and
 * then taps and types through helpers that are not declared here, so they come from the base
 * class. The screens load their lists asynchronously, so each test polls with waitUntil. Outcomes
 * are checked on screen and in the taxiAddresses and taxiOrders arrays of the store, which the
 * tests also change.
 */
package com.obvonor.elearnning.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;
import com.obvonor.elearnning.ui.activity.taxi.AddressBean;
import com.obvonor.elearnning.ui.activity.taxi.ChooseCarAddressActivity;
import com.obvonor.elearnning.ui.activity.taxi.EditHomeCompanyAddressActivity;
import com.obvonor.elearnning.ui.activity.taxi.MyCollectedAddressActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** T5 and the start of T1: places near the pin, searching, home / company, favourites. */
public class ChooseCarAddressActivityTest extends TaxiTestCase {

    @Test
    public void theStartIsChosenAmongNearbyPlacesOrTheSavedHome() {
        TakeTaxiActivity taxi = Robolectric.buildActivity(TakeTaxiActivity.class).setup().get();
        waitUntil("the start address", () -> text(taxi, R.id.start_address_tv).equals("天安门"));
        click(taxi.findViewById(R.id.take_car_start_llt));
        ChooseCarAddressActivity choose = next(ChooseCarAddressActivity.class);
        // The start flow passes policy 10, while the destination flow built in destinationScreen
        // uses 11, so this extra is what tells the two modes apart.
        assertEquals(10, choose.getIntent().getIntExtra("policy", 0));
        RecyclerView list = choose.findViewById(R.id.rlv);
        // On the start picker the list holds places near the pin, so its first row is expected to
        // be the place the start label already shows.
        waitUntil("the nearby places", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("天安门", text(row(list, 0), R.id.address_name_tv));
        assertEquals("北京市东城区东长安街天安门城楼", text(row(list, 0), R.id.address_details_tv));
        // The home and company rows fill separately from the nearby list, so they need a second
        // wait before they are checked.
        waitUntil("the saved home", () -> text(choose, R.id.home_show_tv).equals("北京市海淀区中关村大街"));
        assertEquals("北京市朝阳区建国门外大街1号", text(choose, R.id.company_show_tv));

        click(choose.findViewById(R.id.home_rlt));
        giveBack(taxi, choose);
        // After the home is handed back, the start label shows the home's title and not the street
        // address the picker row displayed.
        assertEquals("中关村", text(taxi, R.id.start_address_tv));
        click(taxi.findViewById(R.id.take_car_arrive_llt));
        ChooseCarAddressActivity end = next(ChooseCarAddressActivity.class);
        RecyclerView saved = end.findViewById(R.id.rlv);
        // The destination picker opens on the four saved places rather than on nearby ones; row 1
        // is the company.
        waitUntil("the saved places", () -> saved.getAdapter().getItemCount() == 4);
        click(row(saved, 1));//国贸商城, the company
        giveBack(taxi, end);
        waitUntil("the estimate", () -> text(popup().getContentView(), R.id.has_car_tv).startsWith("共计"));
        click(popup().getContentView().findViewById(R.id.take_car_btn));
        // Placing the order grows taxiOrders from 13 to 14, so index 13 is the new order. Its
        // startName and flat must come from the saved home, not from the place first under the
        // pin.
        waitUntil("the order", () -> server.store().getAsJsonArray("taxiOrders").size() == 14);
        JsonObject order = server.store().getAsJsonArray("taxiOrders").get(13).getAsJsonObject();
        assertEquals("中关村", order.get("startName").getAsString());
        assertEquals(39.983424, order.get("flat").getAsDouble(), 1e-6);
    }

    @Test
    public void starsKeepAndDropFavouritesAndTheFavouritesScreenHandsOneOn() {
        ChooseCarAddressActivity choose = destinationScreen();
        type(choose, R.id.address_edit, "王府井");
        RecyclerView found = choose.findViewById(R.id.rlv);
        waitUntil("the search", () -> text(row(found, 0), R.id.address_name_tv).equals("王府井百货大楼"));
        // The star state is read through icon, which compares the mipmap id the image was created
        // from rather than pixels.
        assertEquals(R.mipmap.use_car_icon_address_uncollect, icon(row(found, 0)));
        click(row(found, 0).findViewById(R.id.collect_rlt));
        waitUntil("the star", () -> icon(row(found, 0)) == R.mipmap.use_car_icon_address_collect);
        // saved looks up type 0, so a favourite record must now exist for the search result. It
        // carries the title and the id of the city being searched.
        JsonObject kept = saved("110101004", 0);
        assertEquals("王府井百货大楼", kept.get("addressTitle").getAsString());
        assertEquals("1", kept.get("cityId").getAsString());
        // A second tap on the same star removes that record instead of adding a duplicate, so the
        // lookup afterwards returns null.
        click(row(found, 0).findViewById(R.id.collect_rlt));
        waitUntil("the star gone", () -> icon(row(found, 0)) == R.mipmap.use_car_icon_address_uncollect);
        assertNull(saved("110101004", 0));

        click(choose.findViewById(R.id.shoucang_img));
        MyCollectedAddressActivity favourites = next(MyCollectedAddressActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rlv);
        waitUntil("the saved places", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("北京南站", text(row(list, 2), R.id.address_name_tv));
        // Unstarring on the favourites screen drops the row at once, so the place that was at
        // index 3 moves up to index 2.
        click(row(list, 2).findViewById(R.id.collect_rlt));
        waitUntil("the place gone", () -> list.getAdapter().getItemCount() == 3);
        assertNull(saved("110106011", 0));
        assertEquals("北京首都国际机场T3航站楼", text(row(list, 2), R.id.address_name_tv));
        click(row(list, 2));
        giveBack(choose, favourites);
        // Picking a favourite finishes the destination picker itself with result code 1 and the
        // chosen AddressBean under item, just as picking from its own list would.
        assertEquals(1, shadowOf(choose).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(choose).getResultIntent().getSerializableExtra("item");
        assertEquals(40.05246, picked.getLatitude(), 1e-6);
        assertEquals("北京市", picked.getCity());
    }

    @Test
    public void theHomeIsSetFromASearchInAnotherCity() {
        ChooseCarAddressActivity choose = destinationScreen();
        click(choose.findViewById(R.id.choose_city_tv));
        ChooseCityActivity cities = next(ChooseCityActivity.class);
        assertEquals("北京市", cities.getIntent().getStringExtra("city"));
        type(cities, R.id.search_city_edt, "上海");
        // With the filter applied, rows 0 and 1 are the header rows (see ChooseCityActivityTest),
        // so index 2 is the first matching city.
        click(row(cities.findViewById(R.id.rlv), 2));
        giveBack(choose, cities);
        assertEquals("上海市", text(choose, R.id.choose_city_tv));

        click(choose.findViewById(R.id.home_edit_rlt));
        EditHomeCompanyAddressActivity edit = next(EditHomeCompanyAddressActivity.class);
        // The home row's edit button opens the editor with type 1, the same value saved uses for a
        // home record.
        assertEquals("1", edit.getIntent().getStringExtra("type"));
        type(edit, R.id.address_edt, "外滩");
        RecyclerView list = edit.findViewById(R.id.rlv);
        waitUntil("the search", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("外滩", text(row(list, 0), R.id.address_name_tv));
        click(row(list, 0));
        // The editor stores the home and finishes itself on the tap, so the test waits for
        // finishing before handing its result back.
        waitUntil("the home stored", () -> edit.isFinishing());
        giveBack(choose, edit);
        waitUntil("the new home", () -> text(choose, R.id.home_show_tv).startsWith("上海市"));
        JsonObject home = find("taxiAddresses", "addressType", "1");//the only one: the old home is replaced
        assertEquals("外滩", home.get("addressTitle").getAsString());
        // The new home carries the id of the city chosen on the picker, 4, not the city the screen
        // was opened with.
        assertEquals("4", home.get("cityId").getAsString());
        // The former home's place id no longer has any type 1 record.
        assertNull(saved("110108013", 1));
    }

    @Test
    public void aHomeDroppedAmongTheFavouritesIsNoLongerOffered() {
        ChooseCarAddressActivity choose = destinationScreen();
        click(choose.findViewById(R.id.shoucang_img));
        MyCollectedAddressActivity favourites = next(MyCollectedAddressActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rlv);
        waitUntil("the saved places", () -> rows(list) == 4);
        assertEquals("中关村", text(row(list, 0), R.id.address_name_tv));
        click(row(list, 0).findViewById(R.id.collect_rlt));
        waitUntil("the home gone", () -> rows(list) == 3);
        click(favourites.findViewById(R.id.back_rlt));
        giveBack(choose, favourites);
        // This is the dispatcher of OkGo's shared OkHttp client. Waiting until no call is running
        // or queued lets the reload that follows the return finish before the home label is read.
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil("the places read again", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // With the home removed, the row shows its placeholder text, and a tap opens the editor
        // for a home instead of choosing an address.
        assertEquals("设置家的地址", text(choose, R.id.home_show_tv));
        click(choose.findViewById(R.id.home_rlt));
        assertEquals("1", started(EditHomeCompanyAddressActivity.class).getStringExtra("type"));
    }

    /** The destination screen as the map screen starts it. */
    private static ChooseCarAddressActivity destinationScreen() {
        // The extras mirror what the map screen sends for a destination: an area string around the
        // default pin, the city, policy 11, a keyword, and the pin's coordinates.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseCarAddressActivity.class)
                .putExtra("area", "nearby(39.908823,116.39747,1000)").putExtra("city", "北京市").putExtra("policy", 11)
                .putExtra("keyword", "天安门").putExtra("lat", 39.908823).putExtra("lng", 116.39747);
        ChooseCarAddressActivity choose = Robolectric.buildActivity(ChooseCarAddressActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.rlv);
        // The picker is returned only once its four saved places are listed, so searches typed
        // later are not mixed with that first load.
        waitUntil("the saved places", () -> list.getAdapter().getItemCount() == 4);
        return choose;
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow records the resource a drawable was created from, which
        // lets the star be told apart by mipmap id.
        return shadowOf(((ImageView) row.findViewById(R.id.collect_img)).getDrawable()).getCreatedFromResId();
    }

    /** The account's saved address of the place and type (0 favourite, 1 home). */
    private JsonObject saved(String addressId, int type) {
        // This is a linear scan of the whole array and the first match wins. A null result means
        // no record with that id and type exists, which the tests use to prove a removal.
        for (JsonElement e : server.store().getAsJsonArray("taxiAddresses")) {
            JsonObject address = e.getAsJsonObject();
            if (address.get("addressId").getAsString().equals(addressId) && address.get("addressType").getAsInt() == type) {
                return address;
            }
        }
        return null;
    }
}
