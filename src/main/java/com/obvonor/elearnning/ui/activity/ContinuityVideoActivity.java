/*
 * Resumes a course video from saved progress. prepareAndPlay asks the server for the stored
 * positions, onSuccess copies them into the player fields, and onComplete starts playback whatever
 * the outcome. When courseId or videoId is empty, the lookup is skipped and playback starts at
 * once. When the video completes, it sets a result carrying the list position and videoId.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;

import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 续播：学习中课程的视频，先取上次的进度（selectVideoTime），从上次停下的位置接着播放，边看边同步进度；
 * 播放完时把 position（来源列表的位置）和 videoId 带回给打开它的页面
 */
public class ContinuityVideoActivity extends VideoActivity {

    private int position;

    @Override
    protected void initBefore() {
        super.initBefore();
        // Defaults to -1 when the caller passed no position.
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected void prepareAndPlay() {
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(videoId)) {
            startPlay();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("personTrainCourseId", courseId);
        map.put("videoId", videoId);
        // TIME_CODE marks this answer so onSuccess and onComplete can tell it apart from requests
        // the parent class sends.
        presenter.getParams(this, TIME_CODE, true,
                "https://www.course-platform.example/elearnning/person/selectVideoTime", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        if (code != TIME_CODE) {
            super.onSuccess(code, result);
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            // Only a "0000" answer moves the positions; any other answer or a parse error leaves
            // them as they were.
            if (object.getString("rcode").equals("0000")) {
                JSONObject data = object.getJSONObject("data");
                // Both server values are multiplied by 1000, e.g. 90 becomes 90000, and
                // historyPosition starts at the same point as playPosition.
                maxPlayPosition = data.optLong("maxTimeLength") * 1000;
                playPosition = data.optLong("nowTimeLength") * 1000;
                historyPosition = playPosition;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
        // This runs after onSuccess, because onFinish follows onSuccess, so the positions are
        // already set when startPlay runs; if Presenter showed a failure instead, playback still
        // starts.
        super.onComplete(code);
        if (code == TIME_CODE) {
            // 取到或取不到进度都开始播放，取不到时从头播放
            startPlay();
        }
    }

    @Override
    protected void onVideoCompleted() {
        super.onVideoCompleted();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("videoId", videoId);
        // Only sets the result; the caller receives it when this activity finishes.
        setResult(RESULT_OK, intent);
    }
}
