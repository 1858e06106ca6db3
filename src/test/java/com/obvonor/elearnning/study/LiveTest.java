/*
 * Drives the live-course lists under the task tab and the live details screens through
 * Robolectric, and checks the server store after each action. The lists are LiveWaitStudyFragment
 * and LiveCompletedFragment, nested in LiveFragment, whose tab titles carry the row counts.
 * Opening a row starts LiveDetailsActivity, which links out to the channel in WebViewActivity and
 * can mark the course finished. A course bought from LiveWaitDetailsActivity joins the studying
 * list and, once finished, the completed one, taking the counts from 3 to 4 studying and from 1 to
 * 2 completed.
 */
package com.obvonor.elearnning.study;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LiveDetailsActivity;
import com.obvonor.elearnning.ui.activity.LiveWaitDetailsActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.LiveCompletedFragment;
import com.obvonor.elearnning.ui.fragment.LiveFragment;
import com.obvonor.elearnning.ui.fragment.LiveWaitStudyFragment;
import com.obvonor.elearnning.ui.fragment.TaskFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J25 the live-course tasks (任务 tab, 直播课程). */
public class LiveTest extends StudyTestCase {

    @Test
    public void theLiveListsAndFinishingALiveCourse() {
        MainActivity main = openTab(2);
        tap(fragment(main, TaskFragment.class).getView(), "直播课程");
        View live = fragment(main, LiveFragment.class).getView();
        RecyclerView studying = fragment(main, LiveWaitStudyFragment.class).getView().findViewById(R.id.rlv);
        // Each row carries the live's status text.
        shows(row(studying, "安全生产月专题直播"), "未开始");
        shows(live, "学习中(3)");
        tap(live, "已完成");
        RecyclerView completed = fragment(main, LiveCompletedFragment.class).getView().findViewById(R.id.rlv);
        shows(row(completed, "党史学习专题直播"), "已结束");
        shows(live, "已完成(1)");

        // The studying tab is tapped by its full title, count included.
        tap(live, "学习中(3)");
        click(row(studying, "安全生产月专题直播"));
        Intent intent = nextIntent();
        // personCourseId travels as an int extra and courseId as a string.
        assertEquals(8101, intent.getIntExtra("personCourseId", -1));
        assertEquals("8001", intent.getStringExtra("courseId"));
        LiveDetailsActivity details = next(LiveDetailsActivity.class);
        // Waiting on the price in the header makes sure the details have loaded.
        waitUntil("the details", () -> "3".equals(text(details.findViewById(R.id.head), R.id.course_price_tv)));
        tap(details, "进入直播");
        // 进入直播 opens the channel page in a WebViewActivity under the url extra.
        assertEquals("https://live.polyv.cn/watch/2108001", nextIntent().getStringExtra("url"));
        next(WebViewActivity.class);

        // Completing marks person course 8101 end_pass on the server.
        tap(details, "完成学习");
        waitUntil("the completion", () -> "已完成学习".equals(lastToast()));
        assertEquals("end_pass", state(8101).get("studyState").getAsString());
    }

    @Test
    public void aFreeLiveCourseOpensAndEntersItsChannel() {
        // The screen still opens and enters the channel when the catalogue entry's price is blank,
        // and its header shows no price.
        course(8001).addProperty("price", "");
        LiveDetailsActivity details = start(LiveDetailsActivity.class, "courseId", "8001", "personCourseId", 8101);
        shows(details, "直播简介");
        assertEquals("", text(details.findViewById(R.id.head), R.id.course_price_tv));
        tap(details, "进入直播");
        assertEquals("https://live.polyv.cn/watch/2108001", nextIntent().getStringExtra("url"));
    }

    @Test
    public void aBoughtLiveCourseIsStudyingUntilItIsCompleted() {
        // The main screen is opened first so the task tab is ready when the buy screen closes.
        MainActivity main = openTab(2);
        // Built directly, on top of main, with only a string courseId.
        LiveWaitDetailsActivity buy = Robolectric.buildActivity(LiveWaitDetailsActivity.class, new Intent()
                .putExtra("courseId", "8004")).setup().get();
        waitUntil("the course", () -> "班组长管理能力提升".equals(text(buy, R.id.course_name_tv)));
        click(buy.findViewById(R.id.buy_tv));
        click(((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        enterPassword("123456");
        waitUntil("the purchase", () -> "购买成功，请至任务待学习页面查看".equals(lastToast()));
        // Finishing the buy screen leaves main showing so the lists can be checked.
        buy.finish();

        tap(fragment(main, TaskFragment.class).getView(), "直播课程");
        View live = fragment(main, LiveFragment.class).getView();
        RecyclerView studying = fragment(main, LiveWaitStudyFragment.class).getView().findViewById(R.id.rlv);
        click(row(studying, "班组长管理能力提升"));
        // The bought course adds one to the studying count, now 4.
        shows(live, "学习中(4)");
        tap(next(LiveDetailsActivity.class), "完成学习");
        waitUntil("the completion", () -> "已完成学习".equals(lastToast()));

        tap(live, "已完成");
        row(fragment(main, LiveCompletedFragment.class).getView().findViewById(R.id.rlv), "班组长管理能力提升");
        // Completing it moves it to the finished list, whose count goes from 1 to 2.
        shows(live, "已完成(2)");
    }
}
