/*
 * Covers withdrawing from the wallet to a bound card and the two record lists, checking both the
 * screens and the test server's stored state. openCashOut logs in and opens the me tab first, and
 * opens the cash-out screen only once the stored balance is non-empty; it then waits for the card
 * name to load. The withdrawal tests read the wallet's creditBalance and the person's statements
 * and withdrawals straight from the server store. Each screen action is thus matched by a change,
 * or the absence of one. The list tests page with pull gestures until a pull adds no rows.
 */
package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.CashListActivity;
import com.obvonor.elearnning.ui.activity.CashOutActivity;
import com.obvonor.elearnning.ui.activity.CollectionRecordsActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;

import java.util.Arrays;

/** J45 withdrawing to the bank card, J46 the withdrawal records, J47 the transaction records. */
public class CashOutTest extends ExtraTestCase {

    /** Logs in, opens 我的 (which loads the wallet's balance), then the cash-out screen. */
    private CashOutActivity openCashOut(String user, String password) {
        MainActivity main = login(user, password);
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        // Waits on the stored balance so the cash-out screen is not opened before the me tab's
        // wallet data has arrived.
        waitUntil("the balance", () -> !Preferences.getBalance().isEmpty());
        CashOutActivity cash = open(CashOutActivity.class).get();
        waitUntil("the bank card", () -> text(cash, R.id.bank_name_tv).length() > 0);
        return cash;
    }

    private String creditBalance(int personId) {
        // setScale(2) turns a stored 50 into 50.00 and 1187.5 into 1187.50, so comparisons use
        // two-decimal strings; a stored value with more than two decimals would throw rather than
        // round.
        return server.store().getAsJsonObject("wallets").getAsJsonObject("" + personId).get("creditBalance")
                .getAsBigDecimal().setScale(2).toPlainString();
    }

    @Test
    public void withdrawalShowsTheCardTakesTheMoneyAndIsListed() {
        CashOutActivity cash = openCashOut("13800000001", "123456");
        assertEquals("招商银行(5678)", text(cash, R.id.bank_name_tv));
        assertEquals("\u53ef\u63d0\u73b0\u91d1\u989d\u00a51288.00\u5143", text(cash, R.id.available_balance_tv));

        keys(cash.findViewById(R.id.cash_edt), "100.5");
        // The typed 100.5 is shown as typed, without padding to two decimals.
        assertEquals("\u00a5100.5", text(cash, R.id.true_cash_tv));
        click(cash.findViewById(R.id.btn));
        // 1288.00 minus 100.50 leaves 1187.50, the value both the screen and the store must show.
        waitUntil("the new balance", () -> text(cash, R.id.available_balance_tv).equals("\u53ef\u63d0\u73b0\u91d1\u989d\u00a51187.50\u5143"));
        assertEquals("\u63d0\u73b0\u6210\u529f", lastToast());
        assertEquals("1187.50", creditBalance(1001));
        // The newest statement is taken as the last element of the person's statements array.
        JsonObject line = personList("statements", 1001).get(personList("statements", 1001).size() - 1).getAsJsonObject();
        assertEquals("CASH_OUT", line.get("busType").getAsString());
        assertEquals("100.50", line.get("amount").getAsString());

        RecyclerView rlv = open(CashListActivity.class).get().findViewById(R.id.rlv);
        waitUntil("the records", () -> rows(rlv) > 0);
        assertTrue(texts(row(rlv, 0)).containsAll(Arrays.asList("提现到招商银行(5678)", "-100.50", "审核中")));
    }

    @Test
    public void amountsAreCheckedOnTheScreenAndByTheServer() {
        CashOutActivity cash = openCashOut("13800000001", "123456");
        EditText field = cash.findViewById(R.id.cash_edt);
        // no more than two decimals, no leading point, no leading zeros
        keys(field, "12.345");
        // The third decimal is refused by the field's filters, since keys sends each character
        // separately.
        assertEquals("12.34", field.getText().toString());
        for (String typed : new String[]{".05", "007"}) {
            field.setText("");
            keys(field, typed);
            // For both inputs the field ends up holding only 0.
            assertEquals("0", field.getText().toString());
        }

        field.setText("");
        click(cash.findViewById(R.id.btn));
        assertEquals("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d", lastToast());
        keys(field, "0.00");
        click(cash.findViewById(R.id.btn));
        assertEquals("\u8f93\u5165\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e0", lastToast());

        field.setText("");
        keys(field, "1288.01");
        click(cash.findViewById(R.id.btn));
        waitUntil("the refusal", () -> "余额不足".equals(lastToast()));
        // 1288.01 is one cent above the balance, so the stored balance stays 1288.00 and the
        // withdrawals list still holds 12 entries.
        assertEquals("1288.00", creditBalance(1001));
        assertEquals(12, personList("withdrawals", 1001).size());
    }

