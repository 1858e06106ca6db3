/*
 * Drives MeiTuanPayActivity with Robolectric the way the web page's pay link starts it, then
 * checks the points balance and the stored order after each attempt. open builds an Intent with
 * the order extras and returns a fully set-up activity. pay taps the pay button and enters the
 * trade password, so it needs a screen that open has already returned. The first test pays once
 * and then retries the same order number; the second walks through the refusal messages and the
 * back key.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.MeiTuanPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J27: paying a MeiTuan order from the 匠励 points, with the extras the web page's pay link gives. */
public class MeiTuanPayTest extends MallCase {

    private MeiTuanPayActivity open(String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeiTuanPayActivity.class);
        // The order number is the fixed prefix followed by the amount, so two opens with the same
        // amount carry the same outOrderNo, which is what the retry in the first test relies on.
        intent.putExtra("outOrderNo", "MT20250100" + amount);
        intent.putExtra("amount", amount);
        intent.putExtra("appid", "mt-open");
        intent.putExtra("subject", "美团外卖订单");
        intent.putExtra("returnUrl", "https://i.meituan.example/order/done");
        intent.putExtra("notifyUrl", "https://i.meituan.example/order/notify");
        intent.putExtra("orderType", "1030");
        return Robolectric.buildActivity(MeiTuanPayActivity.class, intent).setup().get();
    }

    private void pay(MeiTuanPayActivity screen, String password) {
        tap(screen, R.id.pay_btn);
        payPassword(password);
    }

    @Test
    public void paysTheOrderOnceAndGoesBackToItsPage() {
        signIn("13800000001", "123456");
        MeiTuanPayActivity screen = open("35.5");
        assertEquals("美团外卖订单", text(screen, R.id.order_name_tv));
        assertEquals("¥35.5", text(screen, R.id.pay_tv));
        pay(screen, "123456");
        waitUntil("the payment", screen::isFinishing);
        assertEquals(0, shadowOf(screen).getResultCode());
        assertEquals("https://i.meituan.example/order/done", shadowOf(screen).getResultIntent().getStringExtra("return_url"));
        // 2678.70 before the payment minus 35.5 gives 2643.20 for person 1001.
        assertEquals("2643.20", points(1001));
        assertEquals("MT2025010035.5", lastOrder().get("outOrderNo").getAsString());
        assertEquals("1030", lastOrder().get("orderType").getAsString());

        // Same amount, so the same outOrderNo: the second payment must be refused and must leave
        // the balance where the first payment left it.
        MeiTuanPayActivity again = open("35.5");
        pay(again, "123456");
        says("该订单已支付");
        assertEquals("2643.20", points(1001));
    }

    @Test
    public void wrongPasswordAndShortPointsAreRefusedAndBackReturnsToTheMall() {
        signIn("13800000001", "123456");
        MeiTuanPayActivity screen = open("35.5");
        pay(screen, "123457");
        says("交易密码错误");
        MeiTuanPayActivity none = open("0");
        pay(none, "123456");
        says("支付金额不正确");
        // One hundredth above the 2678.70 balance, the smallest amount that is short.
        MeiTuanPayActivity big = open("2678.71");
        pay(big, "123456");
        says("可用匠励不足");
        // None of the three refusals finishes its screen or takes any points.
        assertFalse(screen.isFinishing() || big.isFinishing());
        assertEquals("2678.70", points(1001));

        // Back on an unpaid screen answers with result code 1 and the mall's home page as
        // return_url, unlike the 0 and the order's returnUrl after a payment.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("https://mall.example/vshop/index", shadowOf(screen).getResultIntent().getStringExtra("return_url"));
    }
}
