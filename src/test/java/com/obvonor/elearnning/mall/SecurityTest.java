/*
 * Walks through the safety settings screens: setting a first trade password, resetting it with an
 * SMS code, changing it with the old one, and changing the login password. enter fills two fields
 * and taps the shared button, so each screen is fed input that breaks one rule at a time and the
 * toast or message is read back. Each test ends by reading the stored account on the server. The
 * first test also proves the new password works by completing an exchange that was refused
 * earlier.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J39 to J41: setting, resetting and changing the trade password; changing the login password. */
public class SecurityTest extends MallCase {

    /**
     * Both fields are typed before the tap, so each call replaces what earlier calls left there,
     * while any other field, such as the old password, keeps its last value.
     */
    private static void enter(Activity screen, int first, String a, int second, String b) {
        type(screen, first, a);
        type(screen, second, b);
        tap(screen, R.id.btn);
    }

    @Test
    public void aFirstTradePasswordIsSetFromTheSafetySettings() {
        // The second account starts with no trade password and 150.00 points.
        signIn("13800000002", "654321");
        CreditExchangeActivity exchange = start(CreditExchangeActivity.class);
        waitUntil("the points", () -> "150.00".equals(text(exchange, R.id.balance_tv)));
        type(exchange, R.id.exchange_num_edt, "10");
        tap(exchange, R.id.btn);
        payPassword("112233");
        // Entering any password before one has been set is refused with a prompt to set one first.
        says("请先设置交易密码");
        SafeSettingActivity safe = start(SafeSettingActivity.class);
        tap(safe, R.id.set_trade_psw_rlt);
        SetTradePswActivity set = nextForResult(safe, SetTradePswActivity.class);
        // Clearing the toasts lets the null check below show that two empty fields produce no
        // toast at all.
        ShadowToast.reset();
        enter(set, R.id.new_psw_tv, "", R.id.confirm_new_psw_tv, "");
        assertNull(lastToast());
        enter(set, R.id.new_psw_tv, "12345", R.id.confirm_new_psw_tv, "12345");
        // Five characters fail the length check before the two entries are compared.
        assertEquals("密码长度不正确", lastToast());
        enter(set, R.id.new_psw_tv, "112233", R.id.confirm_new_psw_tv, "112234");
        assertEquals("交易密码和确认交易不一致", lastToast());
        enter(set, R.id.new_psw_tv, "112233", R.id.confirm_new_psw_tv, "112233");
        waitUntil("the new password", set::isFinishing);
        assertEquals("修改成功", lastToast());
        // account(1) is the second account, the one signed in for this test.
        assertEquals("112233", account(1).get("tradePassword").getAsString());
        returnResult(set, safe, SetTradePswActivity.class);
        // After the result comes back, the row for setting a first password is hidden.
        assertEquals(View.GONE, view(safe, R.id.set_trade_psw_rlt).getVisibility());
        // the next time (as for a person who has one) the row is not offered
        assertEquals(View.GONE, view(start(SafeSettingActivity.class), R.id.set_trade_psw_rlt).getVisibility());
        // The exchange screen opened at the start is reused: 150.00 minus the 10 exchanged gives
        // 140.00 for person 1002.
        tap(exchange, R.id.btn);
        payPassword("112233");
        says("兑换成功");
        assertEquals("140.00", points(1002));
    }

