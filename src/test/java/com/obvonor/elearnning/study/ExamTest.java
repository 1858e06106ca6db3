/*
 * Drives the exam screens through Robolectric: answering questions, submitting, the result screen,
 * the exam task lists under the task tab and the review of a marked paper. Results travel back the
 * way Android hands them, and giveBack checks that a screen is finishing before feeding its result
 * code and intent to its caller through the shadow. A chain of study, exam and result screens is
 * thus unwound one step at a time. After each submit the server's store is read for examState and
 * studyState, keyed by personCourseId.
 */
package com.obvonor.elearnning.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.ExamActivity;
import com.obvonor.elearnning.ui.activity.ExamDetailsActivity;
import com.obvonor.elearnning.ui.activity.ExamResultActivity;
import com.obvonor.elearnning.ui.activity.LearningCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.AnsweringQuestionFragment;
import com.obvonor.elearnning.ui.fragment.ExamFragment;
import com.obvonor.elearnning.ui.fragment.FailedExamFragment;
import com.obvonor.elearnning.ui.fragment.PassExamFragment;
import com.obvonor.elearnning.ui.fragment.TaskFragment;
import com.obvonor.elearnning.ui.fragment.WaitExamFragment;
import com.obvonor.elearnning.widgets.ExamResultDialog;

import org.junit.Test;

/** J21 taking an exam (pass, fail, retake), J22 the exam task lists, J23 reviewing a marked paper, J24 the Q&A. */
public class ExamTest extends StudyTestCase {

    /** Hands what a screen finished with back to the screen that started it for a result. */
    private static void giveBack(Activity caller, Intent request, Activity finished) {
        // Asserting the finish first means the caller only gets a result from a screen that really
        // finished.
        assertTrue(finished.isFinishing());
        // The request must be the intent the caller started with, so Robolectric can match it to
        // the request code it was started for.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void passingTheExamFinishesTheCourse() {
        LearningCourseDetailsActivity study = start(LearningCourseDetailsActivity.class, "courseId", 7008);
        tap(study, "立即考试");
        Intent toExam = nextIntent();
        // passStandard is the count of right answers needed to pass, the same 3 that later shows
        // as 答对3题及格 on the course details screen.
        assertEquals(3, toExam.getIntExtra("passStandard", -1));
        ExamActivity exam = next(ExamActivity.class);
        View pages = exam.findViewById(R.id.container);
        // Answers by tapping option text, and next_btn moves on one question; the two presses in a
        // row below leave the third question blank.
        tap(pages, "全面负责");
        click(exam.findViewById(R.id.next_btn));
        tap(pages, "撤离无关人员并报告");
        click(exam.findViewById(R.id.next_btn));
        click(exam.findViewById(R.id.next_btn));
        tap(pages, "火焰根部");
        // The counter shows the fourth of five questions, and all three answers given are counted
        // right, which meets the pass standard of 3.
        assertEquals("4/5", text(exam, R.id.bt_load_anwer));
        assertEquals("3", text(exam, R.id.right_question_tv));

        click(exam.findViewById(R.id.submit_question_rlt));
        ExamResultActivity result = awaitNext(ExamResultActivity.class);
        shows(result, "恭喜您，考试通过！");
        // Two questions were left unanswered, the third and the fifth.
        assertEquals("2", text(result, R.id.un_select_num_tv));
        assertEquals("end_pass", state(7008).get("studyState").getAsString());

        // 完成 finishes the result screen, and once its result is handed back the exam screen
        // finishes too, which the second giveBack asserts.
        tap(result, "完成");
        giveBack(exam, result.getIntent(), result);
        giveBack(study, toExam, exam);
        shows(study, "已完成");
    }

    @Test
    public void aFailedExamIsSubmittedAfterTheWarningAndCanBeRetaken() {
        ExamActivity exam = start(ExamActivity.class, "courseId", 7009, "passStandard", 3);
        tap(exam.findViewById(R.id.container), "一周");
        // One answer given, and it is wrong.
        assertEquals("1", text(exam, R.id.wrong_question_tv));
        click(exam.findViewById(R.id.submit_question_rlt));
        // Submitting here first brings up an ExamResultDialog warning with the question and
        // wrong-answer counts.
        View warning = ((ExamResultDialog) lastDialog()).getWindow().getDecorView();
        assertEquals("4", text(warning, R.id.question_amount_tv));
        assertEquals("1", text(warning, R.id.wrong_question_amount_tv));
        tap(warning, "仍要交卷");

        ExamResultActivity result = awaitNext(ExamResultActivity.class);
        shows(result, "很遗憾，考试未通过");
        // A fail records examState fail but keeps studyState at waiting_exam, so the course stays
        // open for another try.
        assertEquals("fail", state(7009).get("examState").getAsString());
        assertEquals("waiting_exam", state(7009).get("studyState").getAsString());
        // 重新考试 hands the exam screen a result that makes it load a fresh paper: no wrong answers,
        // back at 1/5, the first question showing again.
        tap(result, "重新考试");
        giveBack(exam, result.getIntent(), result);
        waitUntil("a fresh paper", () -> "0".equals(text(exam, R.id.wrong_question_tv)));
        assertEquals("1/5", text(exam, R.id.bt_load_anwer));
        shows(exam.findViewById(R.id.container), "一周");
    }

