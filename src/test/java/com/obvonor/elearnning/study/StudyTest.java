/*
 * Drives the learning task lists and the course study screen through Robolectric, and checks what
 * the server store records as a course is started, watched and finished. study() opens
 * LearningCourseDetailsActivity for a personCourseId. Video progress is read from the store's
 * studyVideoTimes, keyed by personCourseId and then by video id, where nowTimeLength moves on as
 * the app syncs. run() lets the app clock advance so playback and the sync requests go on. One
 * test sets the video length through a system property, which the @After method clears.
 */
package com.obvonor.elearnning.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.FileDisplayActivity;
import com.obvonor.elearnning.ui.activity.LearningCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.fragment.CourseFragment;
import com.obvonor.elearnning.ui.fragment.EnclosureFragment;
import com.obvonor.elearnning.ui.fragment.LearnedFragment;
import com.obvonor.elearnning.ui.fragment.LearningFragment;
import com.obvonor.elearnning.widgets.CourseProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** J19 the learning tasks (任务 tab, 学习任务) and J20 studying a course: start, video sync, completion, attachments. */
public class StudyTest extends StudyTestCase {

    /**
     * Runs after every test so the short video length set in one test can't carry into the next.
     */
    @After
    public void defaultVideoLength() {
        System.clearProperty("elearnning.videoDuration");
    }

    /**
     * The personCourseId goes under the courseId extra, as an int.
     */
    private LearningCourseDetailsActivity study(int personCourseId) {
        return start(LearningCourseDetailsActivity.class, "courseId", personCourseId);
    }

    @Test
    public void theTaskListsShowCoursesInProgressAndDoneAndOpenOne() {
        MainActivity main = openTab(2);
        View courses = fragment(main, CourseFragment.class).getView();
        RecyclerView learning = fragment(main, LearningFragment.class).getView().findViewById(R.id.rlv);
        row(learning, "危化品仓库布局要求");
        // The title counts 11 in progress while the list holds the first 10, leaving the last for
        // a later page.
        shows(courses, "学习中(11)");
        assertEquals(10, learning.getAdapter().getItemCount());

        tap(courses, "已完成");
        RecyclerView learned = fragment(main, LearnedFragment.class).getView().findViewById(R.id.rlv);
        row(learned, "电气防火");
        shows(courses, "已完成(3)");

        click(row(learning, "危化品仓库布局要求"));
        // The row opens the study screen with its personCourseId as an int courseId extra.
        assertEquals(7005, nextIntent().getIntExtra("courseId", -1));
        next(LearningCourseDetailsActivity.class);
    }

    @Test
    public void startingACourseThenItsAttachments() {
        LearningCourseDetailsActivity study = study(7001);
        shows(study, "危化品分类与标识");
        // Starting turns the button into 完成学习 and moves the server's studyState to study_loading.
        tap(study, "立即学习");
        shows(study, "完成学习");
        assertEquals("study_loading", state(7001).get("studyState").getAsString());

        tap(study, "附件(2)");
        RecyclerView files = fragment(study, EnclosureFragment.class).getView().findViewById(R.id.rlv);
        // The write-storage permission is granted first, so no permission request stands between
        // the tap and the file screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(files, "危化品分类与标识讲义.pdf").findViewById(R.id.look_tv));
        Intent intent = nextIntent();
        assertEquals("https://files.school.example/course/5001/handout.pdf", intent.getStringExtra("fileUrl"));
        FileDisplayActivity file = next(FileDisplayActivity.class);
        // A PDF gets a message in place of a preview.
        shows(file, "该文件（PDF）暂不支持在线预览，请用其他应用打开");
    }

    @Test
    public void aFreeCourseOpensAndStarts() {
        course(5001).addProperty("price", "");
        LearningCourseDetailsActivity study = study(7001);
        tap(study, "立即学习");
        shows(study, "完成学习");
    }

