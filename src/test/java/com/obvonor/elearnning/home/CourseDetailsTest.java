/*
 * Buys course 5001 through its details screen, using the confirm dialog and the trade-password
 * pad, and reads the wallet and purchases of account 1001 from the server store. The account
 * starts at 1288 credits and the course costs 10. A good purchase leaves 1278 and stores a
 * purchase that play then opens. A wrong password, a short balance and an earlier purchase are
 * each refused with a toast, and no credits are taken.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.LearningCourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: a course's details and buying it with the trade password from the wallet. */
public class CourseDetailsTest extends HomeCase {

    @Before
    public void logIn() {
        server.store().remove("studyPurchases"); // the account has bought nothing yet
        login("13800000001", "123456");
        // Clears any activity the login asked for, so later checks see only what the test starts.
        started();
    }

    @Test
    public void buyingTakesTheCreditsAndThenPlayOpensTheCourse() {
        HomeCourseDetailsActivity screen = details("5001");
        assertEquals("10学分", text(screen, R.id.course_price_tv));
        RecyclerView related = screen.findViewById(R.id.rlv);
        waitUntil("the related courses", () -> rows(related) > 1);
        // The row count is kept so that after the purchase the related list can be checked
        // unchanged.
        int rows = rows(related);

        click(screen.findViewById(R.id.buy_tv));
        confirm();
        payWith("123456");
        waitUntil("the purchase", () -> "购买成功，请至任务待学习页面查看".equals(lastToast()));
        // 1288 less the 10-credit price.
        assertEquals(1278, credits());
        JsonObject purchase = purchases().get(0).getAsJsonObject();
        assertEquals(5001, purchase.get("courseId").getAsInt());
        pass(500);
        assertEquals(rows, rows(related));

        click(screen.findViewById(R.id.start_img));
        Intent learn = awaitStarted(LearningCourseDetailsActivity.class);
        // The learning screen gets the purchase's personCourseId under the "courseId" extra, not
        // the course's 5001.
        assertEquals(purchase.get("personCourseId").getAsInt(), learn.getIntExtra("courseId", 0));
        assertEquals("危化品分类与标识", learn.getStringExtra("courseName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordAndShortBalanceAreRefusedAndNothingIsBought() {
        HomeCourseDetailsActivity screen = details("5001");
        // Play on a course not yet bought asks to buy, then takes the same confirm and pad steps
        // as the buy button.
        click(screen.findViewById(R.id.start_img));
        confirm();
        payWith("111111");
        waitUntil("the refusal", () -> "交易密码错误".equals(lastToast()));

        // 5 credits is below the 10-credit price.
        server.store().getAsJsonObject("wallets").getAsJsonObject("1001").addProperty("creditBalance", 5);
        click(screen.findViewById(R.id.buy_tv));
        confirm();
        payWith("123456");
        waitUntil("the refusal", () -> "余额不足".equals(lastToast()));
        assertEquals(5, credits());
        // purchases() makes the empty list if it is missing, so 0 means nothing was stored.
        assertEquals(0, purchases().size());

        // still not bought: play asks to buy
        ShadowAlertDialog.reset();
        click(screen.findViewById(R.id.start_img));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // null means no activity was asked for.
        assertNull(started());
    }

    @Test
    public void aBoughtCourseOpensAtOnceAndIsNotSoldTwice() {
        JsonObject bought = new JsonObject();
        bought.addProperty("personCourseId", 20001);
        bought.addProperty("courseId", 5001);
        purchases().add(bought);
        HomeCourseDetailsActivity screen = details("5001");

        click(screen.findViewById(R.id.buy_tv));
        confirm();
        payWith("123456");
        waitUntil("the refusal", () -> "该课程已购买，请至任务待学习页面查看".equals(lastToast()));
        // Still 1288: nothing was taken for the second sale.
        assertEquals(1288, credits());

        click(screen.findViewById(R.id.start_img));
        assertEquals(20001, awaitStarted(LearningCourseDetailsActivity.class).getIntExtra("courseId", 0));
    }

    private HomeCourseDetailsActivity details(String courseId) {
        HomeCourseDetailsActivity screen = open(HomeCourseDetailsActivity.class, new Intent().putExtra("courseId", courseId));
        waitUntil("the course", () -> !text(screen, R.id.course_name_tv).isEmpty());
        return screen;
    }

    private JsonArray purchases() {
        JsonObject all = server.store().getAsJsonObject("purchases");
        // Account 1001's list is made on first use, so callers can count it or add to it before
        // any purchase.
        if (!all.has("1001")) {
            all.add("1001", new JsonArray());
        }
        return all.getAsJsonArray("1001");
    }
}
