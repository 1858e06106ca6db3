/*
 * Exercises older screens by hosting their fragments on an empty app screen after a real login.
 * The home variant builds four module views, and each click starts a screen with ids and names
 * taken from the module data. The mall tab's web client decides per URL whether to start an app
 * screen (returning true) or let the page load (false). That includes a partner takeaway page
 * whose pay link is turned into the app's payment screen. The waiting-courses list drops a course
 * once its stored study state changes, and the classification description shows a web view.
 */
package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.CreditExchangeActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.MeiTuanPayActivity;
import com.obvonor.elearnning.ui.activity.SecondClassifyActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.fragment.CoursesDescriptionFragment;
import com.obvonor.elearnning.ui.fragment.HomeFragment1;
import com.obvonor.elearnning.ui.fragment.ShopFragment;
import com.obvonor.elearnning.ui.fragment.WaitingStudyFragment;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

/** J50 the older home variant, J51 the older mall tab, J54 the courses waiting to be studied, J56 the rest. */
public class LegacyScreensTest extends ExtraTestCase {

    @Test
    public void homeVariantBuildsItsModules() {
        signIn("13800000001", "123456");
        HomeFragment1 home = host(HomeFragment1.newInstance());
        ViewGroup modules = home.getView().findViewById(R.id.home_llt);
        // Modules are added after loading, so the test waits for all four: index 1 holds the
        // classes, 2 the newest courses and 3 the hot courses.
        waitUntil("the modules", () -> modules.getChildCount() == 4);
        RecyclerView classes = modules.getChildAt(1).findViewById(R.id.class_rlv);
        waitUntil("the classes", () -> rows(classes) == 11);
        View newest = modules.getChildAt(2);
        View hot = modules.getChildAt(3);
        assertEquals("最新课程", texts(newest).get(0));
        // The newest module shows no more link, unlike the hot module, whose link is clicked at
        // the end.
        assertEquals(View.GONE, newest.findViewById(R.id.more_llt).getVisibility());
        RecyclerView newestList = newest.findViewById(R.id.rlv);
        assertEquals(4, rows(newestList));
        assertEquals("热门课程", texts(hot).get(0));
        assertEquals(3, rows((RecyclerView) hot.findViewById(R.id.rlv)));

        click(row(classes, 0));
        Intent classify = started(SecondClassifyActivity.class);
        // These extras travel as strings, even the ids and the count.
        assertEquals("1", classify.getStringExtra("classificationId"));
        assertEquals("安全生产", classify.getStringExtra("classificationName"));
        click(row(newestList, 1));
        Intent column = started(CoursesActivity.class);
        assertEquals("1031", column.getStringExtra("classificationId"));
        assertEquals("消防器材使用", column.getStringExtra("courseName"));
        assertEquals("2", column.getStringExtra("courseCount"));
        click(hot.findViewById(R.id.more_llt));
        assertEquals("4", started(HomeMoreListActivity.class).getStringExtra("appModuleId"));
    }

    @Test
    public void mallTabOpensTheMallAndTheAppsOwnScreensFromIt() {
        signIn("13800000001", "123456");
        ShopFragment shop = host(ShopFragment.newInstance());
        WebView web = shop.getView().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://mall.example/vshop/index", page.getLastLoadedUrl());
        assertEquals(Preferences.getToken(), page.getLastAdditionalHttpHeaders().get("token"));

        WebViewClient client = page.getWebViewClient();
        // A true return means the web view does not load the URL; instead, each of these URLs
        // starts an app screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/Vshop/TakeCar"));
        started(TakeTaxiActivity.class);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/Vshop/EaleningMall.aspx"));
        started(CreditExchangeActivity.class);
        // a trade password is set: the order goes on in the page
        assertFalse(client.shouldOverrideUrlLoading(web, "https://mall.example/vshop/SubmmitOrder?id=1"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://mall.example/vshop/goods/12"));
        // Neither false return started anything, so the queue of started activities is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The takeaway link is handled in the app, which then loads the partner page with a
        // product type and a ticket in its query.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mall.example/Vshop/MeiTuanTakeaway"));
        waitUntil("the partner's page", () -> page.getLastLoadedUrl().contains("productType=mt_waimai"));
        assertTrue(page.getLastLoadedUrl().contains("ticket="));
        // the partner's pay link opens the app's payment for a takeaway order
        assertTrue(client.shouldOverrideUrlLoading(web, "http://mall.example/appshop/SessionLogin?returnUrl="
                + "http://mall.example/appshop/appmeituanpay&outer_trade_no=MT20250601&total=25.80&subject=%E5%A4%96%E5%8D%96"));
        // Order number, amount and subject come from the query inside returnUrl, the subject
        // decoded from its percent-encoding, while orderType is added by the app.
        Intent pay = started(MeiTuanPayActivity.class);
        assertEquals("MT20250601", pay.getStringExtra("outOrderNo"));
        assertEquals("25.80", pay.getStringExtra("amount"));
        assertEquals("外卖", pay.getStringExtra("subject"));
        assertEquals("1030", pay.getStringExtra("orderType"));

        // Closing reloads the mall's index page.
        click(shop.getView().findViewById(R.id.close_rlt));
        assertEquals("https://mall.example/vshop/index", page.getLastLoadedUrl());
    }

    @Test
    public void waitingCoursesListAndOpenTheirDetails() {
        signIn("13800000001", "123456");
        WaitingStudyFragment waiting = WaitingStudyFragment.newInstance();
        // Marked visible before it is hosted, so the fragment is already visible when it is added.
        waiting.setUserVisibleHint(true);
        host(waiting);
        RecyclerView rlv = waiting.getView().findViewById(R.id.rlv);
        waitUntil("the courses", () -> rows(rlv) == 4);
        // containsAll is used because each row shows further texts beyond these.
        assertTrue(texts(row(rlv, 0)).containsAll(Arrays.asList("函数与公式实战", "信息技术", "3学分", "/2课时")));
        click(row(rlv, 3));
        Intent details = started(CourseDetailsActivity.class);
        // Unlike the other screens, this one receives int extras for course id, pass standard and
        // type.
        assertEquals(7001, details.getIntExtra("courseId", -1));
        assertEquals("危化品分类与标识", details.getStringExtra("courseName"));
        assertEquals("安全生产", details.getStringExtra("courseType"));
        assertEquals(3, details.getIntExtra("passStandard", -1));
        assertEquals(1, details.getIntExtra("type", -1));

        // a course started meanwhile leaves the list on the next pull
        server.store().getAsJsonObject("studyStates").getAsJsonObject("7004").addProperty("studyState", "study_loading");
        pull(waiting.getView().findViewById(R.id.refresh), rlv, false);
        waitUntil("the refreshed list", () -> rows(rlv) == 3);
        assertEquals("班组长角色认知", texts(row(rlv, 0)).get(0));
    }

    @Test
    public void classificationDescriptionOpensOnTheMallScreen() {
        signIn("13800000001", "123456");
        CoursesDescriptionFragment description = host(CoursesDescriptionFragment.newInstance("1011"));
        // A fixed second for the description to load, since nothing on it is polled.
        pass(1000);
        assertTrue(description.getView().findViewById(R.id.webView_html) instanceof WebView);
        // The first visible text under the host's content is the host screen's own title, showing
        // that the fragment sits on the mall screen.
        assertEquals("匠励商城", texts(description.getActivity().findViewById(android.R.id.content)).get(0));
    }
}
