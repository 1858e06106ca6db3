/*
 * Drives the cart tab (tab 1 of the main screen) through Robolectric against the test server's
 * store, and checks both what the screen shows and what the store records after each action. Each
 * test starts with openCart, which logs in, switches tab and keeps the activity, the cart
 * fragment's view and its list in fields, so later steps and the waitUntil lambdas can reach them.
 * Payments go through the pay pad popup by enterPassword, and their effects are read back with
 * balance, purchaseOf and state. The expected balances follow from a starting 2678.7 that only a
 * successful payment lowers.
 */
package com.obvonor.elearnning.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LearningCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.MyCourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.MyCourseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.math.BigDecimal;

/** J17 the cart of required courses (购物车 tab) and J18 buying one of them from its details. */
public class CartTest extends StudyTestCase {

    /**
     * Set by openCart at the start of each test and read inside the waitUntil lambdas.
     */
    private MainActivity main;
    private View cart;
    private RecyclerView list;

    /**
     * fragment() waits until MyCourseFragment has its view, so cart and list are non-null once
     * this returns.
     */
    private void openCart() {
        main = openTab(1);
        cart = fragment(main, MyCourseFragment.class).getView();
        list = cart.findViewById(R.id.rlv);
    }

    @Test
    public void payingTheSelectedCoursesTakesTheBalanceAndMovesThemToStudy() {
        openCart();
        // Each row's select_rlt adds that course to the selection, and the total sums the prices
        // of the selected courses: 4 for these two.
        click(row(list, "安全带正确使用").findViewById(R.id.select_rlt));
        click(row(list, "脚手架搭设与验收").findViewById(R.id.select_rlt));
        assertEquals("合计:4", text(cart, R.id.total_money_tv));

        click(cart.findViewById(R.id.check_out_btn));
        enterPassword("123456");
        // Requiring children keeps an empty list, such as one being reloaded, from satisfying the
        // wait.
        waitUntil("the cart without them", () -> rowOrNull(list, "安全带正确使用") == null && list.getChildCount() > 0);
        assertNull(rowOrNull(list, "脚手架搭设与验收"));
        // 2678.7 before, less the total of 4, leaves 2674.7.
        assertEquals(new BigDecimal("2674.7"), balance());
        // purchaseOf gives the new personCourseId made for each bought course, and the server
        // records its study state as waiting_study.
        assertEquals("waiting_study", state(purchaseOf(5021)).get("studyState").getAsString());
        assertEquals("waiting_study", state(purchaseOf(5022)).get("studyState").getAsString());
    }

    @Test
    public void aWrongPasswordOrTooLittleBalanceIsRefusedAndNothingSelectedOpensNoPad() {
        openCart();
        // Waits for the rows so the check-out below meets a loaded list with nothing selected.
        row(list, "安全带正确使用");
        click(cart.findViewById(R.id.check_out_btn));
        // With nothing selected, check-out pops up no pay pad at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        click(row(list, "安全带正确使用").findViewById(R.id.select_rlt));
        click(cart.findViewById(R.id.check_out_btn));
        enterPassword("111111");
        waitUntil("the refusal", () -> "交易密码错误".equals(lastToast()));
        // A wrong password leaves the starting balance untouched.
        assertEquals(new BigDecimal("2678.7"), balance());

        // The wallet is set directly in the store to 1, below this course's price of 2 (2678.7
        // down to 2676.7 in the single purchase test), so the next payment fails on balance.
        server.store().getAsJsonObject("wallets").getAsJsonObject("1001").addProperty("balance", 1);
        // Reuses the selection made above without tapping the row again.
        click(cart.findViewById(R.id.check_out_btn));
        enterPassword("123456");
        waitUntil("the refusal", () -> "可用匠励不足".equals(lastToast()));
        // -1 from purchaseOf means no purchase record was made for the course.
        assertEquals(-1, purchaseOf(5021));
        assertTrue(rowOrNull(list, "安全带正确使用") != null);
    }

    @Test
    public void selectAllSearchAndTheLastPage() {
        openCart();
        // Waiting for a row makes sure the first page, 10 courses, has loaded before the count is
        // checked.
        row(list, "高处作业防坠落");
        assertEquals(10, list.getAdapter().getItemCount());
        View refresh = cart.findViewById(R.id.refresh);
        // Brings the list to its last row before the pull, as a user reaching the bottom would.
        list.scrollToPosition(9);
        pass(100);
        pullUp(refresh);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
        // A second pull finds no further page: the count stays at 11 and the layout settles back
        // to RefreshState.None.
        pullUp(refresh);
        pass(500);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(RefreshState.None, ((SmartRefreshLayout) refresh).getState());

        // Selecting all 11 courses sums their prices to 42.
        click(cart.findViewById(R.id.choose_all_llt));
        assertEquals("合计:42", text(cart, R.id.total_money_tv));

        ((EditText) cart.findViewById(R.id.search_edt)).setText("灭火");
        waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);
        row(list, "灭火器的选择与使用");
        assertEquals("合计:0", text(cart, R.id.total_money_tv));
    }

    @Test
    public void comingBackFromACourseAfterTheSecondPageListsEachCourseOnce() {
        openCart();
        row(list, "高处作业防坠落");
        list.scrollToPosition(9);
        pass(100);
        pullUp(cart.findViewById(R.id.refresh));
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
        click(row(list, "安全带正确使用").findViewById(R.id.course_llt));
        next(MyCourseDetailsActivity.class);
        // Pausing then resuming main replays what it goes through when the details screen is left.
        Instrumentation phone = ShadowInstrumentation.getInstrumentation();
        phone.callActivityOnPause(main);
        phone.callActivityOnResume(main);
        realTime(500);
        // After the resume the list holds the first page again: 10 rows, not the 11 loaded before
        // and not repeated rows.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aCourseOpenedFromTheCartIsBoughtAloneThenOpensForStudy() {
        openCart();
        click(row(list, "安全带正确使用").findViewById(R.id.course_llt));
        // Kept so a second details screen can later be started with the same extras as before
        // paying.
        Intent intent = nextIntent();
        // The row passes both the course id and its cart entry's id as string extras.
        assertEquals("5021", intent.getStringExtra("courseId"));
        assertEquals("4002", intent.getStringExtra("trainingPersonCourseId"));
        MyCourseDetailsActivity details = next(MyCourseDetailsActivity.class);
        shows(details, "2学分");

        tap(details, "立即购买");
        AlertDialog confirm = (AlertDialog) lastDialog();
        assertTrue(confirm.isShowing());
        // The positive button of the confirm dialog leads on to the pay pad.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        enterPassword("123456");
        waitUntil("the purchase", () -> "购买成功，请至任务待学习页面查看".equals(lastToast()));
        // One course at 2 takes 2678.7 down to 2676.7.
        assertEquals(new BigDecimal("2676.7"), balance());

        click(details.findViewById(R.id.start_img));
        // The study screen gets the personCourseId that the purchase created, as an int extra.
        assertEquals(purchaseOf(5021), nextIntent().getIntExtra("courseId", -1));
        next(LearningCourseDetailsActivity.class);

        // opened once more from the cart as it was before paying: the server won't sell it twice
        MyCourseDetailsActivity again = Robolectric.buildActivity(MyCourseDetailsActivity.class, intent).setup().get();
        shows(again, "2学分");
        tap(again, "立即购买");
        click(((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        enterPassword("123456");
        waitUntil("the refusal", () -> "课程不存在或已购买".equals(lastToast()));
        // The refused second sale leaves the balance at 2676.7.
        assertEquals(new BigDecimal("2676.7"), balance());
    }
}
