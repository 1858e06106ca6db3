/*
 * Drives the older home fragment, its course lists, the search screen and the older course detail,
 * each hosted or opened through the ExtraTestCase helpers after a real login. The home test reads
 * the header row of the recent list for the class list and banner. It then switches class and
 * checks that the recent rows shrink, and follows the more links into the course list, whose title
 * and extra depend on the link that opened it. The paging tests pull up until a pull adds no rows,
 * then a fixed one-second wait checks that the count holds. Search text is typed key by key, as a
 * keyboard would send it.
 */
package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.CourseListActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseActivity;
import com.obvonor.elearnning.ui.fragment.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** J49 the older home page, its "more" lists and the search by course name; J52 the older course detail. */
public class HomeTest extends ExtraTestCase {

    /** Swipes the banner back to its first page and returns that page. */
    private static View firstBannerPage(ViewGroup banner) {
        // Finds the ViewPager among the banner's children and jumps to item 0 without animation;
        // the page shown is the child whose left edge equals the pager's scroll offset, since
        // neighbouring pages may stay laid out beside it.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ViewPager pager = (ViewPager) banner.getChildAt(i);
                pager.setCurrentItem(0, false);
                pass(10);
                for (int j = 0; j < pager.getChildCount(); j++) {
                    if (pager.getChildAt(j).getLeft() == pager.getScrollX()) {
                        return pager.getChildAt(j);
                    }
                }
            }
        }
        // Reached when the banner has no pager or no child sits at the scroll offset.
        throw new AssertionError("no banner page shown");
    }

    @Test
    public void homeShowsBannersClassesRecentAndHotCourses() {
        signIn("13800000001", "123456");
        HomeFragment home = host(HomeFragment.newInstance());
        RecyclerView recent = home.getView().findViewById(R.id.recent_rlv);
        // Row 0 of the recent list is a header holding the class list, the banner and the recent
        // section's more link.
        View head = row(recent, 0);
        RecyclerView classes = head.findViewById(R.id.class_rlv);
        // Waits for eleven classes and six recent rows, where row 0 is the header and row 5 holds
        // the hot list.
        waitUntil("the home page", () -> rows(classes) == 11 && rows(recent) == 6);
        View banner = firstBannerPage(head.findViewById(R.id.banner));
        assertTrue(texts(head.findViewById(R.id.banner)).contains("安全生产月专题课程"));
        click(banner);
        assertEquals("5001", started(HomeCourseDetailsActivity.class).getStringExtra("courseId"));
        // the first class's (安全生产) most recently studied courses
        assertEquals(Arrays.asList("危化品仓库布局要求", "12.5学分", "2.5课时"), texts(row(recent, 1)));
        RecyclerView hot = row(recent, 5).findViewById(R.id.hot_rlv);
        assertEquals(4, rows(hot));

        // Choosing the second class reloads the recent section for that class, which then has four
        // rows.
        click(row(classes, 1));
        waitUntil("the class's recent courses", () -> rows(recent) == 4);
        assertEquals("电气防火", texts(row(recent, 1)).get(0));
        click(row(recent, 1));
        assertEquals("5030", started(HomeCourseDetailsActivity.class).getStringExtra("courseId"));

        click(row(recent, 0).findViewById(R.id.recent_more_llt));
        Intent more = started(CourseListActivity.class);
        // The more link passes the selected class's id, here 2 after the second class was chosen.
        assertEquals("2", more.getStringExtra("firstTypeId"));
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, more).setup().get();
        waitUntil("the class's courses", () -> rows(list.findViewById(R.id.rlv)) == 2);
        assertEquals("最近学习", text(list, R.id.toolbar_title));

        click(home.getView().findViewById(R.id.search_img));
        started(SearchCourseActivity.class);
    }

    @Test
    public void hotCoursesPageToTheLastPage() {
        signIn("13800000001", "123456");
        HomeFragment home = host(HomeFragment.newInstance());
        RecyclerView recent = home.getView().findViewById(R.id.recent_rlv);
        waitUntil("the home page", () -> rows(recent) == 6);
        click(row(recent, 5).findViewById(R.id.hot_more_llt));
        Intent more = started(CourseListActivity.class);
        assertFalse(more.hasExtra("firstTypeId"));
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, more).setup().get();
        assertEquals("热门课程", text(list, R.id.toolbar_title));
        RecyclerView rlv = list.findViewById(R.id.rlv);
        waitUntil("the first page", () -> rows(rlv) == 10);
        assertEquals("危化品分类与标识", texts(row(rlv, 0)).get(0));
        // Each pull adds a page of ten until the last page of five: 10, 20, 30, 40, then 45.
        for (int size : new int[]{20, 30, 40, 45}) {
            pull(list.findViewById(R.id.refresh), rlv, true);
            waitUntil(size + " courses", () -> rows(rlv) == size);
        }
        assertEquals("密码安全与管理", texts(row(rlv, 44)).get(0));
        pull(list.findViewById(R.id.refresh), rlv, true);
        pass(1000);
        assertEquals(45, rows(rlv));

        // Opened with no extras, the list finishes at once with a toast.
        CourseListActivity none = open(CourseListActivity.class).get();
        assertTrue(none.isFinishing());
        assertEquals("课程列表不存在", lastToast());
    }

    @Test
    public void searchFindsCoursesByNameAndPages() {
        signIn("13800000001", "123456");
        SearchCourseActivity search = open(SearchCourseActivity.class).get();
        RecyclerView rlv = search.findViewById(R.id.rlv);
        EditText field = search.findViewById(R.id.search_edt);
        keys(field, "安全");
        // The clear button becomes visible as soon as the field has text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_rlt).getVisibility());
        waitUntil("the results", () -> rows(rlv) == 5);
        assertEquals(Arrays.asList("槽车运输安全管理", "安全生产", "5学分"), texts(row(rlv, 0)));

        click(search.findViewById(R.id.clear_rlt));
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.clear_rlt).getVisibility());
        // a star alone searches nothing: the old results stay
        keys(field, "*");
        pass(1000);
        assertEquals(5, rows(rlv));

        field.setText("");
        keys(field, "危");
        waitUntil("the new results", () -> rows(rlv) == 10 && texts(row(rlv, 0)).get(0).equals("危化品分类与标识"));
        // exactly one full page: the next page is empty and the list stays
        pull(search.findViewById(R.id.refresh), rlv, true);
        pass(1000);
        assertEquals(10, rows(rlv));
        // A second pull checks that a list already at its end still stays at ten.
        pull(search.findViewById(R.id.refresh), rlv, true);
        pass(1000);
        assertEquals(10, rows(rlv));

        click(row(rlv, 1));
        assertEquals("5002", started(HomeCourseDetailsActivity.class).getStringExtra("courseId"));
        click(search.findViewById(R.id.cancel_tv));
        assertTrue(search.isFinishing());
    }

    @Test
    public void pullingDownAnEmptySearchStopsRefreshing() {
        signIn("13800000001", "123456");
        SearchCourseActivity search = open(SearchCourseActivity.class).get();
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh);
        pull(refresh, search.findViewById(R.id.rlv), false);
        pass(1000);
        // With nothing searched, a pull down must end back in the idle state rather than stay
        // refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void courseDetailShowsPriceHoursAndIntroduction() {
        signIn("13800000001", "123456");
        // The extras go in as Serializable pairs, so courseId is an Integer and courseType,
        // courseName and courseImg are Strings.
        HomeCourseActivity course = open(HomeCourseActivity.class, "courseId", 5002, "courseType", "选修",
                "courseName", "危化品仓库布局要求", "courseImg", "https://img.school.example/course/5002.png").get();
        waitUntil("the course", () -> text(course, R.id.course_price_and_time_tv).length() > 0);
        // One view joins price and hours, while another shows the price as credits.
        assertEquals("¥12.5/2.5课时", text(course, R.id.course_price_and_time_tv));
        assertEquals("12.5学分", text(course, R.id.course_price_tv));
        assertEquals("危化品仓库布局要求", text(course, R.id.course_name_tv));
        ViewPager tabs = course.findViewById(R.id.main_vp_container);
        assertEquals(1, tabs.getAdapter().getCount());
        assertEquals("课程简介", tabs.getAdapter().getPageTitle(0).toString());

        // For courseId 1 the server refuses with a toast, and the price field is left empty.
        HomeCourseActivity missing = open(HomeCourseActivity.class, "courseId", 1).get();
        waitUntil("the refusal", () -> "课程不存在".equals(lastToast()));
        assertEquals("", text(missing, R.id.course_price_tv));
    }
}
