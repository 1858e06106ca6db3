/*
 * A dialog for typing text into one field, with a title, a close area, and next and cancel
 * buttons. Title and hint are stored by setters and applied once in onCreate, so they must be set
 * before the dialog is first shown. Next and cancel only call their registered listeners, which
 * must dismiss the dialog themselves if needed. customize_group_popup_close_rlt dismisses it
 * directly, and callers read the typed text through editStr.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class InputIdCardDialog extends Dialog {
    private String                    nextStr;
    private String                    cancelStr;
    private String                    hintStr;
    private Button                    next;
    private Button                    cancel_btn;
    private onNextOnclickListener     nextOnclickListener;
    private OnCancelOnClickListener   onCancelOnClickListener;
    private String                    title;
    private TextView                  title_tv;
    private TextView                  customize_group_dialog_edt;

    public void setNextOnclickListener(onNextOnclickListener nextOnclickListener) {
        this.nextOnclickListener = nextOnclickListener;
    }

    public void setOnCancelOnClickListener(OnCancelOnClickListener onCancelOnClickListener) {
        this.onCancelOnClickListener = onCancelOnClickListener;
    }

    public InputIdCardDialog(Context context) {
        // The TransDialog style resource supplies the dialog's window appearance.
        super(context, R.style.TransDialog);



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_idcard_dialog_layout);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // The order matters: initView fills the view fields that initData and initEvent
        // dereference.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener left null makes this button do nothing; the same applies to cancel
                // below.
                if (nextOnclickListener != null) {
                    nextOnclickListener.onYesClick();
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelOnClickListener != null) {
                    onCancelOnClickListener.onCancelClick();
                }
            }
        });
    }

    private void initData() {
        // Each value is applied only if it is non-null; otherwise the layout's default text or
        // hint remains.
        if (nextStr != null) {
            next.setText(nextStr);
        }
        if (title != null) {
            title_tv.setText(title);
        }
        if (hintStr != null) {
            customize_group_dialog_edt.setHint(hintStr);
        }

        findViewById(R.id.customize_group_popup_close_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        customize_group_dialog_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whenever the field is emptied, hintStr is set again as the hint. If hintStr is
                // null, this clears the hint.
                if (editable.length() == 0) {
                    customize_group_dialog_edt.setHint(hintStr);
                }
            }
        });

    }

    private void initView() {
        next = findViewById(R.id.next);
        cancel_btn = findViewById(R.id.cancel_btn);
        title_tv = findViewById(R.id.title_tv);
        customize_group_dialog_edt = findViewById(R.id.customize_group_dialog_edt);

    }

    // 设置标题

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
    }

    /**
     * Valid only after onCreate has run, since the field is looked up in initView and is null
     * before that. Returns an empty string when nothing has been typed.
     */
    public String editStr() {
        return customize_group_dialog_edt.getText().toString();
    }

    /**
     * Callback for the next button, even though its method is named onYesClick.
     */
    public interface onNextOnclickListener {
        void onYesClick();
    }

    public interface OnCancelOnClickListener {
        void onCancelClick();
    }

}
