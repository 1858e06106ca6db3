/*
 * Shows a list of strings in a RecyclerView between a left and a right button, and each button
 * forwards to its own listener. Callers queue strings with setData and then show the dialog;
 * onCreate builds the adapter from the queued list once. The dialog never dismisses itself, so the
 * listeners must do it.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.obvonor.elearnning.R;

import java.util.ArrayList;
import java.util.List;

public class CourseProgressDialog extends Dialog {


    private OnLeftOnclickListener onLeftOnclickListener;
    private OnRightOnclickListener onRightOnclickListener;

    private Button left_btn;
    private Button right_btn;


    private RecyclerView dialogRlv;
    /**
     * Only setData fills this list and nothing clears it, so repeated calls append and keep
     * duplicates.
     */
    private List<String> list = new ArrayList<>();
    CousreProgressAdapter adapter;

    /**
     * Kept for the LinearLayoutManager built in initData.
     */
    Context context;

    public CourseProgressDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
        this.context = context;
    }


    public void setOnLeftOnclickListener(OnLeftOnclickListener onLeftOnclickListener) {
        this.onLeftOnclickListener = onLeftOnclickListener;
    }

    public void setOnRightOnclickListener(OnRightOnclickListener onRightOnclickListener) {
        this.onRightOnclickListener = onRightOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_progress_layout);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);
        dialogRlv = findViewById(R.id.dialog_rlv);
    }


    private void initData() {
        // With an empty list no adapter or layout manager is attached, so the RecyclerView stays
        // blank. Strings added after onCreate are not displayed, because this runs only once.
        if (list.size() != 0) {
            adapter = new CousreProgressAdapter(R.layout.course_dialog_list_layout, list);
            dialogRlv.setLayoutManager(new LinearLayoutManager(context));
            dialogRlv.setAdapter(adapter);

        }
    }


    private void initEvent() {
        left_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both button handlers call their listener without a null check, so both
                        // setters must be called before the dialog is shown.
                        onLeftOnclickListener.onLeftClick();
                    }
                }
        );

        right_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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


    public void setData(List<String> data) {
        // Copies each element instead of keeping the caller's list, so later changes to data do
        // not reach the dialog.
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i));
        }
    }
}
