/*
 * Checks PersonalInfoActivity for two accounts, one verified and one not, then the nickname change
 * and the logout. open signs in, starts the screen and waits for the verification label, which
 * also shows that the details have loaded. The nickname test opens ModifyNickNameActivity for a
 * result and hands that result back to the info screen, which must then show the new name.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import android.content.Intent;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;

/** J37: the personal information, changing the nickname, logging out. */
public class PersonalInfoTest extends MallCase {

    private PersonalInfoActivity open(String user, String password, String verified) {
        signIn(user, password);
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        waitUntil("the details", () -> verified.equals(text(info, R.id.user_authentication_tv)));
        return info;
    }

    @Test
    public void showsTheVerifiedPersonAndChangesTheNickname() {
        PersonalInfoActivity info = open("13800000001", "123456", "已认证");
        assertEquals("张三", text(info, R.id.name_tv));
        assertEquals("13800000001", text(info, R.id.user_phone_tv));
        // The ID number is masked, and only its first six and last four characters are shown.
        assertEquals("110101********1234", text(info, R.id.user_idcard_tv));
        assertEquals("2020-03-15 10:20:00", text(info, R.id.user_register_time_tv));
        assertEquals("13800000001", text(info, R.id.account_tv));

        tap(info, R.id.user_name_tv);
        ModifyNickNameActivity nick = nextForResult(info, ModifyNickNameActivity.class);
        assertEquals("张三", text(nick, R.id.nick_name_edt));
        // Input made only of spaces counts as empty and is refused with a toast asking for a
        // nickname.
        type(nick, R.id.nick_name_edt, "  ");
        tap(nick, R.id.btn);
        assertEquals("请输入昵称", lastToast());
        type(nick, R.id.nick_name_edt, "张小三");
        tap(nick, R.id.btn);
        waitUntil("the change", nick::isFinishing);
        assertEquals("修改成功", lastToast());
        // The account stored on the server now holds the new realName, so the change was sent and
        // not only shown on screen.
        assertEquals("张小三", account(0).getAsJsonObject("person").get("realName").getAsString());

        // The info screen gets the result and must refresh its name label from it.
        returnResult(nick, info, ModifyNickNameActivity.class);
        waitUntil("the new name", () -> "张小三".equals(text(info, R.id.user_name_tv)));
    }

    @Test
    public void showsAnUnverifiedPersonWithoutIdCardAndLogsOut() {
        PersonalInfoActivity info = open("13800000002", "654321", "未认证");
        assertEquals("李四", text(info, R.id.name_tv));
        // An unverified account shows an empty ID card field.
        assertEquals("", text(info, R.id.user_idcard_tv));
        tap(info, R.id.login_out_btn);
        Intent login = started(LoginActivity.class);
        // Logging out opens the login screen with type 3 and leaves the stored token empty.
        assertEquals(3, login.getIntExtra("type", 0));
        assertTrue(Preferences.getToken().isEmpty());
    }
}