    @Test
    public void theTradePasswordIsResetWithTheSmsCode() {
        signIn("13800000001", "123456");
        tap(start(SafeSettingActivity.class), R.id.reset_trade_psw_rlt);
        ReSetTradePswActivity reset = next(ReSetTradePswActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(reset, R.id.phone_tv));
        // The checks run in order: an empty code, then a too-short password, then a code that was
        // never requested.
        enter(reset, R.id.code_edt, "", R.id.trade_psw_tv, "654321");
        assertEquals("请输入验证码", lastToast());
        enter(reset, R.id.code_edt, "123456", R.id.trade_psw_tv, "65432");
        assertEquals("密码长度不正确", lastToast());
        enter(reset, R.id.code_edt, "123456", R.id.trade_psw_tv, "654321");
        assertEquals("请先获取验证码", lastToast());
        tap(reset, R.id.get_code_btn);
        // The code button is disabled once a code has been requested, and the test waits for that
        // before typing a code.
        waitUntil("the code", () -> !reset.findViewById(R.id.get_code_btn).isEnabled());
        // A wrong code is refused by the server, and the right one then succeeds with the same new
        // password.
        enter(reset, R.id.code_edt, wrongCode("13800000001"), R.id.trade_psw_tv, "654321");
        says("验证码错误");
        enter(reset, R.id.code_edt, smsCode("13800000001"), R.id.trade_psw_tv, "654321");
        waitUntil("the reset", reset::isFinishing);
        assertEquals("重置交易密码成功", lastToast());
        assertEquals("654321", account(0).get("tradePassword").getAsString());
    }

    @Test
    public void theTradePasswordIsChangedOnlyWithTheOldOne() {
        signIn("13800000001", "123456");
        tap(start(SafeSettingActivity.class), R.id.modify_trade_psw_rlt);
        ModifyTradePswActivity modify = next(ModifyTradePswActivity.class);
        type(modify, R.id.old_psw_edt, "123456");
        // The old password stays in its field through the next calls, because enter only fills the
        // new and confirm fields.
        enter(modify, R.id.new_psw_edt, "22233", R.id.confirm_new_psw_edt, "22233");
        assertEquals("密码长度不正确", lastToast());
        enter(modify, R.id.new_psw_edt, "222333", R.id.confirm_new_psw_edt, "222334");
        assertEquals("交易密码和确认交易不一致", lastToast());
        // A wrong old password passes the checks on the screen and is then refused as 原交易密码错误.
        type(modify, R.id.old_psw_edt, "111111");
        enter(modify, R.id.new_psw_edt, "222333", R.id.confirm_new_psw_edt, "222333");
        says("原交易密码错误");
        type(modify, R.id.old_psw_edt, "123456");
        // All three fields now hold valid values, so a plain tap submits them.
        tap(modify, R.id.btn);
        waitUntil("the change", modify::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("222333", account(0).get("tradePassword").getAsString());
    }

    @Test
    public void aNewLoginPasswordReplacesTheOldOneAtLogin() {
        signIn("13800000001", "123456");
        tap(start(SafeSettingActivity.class), R.id.modify_login_psw_rlt);
        ModifyLoginPswActivity modify = next(ModifyLoginPswActivity.class);
        // With the old password empty, the first complaint is about it, even though the new
        // entries match.
        enter(modify, R.id.new_psw_edt, "abc12345", R.id.confirm_new_psw_edt, "abc12345");
        assertEquals("请输入原密码", lastToast());
        type(modify, R.id.old_psw_edt, "123456");
        enter(modify, R.id.new_psw_edt, "abc12345", R.id.confirm_new_psw_edt, "abc1234");
        assertEquals("两次密码不一致", lastToast());
        type(modify, R.id.old_psw_edt, "123456");
        // A five-character password is refused with the 6 to 20 length rule.
        enter(modify, R.id.new_psw_edt, "abc12", R.id.confirm_new_psw_edt, "abc12");
        says("密码长度应为6-20位");
        // The old password has its last two digits swapped, so it is refused as wrong.
        type(modify, R.id.old_psw_edt, "123465");
        enter(modify, R.id.new_psw_edt, "abc12345", R.id.confirm_new_psw_edt, "abc12345");
        says("原密码错误");
        type(modify, R.id.old_psw_edt, "123456");
        tap(modify, R.id.btn);
        waitUntil("the change", modify::isFinishing);
        // A successful change logs the person out: the login screen opens with type 3 and the
        // token is cleared.
        assertEquals("修改成功，请重新登录", lastToast());
        assertEquals(3, started(LoginActivity.class).getIntExtra("type", 0));
        assertTrue(Preferences.getToken().isEmpty());

        // The old password now fails and only the new one signs in.
        tryLogin("13800000001", "123456");
        says("账号或密码错误");
        signIn("13800000001", "abc12345");
    }
}
