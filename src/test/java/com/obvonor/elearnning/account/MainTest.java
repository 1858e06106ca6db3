/*
 * Tests the main screen after login: which tab page it opens first, the update offer and its
 * download, and the exit prompt on back. The tab in view is read through shown. Update offers are
 * collected by updateDialogs from every dialog Robolectric recorded as shown, a list that
 * AboutTest also counts on. Server store data is edited before a new MainActivity is built, so
 * each rebuild sees the changed courses or versions.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.fragment.HomeFragment2;
import com.obvonor.elearnning.ui.fragment.MyCourseFragment;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's start: the cart tab when required courses wait, the update check and download (J7), quitting by back. */
public class MainTest extends AccountCase {

    @Test
    public void requiredCoursesWaitingOpenTheCartTabOtherwiseHome() {
        MainActivity main = login("13800000001", "123456");
        // With required courses still unbought, the start selects the course-cart page.
        waitUntil("the cart tab", () -> shown(main) instanceof MyCourseFragment);

        // Marks every required course bought before the rebuild, so the next start falls back to
        // home.
        for (JsonElement e : server.store().getAsJsonArray("requiredCourses")) {
            e.getAsJsonObject().addProperty("isBuy", 1);
        }
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait rather than waitUntil, since home may already show before the course reply
        // arrives.
        realTime(1000);
        assertTrue(shown(again) instanceof HomeFragment2);
    }

    @Test
    public void optionalUpdateIsOfferedUntilClosedAForcedOneAlways() {
        login("13800000001", "123456");
        waitUntil("the update offer", () -> updateDialogs().size() == 1);
        UpdateDialog offer = updateDialogs().get(0);
        assertEquals("是否升级到1.1版本？", text(offer.findViewById(R.id.version_name_tv)));
        assertEquals("版本大小：30M", text(offer.findViewById(R.id.version_size_tv)));
        assertTrue(text(offer.findViewById(R.id.version_content_tv)).contains("新增直播课程回放\n2. 优化视频学习进度同步"));
        click(offer.findViewById(R.id.close_img));
        assertFalse(offer.isShowing());
        // IsUpdate reads false once the optional offer is closed.
        assertFalse(Preferences.IsUpdate());

        Robolectric.buildActivity(MainActivity.class).setup();
        realTime(1000);
        // Still one dialog after a rebuild and a second of waiting, so a closed optional offer is
        // not shown again.
        assertEquals(1, updateDialogs().size());

        // deepCopy keeps the new entry apart from the 1.1 one. It gets versionIntCode 3, name 1.2
        // and isCoerceUpdate "1".
        JsonObject forced = server.store().getAsJsonArray("appVersions").get(1).getAsJsonObject().deepCopy();
        forced.addProperty("versionIntCode", 3);
        forced.addProperty("versionName", "1.2");
        forced.addProperty("isCoerceUpdate", "1");
        server.store().getAsJsonArray("appVersions").add(forced);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The forced offer appears despite the earlier close, making a second recorded dialog.
        waitUntil("the forced update", () -> updateDialogs().size() == 2);
        UpdateDialog must = updateDialogs().get(1);
        assertEquals("是否升级到1.2版本？", text(must.findViewById(R.id.version_name_tv)));
        assertEquals(View.GONE, must.findViewById(R.id.close_img).getVisibility());
    }

    @Test
    public void updateDownloadsThePackageAndOpensItsInstaller() {
        MainActivity main = login("13800000001", "123456");
        // The storage permission is granted before the tap, so the download needs no permission
        // prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil("the update offer", () -> updateDialogs().size() == 1);
        click(updateDialogs().get(0).findViewById(R.id.update_btn));
        // Peeks rather than takes, so the installer intent stays queued for the type check below.
        waitUntil("the installer", () -> {
            Intent started = shadowOf(main).peekNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity main = login("13800000001", "123456");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出应用吗？", shadowOf(ask).getMessage().toString());
        // The negative button keeps the app open; a second back press and the positive button
        // finish it.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    /** The tab page in view. */
    static Fragment shown(MainActivity main) {
        // Only fragments placed in fl_container count. The first one not hidden is the tab in
        // view, and null means none is placed yet, which waiting callers read as not yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * getShownDialogs keeps dismissed dialogs too, so this list only grows and index 0 is the
     * earliest offer. Callers compare sizes to find new offers.
     */
    static List<UpdateDialog> updateDialogs() {
        List<UpdateDialog> list = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog) {
                list.add((UpdateDialog) d);
            }
        }
        return list;
    }
}
