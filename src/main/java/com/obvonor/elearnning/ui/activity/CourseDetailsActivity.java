/*
 * Shows one learner course and drives what happens next. initView fills the name, type and image
 * from the intent, and getData loads the detail. dealDetails stores the state, pass standard and
 * price, updates the header, builds the two tabs once and then calls getExamRecord. dealRecord
 * turns that answer into a right/total summary link. The main button routes by studyState to
 * learning or to the exam, and details reload on onRestart and when the exam returns type true.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.CourseDescriptionFragment;
import com.obvonor.elearnning.ui.fragment.EnclosureFragment;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情（考试任务列表进入）：课程信息、简介与附件，按学习状态去学习或考试，有考试记录时可查看答题详情
 */
public class CourseDetailsActivity extends BaseActivity implements Impl {
    /**
     * Request codes that onSuccess uses to tell the detail answer from the exam record answer.
     */
    public static final int MAIN_DATA_CODE = 200;
    public static final int EXAM_RECORD_CODE = 201;
    /**
     * Request code for starting ExamActivity, matched in onActivityResult.
     */
    public static final int TO_EXAM_CODE = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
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
    @BindView(R.id.study_state_tv)
    TextView study_state_tv;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.main_vp_container)
    ViewPager main_vp_container;
    @BindView(R.id.exam_record_tv)
    TextView exam_record_tv;
    @BindView(R.id.btn)
    Button btn;

    private Presenter presenter;
    /**
     * 学员课程id（personCourseId）
     */
    private int courseId;
    private String courseName;
    private String courseType;
    private String courseImg;
    private int passStandard;
    /**
     * Null until the first detail answer arrives; choseEvent ignores clicks while it is empty.
     */
    private String studyState;
    /**
     * Tab titles and pages are added together in init, and both being empty marks that the tabs
     * are not built yet.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter vpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程详情");
        // Missing extras leave courseId and passStandard at -1, and requests then send "-1".
        courseId = getIntent().getIntExtra("courseId", -1);
        courseName = getIntent().getStringExtra("courseName");
        courseType = getIntent().getStringExtra("courseType");
        courseImg = getIntent().getStringExtra("courseImg");
        passStandard = getIntent().getIntExtra("passStandard", -1);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Image, name and type come from the intent so the header shows before the detail answer;
        // RoundedCorners(10) rounds the corners by 10 pixels.
        Glide.with(this).load(courseImg).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
        course_name_tv.setText(courseName);
        course_type_tv.setText(courseType);
        // Both stay hidden until the answers arrive: setBtn shows the button, and dealRecord shows
        // the record link only when records exist.
        btn.setVisibility(View.GONE);
        exam_record_tv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从学习页或考试页回来，状态可能已变化
        getData();
    }

    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("personCourseId", "" + courseId);
        // Shows loading because the page waits on this answer, which then leads to getExamRecord.
        presenter.getParams(this, MAIN_DATA_CODE, true,
                "https://www.course-platform.example/elearnning/person/queryPersonCourseDetail", params);
    }

    public void getExamRecord() {
        Map<String, String> params = new HashMap<>();
        // The same id under the parameter name this endpoint expects; no loading indicator, since
        // it follows the detail request.
        params.put("trainingCoursePersonId", "" + courseId);
        presenter.getParams(this, EXAM_RECORD_CODE, false,
                "https://www.course-platform.example/elearnning/person/exam/record", params);
    }

    @OnClick({R.id.btn, R.id.exam_record_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                choseEvent();
                break;
            case R.id.exam_record_tv:
                // Opens the answer details; the link is visible only after dealRecord found at
                // least one record.
                Intent intent = new Intent(this, ExamDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 按学习状态：未学完去学习页，待考试去考试，已通过不可点
     */
    public void choseEvent() {
        // Ignores clicks before the first detail answer, and states that match no case do nothing.
        if (TextUtils.isEmpty(studyState)) {
            return;
        }
        switch (studyState) {
            case "waiting_study":
            case "study_loading":
                Intent intent = new Intent(this, LearningCourseDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("courseImg", courseImg);
                startActivity(intent);
                break;
            case "waiting_exam":
                Intent examIntent = new Intent(this, ExamActivity.class);
                examIntent.putExtra("courseId", courseId);
                examIntent.putExtra("passStandard", passStandard);
                // Started for a result so onActivityResult can reload the details after the exam.
                startActivityForResult(examIntent, TO_EXAM_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the exam page returned an intent with type true; a back press with no
        // result gives null data and is ignored.
        if (requestCode == TO_EXAM_CODE && data != null && data.getBooleanExtra("type", false)) {
            getData();
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case MAIN_DATA_CODE:
                dealDetails(result);
                break;
            case EXAM_RECORD_CODE:
                dealRecord(result);
                break;
            default:
                break;
        }
    }

    private void dealDetails(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Presenter already handles failures without data; this branch catches a non-"0000"
            // answer that still carries data.
            if (!"0000".equals(jsonObject.optString("rcode"))) {
                showToast(jsonObject.optString("desc"));
                return;
            }
            // Only the first element of the data array is read; an empty array throws
            // JSONException, which is caught below, and nothing is updated.
            JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
            courseName = data.getString("courseName");
            courseType = data.getString("courseType");
            passStandard = data.getInt("passStandard");
            studyState = data.getString("studyState");
            course_name_tv.setText(courseName);
            course_type_tv.setText(courseType);
            // price arrives as text. A non-numeric value throws NumberFormatException, which stops
            // here after the name, type, pass standard and state were already stored. It also
            // skips setBtn and the exam record request.
            double price = Double.parseDouble(data.getString("price"));
            course_price_and_time_tv.setText(Contants.keepOne(price));
            // Example: classHours "1.5" shows /1.5课时/68分钟, since 1.5 × 45 = 67.5 rounds half-even
            // to 68.
            course_time_tv.setText("/" + data.getString("classHours") + "课时/" + Contants.hour2Min(data.getString("classHours")) + "分钟");
            course_price_tv.setText(Contants.keepOne(price));
            setBtn();
            // Reloads from onRestart or after the exam would otherwise append duplicate tabs, so
            // the introduction and attachments stay as first loaded.
            if (titleList.size() == 0 && fragments.size() == 0) {
                init(data.getString("introduction"), data.getString("attachmentCount"), data.getString("attachmentFiles"));
            }
            // Chained here so the record is fetched only after a detail answer parsed without
            // error.
            getExamRecord();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void dealRecord(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // There is no rcode check here: a missing data object or examPager array throws and
            // hides the link.
            JSONArray pager = jsonObject.getJSONObject("data").getJSONArray("examPager");
            if (pager.length() == 0) {
                exam_record_tv.setVisibility(View.GONE);
                return;
            }
            int right = 0;
            // Counts the answers whose isRight equals 1, e.g. 3 of 5 shows 答对3题/共5题 >.
            for (int i = 0; i < pager.length(); i++) {
                if (pager.getJSONObject(i).getInt("isRight") == 1) {
                    right++;
                }
            }
            exam_record_tv.setText("考试记录：答对" + right + "题/共" + pager.length() + "题 >");
            exam_record_tv.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            exam_record_tv.setVisibility(View.GONE);
        }
    }

    public void setBtn() {
        // Visibility and enabled are reset each time because end_pass disables the button and
        // unknown states hide it; without the reset, a later state change would leave it stuck.
        btn.setVisibility(View.VISIBLE);
        btn.setEnabled(true);
        switch (studyState) {
            case "waiting_study":
                study_state_tv.setText("待学习");
                btn.setText("去学习");
                break;
            case "study_loading":
                study_state_tv.setText("学习中");
                btn.setText("继续学习");
                break;
            case "waiting_exam":
                // passStandard is the number of right answers needed, taken from the detail
                // answer.
                study_state_tv.setText("待考试（答对" + passStandard + "题及格）");
                btn.setText("立即考试");
                break;
            case "end_pass":
                study_state_tv.setText("已通过");
                btn.setText("已完成");
                btn.setEnabled(false);
                break;
            default:
                // An unrecognised state shows its raw code and hides the button.
                study_state_tv.setText(studyState);
                btn.setVisibility(View.GONE);
                break;
        }
    }

    public void init(String introduction, String attachmentCount, String attachmentFiles) {
        titleList.add("课程简介");
        titleList.add("附件(" + attachmentCount + ")");
        fragments.add(CourseDescriptionFragment.newInstance(introduction));
        fragments.add(EnclosureFragment.newInstance(attachmentFiles));
        // Built once from the first detail answer; later reloads keep this adapter.
        vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments, titleList);
        main_vp_container.setAdapter(vpAdapter);
        toolbar_tab.setupWithViewPager(main_vp_container);
        // A limit of 2 with only two pages keeps both fragments alive when switching tabs.
        main_vp_container.setOffscreenPageLimit(2);
    }

    /**
     * Nothing to do here; Presenter has already closed the loading indicator before this call.
     */
    @Override
    public void onComplete(int code) {

    }
}
