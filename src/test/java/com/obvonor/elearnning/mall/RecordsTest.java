/*
 * Loads the BonusPointsListActivity and RecordActivity lists from the server and checks their
 * paging by pulling the refresh layout. A negative pull drags upward and loads the next page, as
 * the count going from 10 to 13 shows. A positive pull reloads from the first page. pass lets time
 * run after a pull, so any page that should not load would have shown up before the count is
 * checked.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;

import org.junit.Test;

/** J32 and J36: the points records and the wallet's transaction records, ten a page, newest first. */
public class RecordsTest extends MallCase {

    @Test
    public void pointsRecordsPageByTenStopAtTheLastPageAndRefresh() {
        signIn("13800000001", "123456");
        BonusPointsListActivity screen = start(BonusPointsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rlv);
        // The first page holds ten rows, newest first, so the phone top-up sits above the sign-in
        // reward.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("订单编号：PH202304030001", rowText(list, 0, R.id.record_no_tv));
        assertEquals("话费充值", rowText(list, 0, R.id.record_desc_tv));
        assertEquals("-30.00", rowText(list, 0, R.id.record_money_tv));
        assertEquals("签到奖励", rowText(list, 1, R.id.record_desc_tv));

        pull(screen.findViewById(R.id.refresh), -600);
        // There are thirteen records in all, so the second page adds the remaining three.
        waitUntil("the last page", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("订单编号：TR202303010001", rowText(list, 12, R.id.record_no_tv));
        pull(screen.findViewById(R.id.refresh), -600);
        // A further upward pull past the last page adds nothing; the 500 ms pause gives any extra
        // load time to show before the count is checked.
        pass(500);
        assertEquals(13, list.getAdapter().getItemCount());

        // A new statement added directly to the server's data must appear at the top after a
        // downward refresh.
        server.store().getAsJsonObject("statements").getAsJsonArray("1001").add(JsonParser.parseString(
                "{orderNo: 'ST202305010001', busType: 'STUDY_REWARD', inoutType: '+', amount: '66.00', accountType: 'normal'}"));
        // Scrolling back to the top and letting 50 ms pass puts the list where a downward pull
        // refreshes it instead of scrolling it.
        list.scrollToPosition(0);
        pass(50);
        pull(screen.findViewById(R.id.refresh), 600);
        waitUntil("the refreshed page", () -> list.getAdapter().getItemCount() > 0
                && "+66.00".equals(rowText(list, 0, R.id.record_money_tv)));
        // The refresh replaces the thirteen rows with the first page again, ten rows, instead of
        // adding to them.
        assertEquals(10, list.getAdapter().getItemCount());
        // The busType STUDY_REWARD is shown as 学习奖励.
        assertEquals("学习奖励", rowText(list, 0, R.id.record_desc_tv));
    }

    @Test
    public void transactionRecordsListOnlyTheWallet() {
        signIn("13800000001", "123456");
        RecordActivity screen = start(RecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.rlv);
        // The wallet has three records while the points list has thirteen, and the upward pull
        // afterwards adds nothing to them.
        waitUntil("the records", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("+1088.00", rowText(list, 0, R.id.record_money_tv));
        assertEquals("-100.00", rowText(list, 1, R.id.record_money_tv));
        assertEquals("订单编号：EX202303150001", rowText(list, 2, R.id.record_no_tv));
        pull(screen.findViewById(R.id.refresh), -600);
        pass(500);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
