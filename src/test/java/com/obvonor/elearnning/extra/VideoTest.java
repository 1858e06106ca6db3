/*
 * Exercises the course video screens and the watch records the test server keeps for them. seconds
 * reads a saved record from the server store. look shows a file-list fragment and taps its only
 * file. nextController builds the activity the app asked to start. The tests check saving every
 * ten seconds and on pause, a seek counting as watched only when multipleState is "1", and a
 * continuity video going on from its saved place to the end with a result. They also check
 * refusals for a deleted or not-yet-started course and the speed switch of the control player.
 */
package com.obvonor.elearnning.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.ControlVideoActivity;
import com.obvonor.elearnning.ui.activity.ContinuityVideoActivity;
import com.obvonor.elearnning.ui.activity.VideoActivity;
import com.obvonor.elearnning.ui.fragment.AudioAndVideoFragment;
import com.obvonor.elearnning.ui.fragment.LearningAudioAndVideoFragment;
import com.obvonor.elearnning.uitls.ControlVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J53 the course video lists and the players they open (progress saved), J55 the speed-controlled player. */
public class VideoTest extends ExtraTestCase {

    @Before
    public void allowStorage() {
        // Granted before every test, so the video screens find the permission already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Seconds of the person's watch record of a video of a course (timeLength, maxTimeLength, nowTimeLength). */
    private long seconds(int personCourseId, String videoId, String what) {
        // Records are keyed first by the person's course id as a string, then by video id.
        JsonObject videos = server.store().getAsJsonObject("studyVideoTimes").getAsJsonObject("" + personCourseId);
        // -1 means no record yet, for the course or for the video, so a waitUntil against a real
        // value keeps waiting.
        return videos == null || !videos.has(videoId) ? -1 : videos.getAsJsonObject(videoId).get(what).getAsLong();
    }

    /** Shows the file list (a tab the pager made visible) and taps "look" on its only file. */
    private static void look(Fragment files) {
        // The fragment is hosted outside a pager here, so the visibility a pager would give it is
        // set by hand before hosting.
        files.setUserVisibleHint(true);
        host(files);
        RecyclerView rlv = files.getView().findViewById(R.id.rlv);
        waitUntil("the files", () -> rows(rlv) == 1);
        click(row(rlv, 0).findViewById(R.id.look_tv));
    }

    /** The next activity the app asked for, started as the system would, with its controller. */
    private static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // Only peeks, so the intent stays queued for started(type) to take with the app's own
        // extras.
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // setup runs the activity up to resumed, and the controller is returned so a test can
        // later pause it.
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    @Test
    public void courseVideoOpensFromItsListAndSavesWhereThePersonIs() {
        signIn("13800000001", "123456");
        look(AudioAndVideoFragment.newInstance("V5042", "7007", "0", "0"));
        ActivityController<VideoActivity> controller = nextController(VideoActivity.class);
        VideoActivity video = controller.get();
        assertEquals("数据透视表.mp4", text(video, R.id.file_name_tv));
        // 12 s of play passes the first ten-second save point.
        pass(12000);
        // saved every ten seconds of play
        waitUntil("the saved progress", () -> seconds(7007, "V5042", "nowTimeLength") == 9);
        // "00:1" matches any watched time from 10 to 19 seconds.
        assertTrue(text(video, R.id.progress_tv).startsWith("已看到 00:1"));
        pass(2000);
        // Pausing counts as leaving; after 12 + 2 = 14 s of play, the saved place must fall
        // between 13 and 15 s.
        controller.pause();
        waitUntil("the progress saved on leaving", () -> seconds(7007, "V5042", "nowTimeLength") >= 13);
        assertTrue(seconds(7007, "V5042", "nowTimeLength") <= 15);
        assertEquals(90, seconds(7007, "V5042", "maxTimeLength"));
    }

    @Test
    public void seekingCountsAsWatchedOnlyWhenTheCourseAllowsIt() {
        signIn("13800000001", "123456");
        // State "0" and then "1", each on a fresh screen with the same video.
        for (String multipleState : new String[]{"0", "1"}) {
            VideoActivity video = open(VideoActivity.class, "videoUrl", "https://video.school.example/5042.mp4",
                    "fileName", "数据透视表.mp4", "videoId", "V5042", "multipleState", multipleState, "courseId", "7007").get();
            StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
            pass(2000);
            // 300 000 ms is 05:00 into the 10:00 video.
            player.seekTo(300_000);
            pass(2000);
            String progress = text(video, R.id.progress_tv);
            // Only with "1" does the watched time follow the seek to 05:0x; the assert message
            // names the state that failed.
            assertEquals(multipleState, "1".equals(multipleState), progress.startsWith("已看到 05:0"));
            // The total length shows whatever the state.
            assertTrue(progress, progress.endsWith(" / 10:00"));
        }
    }

    @Test
    public void learningVideoGoesOnFromTheSavedPlaceToTheEnd() {
        signIn("13800000001", "123456");
        // Position 3 is handed in so it can come back in the result intent at the end.
        look(LearningAudioAndVideoFragment.newInstance("V5002", "7005", 3, "0"));
        ContinuityVideoActivity video = nextController(ContinuityVideoActivity.class).get();
        waitUntil("the saved place", () -> text(video, R.id.progress_tv).startsWith("已看到 04:00"));
        pass(10500);
        // went on from 238 s (the last place) and saved after ten seconds of play
        waitUntil("the saved progress", () -> seconds(7005, "V5002", "nowTimeLength") == 247);
        // Going on past the old place moves maxTimeLength to the same 247 s.
        assertEquals(247, seconds(7005, "V5002", "maxTimeLength"));

        // 360 s more runs well past the 600 s end from about 247 s.
        pass(360_000);
        waitUntil("the end saved", () -> seconds(7005, "V5002", "maxTimeLength") == 600);
        assertEquals("本视频已播放完", lastToast());
        // On ending, the screen returns RESULT_OK with the list position and the video id, so the
        // caller can tell which row finished.
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        Intent result = shadowOf(video).getResultIntent();
        assertEquals(3, result.getIntExtra("position", -1));
        assertEquals("V5002", result.getStringExtra("videoId"));
    }

    @Test
    public void learningVideoIsRefusedForADeletedOrNotStartedCourse() {
        signIn("13800000001", "123456");
        // With "1" as the last argument the course counts as deleted, and the refusal toast shows
        // without waiting on the server.
        look(LearningAudioAndVideoFragment.newInstance("V5002", "7005", 0, "1"));
        assertEquals("该课程已删除，请直接完成学习", lastToast());
        // 7001 is still waiting to be studied
        look(LearningAudioAndVideoFragment.newInstance("V5001", "7001", 0, "0"));
        // The not-started refusal needs a server answer, hence the wait.
        waitUntil("the refusal", () -> "请先开始学习".equals(lastToast()));
        pass(500);
        // After a further half second, neither tap has asked for any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void controlVideoSwitchesItsSpeed() {
        // No sign-in here: only the player's own behaviour is checked.
        ControlVideoActivity activity = open(ControlVideoActivity.class, "videoUrl", "https://video.school.example/5001.mp4").get();
        ControlVideo player = activity.findViewById(R.id.detail_player);
        assertEquals(View.GONE, player.getTitleTextView().getVisibility());
        click(player.getStartButton());
        pass(500);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Each tap moves the speed on, from 1.0 to 2.0 to 4.0 and back to 1.0.
        String[] labels = {"2.0", "4.0", "1.0"};
        for (int i = 0; i < labels.length; i++) {
            click(player.getSpeedTv());
            assertEquals(labels[i], player.getSpeedTv().getText().toString());
            long from = player.getCurrentPositionWhenPlaying();
            pass(1000);
            // One second of clock at speed s should move the position by 1000·s ms, within 100 ms;
            // for example, 4.0 gives about 4000.
            assertEquals(labels[i], 1000 * Float.parseFloat(labels[i]), player.getCurrentPositionWhenPlaying() - from, 100);
        }
    }
}
