/*
 * Exercises the splash screen's first-run privacy dialog and its later-run timing. On a first run,
 * each press of the no button moves one dialog to the next set of title and button labels, and the
 * yes button on the last step returns to the first without storing agreement. The two links in its
 * message open the in-app browser with the agreement and privacy pages. With the first-run flag
 * cleared, no dialog appears and the ad screen starts once a full second has passed; backing out
 * and destroying the splash before then starts nothing.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.AdActivity;
import com.obvonor.elearnning.ui.activity.SplashActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1: the first run's privacy dialog in its three steps and its links; later runs go straight on to the ads. */
public class SplashTest extends AccountCase {

    @Test
    public void refusingTakesThreeStepsAndThinkingAgainGoesBack() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = lastDialog();
        assertStep(dialog, "温馨提示", "同意", "不同意");
        click(dialog.findViewById(R.id.no));
        assertStep(dialog, "您需要同意本隐私政策才能继续使用云帆学苑", "我再想想", "仍不同意");
        click(dialog.findViewById(R.id.no));
        assertStep(dialog, "温馨提示", "我再想想", "退出应用");
        assertEquals("亲，要不要再想想？", text(dialog.findViewById(R.id.message)));
        click(dialog.findViewById(R.id.yes));
        assertStep(dialog, "温馨提示", "同意", "不同意");
        assertTrue(dialog.isShowing());
        assertFalse(Preferences.isAgree());

        TextView message = dialog.findViewById(R.id.message);
        tapLink(message, 0);
        assertEquals("https://www.school.example/UserAgreement.html", nextPage());
        tapLink(message, 1);
        assertEquals("https://www.school.example/Privacy.html", nextPage());
    }

    @Test
    public void laterRunsShowNoDialogAndGoToTheAdsAfterASecond() {
        Preferences.setIsFirst(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The 900 ms here plus the 100 below add up to the one-second delay, so the ad screen is
        // shown to start neither early nor late.
        pass(900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        pass(100);
        started(AdActivity.class);
    }

    @Test
    public void leavingWithinTheSecondOpensNoAds() {
        Preferences.setIsFirst(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        pass(500);
        splash.get().onBackPressed();
        // The screen is destroyed after the back press so the test can check that the pending
        // delayed start is dropped; the 1000 ms below outlasts the 500 ms still remaining.
        splash.pause().stop().destroy();
        pass(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * Reads the title and both buttons of the one dialog object, so every step is checked on the
     * same dialog being relabelled.
     */
    private static void assertStep(Dialog dialog, String title, String yes, String no) {
        assertEquals(title, text(dialog.findViewById(R.id.title)));
        assertEquals(yes, text(dialog.findViewById(R.id.yes)));
        assertEquals(no, text(dialog.findViewById(R.id.no)));
    }

    private static String nextPage() {
        return started(WebViewActivity.class).getStringExtra("url");
    }
}
