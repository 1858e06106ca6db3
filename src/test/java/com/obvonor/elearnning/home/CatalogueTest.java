/*
 * Checks the category, column and module "more" screens after a login done before each test. Each
 * test opens its screen with the extras its callers pass, finds rows by their text with await,
 * which scrolls the list, and taps them. awaitStarted then reads the intent the app asks for. The
 * more-list tests show that paging stops after a short page even when the server's module grows,
 * and that a drag down and up refreshes the list. drag builds the touch events for that gesture.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseListActivity;
import com.obvonor.elearnning.ui.activity.SecondClassifyActivity;
import com.obvonor.elearnning.ui.fragment.CoursesListFragment;

import org.junit.Before;
import org.junit.Test;

/** J9 a category's sub-categories, J10 a column with its paged courses, J11 a home module's "more" list. */
public class CatalogueTest extends HomeCase {

    @Before
    public void logIn() {
        login("13800000001", "123456");
        // Takes any activity the login asked for off the queue, so awaitStarted in a test sees
        // only what the test's own taps start.
        started();
    }

    @Test
    public void categoryShowsItsSubCategoriesWithHotAndAllColumns() {
        SecondClassifyActivity screen = open(SecondClassifyActivity.class, new Intent()
                .putExtra("classificationId", "1").putExtra("classificationName", "安全生产").putExtra("colorNumber", "FD6E63"));
        View root = screen.getWindow().getDecorView();
        assertEquals("安全生产", text(screen, R.id.title_tv));
        // The rlv list may appear after the sub-category names, so both are waited for.
        waitUntil("the sub-categories", () -> withText(root, "消防安全") != null && root.findViewById(R.id.rlv) != null);
        RecyclerView list = root.findViewById(R.id.rlv);
        // 危化品安全: its three most bought columns, then all four (重大危险源辨识 is not hot)
        await(root, list, "化工过程安全");
        await(root, list, "重大危险源辨识");
        tap(root, "重大危险源辨识");
        // awaitStarted checks the intent's class and returns it without starting the activity.
        Intent column = awaitStarted(CoursesActivity.class);
        assertEquals("1013", column.getStringExtra("classificationId"));
        // courseCount is passed as a string, not an int.
        assertEquals("2", column.getStringExtra("courseCount"));

        click(screen.findViewById(R.id.search_img));
        // Search opened from the category carries the category's id 1, not a column's id.
        assertEquals("1", awaitStarted(SearchCourseListActivity.class).getStringExtra("classificationId"));
    }

    @Test
    public void columnShowsItsIntroductionAndPagesThroughItsCourses() {
        CoursesActivity screen = open(CoursesActivity.class, new Intent().putExtra("classificationId", "1011"));
        View root = screen.getWindow().getDecorView();
        waitUntil("the column", () -> withText(root, "含12节课程") != null);
        assertEquals("危化品储存与运输", text(screen, R.id.course_name_tv));
        waitUntil("the introduction", () -> texts(root).toString().contains("专栏汇集了该主题下的系列课程"));

        // The course list lives in a tab opened by this tap.
        tap(root, "课程列表");
        View courses = null;
        // The loop keeps the view of the last CoursesListFragment found; with none it stays null
        // and the next line fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            courses = f instanceof CoursesListFragment ? f.getView() : courses;
        }
        RecyclerView list = courses.findViewById(R.id.rlv);
        waitUntil("the first page", () -> rows(list) == 10);
        pullUp(courses.findViewById(R.id.refresh), list);
        // Ten courses on the first page and two on the second make 12.
        waitUntil("the last page", () -> rows(list) == 12);
        await(root, list, "危化品分类与标识");
        tap(root, "危化品分类与标识");
        assertEquals("5001", awaitStarted(HomeCourseDetailsActivity.class).getStringExtra("courseId"));
    }

    @Test
    public void moreListPagesUntilAShortPage() {
        HomeMoreListActivity screen = open(HomeMoreListActivity.class, new Intent()
                .putExtra("titleName", "热门课程").putExtra("appModuleId", "4"));
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rlv);
        assertEquals("热门课程", text(screen, R.id.toolbar_title));
        waitUntil("the first page", () -> rows(list) == 10);
        View count = ((View) withText(root, "危化品储存与运输").getParent()).findViewById(R.id.course_count_tv);
        assertEquals("含12节课程", ((TextView) count).getText().toString());
        pullUp(screen.findViewById(R.id.refresh), list);
        waitUntil("the second page", () -> rows(list) == 12);

        // a short page was the last: pulling again asks nothing, though the module has grown meanwhile
        JsonArray columns = server.store().getAsJsonArray("homeModules").get(3).getAsJsonObject().getAsJsonArray("columnIds");
        columns.addAll(columns.deepCopy());
        pullUp(screen.findViewById(R.id.refresh), list);
        pass(500);
        // Still 12: after its short second page, the list asked for nothing.
        assertEquals(12, rows(list));

        await(root, list, "危化品储存与运输");
        tap(root, "危化品储存与运输");
        Intent column = awaitStarted(CoursesActivity.class);
        assertEquals("1011", column.getStringExtra("classificationId"));
        assertEquals("12", column.getStringExtra("courseCount"));
    }

    @Test
    public void moreListRefreshesWhileTheUserScrollsIt() {
        HomeMoreListActivity screen = open(HomeMoreListActivity.class, new Intent()
                .putExtra("titleName", "热门课程").putExtra("appModuleId", "4"));
        View refresh = screen.findViewById(R.id.refresh);
        RecyclerView list = screen.findViewById(R.id.rlv);
        waitUntil("the first page", () -> rows(list) == 10);
        // A drag down from 10% to 90% of the layout's height and then back up, so the refresh runs
        // while the list is being moved.
        drag(refresh, 0.1f, 0.9f);
        drag(refresh, 0.9f, 0.1f);
        // After the refresh the list again holds a first page of 10 rows.
        waitUntil("the refreshed list", () -> rows(list) == 10);
        await(screen.getWindow().getDecorView(), list, "危化品储存与运输");
    }

    /** A finger moving over the view between two heights (fractions of its height) before the clock runs on. */
    private static void drag(View view, float from, float to) {
        // Every event shares this down time as the gesture's start.
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at from, moving through the midpoint to to, then up at to; for example, 0.1 to 0.9
        // gives 0.1, 0.5, 0.9 and 0.9 of the height.
        float[] at = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart, at the horizontal centre of the view.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, actions[i], view.getWidth() / 2f,
                    at[i] * view.getHeight(), 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }
}
