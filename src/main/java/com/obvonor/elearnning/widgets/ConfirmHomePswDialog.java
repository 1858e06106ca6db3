/*
 * Asks for a password in a dialog that touches outside it cannot close, and sends the result to
 * one listener. Confirm passes code 1 with the typed text, and cancel passes code 0 with an empty
 * string. Neither button dismisses the dialog, so the listener decides when to close it. The title
 * is stored by setTitle and applied once in onCreate.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class ConfirmHomePswDialog extends Dialog {

    private Button confirm_btn;
    private Button cancel_btn;
    private ConfirmHomePswDialog.OnClickListener onClickListener;
    private TextView titleTv;
    private String titleStr;
    private EditText psw_edt;

    public void setOnClickListener(ConfirmHomePswDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ConfirmHomePswDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_home_psw_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        confirm_btn.setOnClickListener(
                v -> {
                    // While no listener is set, clicks on either button are dropped silently.
                    if (onClickListener != null) {
                        onClickListener.onYesClick(1,psw_edt.getText().toString());
                    }
                }
        );
        cancel_btn.setOnClickListener(
                v -> {
                    if (onClickListener != null) {
                        onClickListener.onYesClick(0,"");
                    }
                }
        );
    }

    private void initData() {
        // A null title leaves the layout's own text, and a title set after onCreate has run is
        // never shown.
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
    }

    private void initView() {
        confirm_btn = findViewById(R.id.confirm_btn);
        cancel_btn = findViewById(R.id.cancel_btn);
        titleTv = findViewById(R.id.title);
        psw_edt = findViewById(R.id.psw_edt);
    }

    public interface OnClickListener {
        void onYesClick(int type,String psw);
    }

    /**
     * Overloads Dialog.setTitle; a String argument resolves here rather than to the CharSequence
     * version, so the call only records the text for initData.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }
}
