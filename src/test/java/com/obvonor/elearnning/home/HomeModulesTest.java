/*
 * Exercises the home tab's module list that home() loads after logging in. The gate test enters an
 * empty password, a wrong one and then the right one. The server then records module 4 as
 * validated, and that module's "more" opens without a new dialog. Another test edits the stored
 * modules before home() loads them, so each module kind can be tapped through to the screen it
 * starts. A single view holder is bound to two course rows to check the more link after reuse.
 * Pointing the app at a second server with no session leads back to login with the token cleared.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.HomeListAdapter;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.LiveListActivity;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.NewsActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseListActivity;
import com.obvonor.elearnning.ui.activity.SecondClassifyActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;

import server.StandInServer;

/** J8: the home tab's modules, each leading to its screen, and the module password gate. */
public class HomeModulesTest extends HomeCase {

    @Test
    public void guardedModuleAsksItsPasswordUntilGivenRightThenRemembersIt() {
        View home = home();
        await(home, home.findViewById(R.id.rlv), "危化品储存与运输");
        tap(home, "危化品储存与运输");
        Dialog gate = awaitGate();
        // Confirm with the field empty is refused at once with a toast.
        click(gate.findViewById(R.id.confirm_btn));
        assertEquals("密码验证不能为空", lastToast());
        click(gate.findViewById(R.id.cancel_btn));
        assertFalse(gate.isShowing());

        tap(home, "危化品储存与运输");
        unlock(awaitGate(), "1234");
        waitUntil("the refusal", () -> "验证密码错误".equals(lastToast()));
        // A wrong password starts nothing.
        assertNull(started());

        tap(home, "危化品储存与运输");
        gate = awaitGate();
        unlock(gate, "8888");
        Intent column = awaitStarted(CoursesActivity.class);
        assertEquals("1011", column.getStringExtra("classificationId"));
        assertEquals("危化品储存与运输", column.getStringExtra("courseName"));
        // The server now lists module "4" as validated for account 1001.
        assertEquals("[\"4\"]", server.store().getAsJsonObject("moduleValidations").get("1001").toString());

        // remembered: the module's "more" opens without asking
        tap(home, "更多 >");
        Intent more = awaitStarted(HomeMoreListActivity.class);
        // The latest dialog is still the gate, so 更多 opened no new one.
        assertSame(gate, lastDialog());
        assertEquals("热门课程", more.getStringExtra("titleName"));
        assertEquals("4", more.getStringExtra("appModuleId"));
    }

    @Test
    public void eachModuleOpensItsScreen() {
        // one banner of each kind: the first (round) one leads to a column, a later one to a web page
        JsonArray modules = server.store().getAsJsonArray("homeModules");
        // data holds three entries here. The copy keeps only the third after two removals at index
        // 0, and the first keeps only its first entry.
        JsonObject first = modules.get(0).getAsJsonObject();
        JsonObject later = first.deepCopy();
        later.addProperty("appModuleId", "8");
        later.getAsJsonArray("data").remove(0);
        later.getAsJsonArray("data").remove(0);
        // Index 2 is removed before 1 so the lower index stays valid.
        first.getAsJsonArray("data").remove(2);
        first.getAsJsonArray("data").remove(1);
        // The copy, renamed to module 8, goes after the first.
        modules.add(later);
        // home() runs after the edits so the list loads them.
        View home = home();
        RecyclerView rlv = home.findViewById(R.id.rlv);
        await(home, rlv, "更多 >");

        clickBanner(module(rlv, "rotation_chart", 0));
        assertEquals("1011", awaitStarted(CoursesActivity.class).getStringExtra("classificationId"));
        clickBanner(module(rlv, "rotation_chart", 1));
        assertEquals("https://www.school.example/notice/2025-training.html",
                awaitStarted(WebViewActivity.class).getStringExtra("url"));

        // The menu row is scrolled into view so tap can find 安全生产 by its text.
        module(rlv, "menu", 0);
        tap(home, "安全生产");
        Intent category = awaitStarted(SecondClassifyActivity.class);
        assertEquals("1", category.getStringExtra("classificationId"));
        assertEquals("安全生产", category.getStringExtra("classificationName"));
        assertEquals("FD6E63", category.getStringExtra("colorNumber"));

        module(rlv, "course_container", 0);
        tap(home, "Excel 高效办公");
        assertEquals("6011", awaitStarted(CoursesActivity.class).getStringExtra("classificationId"));

        click(module(rlv, "first_palace", 0).findViewById(R.id.img));
        Intent offers = awaitStarted(HomeMoreListActivity.class);
        assertEquals("限时活动", offers.getStringExtra("titleName"));
        assertEquals("5", offers.getStringExtra("appModuleId"));

        clickBanner(module(rlv, "url", 0));
        awaitStarted(LiveListActivity.class);
        click(module(rlv, "news", 0).findViewById(R.id.img));
        awaitStarted(NewsActivity.class);
        click(home.findViewById(R.id.search_img));
        awaitStarted(SearchCourseListActivity.class);
    }

