/*
 * Covers password reset. The form is reached from login and given the account, its bound phone,
 * matching new passwords and a requested SMS code from the server's authCodes store. Success
 * changes the first account's stored passWord, and logging in with the new one then works, while
 * reusing the same code is refused. The second test checks the local toasts, then server refusals
 * for an unknown account, an unbound phone, a wrong code and an expired code, with the password
 * left unchanged. The third test checks the cursor after the show-password toggle.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ForgetPswActivity;
import com.obvonor.elearnning.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6: a forgotten login password is reset with the SMS code sent to the account's bound phone. */
public class ForgetPswTest extends AccountCase {

    /**
     * The first account, used both as its login account and as its bound phone.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forget_psw_tv));
        ForgetPswActivity forget = next(ForgetPswActivity.class);
        // The code is left empty here and typed once requestCode has made the server store one.
        fill(forget, PHONE, PHONE, "");
        requestCode(forget);
        String code = smsCode(PHONE);
        type(forget, R.id.code_edt, code);
        click(forget.findViewById(R.id.login_btn));
        waitUntil("the reset", forget::isFinishing);
        assertEquals("找回密码成功", lastToast());
        JsonObject account = server.store().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // new789 is what fill types into both password fields.
        assertEquals("new789", account.get("passWord").getAsString());

        // the code is used up
        forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        // The same code on a fresh screen is answered as if no code had been requested, so one
        // code cannot reset twice.
        fill(forget, PHONE, PHONE, code);
        refused(forget, R.id.login_btn, "请先获取验证码");

        login(PHONE, "new789");
    }

    @Test
    public void formChecksThenServerRefusals() {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        fill(forget, PHONE, PHONE, "123456");
        // Still mismatched passwords do not block the empty-account toast in the second row, so
        // the account is checked before the passwords are compared.
        checks(forget, R.id.login_btn, new String[][]{
                {"confirm_password_edt", "new780", "两次密码不一致"},
                {"account_edt", "", "请输入登录账号"},
        });

        // An account number the server does not hold.
        fill(forget, "13800000009", PHONE, "123456");
        refused(forget, R.id.login_btn, "账号不存在");
        // A real account, but a phone other than the one bound to it.
        fill(forget, PHONE, "13800000002", "123456");
        refused(forget, R.id.login_btn, "手机号与账号绑定的手机号不一致");

        fill(forget, PHONE, PHONE, "");
        requestCode(forget);
        type(forget, R.id.code_edt, wrongCode(PHONE));
        refused(forget, R.id.login_btn, "验证码错误");
        // An expireAt of 0 puts the stored code's expiry in the past, so the correct code typed
        // next is refused as expired rather than wrong.
        server.store().getAsJsonObject("authCodes").getAsJsonObject(PHONE).addProperty("expireAt", 0);
        type(forget, R.id.code_edt, smsCode(PHONE));
        refused(forget, R.id.login_btn, "验证码已过期，请重新获取");
        // After all the refusals, the first account still has its original password.
        assertEquals("123456", server.store().getAsJsonArray("accounts").get(0).getAsJsonObject().get("passWord").getAsString());
    }

    @Test
    public void showingAPasswordJustShortenedPutsTheCursorAtItsEnd() {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        type(forget, R.id.password_edt, "new789");
        pass(300);
        // Shortened from six characters to three before the toggle; the cursor must end at 3, the
        // new length.
        type(forget, R.id.password_edt, "new");
        click(forget.findViewById(R.id.show_hide_img));
        EditText password = forget.findViewById(R.id.password_edt);
        // HideReturnsTransformationMethod means the password is now shown in plain text.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(3, password.getSelectionEnd());
    }

    private static void fill(ForgetPswActivity forget, String account, String phone, String code) {
        type(forget, R.id.account_edt, account);
        type(forget, R.id.phone_edt, phone);
        type(forget, R.id.code_edt, code);
        type(forget, R.id.password_edt, "new789");
        type(forget, R.id.confirm_password_edt, "new789");
    }
}
