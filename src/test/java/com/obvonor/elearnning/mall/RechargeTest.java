/*
 * Covers two ways of spending points: a video membership bought through VideoRechargeTypeActivity
 * and NewRechargeActivity, and a phone top-up through PhoneRechargeActivity. openTencentVideo and
 * openPhone sign in and return a loaded screen. The tests then pick items, submit, enter the trade
 * password and check the dialog or toast, the balance of person 1001 and the last order the server
 * stored. payTo retypes the phone number and waits for the amounts to load again before picking
 * one, because each new number is checked before an amount can be chosen.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J30 and J31: video memberships and phone top-ups paid from the 匠励 points with the trade password. */
public class RechargeTest extends MallCase {

    private NewRechargeActivity openTencentVideo() {
        signIn("13800000001", "123456");
        VideoRechargeTypeActivity types = start(VideoRechargeTypeActivity.class);
        waitUntil("the products", () -> find(types, "更多期待") != null);
        // 更多期待 is an entry that starts no activity, which the assertNull on the next started
        // activity confirms.
        clickItem(types, "更多期待");
        assertNull(app().peekNextStartedActivity());
        clickItem(types, "腾讯视频");
        // the chosen product travels in the Intent as a phone carries it: written to a Parcel and read back
        Parcel parcel = Parcel.obtain();
        started(NewRechargeActivity.class).writeToParcel(parcel, 0);
        // The Parcel must be rewound to position 0 before reading, because createFromParcel reads
        // from the current position, which is at the end after the write.
        parcel.setDataPosition(0);
        NewRechargeActivity recharge = Robolectric.buildActivity(NewRechargeActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("腾讯视频VIP", text(recharge, R.id.title_tv));
        return recharge;
    }

    private void dialogSays(String message) {
        // Waits until a dialog contains the message, because the result only arrives after the
        // password has been sent.
        waitUntil(message, () -> lastDialog() != null && find(lastDialog(), message) != null);
    }

    @Test
    public void videoMembershipIsBoughtForTheChosenProductAndAccount() {
        NewRechargeActivity recharge = openTencentVideo();
        // The spaces typed into the account are removed before the order is sent, as the stored
        // chargeAccount of 88886666 shows.
        type(recharge, R.id.account_number_edt, "88 886 666");
        clickItem(recharge, "季卡");
        clickItem(recharge, "3个月");
        tap(recharge, R.id.submit_btn);
        payPassword("123456");
        dialogSays("充值成功");
        // 2678.70 minus 2620.70 means the chosen quarterly product cost 58.00 points.
        assertEquals("2620.70", points(1001));
        assertEquals("10000587", lastOrder().get("chargeId").getAsString());
        assertEquals("88886666", lastOrder().get("chargeAccount").getAsString());
    }

    @Test
    public void videoNeedsAccountAndProductAndTheRightPassword() {
        NewRechargeActivity recharge = openTencentVideo();
        // With no account typed, choosing a product still does not bring up the password pad.
        clickItem(recharge, "1个月");
        tap(recharge, R.id.submit_btn);
        assertFalse(padShown());
        type(recharge, R.id.account_number_edt, "88886666");
        clickItem(recharge, "1个月"); // a second tap takes the choice back
        tap(recharge, R.id.submit_btn);
        assertFalse(padShown());
        // The third tap selects the product again, now with an account typed, so the pad appears;
        // the wrong password leaves the balance untouched.
        clickItem(recharge, "1个月");
        tap(recharge, R.id.submit_btn);
        payPassword("000000");
        dialogSays("交易密码错误");
        assertEquals("2678.70", points(1001));
    }

    private PhoneRechargeActivity openPhone() {
        signIn("13800000001", "123456");
        PhoneRechargeActivity screen = start(PhoneRechargeActivity.class);
        waitUntil("the amounts", () -> find(screen, "50元") != null);
        assertEquals("可用余额:2678.70", text(screen, R.id.balance_tv));
        assertEquals("账户绑定号码(北京 中国移动)", text(screen, R.id.phone_address_tv));
        return screen;
    }

    @Test
    public void phoneIsToppedUpFromThePoints() {
        PhoneRechargeActivity screen = openPhone();
        clickItem(screen, "50元");
        tap(screen, R.id.btn);
        payPassword("123456");
        says("充值成功");
        // After the payment the balance label is updated: 2678.70 minus 50 gives 2628.70.
        waitUntil("the new points", () -> "可用余额:2628.70".equals(text(screen, R.id.balance_tv)));
        assertEquals("2628.70", points(1001));
        assertEquals("13800000001", lastOrder().get("phoneNo").getAsString());
        // The stored amount has two decimals.
        assertEquals("50.00", lastOrder().get("amount").getAsString());
    }

    /** Types the number and, once the amounts were loaded again after its check, picks one and taps pay. */
    private void payTo(PhoneRechargeActivity screen, String phone) {
        type(screen, R.id.phone_number_edt, phone);
        // Waits until the 50元 item is no longer drawn in white, which this helper treats as the
        // amounts being loaded again for the new number.
        waitUntil("the amounts again", () -> ((TextView) find(screen, "50元")).getCurrentTextColor() != Color.WHITE);
        clickItem(screen, "50元");
        // Clearing the toasts makes lastToast report only what this tap produces, so an older
        // message cannot pass the next assertion.
        ShadowToast.reset();
        tap(screen, R.id.btn);
    }

    @Test
    public void phoneNumberAmountPasswordAndPointsAreChecked() {
        PhoneRechargeActivity screen = openPhone();
        // The checks run in order: first an amount must be chosen, then a number must be typed,
        // then the number must be complete.
        tap(screen, R.id.btn);
        assertEquals("请选择充值金额", lastToast());
        clickItem(screen, "50元");
        type(screen, R.id.phone_number_edt, "");
        tap(screen, R.id.btn);
        assertEquals("请输入手机号", lastToast());
        type(screen, R.id.phone_number_edt, "1380000");
        tap(screen, R.id.btn);
        assertEquals("请输入正确的手机号", lastToast());
        payTo(screen, "13900000009");
        payPassword("000000");
        says("交易密码错误");
        // An eleven-digit number starting with 12 is still refused as a wrong number, and the
        // password pad stays hidden.
        payTo(screen, "12000000000");
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(padShown());
        // The wallet is lowered to 20 points directly in the server's data, so the 50 top-up is
        // short and the balance stays at 20.00.
        wallet(1001).addProperty("balance", 20);
        payTo(screen, "13900000009");
        payPassword("123456");
        says("可用匠励不足");
        assertEquals("20.00", points(1001));
    }
}
