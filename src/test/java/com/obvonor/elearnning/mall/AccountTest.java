/*
 * Changes the bound mobile in two screens, each started for a result. CheckInfoActivity verifies
 * an SMS code sent to the current number, and ModifyBindMobileActivity verifies a code sent to the
 * new one. Both screens check their input locally before calling the server. The results are then
 * handed back in reverse order to the screen that started each one, and the manager screen shows
 * the new number masked. The second test confirms account cancellation through an AlertDialog: the
 * negative button keeps the session, and the positive one clears the token and sends the user to
 * login.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;

/** J42 and J43: changing the bound mobile with SMS codes to the old and the new number; logging out. */
public class AccountTest extends MallCase {

    @Test
    public void theBoundMobileIsChangedAfterBothNumbersAreVerified() {
        signIn("13800000001", "123456");
        AccountManagerActivity manager = start(AccountManagerActivity.class);
        // The manager screen masks the middle four digits, while the check screen shows the number
        // in full.
        assertEquals("138****0001", text(manager, R.id.phone_tv));
        tap(manager, R.id.change_phone_rlt);
        CheckInfoActivity check = nextForResult(manager, CheckInfoActivity.class);
        assertEquals("13800000001", text(check, R.id.phone_tv));
        tap(check, R.id.btn);
        assertEquals("请输入验证码", lastToast());
        type(check, R.id.code_edt, "123456");
        tap(check, R.id.btn);
        // A code typed before any was requested is refused, so a code must be requested first.
        assertEquals("请获取验证码", lastToast());
        tap(check, R.id.get_code_btn);
        // The button turns disabled once the request goes out. Waiting for that ensures the store
        // holds the code smsCode reads.
        waitUntil("the code", () -> !check.findViewById(R.id.get_code_btn).isEnabled());
        type(check, R.id.code_edt, smsCode("13800000001"));
        tap(check, R.id.btn);
        ModifyBindMobileActivity modify = nextForResult(check, ModifyBindMobileActivity.class);

        tap(modify, R.id.get_code_btn);
        assertEquals("请输入手机号", lastToast());
        type(modify, R.id.phone_edt, "1390000");
        tap(modify, R.id.get_code_btn);
        // A 7-digit number is rejected locally, before any code is requested.
        assertEquals("请输入正确的手机号", lastToast());
        type(modify, R.id.phone_edt, "13900000009");
        tap(modify, R.id.get_code_btn);
        waitUntil("the code", () -> !modify.findViewById(R.id.get_code_btn).isEnabled());
        tap(modify, R.id.btn);
        assertEquals("请输入验证码", lastToast());
        type(modify, R.id.code_edt, smsCode("13900000009"));
        type(modify, R.id.phone_edt, "13800000002");
        // The code is valid for 13900000009, but the box now holds another account's number, which
        // the server refuses.
        tap(modify, R.id.btn);
        says("该手机号已绑定其他账号");
        type(modify, R.id.phone_edt, "13900000009");
        // wrongCode returns a six-digit code that differs from the stored one.
        type(modify, R.id.code_edt, wrongCode("13900000009"));
        tap(modify, R.id.btn);
        says("验证码错误");
        type(modify, R.id.code_edt, smsCode("13900000009"));
        tap(modify, R.id.btn);
        waitUntil("the change", modify::isFinishing);
        assertEquals("更改绑定手机号成功", lastToast());
        // The store's field is spelled "moblie", and the saved preference must match it.
        assertEquals("13900000009", account(0).getAsJsonObject("person").get("moblie").getAsString());
        assertEquals("13900000009", Preferences.getMobile());

        returnResult(modify, check, ModifyBindMobileActivity.class);
        // The check screen finishes as soon as it receives the modify screen's result.
        assertTrue(check.isFinishing());
        returnResult(check, manager, CheckInfoActivity.class);
        assertEquals("139****0009", text(manager, R.id.phone_tv));
        // the new session goes on
        CreditExchangeActivity later = start(CreditExchangeActivity.class);
        // Loading the balance after the change shows the session survived the new number.
        waitUntil("the points", () -> "2678.70".equals(text(later, R.id.balance_tv)));
    }

    @Test
    public void cancellingTheAccountAsksFirstThenLogsOut() {
        signIn("13800000001", "123456");
        AccountManagerActivity manager = start(AccountManagerActivity.class);
        tap(manager, R.id.cancel_account_btn);
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertNotNull(find(dialog, "注销后,您账号下所有权益将被移除,所有数据和记录将无法访问"));
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // Cancelling the dialog starts no screen and leaves the token in place.
        assertNull(app().peekNextStartedActivity());
        assertFalse(Preferences.getToken().isEmpty());

        tap(manager, R.id.cancel_account_btn);
        click(((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming clears the token and starts LoginActivity with type 3.
        assertEquals(3, started(LoginActivity.class).getIntExtra("type", 0));
        assertTrue(Preferences.getToken().isEmpty());
    }
}
