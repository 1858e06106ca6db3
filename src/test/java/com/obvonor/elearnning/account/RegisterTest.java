/*
 * Drives registration as a user would: the login screen's register button opens the form, which
 * gets a phone number, the SMS code the helper reads for that number, a password typed twice and
 * the ticked agreement, and is then submitted; the new account then logs in and its stored name
 * and person id are checked. The second test walks the form's checks in the order the form reports
 * them, each row filling one more field so the next message appears. It then provokes the server's
 * refusals for a missing code, a wrong code and an already registered number.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.RegisterActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J4: register with an SMS code, then log in with the new account; the form's checks and the server's refusals. */
public class RegisterTest extends AccountCase {

    /**
     * Eleven digits; the check list below shows that a ten-digit number gets a different message
     * than an empty field.
     */
    private static final String PHONE = "13900000009";

    @Test
    public void registerWithTheSmsCodeThenLogInWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.register_btn));
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.phone_edt, PHONE);
        requestCode(register);
        type(register, R.id.user_name_edt, "钱七");
        type(register, R.id.code_edt, smsCode(PHONE));
        type(register, R.id.password_edt, "qian77");
        type(register, R.id.confirm_password_edt, "qian77");
        click(register.findViewById(R.id.user_agreement_tv));
        click(register.findViewById(R.id.login_btn));
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", lastToast());

        login(PHONE, "qian77");
        assertEquals("钱七", Preferences.getUsername());
        assertEquals("1003", Preferences.getPersonId());
    }

    @Test
    public void formChecksThenServerRefusals() {
        // Counted before any submission, so the final assertion proves that none of the refused
        // attempts created an account.
        int accounts = server.store().getAsJsonArray("accounts").size();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        checks(register, R.id.login_btn, new String[][]{
                {"phone_edt", "", "请输入手机号码"},
                {"phone_edt", "1390000000", "请输入正确的手机号"},
                {"phone_edt", PHONE, "请输入姓名"},
                {"user_name_edt", "钱七", "请输入验证码"},
                {"code_edt", "123456", "请设置密码"},
                {"password_edt", "qian77", "请确认新密码"},
                {"confirm_password_edt", "qian78", "两次密码不一致"},
                {"confirm_password_edt", "qian77", "请勾选用户协议"},
        });
        click(register.findViewById(R.id.user_agreement_tv));
        refused(register, R.id.login_btn, "请先获取验证码");

        requestCode(register);
        type(register, R.id.code_edt, wrongCode(PHONE));
        refused(register, R.id.login_btn, "验证码错误");

        type(register, R.id.phone_edt, "13800000001");
        refused(register, R.id.login_btn, "该手机号已注册，请直接登录");
        assertEquals(accounts, server.store().getAsJsonArray("accounts").size());
    }
}
