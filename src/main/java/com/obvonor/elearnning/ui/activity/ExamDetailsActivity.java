/*
 * Shows the graded record of a finished exam one question at a time, with each option marked as
 * correct, wrongly chosen or not chosen. initBefore reads courseId from the intent, and initData
 * requests the record. onSuccess parses the response into the list of ExamDetailsBean, builds each
 * question's options, then calls bindView. bindView renders the question at SelectPosition: it
 * copies that question's options into optionList, the list ExamDetailsAdapter draws, and recounts
 * right and wrong answers. The up and next buttons, and a seven-column question grid in a popup,
 * change SelectPosition and call bindView again.
 */
package com.obvonor.elearnning.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ExamDetailsBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamDetailsActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.question_desc_tv)
    TextView question_desc_tv;

    @BindView(R.id.question_analytical_tv)
    TextView question_analytical_tv;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.up_btn)
    Button up_btn;
    @BindView(R.id.right_question_tv)
    TextView right_question_tv;
    @BindView(R.id.wrong_question_tv)
    TextView wrong_question_tv;
    @BindView(R.id.bt_load_anwer)
    TextView bt_load_anwer;
    @BindView(R.id.user_answer_tv)
    TextView user_answer_tv;

    /**
     * One bean per exam question, in response order. Only onSuccess fills it, and the popup grid
     * adapter shares it.
     */
    private List<ExamDetailsBean> list = new ArrayList<>();
    private ExamDetailsAdapter adapter;

    /**
     * Backing list of the option adapter. bindView replaces its contents in place rather than
     * swapping the list object, because the adapter was given this instance.
     */
    private List<ExamDetailsBean.OptionBean> optionList = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Zero-based index into list of the question shown. onClick and the popup keep it between 0
     * and list.size() - 1.
     */
    private int SelectPosition;
    /**
     * Recomputed on every bindView and reused by the popup for its counters.
     */
    private int wrongNum, rightNum;
    private int courseId;

    /**
     * exam_list_rlt has no field of its own; it is bound only for this click.
     */
    @OnClick({R.id.next_btn, R.id.up_btn, R.id.exam_list_rlt})
    public void onClick(View view) {
        if (view.getId() == R.id.up_btn) {
            // The guards stop at the first and last question, which matches the buttons bindView
            // hides at those ends.
            if (SelectPosition <= 0) {
                return;
            }
            SelectPosition--;
            bindView();

        } else if (view.getId() == R.id.next_btn) {
            if (SelectPosition >= (list.size() - 1)) {
                return;
            }
            SelectPosition++;
            bindView();

        } else if (view.getId() == R.id.exam_list_rlt) {
            showExamListPopup();
        }

    }

    private Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_details;
    }

    /**
     * Passed to the presenter and checked in onSuccess to pick out the exam-record response.
     */
    public static final int EXAM_RECORD_CODE = 202;

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        // Falls back to -1 when the intent carries no courseId, and that value is then sent
        // unchanged.
        courseId = getIntent().getIntExtra("courseId", -1);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "答题中");

        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter holds optionList itself, so bindView only has to refresh its contents and
        // call notifyDataSetChanged.
        adapter = new ExamDetailsAdapter(R.layout.option_item, optionList);

        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts at the first question, so the first bindView after the data arrives shows
        // question one.
        SelectPosition = 0;
        getExamRecord();
    }


    public void getExamRecord() {
        Map<String, String> map = new HashMap<>();
        // courseId is sent as a string under the trainingCoursePersonId key.
        map.put("trainingCoursePersonId", "" + courseId);
        // onSuccess acts on the response only when it is called with EXAM_RECORD_CODE, the code
        // passed here.
        presenter.getParams(this, EXAM_RECORD_CODE, true, "https://elearning.example/elearnning/person/exam/record", map);
    }


    public void onComplete(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Any JSON error, or a questionNum above six, throws inside this try. The catch only
        // prints the trace, so bindView is not reached and the questions already parsed stay in
        // list.
        if (requestCode == EXAM_RECORD_CODE) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONArray array = dataJsonObject.getJSONArray("examPager");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    // questionNum is how many of the six options A to F this question uses.
                    int questionNum = jsonObject1.getInt("questionNum");
                    int isRight = jsonObject1.getInt("isRight");
                    ExamDetailsBean examsBean = new ExamDetailsBean();

                    examsBean.setQuestionDesc(jsonObject1.getString("questionDesc"));
                    examsBean.setQuestionType(jsonObject1.getString("questionType"));
                    examsBean.setPersonAnswers(jsonObject1.getString("personAnswers"));
                    examsBean.setRightAnswers(jsonObject1.getString("rightAnswers"));
                    examsBean.setAnswersAnalytical(jsonObject1.getString("answersAnalytical"));
                    examsBean.setIsRight(isRight);
                    // One-based number shown in the popup grid cell.
                    examsBean.setPosition(i + 1);


                    // All six fields a to f are read for every question, even when questionNum
                    // uses fewer, so getString needs each of them present in the JSON.
                    ExamDetailsBean.OptionBean bean = new ExamDetailsBean.OptionBean();
                    bean.setKey("A");
                    bean.setValue(jsonObject1.getString("a"));


                    ExamDetailsBean.OptionBean bean1 = new ExamDetailsBean.OptionBean();
                    bean1.setKey("B");
                    bean1.setValue(jsonObject1.getString("b"));


                    ExamDetailsBean.OptionBean bean2 = new ExamDetailsBean.OptionBean();
                    bean2.setKey("C");
                    bean2.setValue(jsonObject1.getString("c"));


                    ExamDetailsBean.OptionBean bean3 = new ExamDetailsBean.OptionBean();
                    bean3.setKey("D");
                    bean3.setValue(jsonObject1.getString("d"));


                    ExamDetailsBean.OptionBean bean4 = new ExamDetailsBean.OptionBean();
                    bean4.setKey("E");
                    bean4.setValue(jsonObject1.getString("e"));


                    ExamDetailsBean.OptionBean bean5 = new ExamDetailsBean.OptionBean();
                    bean5.setKey("F");
                    bean5.setValue(jsonObject1.getString("f"));

                    // This local list shadows the field, so the question list is reached below
                    // through this.list.
                    List<ExamDetailsBean.OptionBean> list = new ArrayList<>();
                    List<ExamDetailsBean.OptionBean> list1 = new ArrayList<>();
                    list1.add(bean);
                    list1.add(bean1);
                    list1.add(bean2);
                    list1.add(bean3);
                    list1.add(bean4);
                    list1.add(bean5);

                    // Keeps the first questionNum options in order; for example, questionNum 4
                    // keeps A, B, C and D.
                    for (int z = 0; z < questionNum; z++) {
                        list.add(list1.get(z));
                    }
                    // Classification works by substring. With rightAnswers AC and personAnswers
                    // AB, A and C become 1, B becomes 2 and D becomes 0. A correct option is 1
                    // whether or not the user chose it, so 2 marks only chosen options that are
                    // absent from rightAnswers.
                    for (int p = 0; p < list.size(); p++) {

                        // 该选项属于正确答案
                        if (examsBean.getRightAnswers().contains(list.get(p).getKey())) {
                            list.get(p).setOptionSelectType(1);
                            // 该选项未被用户选择
                        } else if (!examsBean.getPersonAnswers().contains(list.get(p).getKey())) {
                            list.get(p).setOptionSelectType(0);
                        } else {
                            list.get(p).setOptionSelectType(2);
                        }
                    }

                    examsBean.setOptionBeanList(list);
                    this.list.add(examsBean);
                }

                // Renders once, after every question has been parsed.
                bindView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindView() {
        // The buttons are hidden at the ends, so when there is a single question both are hidden.
        if (SelectPosition <= 0) {
            up_btn.setVisibility(View.GONE);
        } else {
            up_btn.setVisibility(View.VISIBLE);
        }

        if (SelectPosition >= (list.size() - 1)) {
            next_btn.setVisibility(View.GONE);
        } else {
            next_btn.setVisibility(View.VISIBLE);

        }

        String question;
        // Only the type radio gets the single-choice label; any other value gets the
        // multiple-choice label. Both labels are prefixed with the one-based number.
        if (list.get(SelectPosition).getQuestionType().equals("radio")) {
            question = (SelectPosition + 1) + ".【单选题】：" + list.get(SelectPosition).getQuestionDesc();
        } else {
            question = (SelectPosition + 1) + ".【多选题】：" + list.get(SelectPosition).getQuestionDesc();
        }

        question_desc_tv.setText(question);

        // The analysis line is hidden when the text is null or empty.
        if (TextUtils.isEmpty(list.get(SelectPosition).getAnswersAnalytical())) {
            question_analytical_tv.setVisibility(View.GONE);
        } else {
            question_analytical_tv.setVisibility(View.VISIBLE);
            String pause = "试题分析：" + list.get(SelectPosition).getAnswersAnalytical();
            question_analytical_tv.setText(pause);
        }

        // Copies the current question's options into the adapter's list. The notifyDataSetChanged
        // at the end redraws them.
        optionList.clear();
        optionList.addAll(list.get(SelectPosition).getOptionBeanList());

        // The counts are rebuilt from the whole list each time, and every isRight other than 1
        // counts as wrong; for example, isRight values 1, 0 and 1 give 2 right and 1 wrong.
        wrongNum = 0;
        rightNum = 0;
        for (int i = 0; i < list.size(); i++) {

            // Marks only the shown question as chosen, and the popup grid uses this flag to
            // highlight it.
            if (i == SelectPosition) {
                list.get(i).setChoose(true);
            } else {
                list.get(i).setChoose(false);
            }

            if (list.get(i).getIsRight() == 1) {
                rightNum++;
            } else {
                wrongNum++;
            }
        }
        user_answer_tv.setText("您的答案:" + list.get(SelectPosition).getPersonAnswers());
        right_question_tv.setText("" + rightNum);
        wrong_question_tv.setText("" + wrongNum);
        // Progress reads as one-based position over total; for example, SelectPosition 2 of ten
        // questions reads 3/10.
        bt_load_anwer.setText((SelectPosition + 1) + "/" + list.size());

        adapter.notifyDataSetChanged();
    }


    // 当前界面选择考题目列表列表
    private void showExamListPopup() {

        // A fresh content view is inflated on every call, while the PopupWindow is created once
        // and then reused with the new content.
        View v = LayoutInflater.from(this).inflate(R.layout.exam_details_pop_layout, null, false);


        if (popupWindow == null) {
            popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        } else {
            popupWindow.setContentView(v);
        }
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);


        RecyclerView popup_rlv = v.findViewById(R.id.popup_rlv);
        TextView popup_bt_load_anwer = v.findViewById(R.id.popup_bt_load_anwer);
        TextView popup_right_question_tv = v.findViewById(R.id.popup_right_question_tv);
        TextView popup_wrong_question_tv = v.findViewById(R.id.popup_wrong_question_tv);

        // The grid adapter shares this.list, so the choose flags set by bindView decide which cell
        // is highlighted.
        ExamListAdapter examListAdapter = new ExamListAdapter(R.layout.item_topic, this.list);
        popup_rlv.setLayoutManager(new GridLayoutManager(getContext(), 7));
        popup_rlv.setAdapter(examListAdapter);

        popup_bt_load_anwer.setText((SelectPosition + 1) + "/" + list.size());

        popup_right_question_tv.setText("" + rightNum);

        popup_wrong_question_tv.setText("" + wrongNum);

        // Picking a cell jumps to that question. The grid is then redrawn because bindView moved
        // the choose flag, and the popup closes.
        examListAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SelectPosition = position;
            bindView();

            popup_bt_load_anwer.setText((SelectPosition + 1) + "/" + list.size());
            examListAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        }));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        // Called with 0.5f before showing. The dismiss listener below restores 1f whether the
        // popup closes by a pick or by an outside touch.
        BackgroundAlpha.setBackgroundAlpha(ExamDetailsActivity.this, 0.5f);
        View view = LayoutInflater.from(ExamDetailsActivity.this).inflate(R.layout.activity_credit_exchange, null, false);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> BackgroundAlpha.setBackgroundAlpha(ExamDetailsActivity.this, 1f));

    }

}