    @Test
    public void aRowThatShowedFourCoursesShowsItsMoreWhenReusedForHotCourses() {
        View home = home();
        RecyclerView rlv = home.findViewById(R.id.rlv);
        await(home, rlv, "热门课程");
        HomeListAdapter adapter = (HomeListAdapter) rlv.getAdapter();
        // -1 stays if a kind is missing; otherwise the loop keeps the last row of each kind.
        int four = -1;
        int hot = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("course_container".equals(adapter.getData().get(i).getModuleType())) {
                if ("four_palace".equals(adapter.getData().get(i).getLayoutType())) {
                    four = i;
                } else {
                    hot = i;
                }
            }
        }
        // One holder is bound first to the four_palace row and then to the other course row, the
        // way a list reuses a row; more_llt must follow each binding.
        BaseViewHolder row = adapter.createViewHolder(rlv, adapter.getItemViewType(four));
        adapter.bindViewHolder(row, four);
        assertEquals(View.GONE, row.getView(R.id.more_llt).getVisibility());
        adapter.bindViewHolder(row, hot);
        assertEquals(View.VISIBLE, row.getView(R.id.more_llt).getVisibility());
    }

    @Test
    public void anExpiredLoginLeadsBackToTheLoginScreen() throws Exception {
        View home = home();
        await(home, home.findViewById(R.id.rlv), "危化品储存与运输");
        // The new server has seen no login from the app, so the tap meets an unknown session.
        StandInServer other = StandInServer.start();
        try {
            // the app now meets a server that knows no session of it
            System.setProperty(OkGo.SERVER_PROPERTY, other.url());
            tap(home, "危化品储存与运输");
            awaitStarted(LoginActivity.class);
            // The token is cleared on the way back to login.
            assertTrue(Preferences.getToken().isEmpty());
        } finally {
            // Stopped even when an assertion fails.
            other.stop();
        }
    }

    private static Dialog awaitGate() {
        Dialog before = lastDialog();
        // Comparing with the dialog from before the tap keeps an earlier gate from counting.
        waitUntil("the password dialog", () -> lastDialog() != before && lastDialog().isShowing());
        return lastDialog();
    }

    private static void unlock(Dialog gate, String password) {
        ((EditText) gate.findViewById(R.id.psw_edt)).setText(password);
        click(gate.findViewById(R.id.confirm_btn));
    }

    /** The row of the n-th module of that type, scrolled into view. */
    private static View module(RecyclerView rlv, String type, int n) {
        HomeListAdapter adapter = (HomeListAdapter) rlv.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // With &&, n counts down only over modules of the type, so n = 1 picks the second
            // match.
            if (type.equals(adapter.getData().get(i).getModuleType()) && n-- == 0) {
                rlv.scrollToPosition(i);
                // The pause lets layout place the row so its view holder exists.
                pass(50);
                return rlv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no module " + type);
    }

    /** Taps the page of a one-image banner. */
    private static void clickBanner(View module) {
        ViewGroup banner = module.findViewById(R.id.banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The ViewPager among the banner's children holds the pages; its first child is the
            // only page of a one-image banner.
            if (banner.getChildAt(i) instanceof ViewPager) {
                click(((ViewGroup) banner.getChildAt(i)).getChildAt(0));
            }
        }
    }
}
