/*
 * Opens the MyFragment tab at index 4 of a logged-in MainActivity and checks the person's details,
 * the balance toggle, the daily sign-in reward and the permission flow in front of the customer
 * chat. openMe must run first in each test: it logs in, changes the account's realName after the
 * login, and waits for the wallet text, so later assertions work on a loaded tab held in main and
 * me. The chat test answers the storage permission request itself by calling the callbacks
 * directly, first with a denial and then with a grant.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;
import com.obvonor.elearnning.ui.fragment.MyFragment;

import org.junit.Test;

import java.util.Map;

/** J33 to J36: the 我的 tab: the person and wallet, the daily sign-in, the chat, the entries to the other screens. */
public class MyFragmentTest extends MallCase {

    private MainActivity main;
    private View me;

    private void openMe() {
        main = login("13800000001", "123456");
        // changed since the login: the tab shows what the person's details answer now
        account(0).getAsJsonObject("person").addProperty("realName", "张小三");
        me = tab(main, 4, MyFragment.class);
        // Waiting on the balance text ensures the wallet answer has arrived before any assertion
        // reads the tab.
        waitUntil("the wallet", () -> "1288.00".equals(text(me, R.id.user_balance_tv)));
    }

    @Test
    public void showsThePersonAndTheWalletWhichCanBeHiddenAndOpensTheOtherScreens() {
        openMe();
        assertEquals("张小三", text(me, R.id.user_name_tv));
        assertEquals("13800000001", text(me, R.id.user_phone_tv));
        // The row toggles: the first tap masks the balance as four stars and the second tap
        // restores the number.
        tap(me, R.id.hide_show_balance_llt);
        assertEquals("****", text(me, R.id.user_balance_tv));
        tap(me, R.id.hide_show_balance_llt);
        assertEquals("1288.00", text(me, R.id.user_balance_tv));
        // Each row pairs a view id with the activity its click should start, and started is
        // checked right after each click, one launch per row.
        Object[][] rows = {{R.id.personal_info_rlt, PersonalInfoActivity.class}, {R.id.account_tv, RecordActivity.class},
                {R.id.safe_setting_rlt, SafeSettingActivity.class}, {R.id.account_manager_rlt, AccountManagerActivity.class}};
        for (Object[] row : rows) {
            click(me.findViewById((Integer) row[0]));
            started((Class<?>) row[1]);
        }
    }

    @Test
    public void signInGivesPointsOnceADay() {
        openMe();
        tap(me, R.id.qiandao_tv);
        says("签到成功，获得5匠励");
        // 2678.70 plus the 5-point reward gives 2683.70; the second tap on the same day is refused
        // and leaves that balance unchanged.
        assertEquals("2683.70", points(1001));
        tap(me, R.id.qiandao_tv);
        says("今天已经签到过了，明天再来吧");
        assertEquals("2683.70", points(1001));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatAsksForStorageAndOpensTheChatForThePerson() {
        openMe();
        // The fragment is looked up by the tag the bottom bar gives it, built from index 4 and the
        // class name.
        MyFragment fragment = (MyFragment) main.getSupportFragmentManager().findFragmentByTag(
                "BottomBar:4:" + MyFragment.class.getName());
        tap(me, R.id.customer_service_rlt);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // A denial passed straight to the fragment with request code 1 must show a dialog saying
        // the permission is blocked, instead of opening the chat.
        fragment.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(find(lastDialog(), "权限被禁止"));

        // the answer reaches the activity, which hands it on to the fragment that asked
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // peek leaves the started intent in the queue, so next can still build the chat screen
        // from it, and that screen shows the name set in openMe.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertNotNull(find(next(MQConversationActivity.class), "客户：张小三"));
        // The client info map carries the phone number under the key tel.
        assertEquals("13800000001", ((Map<String, String>) intent.getSerializableExtra(
                MQConversationActivity.EXTRA_CLIENT_INFO)).get("tel"));
    }
}
