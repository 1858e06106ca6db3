/*
 * Covers the search screen, whose results list is built from sections ("专栏" for columns, "课程" for
 * courses) held in a SearchAdapter. A keyword search fills both sections and saves the keyword in
 * the history kept by Preferences. That history comes back on the next visit and can be tapped to
 * search again. The credit buttons list courses without a keyword and save no history. An empty
 * box sends no request, which is checked by comparing dialog instances. A search opened with a
 * classification id stays within that category, and the history keeps only the latest ten words.
 * The "more" screens, opened with searchStr and classificationId extras, load columns page by page
 * and open course details.
 */
package com.obvonor.elearnning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.SearchAdapter;
import com.obvonor.elearnning.bean.SearchListBean;
import com.obvonor.elearnning.ui.activity.CourseMoreActivity;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseListActivity;
import com.obvonor.elearnning.ui.activity.SpecialColumnActivity;
import com.obvonor.elearnning.uitls.Preferences;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J12: searching columns and courses by keyword or by credits, the search history, the "more" lists. */
public class SearchTest extends HomeCase {

    @Before
    public void logIn() {
        login("13800000001", "123456");
        started();
    }

    @Test
    public void keywordFindsColumnsAndCoursesAndIsKeptInTheHistory() {
        SearchCourseListActivity screen = open(SearchCourseListActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rlv);
        // The history block is absent while the saved list is empty.
        assertNull(withText(root, "历史搜索"));
        search(screen, "危化品");
        await(root, list, "危化品储存与运输");
        await(root, list, "危化品分类与标识");
        // A single search stores a list of exactly one keyword.
        assertEquals(Collections.singletonList("危化品"), Preferences.getHistoryList());
        tap(root, "危化品储存与运输");
        // Column rows open CoursesActivity with their classification id, and course rows open
        // HomeCourseDetailsActivity with their course id.
        assertEquals("1011", awaitStarted(CoursesActivity.class).getStringExtra("classificationId"));
        tap(root, "危化品分类与标识");
        assertEquals("5001", awaitStarted(HomeCourseDetailsActivity.class).getStringExtra("courseId"));
        tap(root, "更多专栏 >");
        // Both "more" links hand on the typed keyword as searchStr.
        assertEquals("危化品", awaitStarted(SpecialColumnActivity.class).getStringExtra("searchStr"));
        await(root, list, "更多课程 >");
        tap(root, "更多课程 >");
        assertEquals("危化品", awaitStarted(CourseMoreActivity.class).getStringExtra("searchStr"));

        // the next visit offers the history; a tap on it searches again
        screen = open(SearchCourseListActivity.class, new Intent());
        root = screen.getWindow().getDecorView();
        await(root, screen.findViewById(R.id.rlv), "历史搜索");
        tap(root, "危化品");
        await(root, screen.findViewById(R.id.rlv), "危化品分类与标识");
        // Tapping a history entry also puts the word back in the search box.
        assertEquals("危化品", ((EditText) screen.findViewById(R.id.search_edt)).getText().toString());
    }

    @Test
    public void creditButtonsSortAllCoursesAndAnEmptyBoxSearchesNothing() {
        SearchCourseListActivity screen = open(SearchCourseListActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        // No keyword is typed: this button alone makes the request.
        tap(root, "从低分到高分");
        await(root, screen.findViewById(R.id.rlv), "课程");
        RecyclerView courses = screen.findViewById(R.id.course_rlv);
        assertEquals("储存场所防火防爆", ((TextView) courses.getChildAt(0).findViewById(R.id.course_name_tv)).getText().toString());
        // A credit sort yields only the course section, with no column section.
        assertEquals(Collections.singletonList("课程"), sections(screen));
        // Sorting by credits is not a keyword search, so nothing is added to the history.
        assertTrue(Preferences.getHistoryList().isEmpty());

        // an empty box: no request, and no loading dialog left over
        Dialog loading = lastDialog();
        waitUntil("the loading dialog to close", () -> !loading.isShowing());
        search(screen, "");
        pass(500);
        assertSame(loading, lastDialog());
        assertFalse(loading.isShowing());
    }

    @Test
    public void searchFromACategoryStaysInItAndTheHistoryKeepsTheLatestTen() {
        // The history is seeded as a Gson JSON array of ten entries, already at the limit.
        Preferences.setHistoryList(new Gson().toJson(Arrays.asList("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10")));
        // classificationId "6" confines the search to that category.
        SearchCourseListActivity screen = open(SearchCourseListActivity.class, new Intent().putExtra("classificationId", "6"));
        search(screen, "安全");
        await(screen.getWindow().getDecorView(), screen.findViewById(R.id.rlv), "密码安全与管理");
        assertEquals(Arrays.asList("专栏", "课程"), sections(screen));
        assertEquals(1, rows(screen.findViewById(R.id.special_column_rlv)));
        assertEquals(1, rows(screen.findViewById(R.id.course_rlv)));
        // The eleventh word drops the oldest, a1, and goes on the end, so the list holds ten
        // entries with the newest last.
        assertEquals(Arrays.asList("a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10", "安全"), Preferences.getHistoryList());
    }

    @Test
    public void moreColumnsComeByThePageAndMoreCoursesOpenTheirDetails() {
        // Empty searchStr and classificationId ask for every column.
        SpecialColumnActivity columns = open(SpecialColumnActivity.class, new Intent().putExtra("searchStr", "").putExtra("classificationId", ""));
        RecyclerView list = columns.findViewById(R.id.rlv);
        waitUntil("the first columns", () -> rows(list) == 10);
        pullUp(columns.findViewById(R.id.refresh), list);
        // 10 rows on the first page plus 9 on the second give 19, all the columns there are.
        waitUntil("all 19 columns", () -> rows(list) == 19);
        await(columns.getWindow().getDecorView(), list, "高效沟通");
        tap(columns.getWindow().getDecorView(), "高效沟通");
        assertEquals("3012", awaitStarted(CoursesActivity.class).getStringExtra("classificationId"));

        CourseMoreActivity courses = open(CourseMoreActivity.class, new Intent().putExtra("searchStr", "危化品"));
        // All 8 matching courses arrive in one page.
        waitUntil("the courses", () -> rows(courses.findViewById(R.id.rlv)) == 8);
        tap(courses.getWindow().getDecorView(), "危化品装卸作业规范");
        assertEquals("5003", awaitStarted(HomeCourseDetailsActivity.class).getStringExtra("courseId"));
    }

    /**
     * Searches the way a user does, typing into the box and then tapping the search button.
     */
    private static void search(SearchCourseListActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.search_edt)).setText(words);
        click(screen.findViewById(R.id.search_tv));
    }

    private static List<String> sections(SearchCourseListActivity screen) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data rather than the views, so sections scrolled out of view still
        // count.
        for (SearchListBean section : ((SearchAdapter) ((RecyclerView) screen.findViewById(R.id.rlv)).getAdapter()).getData()) {
            titles.add(section.getTitle());
        }
        return titles;
    }
}
