/*
 * Checks the news screen and an article. The news screen's tabs hold category fragments; the first
 * tab's list is read through the first fragment's view, and another tab's article launches the
 * details screen with its numeric id. The second test opens that article directly by newsId. It
 * opens the share popup, checks which targets it offers, and taps one. The popup must then close,
 * and a toast must show in its place.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.NewsActivity;
import com.obvonor.elearnning.ui.activity.NewsDetailsActivity;

import org.junit.Before;
import org.junit.Test;

/** J14: news by category, an article, sharing it. */
public class NewsTest extends HomeCase {

    @Before
    public void logIn() {
        login("13800000001", "123456");
        started();
    }

    @Test
    public void categoriesListTheirNewsNewestFirstAndOpenAnArticle() {
        NewsActivity screen = open(NewsActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        // The notices list is read from fragment 0's view next, so both the tab labels and at
        // least one fragment must exist first.
        waitUntil("the categories", () -> withText(root, "政策法规") != null && screen.getSupportFragmentManager().getFragments().size() > 0);
        assertTrue(withText(root, "通知公告") != null && withText(root, "行业动态") != null);
        RecyclerView notices = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rlv);
        waitUntil("the notices", () -> rows(notices) == 3);
        // Only the first and third of the three rows are checked, through title, which brings each
        // row into view first.
        assertEquals("平台系统升级维护公告", title(notices, 0));
        assertEquals("关于开展2025年度全员安全培训的通知", title(notices, 2));

        tap(root, "政策法规");
        waitUntil("the policies", () -> withText(root, "《安全生产法》重点条款解读") != null);
        tap(root, "《安全生产法》重点条款解读");
        // The default of 0 for getIntExtra makes a missing extra fail the assertion rather than
        // slip through.
        assertEquals(306, awaitStarted(NewsDetailsActivity.class).getIntExtra("newsId", 0));
    }

    @Test
    public void articleShowsAndItsShareOffersTheWeChatTargets() {
        NewsDetailsActivity screen = open(NewsDetailsActivity.class, new Intent().putExtra("newsId", 306));
        waitUntil("the article", () -> "《安全生产法》重点条款解读".equals(text(screen, R.id.news_title)));

        click(screen.findViewById(R.id.menu_share));
        PopupWindow share = lastPopup();
        View popup = share.getContentView();
        assertTrue(share.isShowing() && withText(popup, "微信好友") != null && withText(popup, "微信收藏") != null);
        tap(popup, "朋友圈");
        // Choosing a target dismisses the popup whether or not the share can go ahead.
        assertFalse(share.isShowing());
        assertEquals("您的设备未安装微信客户端", lastToast()); // this phone has no WeChat
    }

    /**
     * Gives the title of a list row, scrolling to it first. findViewHolderForAdapterPosition
     * returns null for rows the RecyclerView has not laid out.
     */
    private static String title(RecyclerView list, int row) {
        list.scrollToPosition(row);
        // A short pause lets the scroll lay out the row before its holder is looked up.
        pass(20);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.news_title_tv)).getText().toString();
    }
}
