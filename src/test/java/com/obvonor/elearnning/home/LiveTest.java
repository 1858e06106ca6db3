/*
 * Drives the screen that lists live courses not yet started and the details screen that sells one,
 * against a fake server whose JSON store the tests both edit and read. Before each test the
 * store's study purchases are dropped and the account logs in. The list test checks paging, checks
 * that a short page ends the loading, and checks that a row opens its details with the course id
 * and an image URL. The purchase test buys course 8004 with a wrong password, then the right one,
 * then tries again, checking the credits and the purchases the store records each time.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LiveListActivity;
import com.obvonor.elearnning.ui.activity.LiveWaitDetailsActivity;

import org.junit.Before;
import org.junit.Test;

/** J15: the live courses not started yet, page by page, and buying one. */
public class LiveTest extends HomeCase {

    @Before
    public void logIn() {
        server.store().remove("studyPurchases"); // the account has bought nothing yet
        login("13800000001", "123456");
        started();
    }

    @Test
    public void waitingLiveCoursesComeSoonestFirstPageByPage() {
        LiveListActivity screen = open(LiveListActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rlv);
        // The first request fills one page of 10 rows, with 安全生产月专题直播 at the top.
        waitUntil("the first page", () -> rows(list) == 10);
        assertEquals("安全生产月专题直播", ((TextView) list.getChildAt(0).findViewById(R.id.course_name_tv)).getText().toString());
        pullUp(screen.findViewById(R.id.refresh), list);
        // 11 are waiting: the ended 党史学习专题直播 is not among them
        waitUntil("the last page", () -> rows(list) == 11);
        assertNull(withText(root, "党史学习专题直播"));

        // a short page was the last: pulling again asks nothing, though another course is waiting now
        for (JsonElement course : server.store().getAsJsonArray("courses")) {
            // Only courses with a live object are edited. Setting their channelState to "0" gives
            // the server one more waiting course to return if the screen asks again.
            if (course.getAsJsonObject().has("live")) {
                course.getAsJsonObject().getAsJsonObject("live").addProperty("channelState", "0");
            }
        }
        pullUp(screen.findViewById(R.id.refresh), list);
        // The pause gives any request set off by the pull time to answer. A count still at 11
        // therefore means no request went out.
        pass(500);
        assertEquals(11, rows(list));

        await(root, list, "班组长管理能力提升");
        tap(root, "班组长管理能力提升");
        Intent details = awaitStarted(LiveWaitDetailsActivity.class);
        assertEquals("8004", details.getStringExtra("courseId"));
        // The image URL in the extra runs through the test server's /pictures path, with the
        // picture's host and path appended.
        assertEquals(server.url() + "/pictures/img.school.example/live/8004.png",
                details.getStringExtra("courseImgUrl"));
    }

    @Test
    public void liveCourseIsBoughtOnceAndOnlyWithTheRightPassword() {
        // The screen is opened directly, with the same two extras a list row hands over.
        LiveWaitDetailsActivity screen = open(LiveWaitDetailsActivity.class, new Intent()
                .putExtra("courseId", "8004").putExtra("courseImgUrl", "https://img.school.example/live/8004.png"));
        waitUntil("the course", () -> "班组长管理能力提升".equals(text(screen, R.id.course_name_tv)));
        assertEquals("5学分", text(screen, R.id.course_price_tv));

        click(screen.findViewById(R.id.buy_tv));
        confirm();
        payWith("654321");
        waitUntil("the refusal", () -> "交易密码错误".equals(lastToast()));
        // A refused password leaves the credits at 1288.
        assertEquals(1288, credits());

        // The start image is a second way into the same buy, confirm and pay steps.
        click(screen.findViewById(R.id.start_img));
        confirm();
        payWith("123456");
        waitUntil("the purchase", () -> "购买成功，请至任务待学习页面查看".equals(lastToast()));
        // 1288 − 1283 = 5, the price shown as 5学分.
        assertEquals(1283, credits());
        // Purchases are keyed by the person id, and this account's first entry is the one just
        // made.
        JsonObject purchase = server.store().getAsJsonObject("purchases").getAsJsonArray("1001").get(0).getAsJsonObject();
        assertEquals(8004, purchase.get("courseId").getAsInt());
        assertTrue(purchase.get("live").getAsBoolean());

        click(screen.findViewById(R.id.buy_tv));
        confirm();
        payWith("123456");
        waitUntil("the refusal", () -> "该课程已购买，请至任务待学习页面查看".equals(lastToast()));
        // A repeated buy is refused before any credits move, so the total stays at 1283.
        assertEquals(1283, credits());
    }
}