    @Test
    public void leavingWhileWatchingSavesTheLastPosition() {
        LearningCourseDetailsActivity study = study(7005);
        // ❚❚ in the player shows that the video is playing.
        shows(study.findViewById(R.id.aliyunVodPlayerView), "❚❚");
        JsonObject watched = server.store().getAsJsonObject("studyVideoTimes").getAsJsonObject("7005").getAsJsonObject("V5002");
        // Waits for the first sync to push the stored position past 238.
        waitUntil("the first sync", () -> watched.get("nowTimeLength").getAsLong() > 238);
        // Two more seconds of playback put the position on screen ahead of the last synced one.
        run(2000);
        long synced = watched.get("nowTimeLength").getAsLong();
        // Leaving by back and then the pause must send the position once more, beyond what was
        // synced last.
        study.onBackPressed();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(study);
        waitUntil("the last position to be saved", () -> watched.get("nowTimeLength").getAsLong() > synced);
    }

    @Test
    public void aHalfWatchedVideoShowsItsProgressResumesAndPlaysOnInAnotherClarity() {
        LearningCourseDetailsActivity study = study(7005);
        View player = study.findViewById(R.id.aliyunVodPlayerView);
        shows(player, "❚❚");
        // On a half-watched video 完成学习 doesn't finish the course: it shows a progress dialog at
        // 40% and leaves studyState at study_loading.
        tap(study, "完成学习");
        waitUntil("the progress", () -> lastDialog() instanceof CourseProgressDialog);
        View progress = lastDialog().getWindow().getDecorView();
        shows(progress, "危化品仓库布局要求.mp4当前完成进度40%");
        assertEquals("study_loading", state(7005).get("studyState").getAsString());
        // 继续学习 closes the dialog and playback goes on.
        tap(progress, "继续学习");
        assertTrue(!lastDialog().isShowing());

        run(6800);
        JsonObject watched = server.store().getAsJsonObject("studyVideoTimes").getAsJsonObject("7005").getAsJsonObject("V5002");
        long now = watched.get("nowTimeLength").getAsLong();
        // 6.8 s later the synced position lies from 240 up to 244.
        assertTrue("synced at " + now, now >= 240 && now < 245);

        // Switching to 高清 keeps playing from where it was: 8 s on, the synced position has moved
        // to between 246 and 251.
        tap(player, "清晰度");
        Dialog clarity = lastDialog();
        tap(clarity.getWindow().getDecorView(), "高清");
        assertTrue(!clarity.isShowing());
        run(8000);
        now = watched.get("nowTimeLength").getAsLong();
        assertTrue("synced at " + now, now >= 246 && now < 252);
    }

    @Test
    public void watchingTheVideoToTheEndCompletesTheCourseAndOpensTheNext() {
        // Shortens the video to 20 seconds, for this test only.
        System.setProperty("elearnning.videoDuration", "20");
        LearningCourseDetailsActivity study = study(7001);
        tap(study, "立即学习");
        shows(study.findViewById(R.id.aliyunVodPlayerView), "❚❚");
        run(11000);
        JsonObject watched = server.store().getAsJsonObject("studyVideoTimes").getAsJsonObject("7001").getAsJsonObject("V5001");
        assertEquals(20, watched.get("timeLength").getAsInt());
        long now = watched.get("nowTimeLength").getAsLong();
        // 11 s in, the last sync holds a position of 6 to 8 s into the 20-second video, and the
        // course is still being studied.
        assertTrue("synced at " + now, now >= 6 && now <= 8);
        assertEquals("study_loading", state(7001).get("studyState").getAsString());

        // Playing on to the end moves the course to waiting_exam, with maxTimeLength recording at
        // least 15 s watched.
        waitUntil("the course to be finished", () -> "waiting_exam".equals(state(7001).get("studyState").getAsString()));
        assertTrue(watched.get("maxTimeLength").getAsLong() >= 15);
        // The screen then shows the next course, 数据透视表, with its button again reading 完成学习.
        shows(study, "数据透视表");
        assertEquals("完成学习", text(study, R.id.btn));
    }
}
