/*
 * Shows a dialog whose only control is an image; a tap on it is reported to a caller-supplied
 * listener, and the dialog does not dismiss itself on that tap.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obvonor.elearnning.R;

public class CompletedStudyDialog extends Dialog {

    private ImageView click_img;
    private OnLeftOnclickListener onLeftOnclickListener;

    public CompletedStudyDialog(@NonNull Context context) {
        // R.style.TransDialog supplies the window style that the other dialogs in this package
        // also use.
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completed_study_dialog_layout);
        // The image must be looked up before listeners are attached, because initEvent
        // dereferences click_img.
        initView();
        initEvent();

    }

    private void initView() {
        click_img = findViewById(R.id.click_img);
    }

    private void initEvent() {
        click_img.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called without a null check, so setOnLeftOnclickListener
                        // must be called before the image can be tapped.
                        onLeftOnclickListener.onLeftClick();
                    }
                }
        );
    }

    public interface OnLeftOnclickListener {
        void onLeftClick();

    }

    public void setOnLeftOnclickListener(OnLeftOnclickListener onLeftOnclickListener) {
        this.onLeftOnclickListener = onLeftOnclickListener;
    }

}