    @Test
    public void withdrawalNeedsATradePasswordAndACard() {
        // The second seeded account is edited in place in the store, so the server sees each
        // change on its next request.
        JsonObject account = server.store().getAsJsonArray("accounts").get(1).getAsJsonObject();
        account.getAsJsonObject("person").addProperty("isAgreePrivacy", 1); // no privacy dialog at login
        server.store().getAsJsonObject("wallets").getAsJsonObject("1002").addProperty("creditBalance", 50);
        CashOutActivity cash = openCashOut("13800000002", "654321");
        keys(cash.findViewById(R.id.cash_edt), "10");
        click(cash.findViewById(R.id.btn));
        waitUntil("the refusal", () -> "请先设置交易密码".equals(lastToast()));

        // Once the stored account has a trade password, the refusal moves on to the missing card.
        account.addProperty("tradePassword", "111111");
        account.getAsJsonObject("user").addProperty("isTradePassword", "1");
        click(cash.findViewById(R.id.btn));
        waitUntil("the refusal", () -> "请先绑定银行卡".equals(lastToast()));
        assertEquals("50.00", creditBalance(1002));
        String card = text(cash, R.id.bank_name_tv);
        // With no card bound, the card label ends in empty parentheses.
        assertEquals("()", card.substring(card.lastIndexOf('(')));
    }

    @Test
    public void withdrawalRecordsPageToTheLastPage() {
        signIn("13800000001", "123456");
        CashListActivity list = open(CashListActivity.class).get();
        RecyclerView rlv = list.findViewById(R.id.rlv);
        // Pages hold ten rows: 10 at first, 12 after one pull, and a further pull adds none.
        waitUntil("the first page", () -> rows(rlv) == 10);
        assertEquals(Arrays.asList("提现到招商银行(5678)", "-60.00", "2024-07-11 10:15:53", "已到账",
                "提现单号：CO202407110001"), texts(row(rlv, 0)));
        assertTrue(texts(row(rlv, 4)).contains("已驳回"));
        pull(list.findViewById(R.id.refresh), rlv, true);
        waitUntil("the last page", () -> rows(rlv) == 12);
        assertTrue(texts(row(rlv, 11)).contains("提现单号：CO202304050001"));
        pull(list.findViewById(R.id.refresh), rlv, true);
        // A fixed wait rather than waitUntil, because the assertion is that nothing changes.
        pass(1000);
        assertEquals(12, rows(rlv));
        // Pulling down refreshes back to the first page of ten.
        pull(list.findViewById(R.id.refresh), rlv, false);
        waitUntil("the refreshed list", () -> rows(rlv) == 10);
    }

    @Test
    public void transactionRecordsNameTheirTypesAndPage() {
        signIn("13800000001", "123456");
        CollectionRecordsActivity records = open(CollectionRecordsActivity.class).get();
        RecyclerView rlv = records.findViewById(R.id.rlv);
        waitUntil("the first page", () -> rows(rlv) == 10);
        assertEquals(Arrays.asList("任务奖励", "+1088.00", "2023-04-08 10:00:00", "交易成功", "订单编号：TR202304080001"),
                texts(row(rlv, 0)));
        assertEquals("提现", texts(row(rlv, 1)).get(0));
        pull(records.findViewById(R.id.refresh), rlv, true);
        // Sixteen rows: a page of ten, then six.
        waitUntil("the last page", () -> rows(rlv) == 16);
        pull(records.findViewById(R.id.refresh), rlv, true);
        pass(1000);
        assertEquals(16, rows(rlv));
    }
}
