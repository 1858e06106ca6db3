/*
 * Drives the about screen, opened either from the main screen's bottom bar after a login or built
 * on its own. It checks the version, package and website labels, the update offer that
 * check-update brings up, and the hotline call once the phone permission is granted. Offers are
 * counted through MainTest.updateDialogs(), so checkUpdate returns only the dialog shown after its
 * own tap. The forced-update case edits the server's appVersions store before the tap, so the edit
 * must come first.
 */
package com.obvonor.elearnning.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.AboutActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.widgets.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J38: the about screen from the me tab, its manual update check (J7) and the hotline call. */
public class AboutTest extends AccountCase {

    @Test
    public void aboutFromTheMeTabShowsTheAppAndFindsAForcedUpdate() {
        MainActivity main = login("13800000001", "123456");
        // Taps the fifth child of the bottom bar (index 4), which must be the tab whose page holds
        // the about entry tapped next.
        click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        click(main.findViewById(R.id.about_system_rlt));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("当前版本:V1.0", text(about.findViewById(R.id.version_name_tv)));
        assertEquals("com.obvonor.elearnning", text(about.findViewById(R.id.app_package_name_tv)));
        assertEquals("https://www.learning-portal.example/", text(about.findViewById(R.id.official_website_tv)));

        // The second appVersions entry is the one offered as 1.1. Setting its isCoerceUpdate to
        // "1" before the tap makes the offer forced, which shows as a GONE close button.
        JsonObject forced = server.store().getAsJsonArray("appVersions").get(1).getAsJsonObject();
        forced.addProperty("isCoerceUpdate", "1");
        UpdateDialog offer = checkUpdate(about);
        assertEquals("是否升级到1.1版本？", text(offer.findViewById(R.id.version_name_tv)));
        assertEquals(View.GONE, offer.findViewById(R.id.close_img).getVisibility());
    }

    @Test
    public void checkUpdateOffersAnOptionalNewerVersionThatCanBeClosed() {
        // The store is left unedited here, so the same 1.1 offer keeps its close button visible.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UpdateDialog offer = checkUpdate(about);
        assertEquals("是否升级到1.1版本？", text(offer.findViewById(R.id.version_name_tv)));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.close_img).getVisibility());
    }

    @Test
    public void hotlineCallsOnceThePhonePermissionIsGranted() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.customer_service_hotline_tv));
        // Robolectric records a permission request as a started activity with this action, so the
        // first tap asks for CALL_PHONE instead of dialing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(12, shadowOf(about).getLastRequestedPermission().requestCode);

        // The permission is granted in the application first, so any CALL_PHONE check made while
        // the result is handled sees it granted. The result is then delivered with the same
        // request code 12.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(12, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // getNextStartedActivity above already took the permission-request intent, so the next one
        // is the call itself.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    /** The update dialog that a tap on check-update brings up. */
    private static UpdateDialog checkUpdate(AboutActivity about) {
        // Counting the dialogs shown before the tap lets earlier offers stay in the list. For
        // example, if the login has already shown one offer, before is 1, the helper waits for 2
        // dialogs and returns index 1.
        int before = MainTest.updateDialogs().size();
        click(about.findViewById(R.id.check_update_btn));
        waitUntil("the update offer", () -> MainTest.updateDialogs().size() == before + 1);
        return MainTest.updateDialogs().get(before);
    }
}
