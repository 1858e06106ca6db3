/*
 * Exchanges 匠励 points for wallet money, confirmed with a trade password on a popup pad. Person
 * 1001 starts with 2678.70 points and 1288.00 in the wallet. The screen refuses an amount of 0, or
 * one above the points it shows, before popping up the pad. The server refuses a wrong password,
 * and it also refuses an amount that exceeds the points it currently holds.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;

import org.junit.Test;

/** J29: exchanging 匠励 points into the wallet with the trade password. */
public class CreditExchangeTest extends MallCase {

    private CreditExchangeActivity open() {
        signIn("13800000001", "123456");
        CreditExchangeActivity screen = start(CreditExchangeActivity.class);
        // The balance arrives from the server, and the account field is prefilled with the mobile
        // used to log in.
        waitUntil("the points", () -> text(screen, R.id.balance_tv).equals("2678.70"));
        assertEquals("13800000001", text(screen, R.id.exchange_account_edt));
        return screen;
    }

    private void exchange(CreditExchangeActivity screen, String amount) {
        type(screen, R.id.exchange_num_edt, amount);
        tap(screen, R.id.btn);
    }

    @Test
    public void exchangeMovesPointsToTheWalletAndBothRecordsShowIt() {
        CreditExchangeActivity screen = open();
        exchange(screen, "100.5");
        payPassword("123456");
        says("兑换成功");
        // 2678.70 − 100.50 = 2578.20, and the wallet goes from 1288.00 to 1388.50.
        waitUntil("the new points", () -> text(screen, R.id.balance_tv).equals("2578.20"));
        assertEquals("2578.20", points(1001));
        assertEquals("1388.50", money(1001, "creditBalance"));

        BonusPointsListActivity points = start(BonusPointsListActivity.class);
        // Both records show the amount with two decimals and a sign, as a minus for points and a
        // plus for the wallet.
        waitUntil("the points records", () -> find(points, "-100.50") != null);
        assertEquals("匠励兑换", text(points, R.id.record_desc_tv));
        RecordActivity wallet = start(RecordActivity.class);
        waitUntil("the wallet records", () -> find(wallet, "+100.50") != null);
        assertEquals("匠励兑换", text(wallet, R.id.record_desc_tv));
    }

    @Test
    public void emptyZeroTooMuchAndWrongPasswordAreRefused() {
        CreditExchangeActivity screen = open();
        exchange(screen, "");
        // An empty amount does nothing, not even a toast.
        assertNull(lastToast());
        exchange(screen, "0");
        assertEquals("兑换金额不能为0", lastToast());
        // One hundredth over the shown points is enough to be refused locally, with no pad.
        exchange(screen, "2678.71");
        assertEquals("兑换金额大于可用匠励", lastToast());
        assertFalse(padShown());
        exchange(screen, "100");
        payPassword("654321");
        says("交易密码错误");
        // A refused password leaves the points untouched.
        assertEquals("2678.70", points(1001));
        // the points were spent elsewhere since the screen showed them: the server refuses the order
        wallet(1001).addProperty("balance", 50);
        tap(screen, R.id.btn);
        says("兑换金额大于可用匠励");
        assertFalse(padShown());
        assertEquals("1288.00", money(1001, "creditBalance"));
    }
}
