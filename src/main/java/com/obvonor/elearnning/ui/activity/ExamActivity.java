/*
 * Runs one exam for the course id passed in the launching intent. It requests the question set,
 * turns each JSON question into an ExamBean with up to six lettered options plus an empty
 * UserAnswersBean at the same position, and shows them in a three-page FlipperLayout pager and a
 * six-column question grid inside a sliding panel. Tapping options records the answer and grades
 * the question once enough letters are chosen, after which the question is locked. Prev/next
 * buttons, grid taps and page swipes all rewrite the shared 1-based index and refresh the counter,
 * buttons and tallies. Submitting posts the recorded answers as JSON, and the server's counts open
 * the result screen, whose reply either closes this screen or restarts the exam.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.OptionAdapter;
import com.obvonor.elearnning.adapter.TopicAdapter;
import com.obvonor.elearnning.bean.AnswerBean;
import com.obvonor.elearnning.bean.ExamBean;
import com.obvonor.elearnning.bean.UserAnswersBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.ExamResultDialog;
import com.obvonor.elearnning.widgets.FlipperLayout;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试
 */

public class ExamActivity extends BaseActivity implements Impl, FlipperLayout.OnSlidePageListener {
    /**
     * Request code for the result screen, matched in onActivityResult.
     */
    public static final int TO_EXAM_RESULT_CODE = 100;
    /**
     * Codes handed to the presenter and passed back to onSuccess, so each reply is parsed as a
     * question set or a submit result.
     */
    public static final int START_EXAM_CODE = 200;
    public static final int SUBMIT_EXAM_CODE = 201;
    /**
     * Shows the "current/total" counter, rewritten after every move or answer.
     */
    @BindView(R.id.bt_load_anwer)
    TextView bt_load_anwer;
    @BindView(R.id.up_btn)
    Button up_btn;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Pager showing previous, current and next question pages, rebuilt from scratch on each button
     * or grid jump.
     */
    private FlipperLayout rootLayout;
    /**
     * datas and answersList are parallel: entry i of each belongs to question i. Both are filled
     * together in onSuccess and cleared together on restart.
     */
    private List<ExamBean> datas = new ArrayList<>();
    private List<UserAnswersBean> answersList = new ArrayList<>();
    private Presenter presenter;
    /**
     * 1-based number of the shown question; curPosition below is the same question as a 0-based
     * list position.
     */
    private int index = 1;
    private TopicAdapter topicAdapter;
    /**
     * curPosition and prePosition tell TopicAdapter which grid cell to highlight and which to
     * clear, so prePosition must be updated after each notify.
     */
    private int curPosition;
    private int prePosition;
    private RecyclerView recyclerView;
    private SlidingUpPanelLayout mLayout;

    @OnClick({R.id.next_btn, R.id.wrong_question_rlt, R.id.right_question_rlt, R.id.submit_question_rlt, R.id.up_btn})
    public void onViewClick(View mView) {
        switch (mView.getId()) {
            case R.id.up_btn:
                // Both buttons pass the current index and a step of -1 or +1, which setOnClick
                // adds.
                setOnClick(index, -1);
                break;
            case R.id.next_btn:
                setOnClick(index, 1);
                break;
            case R.id.wrong_question_rlt:
                break;
            case R.id.right_question_rlt:
                break;
            case R.id.submit_question_rlt:
                //统计答对、答错和未答的题数
                int rightCount = 0, wrongCount = 0, unSelectCount = 0;
                // A question counts as answered only once graded in the option click handler, so a
                // multiple-choice question with too few letters picked is counted as unanswered
                // here.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isAnswer()) {
                        if (datas.get(i).isRight()){
                            rightCount++;
                        }else{
                            wrongCount++;
                        }
                    } else {
                        unSelectCount++;
                    }
                }

                // Submits at once if the right count already reaches passStandard or nothing is
                // left unanswered; otherwise a dialog shows the counts and lets the user submit
                // anyway (left button) or go back to answering (right button). If the intent had
                // no passStandard it is -1, and any count passes this check.
                if (rightCount >= passStandard) {
                    submitExam();
                } else if (unSelectCount == 0) {
                    submitExam();
                } else {
                    // Example: 10 questions, passStandard 6, with 4 right, 2 wrong and 4
                    // unanswered, so neither branch above applies and the dialog opens.
                    ExamResultDialog dialog = new ExamResultDialog(this);
                    dialog.setTotalAmount("" + datas.size());
                    dialog.setTotalAmount("" + unSelectCount);
                    dialog.setRightAmount("" + rightCount);
                    dialog.setWrongAmount("" + wrongCount);
                    dialog.setOnLeftOnclickListener(new ExamResultDialog.OnLeftOnclickListener() {
                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                            submitExam();
                        }
                    });

