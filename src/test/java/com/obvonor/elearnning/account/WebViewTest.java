/*
 * Checks the in-app browser from two entry points. From the me tab, the agreement row opens it
 * with the page address. The load carries the session token both as a header and as a cookie, the
 * user agent gains an app suffix, and the activity itself is registered as the page's HiCmd script
 * interface. The second test calls the page's pay hook directly: a popup dims the window to half
 * alpha, and keys are pressed including one delete. The sixth digit closes the popup, restores
 * full alpha and passes the digits to the page's script function.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J44 and J16: the agreement page from the me tab in the app's browser, and a page's call for the trade password. */
public class WebViewTest extends AccountCase {

    @Test
    public void agreementFromTheMeTabLoadsWithTheSessionToken() {
        MainActivity main = login("13800000001", "123456");
        // Child 4 of the bottom bar is taken as the me tab.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        click(main.findViewById(R.id.user_agreement_rlt));
        WebViewActivity page = next(WebViewActivity.class);
        String url = "http://www.app-host.example/useragreement.html";
        assertEquals(url, page.getIntent().getStringExtra("url"));

        WebView web = page.findViewById(R.id.webView);
        String token = Preferences.getToken();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("edu_token=" + token));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" AppClient/3.4.1"));
        assertSame(page, shadowOf(web).getJavascriptInterface("HiCmd"));

        click(page.findViewById(R.id.close_rlt));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pagesPayCallTakesSixDigitsAndHandsThemToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://mall.example/vshop/index");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        page.webUniversalPay();
        // Lets queued work run before the latest popup is looked up.
        pass(10);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertEquals(0.5f, page.getWindow().getAttributes().alpha, 0.001f);
        // Presses 1, 2 and 9, deletes the 9, then presses 3, 4 and 5, leaving five digits, so the
        // popup must stay open until the 6 completes 123456.
        for (String key : new String[]{"1", "2", "9", "删除", "3", "4", "5"}) {
            click(withText(pay.getContentView(), key));
        }
        assertTrue(pay.isShowing());
        click(withText(pay.getContentView(), "6"));
        assertFalse(pay.isShowing());
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0.001f);
        assertEquals("javascript:NativeSetPassword(\"123456\")",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastEvaluatedJavascript());
    }
}
