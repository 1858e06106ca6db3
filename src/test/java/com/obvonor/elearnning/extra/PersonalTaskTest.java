/*
 * Drives the personal task list and task details screens as signed-in user 13800000001 and checks
 * what they show against the test server's data. The list test waits for a first page of 10 rows
 * and pulls once to load the last 2 rows. It then checks that a further pull adds nothing, before
 * opening row 0's details. The details test opens tasks by id. It checks that an address row
 * appears when the task has an address, that another person's task is refused with a toast while
 * the screen stays open, and that a screen started without a task id finishes.
 */
package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.PersonalTaskDetailsActivity;
import com.obvonor.elearnning.ui.activity.PersonalTaskListActivity;

import org.junit.Test;

import java.util.Arrays;

/** J48: the person's tasks and a task's details. */
public class PersonalTaskTest extends ExtraTestCase {

    @Test
    public void tasksListPagesAndOpenTheirDetails() {
        signIn("13800000001", "123456");
        PersonalTaskListActivity tasks = open(PersonalTaskListActivity.class).get();
        RecyclerView rlv = tasks.findViewById(R.id.rlv);
        waitUntil("the first page", () -> rows(rlv) == 10);
        assertEquals(Arrays.asList("线上课程推广", "¥200.00", "申城物流有限公司", "进行中"), texts(row(rlv, 0)));
        assertTrue(texts(row(rlv, 3)).contains("待验收"));
        // The first pull adds the two tasks left after the first ten (10 + 2 = 12), so the last of
        // them sits at index 11.
        pull(tasks.findViewById(R.id.refresh), rlv, true);
        waitUntil("the last page", () -> rows(rlv) == 12);
        assertEquals(Arrays.asList("仓库安全巡检", "¥500.00", "云帆科技有限公司", "已结算"), texts(row(rlv, 11)));
        // A pull after the last page must ask for nothing, so pass(1000) gives any request time to
        // land before the count is checked again.
        pull(tasks.findViewById(R.id.refresh), rlv, true);
        pass(1000);
        assertEquals(12, rows(rlv));

        // Row 0 is the 线上课程推广 task checked above, so its details must match that row's title and
        // company.
        click(row(rlv, 0));
        PersonalTaskDetailsActivity detail = next(PersonalTaskDetailsActivity.class);
        waitUntil("the details", () -> text(detail, R.id.demand_title_tv).length() > 0);
        assertEquals("线上课程推广", text(detail, R.id.demand_title_tv));
        assertEquals("申城物流有限公司", text(detail, R.id.company_tv));
        assertEquals("13900000011", text(detail, R.id.link_person_tv));
        assertEquals("营销推广", text(detail, R.id.demand_type_tv));
        // Money here has no ¥ sign, unlike the list row.
        assertEquals("200.00", text(detail, R.id.demand_money_tv));
        assertEquals("1", text(detail, R.id.demand_num_tv));
        assertEquals("3", text(detail, R.id.demand_day_tv));
        // no work address: the row is hidden
        assertEquals(View.GONE, detail.findViewById(R.id.demand_address_llt).getVisibility());
    }

    @Test
    public void detailsShowTheAddressAndRefuseOthersTasks() {
        signIn("13800000001", "123456");
        PersonalTaskDetailsActivity own = open(PersonalTaskDetailsActivity.class, "taskId", 9010).get();
        waitUntil("the details", () -> text(own, R.id.demand_title_tv).length() > 0);
        assertEquals(View.VISIBLE, own.findViewById(R.id.demand_address_llt).getVisibility());
        assertEquals("上海市闵行区莘庄工业区春东路508号", text(own, R.id.demand_address_tv));
        assertEquals("咨询培训", text(own, R.id.demand_type_tv));

        // 9101 is 李四's task
        PersonalTaskDetailsActivity other = open(PersonalTaskDetailsActivity.class, "taskId", 9101).get();
        // The refusal shows only as a toast: the fields stay empty and the screen does not finish.
        waitUntil("the refusal", () -> "任务不存在".equals(lastToast()));
        assertEquals("", text(other, R.id.demand_title_tv));
        assertEquals("", text(other, R.id.company_tv));
        assertFalse(other.isFinishing());

        // opened without a task: closes without asking for details
        PersonalTaskDetailsActivity none = open(PersonalTaskDetailsActivity.class).get();
        waitUntil("the screen to close", none::isFinishing);
    }
}
