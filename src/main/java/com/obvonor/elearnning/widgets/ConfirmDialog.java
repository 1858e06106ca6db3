/*
 * A single-button dialog whose title, message and button text may be set before or after it is
 * shown. Values set before onCreate are kept in fields and applied by initData once the layout
 * exists. setTitle and setMessage also update their views directly when those already exist. A tap
 * on the button calls the registered listener, or dismisses the dialog if none is set.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.elearnning.R;

/**
 * 只有一个确认按钮的提示框：标题、内容和按钮文字由调用方设置
 */
public class ConfirmDialog extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private Button yes;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    /**
     * A null label leaves the earlier label, or the layout's own text, unchanged. The listener is
     * replaced in any case, and null returns the button to plain dismissal.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);
        setCanceledOnTouchOutside(false);
        // Views must be looked up before the data and click handlers use them, so the order of
        // these three calls matters.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
    }

    private void initEvent() {
        yes.setOnClickListener(v -> {
            // When a listener is set, the dialog stays open; the listener must dismiss it if that
            // is wanted.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            } else {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleStr = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (messageTv != null) {
            messageTv.setText(message);
        }
    }
}
