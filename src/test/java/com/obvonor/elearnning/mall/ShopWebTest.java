/*
 * Opens the mall tab at index 3 of a logged-in MainActivity and checks that it shows the points
 * and that each entry opens the right screen. Native entries start their activities directly and
 * are checked one by one with started. Web entries open WebViewActivity with a URL: the mall URL
 * is built straight from the token, while the others carry a ticket the server holds, so those are
 * waited for with awaitIntent.
 */
package com.obvonor.elearnning.mall;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.*;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.activity.train.TrainTicketsActivity;
import com.obvonor.elearnning.ui.fragment.ShopWebFragment;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Test;

/** J26: the 匠励 tab: the points, the modules and where each kind of entry leads. */
public class ShopWebTest extends MallCase {

    @Test
    public void mallTabShowsThePointsAndOpensEachKindOfService() {
        View mall = tab(login("13800000001", "123456"), 3, ShopWebFragment.class);
        waitUntil("the modules", () -> find(mall, "驴妈妈旅游") != null);
        waitUntil("the points", () -> "2678.70".equals(text(mall, R.id.balance_tv)));
        // The header's right area opens the points records.
        tap(mall, R.id.right_llt);
        started(BonusPointsListActivity.class);
        Object[][] natives = {{"匠励兑换", CreditExchangeActivity.class}, {"匠励记录", BonusPointsListActivity.class},
                {"话费充值", PhoneRechargeActivity.class}, {"视频会员", VideoRechargeTypeActivity.class},
                {"打车", TakeTaxiActivity.class}, {"火车票", TrainTicketsActivity.class}};
        for (Object[] entry : natives) {
            clickItem(mall, (String) entry[0]);
            started((Class<?>) entry[1]);
        }

        clickItem(mall, "匠励商城");
        // The mall URL puts the current token directly into the query.
        assertEquals("http://www.shop.example/AppShopHandler.ashx?action=ElearningLogin&token=" + Preferences.getToken(),
                started(WebViewActivity.class).getStringExtra("url"));
        clickItem(mall, "机票");
        String url = awaitIntent(WebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith("https://flight.example/h5/flight_service/index?token="));
        clickItem(mall, "美团外卖");
        Intent meituan = awaitIntent(WebViewActivity.class);
        // The MeiTuan entry also passes orderType 1030 to the web screen.
        assertEquals("1030", meituan.getStringExtra("orderType"));
        url = meituan.getStringExtra("url");
        assertTrue(url, url.startsWith("https://i.meituan.example/openplatform/login?productType=mt_waimai&ticket="));
        // The ticket is everything after ticket=, seven characters past where that text begins;
        // the server keeps it mapped to person 1001, the signed-in account.
        String ticket = url.substring(url.indexOf("ticket=") + 7);
        assertEquals("1001", server.store().getAsJsonObject("partnerTickets").getAsJsonObject(ticket)
                .get("personId").getAsString());
        clickItem(mall, "驴妈妈旅游");
        url = awaitIntent(WebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith("https://m.lvmama.example/union/login?bizType=home&ticket="));
    }
}
