/*
 * Shows the counts of right, wrong and unanswered questions passed in by the caller, and a pass or
 * fail message with matching buttons chosen by the isPass extra. Every way out sets RESULT_OK with
 * the type and restart extras before finishing. The left button asks for a retake, while the right
 * button, toolbar back and system back all go through back().
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * 考试结果：显示答对、答错、未答题数和是否通过
 * 返回考试页时带回 type（true:已通过，结束考试并刷新课程）或 restart（true:重新考试）
 */
public class ExamResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.result_tv)
    TextView result_tv;
    @BindView(R.id.result_hint_tv)
    TextView result_hint_tv;
    @BindView(R.id.right_num_tv)
    TextView right_num_tv;
    @BindView(R.id.wrong_num_tv)
    TextView wrong_num_tv;
    @BindView(R.id.un_select_num_tv)
    TextView un_select_num_tv;
    @BindView(R.id.left_btn)
    Button left_btn;
    @BindView(R.id.right_btn)
    Button right_btn;

    /**
     * Read from the intent in initView and reused by back() to report the outcome; it is false
     * when the extra is absent.
     */
    private boolean isPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_result;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "考试结果");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Missing counts default to 0 and are shown as plain decimal text.
        int rightNum = intent.getIntExtra("rightNum", 0);
        int wrongNum = intent.getIntExtra("wrongNum", 0);
        int unSelectNum = intent.getIntExtra("unSelectNum", 0);
        isPass = intent.getBooleanExtra("isPass", false);

        right_num_tv.setText("" + rightNum);
        wrong_num_tv.setText("" + wrongNum);
        un_select_num_tv.setText("" + unSelectNum);
        if (isPass) {
            result_tv.setText("恭喜您，考试通过！");
            result_tv.setTextColor(ContextCompat.getColor(this, R.color.green));
            result_hint_tv.setText("本课程已完成，可在考试任务-已考试中查看");
            // A passed exam offers no retake, so only the right button is shown.
            left_btn.setVisibility(View.GONE);
            right_btn.setText("完成");
        } else {
            result_tv.setText("很遗憾，考试未通过");
            result_tv.setTextColor(ContextCompat.getColor(this, R.color.red));
            result_hint_tv.setText("可以重新考试，也可稍后在考试任务-未通过中再考");
            left_btn.setVisibility(View.VISIBLE);
            left_btn.setText("重新考试");
            right_btn.setText("返回课程");
        }
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn: // 重新考试
                // type is set to false here because the left button is visible only after a failed
                // exam.
                Intent restart = new Intent();
                restart.putExtra("type", false);
                restart.putExtra("restart", true);
                setResult(RESULT_OK, restart);
                finish();
                break;
            case R.id.right_btn: // 完成 / 返回课程
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overridden so the back key also returns the result; without it the caller would receive
        // RESULT_CANCELED with no extras.
        back();
    }

    /**
     * 结束考试：通过时带回 type=true，考试页关闭后课程页刷新
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("type", isPass);
        intent.putExtra("restart", false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
