/*
 * Exercises account activation. The form is reached from the login screen's link and filled in, an
 * SMS code is requested, and the code the server stored is typed. The first roster entry then
 * reads activated, and its new password gets as far as the privacy consent on login. The second
 * test walks the form's local checks one field at a time, then three server refusals: unmatched
 * details, an already activated employee and a wrong code. Each refusal starts from a form that
 * fill has fully written.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ActiveActivity;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.widgets.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J5: an employee of the company roster activates an account; the form's checks and the roster's refusals. */
public class ActiveTest extends AccountCase {

    /**
     * Phone of the first roster entry, which the tests expect to start unactivated; smsCode looks
     * the code up by this number.
     */
    private static final String PHONE = "13800000003";

    @Test
    public void employeeActivatesThenFirstLoginAsksPrivacyConsent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.active_tv));
        ActiveActivity active = next(ActiveActivity.class);
        fill(active, "YF1003", "王五", "云帆科技有限公司", PHONE);
        requestCode(active);
        // Typed after requestCode, so it replaces fill's placeholder with the code the server
        // stored for this request.
        type(active, R.id.code_edt, smsCode(PHONE));
        click(active.findViewById(R.id.active_btn));
        waitUntil("the activation", active::isFinishing);
        assertEquals("激活成功", lastToast());
        JsonObject employee = server.store().getAsJsonArray("employees").get(0).getAsJsonObject();
        assertTrue(employee.get("activated").getAsBoolean());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_edt, PHONE);
        type(login, R.id.password_edt, "wang55");
        // Ticks the agreement, which the login form demands before it sends anything.
        click(login.findViewById(R.id.user_agreement_tv));
        click(login.findViewById(R.id.login_btn));
        waitUntil("the privacy consent", () -> lastDialog() instanceof PrivacyPolicyDialog);
    }

    @Test
    public void formChecksThenRosterRefusals() {
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        // Each row types one field and taps, and the toast names the next empty field. The last
        // row fills the password while the confirmation is still empty, giving the mismatch toast.
        checks(active, R.id.active_btn, new String[][]{
                {"account_edt", "", "请输入员工工号"},
                {"account_edt", "YF1003", "请输入姓名"},
                {"user_name_edt", "王五", "请输入公司全称"},
                {"company_edt", "云帆科技", "请输入手机号"},
                {"phone_edt", PHONE, "请输入验证码"},
                {"code_edt", "123456", "请输入密码"},
                {"password_edt", "wang55", "两次密码不一致"},
        });
        // Once the confirmation matches, the form passes. The company field still holds the
        // shorter name typed in the rows above, so the server finds no matching employee.
        type(active, R.id.confirm_psw_edt, "wang55");
        refused(active, R.id.active_btn, "员工信息不匹配，请核对工号、姓名、公司全称和手机号");

        // Details of a roster entry that is already activated.
        fill(active, "YF1001", "张三", "云帆科技有限公司", "13800000001");
        refused(active, R.id.active_btn, "该员工账号已激活，请直接登录");

        fill(active, "YF1003", "王五", "云帆科技有限公司", PHONE);
        requestCode(active);
        // A correct form with a fresh code, except the code is one above the sent one (wrapping at
        // 999999 to 000000), so only the code check can refuse.
        type(active, R.id.code_edt, wrongCode(PHONE));
        refused(active, R.id.active_btn, "验证码错误");
        // None of the refusals changed the entry's activated flag.
        assertFalse(server.store().getAsJsonArray("employees").get(0).getAsJsonObject().get("activated").getAsBoolean());
    }

    /**
     * Always types the placeholder code 123456 and matching passwords; callers that need the real
     * code type it afterwards.
     */
    private static void fill(ActiveActivity active, String workNo, String name, String company, String phone) {
        type(active, R.id.account_edt, workNo);
        type(active, R.id.user_name_edt, name);
        type(active, R.id.company_edt, company);
        type(active, R.id.phone_edt, phone);
        type(active, R.id.code_edt, "123456");
        type(active, R.id.password_edt, "wang55");
        type(active, R.id.confirm_psw_edt, "wang55");
    }
}