    @Test
    public void goingBackAQuestionMarksThatQuestionOnTheAnswerSheet() {
        ExamActivity exam = start(ExamActivity.class, "courseId", 7009, "passStandard", 3);
        shows(exam, "1/5");
        click(exam.findViewById(R.id.next_btn));
        click(exam.findViewById(R.id.next_btn));
        // up_btn goes back one question, from the third to the second.
        click(exam.findViewById(R.id.up_btn));
        assertEquals("2/5", text(exam, R.id.bt_load_anwer));
        RecyclerView sheet = exam.findViewById(R.id.list);
        // The answer sheet has a numbered entry per question, and the entry for question 2, the
        // current one, is drawn green.
        TextView second = (TextView) find(row(sheet, "2"), "2");
        assertEquals(ContextCompat.getColor(exam, R.color.green), second.getCurrentTextColor());
    }

    @Test
    public void theExamListsDeletingPassedCoursesAndTheQuestionAndAnswerDocuments() {
        MainActivity main = openTab(2);
        // The exam lists live in fragments nested under TaskFragment, which fragment() reaches by
        // searching child fragment managers.
        tap(fragment(main, TaskFragment.class).getView(), "考试任务");
        View exams = fragment(main, ExamFragment.class).getView();
        row(fragment(main, WaitExamFragment.class).getView().findViewById(R.id.rlv), "危化品装卸作业规范");
        shows(exams, "待考试(2)");
        tap(exams, "未通过");
        RecyclerView failed = fragment(main, FailedExamFragment.class).getView().findViewById(R.id.rlv);
        row(failed, "跨部门协作");
        shows(exams, "未通过(2)");
        // A failed course opens CourseDetailsActivity with courseId 7010 as an int extra.
        click(row(failed, "槽车运输安全管理"));
        assertEquals(7010, nextIntent().getIntExtra("courseId", -1));
        next(CourseDetailsActivity.class);

        tap(exams, "已考试");
        View passedTab = fragment(main, PassExamFragment.class).getView();
        RecyclerView passed = passedTab.findViewById(R.id.rlv);
        shows(exams, "已考试(3)");
        // Menu item 0 of the long press deletes the course at once; the server marks its record
        // deleted and the tab count drops from 3 to 2.
        row(passed, "电气防火").performLongClick();
        shadowOf((AlertDialog) lastDialog()).clickOnItem(0);
        waitUntil("the deletion", () -> "删除成功".equals(lastToast()));
        waitUntil("the row to go", () -> rowOrNull(passed, "电气防火") == null);
        assertTrue(state(7013).get("deleted").getAsBoolean());
        shows(exams, "已考试(2)");

        row(passed, "危化品包装与标签").performLongClick();
        // Item 1 instead leads to a 删除 button on the tab, and pressing it with no course chosen
        // only brings a toast.
        shadowOf((AlertDialog) lastDialog()).clickOnItem(1);
        tap(passedTab, "删除");
        assertEquals("请选择要删除的课程", lastToast());

        tap(exams, "答疑");
        RecyclerView documents = fragment(main, AnsweringQuestionFragment.class).getView().findViewById(R.id.rlv);
        // Each Q&A document opens in WebViewActivity, with its page address as the url extra.
        click(row(documents, "考试规则说明（及格标准、重考）"));
        assertEquals("https://www.elearning-service.example/elearnning/files/answer/exam-rules.html",
                nextIntent().getStringExtra("url"));
        next(WebViewActivity.class);
    }

    @Test
    public void aFailedCourseShowsItsExamRecordForReview() {
        CourseDetailsActivity details = start(CourseDetailsActivity.class, "courseId", 7010, "passStandard", 3);
        shows(details, "待考试（答对3题及格）");
        // The exam record line opens ExamDetailsActivity for the same courseId.
        tap(details, "考试记录：答对2题/共5题 >");
        assertEquals(7010, nextIntent().getIntExtra("courseId", -1));
        ExamDetailsActivity review = next(ExamDetailsActivity.class);
        shows(review, "1/5");
        // The review shows the answer given for each question; the third was answered with two
        // choices, joined by a comma.
        shows(review, "您的答案:A");
        // Right and wrong counts of the marked paper, 2 and 3, add up to the 5 questions.
        assertEquals("2", text(review, R.id.right_question_tv));
        assertEquals("3", text(review, R.id.wrong_question_tv));
        click(review.findViewById(R.id.next_btn));
        click(review.findViewById(R.id.next_btn));
        shows(review, "3/5");
        shows(review, "您的答案:A,B");
    }
}