                    dialog.setOnRightOnclickListener(new ExamResultDialog.OnRightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    /**
     * passStandard is the minimum number of right answers, also used to set the pass flag for the
     * result screen. courseId is sent as personCourseId on both requests.
     */
    private int passStandard;
    private int courseId;
    /**
     * Formatted timestamps sent with the submission; startTime is reset on restart and endTime is
     * taken at submit.
     */
    private String startTime, endTime;

    @Override
    protected void initBefore() {
        super.initBefore();
        // Start time is taken here, so the exam time is measured from when the screen is set up.
        startTime = getTime();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "答题中");
        toolbar.setNavigationOnClickListener((View view) -> finish());
        passStandard = getIntent().getIntExtra("passStandard", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        presenter = new Presenter();
        // The presenter reports replies back through this activity's Impl callbacks, onSuccess and
        // onComplete.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getExam();
    }

    /**
     * Requests the question set for this course; the reply is parsed in onSuccess under
     * START_EXAM_CODE.
     */
    public void getExam() {
        //personCourseId
        Map<String, String> params = new HashMap<>();
        params.put("personCourseId", courseId + "");
        presenter.getParams(this, START_EXAM_CODE, true, "https://www.elearning-server.example/elearnning/person/startExam", params);
    }

    public void submitExam() {
//        personCourseId：课程id
//        startTime：开始时间
//        endTime：交卷时间
//        questionAnswers：答题结果
//        id：题目id
//        personAnswers：用户答案
        endTime = getTime();
        // Builds the submission: course id, both times, and one entry per question with its id and
        // the comma-joined letters chosen, or an empty string if the question was never touched.
        AnswerBean answerBean = new AnswerBean();
        answerBean.setPersonCourseId(courseId);
        answerBean.setStartTime(startTime);
        answerBean.setEndTime(endTime);
        List<AnswerBean.QuestionAnswersBean> answerList = new ArrayList<>();

        for (int i = 0; i < answersList.size(); i++) {
            AnswerBean.QuestionAnswersBean o = new AnswerBean.QuestionAnswersBean();
            o.setId(answersList.get(i).getId());
            o.setPersonAnswers(answersList.get(i).getAnswers());
            answerList.add(o);
        }

        answerBean.setQuestionAnswers(answerList);
        // Serialized with Gson and posted as a JSON body; the reply is handled in onSuccess under
        // SUBMIT_EXAM_CODE.
        presenter.upJson(this, SUBMIT_EXAM_CODE, true, "https://www.elearning-server.example/elearnning/person/submitExamPapers", new Gson().toJson(answerBean));
    }

    /**
     * Pass or fail is decided here from the server's right count against passStandard, not from
     * the local tally.
     */
    public void startToExamResult(int rightNum, int wrongNum, int unSelectNum) {
        Intent intent = new Intent();
        intent.setClass(this, ExamResultActivity.class);
        intent.putExtra("unSelectNum", unSelectNum);
        intent.putExtra("wrongNum", wrongNum);
        intent.putExtra("rightNum", rightNum);
        if (rightNum >= passStandard) {
            intent.putExtra("isPass", true);
        } else {
            intent.putExtra("isPass", false);
        }

        startActivityForResult(intent, TO_EXAM_RESULT_CODE);
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss, 24-hour, in the device's default time
     * zone; the log line only traces it.
     */
    public String getTime() {
        Date date = new Date();
        Log.i("md", "时间time为： " + date.toLocaleString());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen's reply has three outcomes: type true is passed back and this screen
        // closes; otherwise restart true reloads the exam in place; otherwise type false is passed
        // back and the screen closes. A null reply is ignored.
        if (requestCode == TO_EXAM_RESULT_CODE && data != null) {
            Intent intent = new Intent();
            if (data.getBooleanExtra("type", false)) {
                intent.putExtra("type", data.getBooleanExtra("type", false));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (data.getBooleanExtra("restart", false)) {
                    // Both lists must be emptied before reloading, because onSuccess appends to
                    // them.
                    datas.clear();
                    answersList.clear();
                    startTime = getTime();
                    index = 1;
                    getExam();
                } else {
                    intent.putExtra("type", data.getBooleanExtra("type", false));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onSuccess(int code, String json) {
        switch (code) {
            case START_EXAM_CODE:
                try {
                    // Expects a "data" array. getString and getInt throw JSONException when a key
                    // is missing, and the catch then keeps every question parsed before the
                    // failing one.
                    JSONObject jsonObject1 = new JSONObject(json);
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    for (int n = 0; n < jsonArray.length(); n++) {
                        JSONObject o = jsonArray.getJSONObject(n);
                        int id = o.getInt("id");
                        String questionName = o.getString("questionName");
                        String questionDesc = o.getString("questionDesc");
                        String questionType = o.getString("questionType");
                        String rightAnswers = o.getString("rightAnswers");
                        String answersAnalytical = o.getString("answersAnalytical");
                        String questionScore = o.getString("questionScore");
                        int questionNum = o.getInt("questionNum");

                        List<ExamBean.Option> list = new ArrayList<>();
                        List<ExamBean.Option> optionList = new ArrayList<>();

                        ExamBean.Option option;

                        // Six options A to F are always built from keys a to f, each unselected
                        // and with select type 0 (not yet marked).
                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("a"));
                        option.setOption("A");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("b"));
                        option.setOption("B");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("c"));
                        option.setOption("C");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("d"));
                        option.setOption("D");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("e"));
                        option.setOption("E");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        option = new ExamBean.Option();
                        option.setOptionName(o.getString("f"));
                        option.setOption("F");
                        option.setSelect(false);
                        option.setOptionSelectType(0);
                        list.add(option);

                        // Keeps only the first questionNum options, e.g. questionNum 4 keeps A to
                        // D. The value must lie between 0 and 6 to stay within the six-entry list.
                        for (int i = 0; i < questionNum; i++) {
                            optionList.add(list.get(i));
                        }

                        ExamBean examBean = new ExamBean();
                        examBean.setId(id);
                        // 1-based display number; the option click handler reads it back from the
                        // page's index text to find the question's position.
                        examBean.setIndex(n + 1);
                        examBean.setQuestionName(questionName);
                        examBean.setQuestionDesc(questionDesc);
                        examBean.setQuestionScore(questionScore);
                        examBean.setQuestionType(questionType);
                        examBean.setRightAnswers(rightAnswers);
                        examBean.setAnswer(false);
                        examBean.setAnswersAnalytical(answersAnalytical);
                        examBean.setList(optionList);
                        datas.add(examBean);

                        // Every question gets an answer slot at the same position, so the
                        // submission always lists every question id.
                        UserAnswersBean userAnswersBean = new UserAnswersBean();
                        userAnswersBean.setId(examBean.getId());
                        userAnswersBean.setAnswers("");
                        answersList.add(userAnswersBean);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "试题加载失败", Toast.LENGTH_SHORT).show();
                }
                // The views are built even after a parse failure, using whatever questions were
                // loaded.
                bt_load_anwer.setText("" + index + "/" + datas.size());
                setBtnState();
                setRightAndWrongNum();
                // initList must run before any navigation, since setOnClick and currentPosition
                // use topicAdapter and recyclerView, which it creates.
                initPage();
                initSlidingUoPanel();
                initList();
                break;
            case SUBMIT_EXAM_CODE:
                try {
                    // Reads the server's right, wrong and unanswered counts from "data" and opens
                    // the result screen with them.
                    JSONObject object = new JSONObject(json).getJSONObject("data");
                    startToExamResult(object.getInt("rightCount"), object.getInt("errorCount"), object.getInt("noAnaswerCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "交卷失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onComplete(int code) {

    }

    /**
     * With zero or one question both buttons stay hidden; otherwise the first question hides prev,
     * the last hides next, and any other shows both.
     */
    public void setBtnState() {
        if (datas.size() == 0) {
            up_btn.setVisibility(View.GONE);
            next_btn.setVisibility(View.GONE);
        } else if (datas.size() == 1) {
            up_btn.setVisibility(View.GONE);
            next_btn.setVisibility(View.GONE);
        } else {
            if (index == 1) {
                up_btn.setVisibility(View.GONE);
                next_btn.setVisibility(View.VISIBLE);
            } else if (index == datas.size()) {
                up_btn.setVisibility(View.VISIBLE);
                next_btn.setVisibility(View.GONE);
            } else {
                up_btn.setVisibility(View.VISIBLE);
                next_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tallies are recounted from datas each time rather than kept incrementally, so they always
     * match the graded state.
     */
    public void setRightAndWrongNum() {

        int rightCount = 0, wrongCount = 0;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isAnswer()) {
                if (datas.get(i).isRight()){
                    rightCount++;
                }else{
                    wrongCount++;
                }
            }
        }

        right_question_tv.setText("" + rightCount);
        wrong_question_tv.setText("" + wrongCount);
    }

    @BindView(R.id.right_question_tv)
    TextView right_question_tv;
    @BindView(R.id.wrong_question_tv)
    TextView wrong_question_tv;
    @BindView(R.id.right_question_rlt)
    RelativeLayout right_question_rlt;
    @BindView(R.id.wrong_question_rlt)
    RelativeLayout wrong_question_rlt;
    @BindView(R.id.submit_question_rlt)
    RelativeLayout submit_question_rlt;
    @BindView(R.id.submit_question_tv)
    TextView submit_question_tv;

    /**
     * Rebuilds the pager at the first question: flipper index 1, view2 shows question 1, view3
     * shows question 2, and view1 stays empty because there is no previous question. Nothing
     * happens when no questions are loaded.
     */
    private void initPage() {

        if (datas.size() > 0) {
            rootLayout = (FlipperLayout) findViewById(R.id.container);
            rootLayout.removeAllViews();
//            添加一个初始化索引值
            rootLayout.setIndex(1);
            View view1 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
            View view2 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
            View view3 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
            rootLayout.initFlipperViews(this, view3, view2, view1);
            TextView textView2 = (TextView) view2.findViewById(R.id.tv_anwer);
            TextView textView3 = (TextView) view3.findViewById(R.id.tv_anwer);
            if (datas.size() == 1) {
                setText(view2, datas.get(0));
            } else if (datas.size() >= 2) {
                setText(view2, datas.get(0));
                setText(view3, datas.get(1));
            }
        }

    }

    /**
     * Binds one question to a page. The OptionAdapter wraps the bean's own option list, so changes
     * made through datas show after notifyDataSetChanged.
     */
    private void setText(View view, ExamBean mBean) {
        RecyclerView option_rlv = (RecyclerView) view.findViewById(R.id.option_rlv);
        TextView questionIndex = (TextView) view.findViewById(R.id.question_index_tv);
        TextView questionName = (TextView) view.findViewById(R.id.question_name_tv);
        TextView question_desc_tv = (TextView) view.findViewById(R.id.question_desc_tv);

        OptionAdapter optionAdapter = new OptionAdapter(R.layout.option_item, mBean.getList());
        option_rlv.setLayoutManager(new LinearLayoutManager(this));
        option_rlv.setAdapter(optionAdapter);
        questionIndex.setText("" + mBean.getIndex());
        // Any type other than "radio" is labeled as multiple choice.
        if (mBean.getQuestionType().equals("radio")) {
            questionName.setText(".【单选题】：" + mBean.getQuestionName());
        } else {
            questionName.setText(".【多选题】：" + mBean.getQuestionName());
        }

        // The explanation shows only after grading, and is hidden when empty or when it is the
        // text "null", which getString returns for a JSON null.
        if (mBean.isAnswer()) {
            if (!TextUtils.isEmpty(mBean.getAnswersAnalytical()) && !mBean.getAnswersAnalytical().equals("null")) {
                question_desc_tv.setVisibility(View.VISIBLE);
                question_desc_tv.setText("试题详解：\n" + mBean.getAnswersAnalytical());
            } else {
                question_desc_tv.setVisibility(View.GONE);
            }
        } else {
            question_desc_tv.setVisibility(View.GONE);
        }

        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The question position is recovered from this page's index text rather than the
                // curPosition field, because neighbour pages built in advance carry their own
                // handlers.
                int curPosition = Integer.parseInt(questionIndex.getText().toString()) - 1;
                // Graded questions are locked, and tapping an already-chosen option does nothing,
                // so a pick can never be undone.
                if (datas.get(curPosition).isAnswer()){
                    return;
                }
                if (datas.get(curPosition).getList().get(position).isSelect()) {
                    return;
                } else {
                    datas.get(curPosition).getList().get(position).setSelect(true);
                }

                String userAnswer = "";
                String rightAnswer = datas.get(curPosition).getRightAnswers();
                // Chosen letters are joined in A to F order with commas and the trailing comma is
                // removed, e.g. picking C then A gives "A,C".
                for (int i = 0; i < datas.get(curPosition).getList().size(); i++) {
                    if (datas.get(curPosition).getList().get(i).isSelect()) {
                        userAnswer = userAnswer + datas.get(curPosition).getList().get(i).getOption() + ",";
                    }
                }
                userAnswer = userAnswer.substring(0, userAnswer.length() - 1);

                // A question is graded once the answer string is as long as rightAnswers. Example:
                // rightAnswers "A,C" (length 3); picking C gives "C" (length 1), so it is not
                // graded yet; then picking A gives "A,C" (length 3), which is graded and right. A
                // single-choice question is graded on the first tap.
                if (rightAnswer.length() == userAnswer.length()) {
                    datas.get(curPosition).setAnswer(true);
                    if (rightAnswer.equals(userAnswer)) {
                        datas.get(curPosition).setRight(true);
                    } else {
                        datas.get(curPosition).setRight(false);
                    }

                    if (!TextUtils.isEmpty(mBean.getAnswersAnalytical()) && !mBean.getAnswersAnalytical().equals("null")) {
                        question_desc_tv.setVisibility(View.VISIBLE);
                        question_desc_tv.setText("试题详解：\n" + mBean.getAnswersAnalytical());
                    } else {
                        question_desc_tv.setVisibility(View.GONE);
                    }

                    // After grading, every option whose letter appears in rightAnswers gets type
                    // 1, a chosen option not in it gets type 2, and the others keep type 0.
                    for (int i = 0; i < datas.get(curPosition).getList().size(); i++) {
                        if (datas.get(curPosition).getRightAnswers().contains(datas.get(curPosition).getList().get(i).getOption())) {
                            datas.get(curPosition).getList().get(i).setOptionSelectType(1);
                        } else {
                            if (userAnswer.contains(datas.get(curPosition).getList().get(i).getOption())) {
                                datas.get(curPosition).getList().get(i).setOptionSelectType(2);
                            }
                        }

                    }
                } else {
                    // Before grading, the picked option gets type 1, the same type given to
                    // correct options after grading.
                    datas.get(curPosition).getList().get(position).setOptionSelectType(1);
                }

                // The stored answer is updated on every pick, so a partly answered multiple-choice
                // question is still submitted with its letters.
                answersList.get(curPosition).setAnswers(userAnswer);

                String result = "";

                // Builds a debug string of every id and answer for the log only.
                for (int n = 0; n < answersList.size(); n++) {
                    result = result + "id:" + answersList.get(n).getId() + "答案：" + answersList.get(n).getAnswers();
                }

                Log.d("==*==data", result);

                adapter.notifyDataSetChanged();
                bt_load_anwer.setText(index + "/" + datas.size());
                setBtnState();
                setRightAndWrongNum();
            }
        });
    }

    /**
     * Moves by mType from mPostion and chooses how to rebuild the pager: the first question uses
     * initPage, the last uses initLastPage, and any other uses choosePage with three 0-based
     * positions. Example: index 4 with +1 becomes 5, curPage 4, so choosePage(3, 4, 5).
     */
    public void setOnClick(int mPostion, int mType) {
        index = mPostion + mType;
        bt_load_anwer.setText("" + index + "/" + datas.size());
        setBtnState();
        setRightAndWrongNum();

        curPosition = index - 1;
        Log.i("点击了==>", mPostion + "");

        int curPage = index - 1;

        if (index - 1 == 0) {
            initPage();
        } else if (index - 1 == datas.size() - 1) {
            initLastPage();
        } else {
            choosePage(curPage - 1, curPage, curPage + 1);
        }

        // Collapses the question grid panel if it is open, so the new page is visible.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        // Moves the grid highlight from the previous cell to the current one.
        topicAdapter.notifyCurPosition(curPosition);
        topicAdapter.notifyPrePosition(prePosition);
        topicAdapter.notifyDataSetChanged();

        prePosition = curPosition;
    }

    /**
     * Rebuilds the pager at the last question: flipper index equals the question count, view1
     * shows the second-to-last question, view2 the last, and view3 stays empty. With a single
     * question, position - 1 would be -1, so this relies on setBtnState hiding both buttons in
     * that case.
     */
    private void initLastPage() {
        rootLayout = (FlipperLayout) findViewById(R.id.container);
        rootLayout.removeAllViews();
//            添加一个初始化索引值
        int position = datas.size() - 1;
        rootLayout.setIndex(position + 1);
        View view1 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        rootLayout.initFlipperViews(this, view3, view2, view1);
        TextView textView1 = (TextView) view1.findViewById(R.id.tv_anwer);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_anwer);
        TextView textView3 = (TextView) view3.findViewById(R.id.tv_anwer);

        setText(view1, datas.get(position - 1));
        setText(view2, datas.get(position));
    }

    /**
     * Called by FlipperLayout to build a neighbour page. Type 0 builds question datas[index] and
     * type 1 builds datas[index - 2]; e.g. index 5 gives positions 5 and 3, the pages on either
     * side of question number 5. It returns null when no such question exists.
     */
    @Override
    public View createView(int type, int index) {
        Log.i("createView-index=", index + "");
        View updateView = null;
        if (type == 0 && index < datas.size()) {
            ExamBean mBean = datas.get(index);
            updateView = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
            TextView textView = (TextView) updateView.findViewById(R.id.tv_anwer);
            setText(updateView, mBean);
        } else if (type == 1 && index >= 2) {
            ExamBean mBean = datas.get(index - 2);
            updateView = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
            TextView textView = (TextView) updateView.findViewById(R.id.tv_anwer);
            setText(updateView, mBean);
        }
        return updateView;
    }

    /**
     * Called with the 1-based page number after a swipe; updates index and the grid highlight, and
     * scrolls the grid to the current cell.
     */
    @Override
    public void currentPosition(int mPosition) {
        index = mPosition;
        Log.i("@@@", mPosition + "");
        curPosition = mPosition - 1;

        topicAdapter.notifyCurPosition(curPosition);
        topicAdapter.notifyPrePosition(prePosition);
        topicAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(curPosition);
        prePosition = curPosition;

        bt_load_anwer.setText("" + mPosition + "/" + datas.size());
        setBtnState();
        setRightAndWrongNum();
    }

    /**
     * Both checks copy the flipper's index into the index field and return true unless the last
     * question is shown.
     */
    @Override
    public boolean currentIsLastPage() {
        index = rootLayout.getIndex();
        boolean action = datas.size() != index ? true : false;
        return action;
    }

    @Override
    public boolean whetherHasNextPage() {
        index = rootLayout.getIndex();
        boolean action = datas.size() != index ? true : false;
        return action;
    }

    /**
     * posi2 is the page shown and posi3 is also its 1-based number, which is why the flipper index
     * is set to posi3.
     */
    private void choosePage(int posi1, int posi2, int posi3) {
        rootLayout = (FlipperLayout) findViewById(R.id.container);
        rootLayout.removeAllViews();
        rootLayout.setIndex(posi3);
        View view1 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.anwer_item, null);
        rootLayout.initFlipperViews(this, view3, view2, view1);
        TextView textView1 = (TextView) view1.findViewById(R.id.tv_anwer);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_anwer);
        TextView textView3 = (TextView) view3.findViewById(R.id.tv_anwer);
        setText(view1, datas.get(posi1));
        setText(view2, datas.get(posi2));
        setText(view3, datas.get(posi3));
    }

    /**
     * Builds the six-column question grid. The data count is given to the adapter before the click
     * listener is set.
     */
    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        final GridLayoutManager manager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, datas);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        if (topicAdapter != null) {
            topicAdapter.setDataNum(datas.size());
        }
        // The lambda's curPosition parameter shadows the field, so the field is written through
        // this. A tap jumps straight to that question using the same three-way pager rebuild as
        // setOnClick.
        topicAdapter.setOnTopicClickListener((holder, curPosition) -> {

            index = curPosition + 1;
            bt_load_anwer.setText("" + index + "/" + datas.size());
            setBtnState();
            setRightAndWrongNum();

            this.curPosition = curPosition;
            Log.i("点击了==>", curPosition + "");

            int mPage = curPosition + 1;
            if (curPosition == 0) {
                initPage();
            } else if (curPosition == datas.size() - 1) {
                initLastPage();
            } else {
                choosePage(curPosition - 1, curPosition, mPage);
            }

            if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            topicAdapter.notifyCurPosition(this.curPosition);
            topicAdapter.notifyPrePosition(prePosition);
            topicAdapter.notifyDataSetChanged();

            prePosition = this.curPosition;
        });
    }

    /**
     * The slide listeners only log; tapping the faded area outside the panel collapses it.
     */
    private void initSlidingUoPanel() {
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    /**
     * Back first collapses an open or anchored panel, and only leaves the screen when the panel is
     * already collapsed.
     */
    @Override
    public void onBackPressed() {
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

}
