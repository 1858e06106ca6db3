/*
 * Shows one enrolled course: it loads the course details, builds description and attachment tabs,
 * plays the course video and reports watch progress so the course can be marked complete. A detail
 * response goes to dealDetails, which fills the header, the action button and the quality list.
 * getPlayVideoTime then fetches the saved positions in seconds, turns them into milliseconds and
 * starts playback through initVideo. While the video plays, the control view's progress callback
 * moves playPosition and maxPlayPosition, and a debounced handler posts them through synVideoTime.
 * A sync near the end schedules completeStudy, whose success loads the next course or shows a
 * finished dialog. Three handlers carry delayed work and are cleared in onDestroy, while most
 * player listeners hold the activity only weakly.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue;
import com.aliyun.player.alivcplayerexpand.view.more.ShowMoreView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.alivcplayerexpand.view.more.TrackInfoView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.VideoTrackInfo;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.CourseDescriptionFragment;
import com.obvonor.elearnning.ui.fragment.EnclosureFragment;
import com.obvonor.elearnning.uitls.ChooseVideoDialog;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;
import com.obvonor.elearnning.widgets.CompletedStudyDialog;
import com.obvonor.elearnning.widgets.CourseProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningCourseDetailsActivity extends BaseActivity implements Impl, AppBarLayout.OnOffsetChangedListener {
    /**
     * Request codes: the first three tag presenter calls and are the cases onSuccess switches on,
     * while TO_EXAM_CODE is the activity-result code used for the exam screen.
     */
    public static final int MAIN_DATA_CODE = 200;
    public static final int GRT_STUDY_CODE = 202;
    public static final int COMPLETE_STUDY_CODE = 204;
    public static final int TO_EXAM_CODE = 100;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    @BindView(R.id.aliyunVodPlayerView)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.course_name_tv)
    TextView course_name_tv;
    @BindView(R.id.course_type_tv)
    TextView course_type_tv;
    @BindView(R.id.course_price_and_time_tv)
    TextView course_price_and_time_tv;
    @BindView(R.id.course_time_tv)
    TextView course_time_tv;
    @BindView(R.id.course_price_tv)
    TextView course_price_tv;
    private String courseImg;
    /**
     * Starts as the launch extra and is overwritten by personCourseId from each detail response,
     * so once the next course is loaded every later request targets that course.
     */
    private int courseId;
    private Presenter presenter;
    private String courseName;
    /**
     * Id of the following course; getNextDetails requests it, or shows the completion dialog when
     * TextUtils.isEmpty holds for it.
     */
    private String nextPersonCourseId;
    private String courseType;
    /**
     * Server state string that drives setBtn, choseEvent, whether saved positions are used, and
     * whether a near-end sync completes the course; the code acts on waiting_study, waiting_exam,
     * study_loading and end_pass.
     */
    private String studyState;
    private String introduction;
    private String attachmentCount;
    /**
     * Play address: the response's videoUrl, replaced by a videoList entry flagged isDefault 1 and
     * later by the entry picked in onBitrateClick. A non-empty value also makes a return to small
     * mode finish the activity.
     */
    private String fileUrl;
    /**
     * Sent as videoId to both the position query and the position sync.
     */
    private String videoFiles;
    private String attachmentFiles;
    ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter vpAdapter;
    OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOption;
    private boolean isPause;
    private boolean isPlay;
    private boolean isSmall;
    /**
     * Quality options parsed from videoList and shown by ChooseVideoDialog; after a pick, only the
     * chosen entry carries isDefault 1.
     */
    private List<VideoTrackInfo> videoTrackInfoList = new ArrayList<>();
    ChooseVideoDialog chooseVideoDialog;
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Furthest and current positions in milliseconds. The server exchanges them in whole seconds,
     * so getPlayVideoTime multiplies by 1000 and synVideoTime divides by 1000.
     */
    private long maxPlayPosition = 0;
    private long playPosition = 0;
    /**
     * Saved resume position in milliseconds, applied by seekHandler after the source is set.
     */
    private long historyPosition = 0;
    /**
     * Compared with "1" in the progress callback; it stays empty until a detail response arrives.
     */
    private String multipleState = "";
    /**
     * Read from the detail response and passed unchanged to the exam screen.
     */
    private int passStandard;
    private float speed = 1f;
    /**
     * Each flag is true only when its response field is the string "1". isFastForward reaches the
     * player and control view through setCanMove, and isDoubleSpeed gates speed changes in
     * showMore.
     */
    private boolean isFastForward;
    private boolean isDoubleSpeed;
    /**
     * Performs the delayed resume seek. SEEK_TO_MSG is declared further down, but that is fine
     * because the callback only reads it when a message arrives, after construction.
     */
    Handler seekHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SEEK_TO_MSG) {
                mAliyunVodPlayerView.seekTo((int) historyPosition);
            }
            return true;
        }
    });
    private final int SEEK_TO_MSG = 666;

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程详情");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // getIntExtra yields -1 when the extra is absent, and that value is then sent as "-1"
        // until dealDetails replaces it.
        courseId = getIntent().getIntExtra("courseId", -1);
        courseImg = getIntent().getStringExtra("courseImg");
        presenter = new Presenter();
        presenter.attachView(LearningCourseDetailsActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_course_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads the cover from the intent URL with 10-pixel rounded corners.
        Glide.with(LearningCourseDetailsActivity.this).load(courseImg).apply(RequestOptions.bitmapTransform(
                new RoundedCorners(10))).into(course_img);
        if (app_bar_layout != null) {
            app_bar_layout.addOnOffsetChangedListener(this);
        }
        // Player listeners and settings are installed here, before the first detail response leads
        // to initVideo.
        initPlayerConfig();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the chain: details first, then saved positions, then playback.
        getCurrentDetails();
    }

    @OnClick({R.id.btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                choseEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a button tap to the action for the current state: start study, open the exam, or ask
     * the server to complete study. Nothing happens while the state is empty (before details load)
     * or in any other state such as end_pass.
     */
    public void choseEvent() {
        if (TextUtils.isEmpty(studyState)) {
            return;
        }
        switch (studyState) {
            case "waiting_study":
                getStudy();
                break;
            case "waiting_exam":
                startExam();
                break;
            case "study_loading":
                completeStudy();
                break;
            default:
                break;
        }
    }

    public void getCurrentDetails() {
        Map<String, String> params = new HashMap<>();
        // The id is concatenated into a string because the presenter takes a string map.
        params.put("personCourseId", "" + courseId);
        presenter.getParams(LearningCourseDetailsActivity.this, MAIN_DATA_CODE, false,
                "https://www.course-platform.example/elearnning/person/queryPersonCourseDetail", params);
    }

    public void getNextDetails() {
        // Called after a successful completion. With no next course, the finished dialog is shown
        // and the current course is reloaded so its new state and label appear; the dialog's left
        // button leaves through onBackPressed, which also syncs the position. Otherwise the next
        // course's details take the same MAIN_DATA_CODE path, and dealDetails switches courseId to
        // it.
        if (TextUtils.isEmpty(nextPersonCourseId)) {
            CompletedStudyDialog completedStudyDialog = new CompletedStudyDialog(LearningCourseDetailsActivity.this);
            completedStudyDialog.setOnLeftOnclickListener(() -> {
                onBackPressed();
            });
            completedStudyDialog.show();
            getCurrentDetails();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("personCourseId", "" + nextPersonCourseId);
            presenter.getParams(LearningCourseDetailsActivity.this, MAIN_DATA_CODE, false,
                    "https://www.course-platform.example/elearnning/person/queryPersonCourseDetail", params);
        }
    }

    /**
     * On success, only the details are reloaded, so the new state and button label come from the
     * server rather than being set locally.
     */
    private void getStudy() {
        Map<String, String> params = new HashMap<>();
        params.put("personCourseId", "" + courseId);
        presenter.postParams(LearningCourseDetailsActivity.this, GRT_STUDY_CODE, true,
                "https://www.course-platform.example/elearnning/person/personStartStudy", params);
    }

    /**
     * Reached from the button in study_loading and from mHandler2 after a near-end sync; the
     * response is handled in onSuccess under COMPLETE_STUDY_CODE.
     */
    public void completeStudy() {
        Map<String, String> params = new HashMap<>();
        params.put("personCourseId", "" + courseId);
        presenter.postParams(LearningCourseDetailsActivity.this, COMPLETE_STUDY_CODE, true,
                "https://www.course-platform.example/elearnning/person/accomplishStudy", params);
    }

    public void startExam() {
        // The exam's outcome comes back through onActivityResult under TO_EXAM_CODE.
        Intent intent = new Intent(LearningCourseDetailsActivity.this, ExamActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("passStandard", passStandard);
        startActivityForResult(intent, TO_EXAM_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_EXAM_CODE:
                if (data != null) {
                    // The exam screen returns a boolean extra named type. Only true reloads the
                    // details, so a missing result or false leaves the page as it is.
                    if (data.getBooleanExtra("type", false)) {
                        //再次获取课程数据
                        getCurrentDetails();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    public void onSuccess(int code, String result) {
        // onComplete is empty, so all handling of finished presenter requests happens here by
        // request code.
        switch (code) {
            case MAIN_DATA_CODE:
                dealDetails(result);
                break;
            case GRT_STUDY_CODE:
                getCurrentDetails();
                break;
            case COMPLETE_STUDY_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Uses contains rather than equals, so any rcode holding 0000 counts as
                    // success. Otherwise each data entry becomes one line made of fileName, a
                    // fixed progress label and percentage plus %, e.g. "intro.mp4", the label,
                    // then "40%".
                    if (jsonObject.getString("rcode").contains("0000")) {
                        getNextDetails();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<String> msgList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String msg = jsonArray.getJSONObject(i).getString("fileName");
                            msg = msg + "当前完成进度" + jsonArray.getJSONObject(i).getString("percentage") + "%";
                            msgList.add(msg);
                        }
                        showCourseProgress(msgList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses only the first element of data. JSONObject.getString throws when a key is missing, so
     * one absent field stops parsing there. Fields read after that point, the tabs and the player
     * then keep their values from the previous load.
     */
    public void dealDetails(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray datasObj = jsonObject.getJSONArray("data");
            JSONObject data = datasObj.getJSONObject(0);
            courseId = data.getInt("personCourseId");
            nextPersonCourseId = data.getString("nextPersonCourseId");
            courseName = data.getString("courseName");
            courseType = data.getString("courseType");
            // Example: "1" gives true, while "0" or "" gives false.
            isFastForward = !TextUtils.isEmpty(data.getString("isFastForward")) && data.getString("isFastForward").equals("1");
            isDoubleSpeed = !TextUtils.isEmpty(data.getString("isDoubleSpeed")) && data.getString("isDoubleSpeed").equals("1");
            course_name_tv.setText(courseName);
            course_type_tv.setText(courseType);
            // The same formatted price fills both price views.
            course_price_and_time_tv.setText("" + formatPrice(data.getString("price")));
            // Shows the class hours, then the minutes that Contants.hour2Min computes from the
            // same classHours string.
            course_time_tv.setText("/" + data.getString("classHours") + "课时/" + Contants.hour2Min(data.getString("classHours")) + "分钟");
            course_price_tv.setText("" + formatPrice(data.getString("price")));
            studyState = data.getString("studyState");
            passStandard = data.getInt("passStandard");
            // setBtn switches on studyState, so it must run after that field is read.
            setBtn();
            // Both lists are emptied before init, so each load, including a switch to the next
            // course, rebuilds exactly two tabs instead of appending to them.
            titleList.clear();
            fragments.clear();
            if (titleList.size() == 0 && fragments.size() == 0) {
                introduction = data.getString("introduction");
                attachmentCount = data.getString("attachmentCount");
                videoFiles = data.getString("videoFiles");
                attachmentFiles = data.getString("attachmentFiles");
                init();
            }
            // videoUrl is the fallback. A videoList entry with isDefault "1" replaces it, and if
            // several entries carry 1 the last one wins.
            fileUrl = data.getString("videoUrl");
            multipleState = data.getString("multipleState");
            videoTrackInfoList.clear();
            // getJSONArray throws rather than returning null when videoList is missing, which ends
            // parsing through the catch before playback starts.
            JSONArray videoList = data.getJSONArray("videoList");
            if (videoList != null) {
                for (int i = 0; i < videoList.length(); i++) {
                    JSONObject videoObj = (JSONObject) videoList.get(i);
                    String isDefault = videoObj.getString("isDefault");
                    String definition = videoObj.getString("definition");
                    String playURL = videoObj.getString("playURL");
                    if (isDefault.equals("1")) {
                        fileUrl = playURL;
                    }
                    VideoTrackInfo videoTrackInfo = new VideoTrackInfo();
                    videoTrackInfo.setIsDefault(isDefault);
                    videoTrackInfo.setDefinition(definition);
                    videoTrackInfo.setPlayURL(playURL);
                    videoTrackInfoList.add(videoTrackInfo);
                }
            }
            // Playback starts only after the positions are fetched, so the resume seek and the
            // drag limit are known when initVideo runs.
            getPlayVideoTime();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons only dismiss the dialog. The state stays study_loading, so the button still
     * offers completion.
     */
    public void showCourseProgress(List<String> msgList) {
        CourseProgressDialog courseProgressDialog = new CourseProgressDialog(LearningCourseDetailsActivity.this);
        courseProgressDialog.setData(msgList);
        courseProgressDialog.setOnLeftOnclickListener(() -> {
            courseProgressDialog.dismiss();
        });
        courseProgressDialog.setOnRightOnclickListener(() -> {
            courseProgressDialog.dismiss();
        });
        courseProgressDialog.show();
    }

    /**
     * Any state not listed keeps the previous label.
     */
    public void setBtn() {
        switch (studyState) {
            case "waiting_study":
                btn.setText("立即学习");
                break;
            case "waiting_exam":
                btn.setText("立即考试");
                break;
            case "study_loading":
                btn.setText("完成学习");
                break;
            case "end_pass":
                btn.setText("已完成");
                break;
            default:
                break;
        }
    }

    /**
     * Must run after introduction, attachmentCount and attachmentFiles are set, because the
     * fragments and the second tab title are built from them. Titles and fragments are added in
     * matching order: description first, attachments second with the count in the title.
     */
    public void init() {
        titleList.add("课程简介");
        titleList.add("附件(" + attachmentCount + ")");
        CourseDescriptionFragment courseDescriptionFragment = CourseDescriptionFragment.newInstance(introduction);
        fragments.add(courseDescriptionFragment);
        EnclosureFragment enclosureFragment = EnclosureFragment.newInstance(attachmentFiles);
        fragments.add(enclosureFragment);
        //设置适配器
        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), LearningCourseDetailsActivity.this, fragments, titleList);
        //刷新适配器数据
        main_vp_container.setAdapter(vpAdapter);
        //关联ViewPager与TabLayout
        main_vp_container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        // Links tab selection to the pager in both directions, then setupWithViewPager also fills
        // the tabs from the adapter's titles.
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_vp_container));
        toolbar_tab.setupWithViewPager(main_vp_container);
        //设置缓存个数
        main_vp_container.setOffscreenPageLimit(2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation resizes the player and toggles the header; see updatePlayerViewMode.
        updatePlayerViewMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * app退到后台
     */
    @Override
    protected void onPause() {
        // Pauses the video before super.onPause, so it does not keep playing while the activity is
        // hidden.
        mAliyunVodPlayerView.pause();
        super.onPause();
        isPause = true;
    }

    /**
     * app 切到前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        updatePlayerViewMode();
        // When background play is disabled globally, the player resumes with auto play on each
        // time the activity returns to the foreground.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The three handlers are cleared below because their callbacks use mAliyunVodPlayerView,
        // which becomes null here. A delayed seek or sync firing afterwards would dereference
        // null.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }

        if (chooseVideoDialog != null) {
            chooseVideoDialog.dismiss();
        }
        seekHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loads fileUrl into the player and passes the fast-forward flag and maxPlayPosition to both
     * the player view and its control view. The saved position is applied by a seek three seconds
     * later. Outside study_loading, pause is called right after the source is set.
     */
    public void initVideo() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); //设置ImageView的属性
        Glide.with(getContext()).load(courseImg).into(imageView);
        UrlSource source = new UrlSource();
        source.setUri(fileUrl);
        PlayerConfig currentPlayerConfig = mAliyunVodPlayerView.getPlayerConfig();
        mAliyunVodPlayerView.setPlayerConfig(currentPlayerConfig);
        mAliyunVodPlayerView.setCanMove(isFastForward);
        mAliyunVodPlayerView.setMaxPlayPosition(maxPlayPosition);
        mAliyunVodPlayerView.getControlView().setCanMove(isFastForward);
        mAliyunVodPlayerView.getControlView().setMaxPlayPosition(maxPlayPosition);
        mAliyunVodPlayerView.setLocalSource(source);
        // Runs 3000 ms after the source is set. With no saved position, historyPosition is 0 and
        // the seek goes to the start.
        seekHandler.sendEmptyMessageDelayed(SEEK_TO_MSG, 3000);
        if (!studyState.equals("study_loading")) {
            mAliyunVodPlayerView.pause();
        }
    }

    /**
     * Sets up the player's look and callbacks. Prepared, stopped, finish, track, orientation and
     * more-menu callbacks use static classes holding the activity weakly, while the completion and
     * seek callbacks are anonymous classes that reference it directly.
     */
    private void initAliyunPlayerView() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.needOnlyFullScreenPlay(true);
        mAliyunVodPlayerView.setOnPreparedListener(new LearningCourseDetailsActivity.MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Syncs with the duration in whole seconds and state 0, so a position near the end
                // can schedule completeStudy, then shows the replay control.
                synVideoTime("" + mAliyunVodPlayerView.getDuration() / 1000, 0);
                LearningCourseDetailsActivity.this.onCompletion();
            }
        });

        mAliyunVodPlayerView.setOnStoppedListener(new LearningCourseDetailsActivity.MyStoppedListener(this));
        mAliyunVodPlayerView.setOnFinishListener(new LearningCourseDetailsActivity.MyOnFinishListener(this));
        mAliyunVodPlayerView.setOnTrackInfoClickListener(new LearningCourseDetailsActivity.MyOnTrackInfoClickListener(this));
        mAliyunVodPlayerView.setOrientationChangeListener(new LearningCourseDetailsActivity.MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnShowMoreClickListener(new LearningCourseDetailsActivity.MyShowMoreClickLisener(this));
        // Any exception while installing the seek listener is swallowed, leaving the control view
        // without it.
        try {
            mAliyunVodPlayerView.getControlView().setOnSeekListener(new ControlView.OnSeekListener() {
                @Override
                public void onSeekEnd(int position) {
                    if (mAliyunVodPlayerView.getControlView() != null) {
                        mAliyunVodPlayerView.getControlView().setVideoPosition(position);
                    }
                    if (mAliyunVodPlayerView.isCompleted) {
                        mAliyunVodPlayerView.inSeek = false;
                    } else {
                        if (!mAliyunVodPlayerView.mIsScreenCosting) {
                            mAliyunVodPlayerView.seekTo(position);
                        }
                        if (mAliyunVodPlayerView.onSeekStartListener != null) {
                            mAliyunVodPlayerView.onSeekStartListener.onSeekStart(position);
                        }
                        mAliyunVodPlayerView.hideThumbnailView();
                    }
                }

                @Override
                public void onSeekStart(int mSeekToCurrentPlayerPosition) {
                    mAliyunVodPlayerView.inSeek = true;
                    mAliyunVodPlayerView.mSeekToCurrentPlayerPosition = mSeekToCurrentPlayerPosition;
                    if (mAliyunVodPlayerView.mThumbnailPrepareSuccess) {
                        mAliyunVodPlayerView.showThumbnailView();
                    }
                }

                @Override
                public void onProgressChanged(int progress) {
                    mAliyunVodPlayerView.requestBitmapByPosition(progress);
                    playPosition = progress;
                    if (playPosition > maxPlayPosition) {
                        maxPlayPosition = Long.parseLong("" + progress);
                    }
                    if (multipleState != null && multipleState.equals("1")) {
                        if (playPosition > maxPlayPosition) {
                            maxPlayPosition = playPosition;
                        }
                    }
                    if (progress / 1000 != 0) {
                        if ((progress / 1000) % 6 == 0) {
                            Log.e("=====1", "" + (progress / 1000));
                            skipHandle();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 初始化配置方案
     */
    private void initPlayerConfig() {
        //初始化AliyunVodPlayerView
        initAliyunPlayerView();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);

            // Copies the global buffer, delay, timeout, probe, referrer, proxy, retry, SEI and
            // clear-on-stop settings onto the player's config, writes it back, then sets up
            // caching.
            PlayerConfig currentPlayerConfig = mAliyunVodPlayerView.getPlayerConfig();
            currentPlayerConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            currentPlayerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            currentPlayerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            currentPlayerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            currentPlayerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            currentPlayerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            currentPlayerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            currentPlayerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            currentPlayerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            currentPlayerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            currentPlayerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            mAliyunVodPlayerView.setPlayerConfig(currentPlayerConfig);
            initCacheConfig();
        }
    }

    /**
     * Writes the cache directory (app directory plus CACHE_DIR_PATH) into the shared global config
     * before copying it, so other readers of GlobalPlayerConfig see this path too.
     */
    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }


    /**
     * 视频播放准备成功回调
     */
    private void onPrepared() {

    }

    /**
     * 视频播放结束回调
     */
    private void onCompletion() {
        // Only shows the replay control; the completion listener has already started the position
        // sync before calling this.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.showReplay();
        }

    }

    /**
     * Debounces syncs: any pending RC_SEARCH message is dropped and a new one is posted INTERVAL
     * (1000 ms) later, so a burst of calls yields one request after the last call.
     */
    public void skipHandle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * 视频流清晰度点击
     */
    private void onBitrateClick(List<TrackInfo> trackInfos) {
        // Builds the choice from the server's videoList, not from the trackInfos argument passed
        // by the player.
        chooseVideoDialog = new ChooseVideoDialog(LearningCourseDetailsActivity.this, videoTrackInfoList);
        chooseVideoDialog.setOnVideoItemClickListener(new ChooseVideoDialog.OnVideoItemClickListener() {
            @Override
            public void onClick(int position) {
                if (mAliyunVodPlayerView == null) {
                    return;
                }
                // Clears every flag and then flags the picked entry, so the next dialog built from
                // this list sees only that one as default. The source is reloaded from the chosen
                // URL and seeks to playPosition; for example, picking entry 2 at 95000 ms loads
                // its URL and seeks to 95 seconds.
                for (int i = 0; i < videoTrackInfoList.size(); i++) {
                    videoTrackInfoList.get(i).setIsDefault("0");
                }
                videoTrackInfoList.get(position).setIsDefault("1");
                fileUrl = videoTrackInfoList.get(position).getPlayURL();
                mAliyunVodPlayerView.pause();
                UrlSource source = new UrlSource();
                source.setUri(fileUrl);
                mAliyunVodPlayerView.setLocalSource(source);
                mAliyunVodPlayerView.seekTo((int) playPosition);
                chooseVideoDialog.dismiss();
            }
        });
        chooseVideoDialog.show();
    }

    /**
     * 视频流清晰度点击
     */
    private void onDefinitionClick(List<TrackInfo> trackInfos) {
        // Lists the player's own tracks, marks the current video track, and applies a choice with
        // selectTrack without reloading the source.
        showMoreDialog = new AlivcShowMoreDialog(LearningCourseDetailsActivity.this);
        TrackInfoView trackInfoView = new TrackInfoView(LearningCourseDetailsActivity.this);
        trackInfoView.setTrackInfoLists(trackInfos);
        //当前选中的清晰度
        TrackInfo currentTrackInfo = mAliyunVodPlayerView.currentTrack(TrackInfo.Type.TYPE_VOD);
        trackInfoView.setCurrentTrackInfo(currentTrackInfo);
        showMoreDialog.setContentView(trackInfoView);
        showMoreDialog.show();
        trackInfoView.setOnDefinitionChangedListener(new TrackInfoView.OnDefinitionChangedListrener() {
            @Override
            public void onDefinitionChanged(TrackInfo trackInfo) {

                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.selectTrack(trackInfo);
                }
            }
        });
    }

    /**
     * 隐藏更多选择框
     */
    private void hideShowMoreDialog(boolean isLand, AliyunScreenMode displayMode) {
        // Both dialogs close only when the player returns to Small mode; isLand is not used.
        if (null != showMoreDialog && displayMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
        }

        if (null != chooseVideoDialog && displayMode == AliyunScreenMode.Small) {
            chooseVideoDialog.dismiss();
        }
    }

    /**
     * The listener classes are static and keep the activity only through a WeakReference, so the
     * player view holding them does not keep a destroyed activity reachable. Once the activity is
     * collected, each call does nothing.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {

        private WeakReference<LearningCourseDetailsActivity> activityWeakReference;

        public MyPrepareListener(LearningCourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void onPrepared() {
            LearningCourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {

        private WeakReference<LearningCourseDetailsActivity> activityWeakReference;

        public MyCompletionListener(LearningCourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void onCompletion() {
            LearningCourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }


    private static class MyStoppedListener implements OnStoppedListener {

        private WeakReference<LearningCourseDetailsActivity> activityWeakReference;

        public MyStoppedListener(LearningCourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void onStop() {
            LearningCourseDetailsActivity activity = activityWeakReference.get();
        }
    }

    private static class MyOnFinishListener implements AliyunVodPlayerView.OnFinishListener {

        WeakReference<LearningCourseDetailsActivity> weakReference;

        public MyOnFinishListener(LearningCourseDetailsActivity activity) {
            weakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void onFinishClick() {
            LearningCourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private static class MyOnTrackInfoClickListener implements ControlView.OnTrackInfoClickListener {

        private WeakReference<LearningCourseDetailsActivity> weakReference;

        public MyOnTrackInfoClickListener(LearningCourseDetailsActivity activity) {
            weakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        /**
         * Quality clicks are forwarded to the activity's two handlers, while audio and subtitle
         * clicks are ignored.
         */
        @Override
        public void onBitrateClick(List<TrackInfo> trackInfos) {
            LearningCourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onBitrateClick(trackInfos);
            }
        }

        @Override
        public void onDefinitionClick(List<TrackInfo> trackInfos) {
            LearningCourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onDefinitionClick(trackInfos);
            }
        }

        @Override
        public void onAudioClick(List<TrackInfo> trackInfos) {

        }

        @Override
        public void onSubtitleClick(List<TrackInfo> trackInfos) {

        }
    }

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<LearningCourseDetailsActivity> weakReference;

        public MyOrientationChangeListener(LearningCourseDetailsActivity activity) {
            weakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            LearningCourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                if (currentMode == AliyunScreenMode.Small && GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL && !android.text.TextUtils.isEmpty(activity.fileUrl)) {
                    activity.finish();
                } else {
                    activity.hideShowMoreDialog(from, currentMode);
                }
            }
        }
    }

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LearningCourseDetailsActivity> weakReference;

        MyShowMoreClickLisener(LearningCourseDetailsActivity activity) {
            weakReference = new WeakReference<LearningCourseDetailsActivity>(activity);
        }

        @Override
        public void showMore() {
            LearningCourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                // When FastClickUtil.isFastClick() returns true the tap is dropped, so rapid
                // repeat taps open at most one dialog per accepted tap.
                if (FastClickUtil.isFastClick()) {

                    return;
                }
                activity.showMore(activity);
            }
        }
    }

    /**
     * In portrait, leaves fullscreen, gives the player full width and a 16:9 height (a
     * ScreenUtils.getWidth of 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607) and shows the
     * header and button. In landscape, hides both and lets the player fill the window. The
     * player's layout params must be RelativeLayout.LayoutParams, or the cast throws. Nothing
     * happens after onDestroy nulls the player.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams layoutParams
                        = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height =
                        (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                findViewById(R.id.head).setVisibility(View.VISIBLE);
                findViewById(R.id.btn).setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Fullscreen and immersive flags are skipped on devices that isStrangePhone
                // matches; the player is still resized.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams layoutParams
                        = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                findViewById(R.id.head).setVisibility(View.GONE);
                findViewById(R.id.btn).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares Build.DEVICE, ignoring case, against a fixed list of device names, and for two of
     * them also requires a matching Build.MANUFACTURER.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Opens the settings dialog seeded with the current speed, volume, scale mode and loop, then
     * wires each control back to the player. Screen-cast taps do nothing, and barrage taps only
     * close the dialog.
     */
    private void showMore(LearningCourseDetailsActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue moreValue = new AliyunShowMoreValue();
        //把当前的播放设置传给更多界面
        moreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        moreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        moreValue.setScaleMode(mAliyunVodPlayerView.getScaleMode());
        moreValue.setLoop(mAliyunVodPlayerView.isLoop());
        ShowMoreView showMoreView = new ShowMoreView(activity, moreValue);


        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
            }
        });

        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                if (showMoreDialog != null && showMoreDialog.isShowing()) {
                    showMoreDialog.dismiss();
                }
            }
        });
        //速度点击
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Speed changes apply only when the course allows double speed; otherwise the
                // selected option does not reach the player.
                if (isDoubleSpeed) {
                    if (checkedId == R.id.rb_speed_normal) {
                        mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                    } else if (checkedId == R.id.rb_speed_onequartern) {
                        mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                    } else if (checkedId == R.id.rb_speed_onehalf) {
                        mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                    } else if (checkedId == R.id.rb_speed_twice) {
                        mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                    }
                }
            }
        });

        //视频大小比例
        showMoreView.setOnScaleModeCheckedChangedListener(new ShowMoreView.OnScaleModeCheckedChangedListener() {
            @Override
            public void onScaleModeChanged(RadioGroup group, int checkedId) {
                // Aspect fit stays the mode for any unrecognised radio id.
                IPlayer.ScaleMode scalingMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
                if (checkedId == R.id.rb_scale_aspect_fit) {
                    scalingMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
                } else if (checkedId == R.id.rb_scale_aspect_fill) {
                    scalingMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL;
                } else if (checkedId == R.id.rb_scale_to_fill) {
                    scalingMode = IPlayer.ScaleMode.SCALE_TO_FILL;
                }
                mAliyunVodPlayerView.setScaleMode(scalingMode);
            }
        });

        //循环播放
        showMoreView.setOnLoopCheckedChangedListener(new ShowMoreView.OnLoopCheckedChangedListener() {
            @Override
            public void onLoopChanged(RadioGroup group, int checkedId) {
                // Loop is on only for the open button; any other id turns it off.
                boolean loop = checkedId == R.id.rb_loop_open;
                mAliyunVodPlayerView.setLoop(loop);
            }
        });

        //亮度调节
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }

        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100 for this window's brightness, e.g. 40 gives 0.4f, and
                // the raw value is also stored on the player view.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        //音量调节
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume is progress divided by 100, e.g. 75 gives 0.75f.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100.0f);

            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Changes only this window's brightness through its layout attributes, not the system
        // setting.
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    /**
     * Runs the debounced sync posted by skipHandle, reporting the duration in whole seconds with
     * state 0; a duration of 125400 ms is sent as "125".
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    synVideoTime("" + mAliyunVodPlayerView.getDuration() / 1000, 0);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 1000;

    /**
     * Fetches the saved positions in seconds while a progress dialog shows. Both success and error
     * then start the video through initVideo, unless getContext() is null or parsing throws. In
     * the throw case the exception is only printed and the player gets no source.
     */
    public void getPlayVideoTime() {
        showProgressDlg();
        OkGo.<String>get("https://www.course-platform.example/elearnning/person/selectVideoTime")
                .tag(this)
                .params("personTrainCourseId", courseId)
                .params("videoId", videoFiles)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            if (getContext() == null) {
                                return;
                            }
                            long nowTimeLengths = 0;
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // A missing, empty or "null" value counts as 0, and so does a
                                // non-0000 rcode.
                                if (data.has("maxTimeLength") && data.getString("maxTimeLength") != null
                                        && !data.getString("maxTimeLength").equals("") && !data.getString("maxTimeLength").equals("null")) {
                                    maxPlayPosition = Long.parseLong(data.getString("maxTimeLength"));
                                } else {
                                    maxPlayPosition = 0;
                                }
                                if (data.has("nowTimeLength") && data.getString("nowTimeLength") != null
                                        && !data.getString("nowTimeLength").equals("") && !data.getString("nowTimeLength").equals("null")) {
                                    playPosition = Long.parseLong(data.getString("nowTimeLength"));
                                    nowTimeLengths = Long.parseLong(data.getString("nowTimeLength"));
                                } else {
                                    playPosition = 0;
                                    nowTimeLengths = 0;
                                }
                            } else {
                                maxPlayPosition = 0;
                                playPosition = 0;
                                nowTimeLengths = 0;
                            }
                            // Outside study_loading, saved positions are discarded, so playback
                            // starts at the beginning and the drag limit is 0.
                            if (!studyState.equals("study_loading")) {
                                maxPlayPosition = 0;
                                playPosition = 0;
                                nowTimeLengths = 0;
                            }
                            // Converts seconds to milliseconds: nowTimeLength "125" becomes 125000
                            // for both playPosition and the resume seek.
                            maxPlayPosition = maxPlayPosition * 1000;
                            playPosition = playPosition * 1000;
                            nowTimeLengths = nowTimeLengths * 1000;
                            Log.e("===playTime", "" + nowTimeLengths);
                            historyPosition = nowTimeLengths;
                            Log.e("===synNowTimeLength1", "" + playPosition);
                            Log.e("===synMaxTimeLength1", "" + maxPlayPosition);
                            initVideo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        long nowTimeLengths = 0;
                        historyPosition = nowTimeLengths;
                        if (getContext() == null) {
                            return;
                        }
                        initVideo();
                    }
                });
    }

    /**
     * Posts the duration, furthest position and current position, all in whole seconds, for the
     * current course. State 0 lets a near-end sync schedule completion; onBackPressed passes 1, so
     * leaving never triggers it.
     */
    public void synVideoTime(String totalTime, int state) {
        Map<String, String> map = new HashMap<>();
        map.put("personCourseId", "" + courseId);
        map.put("videoId", videoFiles);
        map.put("timeLength", totalTime);
        map.put("maxTimeLength", "" + maxPlayPosition / 1000);
        map.put("nowTimeLength", "" + playPosition / 1000);
        OkGo.<String>post("https://www.course-platform.example/elearnning/person/synVideoTime")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns early when getContext() is null, before any completion is
                        // scheduled.
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {
                                // Example with totalTime 600: playPosition 597000 gives 597, and
                                // 600 - 597 = 3 ≤ 5, so completion is scheduled. At 100000 ms,
                                // neither 500 ≤ 5 nor -500 ≥ 5 holds. A totalTime that fails
                                // Long.parseLong is caught by the generic catch.
                                if (playPosition / 1000 == Long.parseLong(totalTime) || (Long.parseLong(totalTime) - playPosition / 1000) <= 5 || (playPosition / 1000 - Long.parseLong(totalTime)) >= 5) {
                                    if (state == 0) {
                                        handle();
                                    }
                                }
                            }
                            Log.e("===totalTime", "" + totalTime);
                            Log.e("===synNowTimeLength", "" + playPosition);
                            Log.e("===synMaxTimeLength", "" + maxPlayPosition);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Calls completeStudy only if the state is still study_loading when the message arrives.
     */
    Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH2:
                    if (studyState.equals("study_loading")) {
                        completeStudy();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private final int RC_SEARCH2 = 2;
    private final int INTERVAL2 = 300;

    /**
     * Uses the same debounce as skipHandle, with INTERVAL2 (300 ms), so several qualifying syncs
     * close together produce one completion request.
     */
    public void handle() {
        if (mHandler2.hasMessages(RC_SEARCH2)) {
            mHandler2.removeMessages(RC_SEARCH2);
        }
        mHandler2.sendEmptyMessageDelayed(RC_SEARCH2, INTERVAL2);
    }

    /**
     * Drops the pending debounced sync, cancels every OkGo request, then posts one final sync with
     * state 1. The cancel comes first, so this last request is not cancelled along with the
     * others.
     */
    @Override
    public void onBackPressed() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        OkGo.getInstance().cancelAll();
        // The duration is read before finish, while the player view still exists.
        synVideoTime("" + mAliyunVodPlayerView.getDuration() / 1000, 1);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * The pattern "#0" rounds to a whole number using DecimalFormat's default half-even mode: 12.5
     * gives 12, 13.5 gives 14, and 9.99 gives 10.
     */
    public String keepOne(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        return decimalFormat.format(d);
    }

    /**
     * Text that is not a number, such as "free", is returned unchanged.
     */
    private String formatPrice(String price) {
        try {
            return keepOne(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
