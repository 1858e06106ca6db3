/*
 * Displays exam totals (questions asked, wrong and right) as strings the caller formats, with a
 * left and a right button that each call their own listener. The three setters only store text;
 * initData copies it into the views once inside onCreate, so the setters must be called before the
 * dialog is first shown. Neither button dismisses the dialog itself.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class ExamResultDialog extends Dialog {


    private OnLeftOnclickListener onLeftOnclickListener;
    private OnRightOnclickListener onRightOnclickListener;

    private TextView question_amount_tv;
    private TextView wrong_question_amount_tv;
    private TextView right_question_amount_tv;

    /**
     * Held as strings so the caller chooses the formatting; null means the layout's own text
     * stays.
     */
    private String totalAmount;
    private String rightAmount;
    private String wrongAmount;

    private Button left_btn;
    private Button right_btn;



    public void setOnLeftOnclickListener(OnLeftOnclickListener onLeftOnclickListener) {
        this.onLeftOnclickListener = onLeftOnclickListener;
    }

    public void setOnRightOnclickListener(OnRightOnclickListener onRightOnclickListener) {
        this.onRightOnclickListener = onRightOnclickListener;
    }


    public ExamResultDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result_dialog);
        // The views must be found before initData and initEvent run, because both dereference
        // them.
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        question_amount_tv = findViewById(R.id.question_amount_tv);
        wrong_question_amount_tv = findViewById(R.id.wrong_question_amount_tv);
        right_question_amount_tv = findViewById(R.id.right_question_amount_tv);
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);

    }

    private void initData() {
        // Each count is applied on its own, so setting only some of them leaves the rest at the
        // layout's defaults.
        if (totalAmount != null) {
            question_amount_tv.setText( totalAmount);
        }

        if (wrongAmount != null) {
            wrong_question_amount_tv.setText(wrongAmount);
        }

        if (rightAmount != null) {
            right_question_amount_tv.setText( rightAmount);
        }


    }

    private void initEvent() {

        left_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so setOnLeftOnclickListener must be called
                        // before the left button can be tapped.
                        onLeftOnclickListener.onLeftClick();
                    }
                }
        );
        right_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same holds for the right button and setOnRightOnclickListener.
                        onRightOnclickListener.onRightClick();
                    }
                }
        );

    }


    public interface OnLeftOnclickListener {
        void onLeftClick();

    }

    public interface OnRightOnclickListener {
        void onRightClick();
    }


    /**
     * Takes effect only if called before the first show; later calls change the field but not the
     * displayed text.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRightAmount(String rightAmount) {
        this.rightAmount = rightAmount;
    }

    public void setWrongAmount(String wrongAmount) {
        this.wrongAmount = wrongAmount;
    }
}
