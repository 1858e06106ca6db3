/*
 * Checks the login screen against the server. It covers the form's local checks, a wrong password
 * refused with no token stored, a successful login filling Preferences, the password sent by POST,
 * and first-login privacy consent that either ends the session or leads on. It also covers a kept
 * token that skips the form until a mall page's no-session address clears it. submit builds a
 * fresh screen, types, ticks the agreement and taps login without waiting, so callers wait for the
 * toast, dialog or next screen themselves.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** J3: the login form's checks, the server's refusal, first-login privacy consent, the session kept and ended. */
public class LoginTest extends AccountCase {

    @Test
    public void formRefusesBeforeAskingThenServerRefusesAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row types one field and taps, and the toast names the next problem. A ten-digit
        // account gets the "correct account" toast rather than the empty one, so the format is
        // checked after emptiness.
        checks(login, R.id.login_btn, new String[][]{
                {"account_edt", "", "请输入账号"},
                {"account_edt", "1380000000", "请输入正确的账号"},
                {"account_edt", "13800000001", "请输入密码"},
                {"password_edt", "123456", "请勾选用户协议"},
        });
        // With the agreement ticked, the wrong password reaches the server.
        click(login.findViewById(R.id.user_agreement_tv));
        type(login, R.id.password_edt, "000000");
        refused(login, R.id.login_btn, "账号或密码错误");
        // An empty token and no started activity show that the refusal stored no session and left
        // the form open.
        assertEquals("", Preferences.getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a '*' typed into the password is dropped before the request
        type(login, R.id.password_edt, "123*456");
        click(login.findViewById(R.id.login_btn));
        awaitNext(MainActivity.class);
        assertEquals("登录成功", lastToast());
        // After success, Preferences hold the first account's person id, mobile, trade-password
        // flag and name.
        assertEquals("1001", Preferences.getPersonId());
        assertEquals("13800000001", Preferences.getMobile());
        assertEquals("1", Preferences.getIsTradePsw());
        assertEquals("张三", Preferences.getUsername());
    }

    @Test
    public void thePasswordGoesInTheRequestBodyAndNotInTheAddress() {
        List<String> methods = new CopyOnWriteArrayList<>();
        // Replaces the token endpoint for this test only: it records each request's method and
        // always refuses, so no login follows.
        server.route("/elearnning/auth/getToken", call -> {
            methods.add(call.method);
            return StandInServer.fail("9999", "账号或密码错误");
        });
        submit("13800000001", "123456");
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // Exactly one request was made, and it used POST.
        assertEquals(Arrays.asList("POST"), methods);
    }

    @Test
    public void firstLoginAsksPrivacyConsentAndRefusalEndsTheSession() {
        // Held by reference to the store's own object, so the asserts below read the server's
        // current isAgreePrivacy.
        JsonObject person = server.store().getAsJsonArray("accounts").get(1).getAsJsonObject().getAsJsonObject("person");
        LoginActivity login = submit("13800000002", "654321");
        PrivacyPolicyDialog dialog = awaitPrivacy();
        // Declining consent leaves the token empty, finishes the login screen and keeps consent at
        // 0.
        click(dialog.findViewById(R.id.no));
        assertEquals("", Preferences.getToken());
        assertTrue(login.isFinishing());
        assertEquals(0, person.get("isAgreePrivacy").getAsInt());

        // The dialog comes back on a second attempt because consent is still 0.
        submit("13800000002", "654321");
        dialog = awaitPrivacy();
        // Index 0 is the link that starts first in the message, since tapLink sorts the spans by
        // start.
        tapLink(dialog.findViewById(R.id.message), 0);
        // Waits by peeking, so the intent stays queued for started() to take.
        waitUntil("the agreement page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = started(WebViewActivity.class);
        assertEquals("用户服务协议", page.getStringExtra("title"));
        assertEquals("https://www.school.example/UserAgreement.html", page.getStringExtra("url"));

        // Opening the link did not close the dialog. Accepting now sets consent to 1 and logs in
        // the second account.
        click(dialog.findViewById(R.id.yes));
        awaitNext(MainActivity.class);
        assertEquals(1, person.get("isAgreePrivacy").getAsInt());
        assertEquals("1002", Preferences.getPersonId());
    }

    @Test
    public void keptTokenSkipsTheFormUntilTheMallLogsOut() {
        login("13800000001", "123456");
        String token = Preferences.getToken();
        // A fresh login screen with a stored token goes straight to the main screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        started(MainActivity.class);

        // a mall page that finds no session sends the app to /vshop/loginNotoken
        Intent mall = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://mall.example/vshop/index");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, mall).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // A true return means the page handles the no-session address itself instead of loading
        // it. Handling it clears the token and person id and starts the login screen.
        assertTrue(shadowOf(view).getWebViewClient()
                .shouldOverrideUrlLoading(view, "https://mall.example/vshop/loginNotoken"));
        assertFalse(token.isEmpty());
        assertEquals("", Preferences.getToken());
        assertEquals("", Preferences.getPersonId());
        started(LoginActivity.class);
        // With the session gone, a new login screen starts nothing and keeps the form.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static LoginActivity submit(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_edt, user);
        type(login, R.id.password_edt, password);
        click(login.findViewById(R.id.user_agreement_tv));
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    private static PrivacyPolicyDialog awaitPrivacy() {
        // Checks isShowing as well as the type, since after a retry lastDialog may still be the
        // privacy dialog dismissed on the earlier attempt.
        waitUntil("the privacy dialog", () -> lastDialog() instanceof PrivacyPolicyDialog && lastDialog().isShowing());
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) lastDialog();
        assertEquals("隐私政策", text(dialog.findViewById(R.id.title)));
        return dialog;
    }
}
