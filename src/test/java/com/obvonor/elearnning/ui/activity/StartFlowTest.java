/*
 * Walks a first start from SplashActivity through to the main screen. The privacy dialog is
 * accepted, which is recorded in Preferences, and the guide's enter button is clicked. The test
 * then waits out the ad before the login screen is requested. It then logs in and checks that the
 * five bottom tabs show.
 */
package com.obvonor.elearnning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.elearnning.AppTestCase;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start from the launcher activity: privacy consent, guide, ad, login, the main screen's five tabs. */
public class StartFlowTest extends AppTestCase {

    @Test
    public void firstRunGoesFromConsentThroughLoginToTheMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = lastDialog();
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.yes));
        assertTrue(Preferences.isAgree());

        // Advances the clock 1.5 s so that the guide with its enter button is shown.
        pass(1500);
        View enter = find(splash.getWindow().getDecorView(), "立即体验");
        click(enter);
        next(AdActivity.class);
        // Advances 4 s of clock so that the ad is over and the login screen is requested.
        pass(4000);
        next(LoginActivity.class);

        MainActivity main = login("13800000001", "123456");
        assertEquals("登录成功", lastToast());
        ViewGroup tabs = main.findViewById(R.id.bottom_bar);
        for (String tab : new String[]{"首页", "购物车", "任务", "匠励", "我的"}) {
            assertTrue(tab, find(tabs, tab) != null);
        }
    }

    /**
     * Searches depth first and returns the first shown TextView whose text equals the given text,
     * or null; contentEquals compares the CharSequence's characters, spans included.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
