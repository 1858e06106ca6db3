/*
 * A dialog showing a title, a content text and a bottom button from hint_dialog_layout. Text
 * passed to setTitle or setContentStr is only stored and is copied to the views in onCreate, so it
 * must be set before the dialog is first shown. The bottom button calls the registered
 * onYesOnclickListener and does not dismiss the dialog itself.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class HintDialog extends Dialog {
    private TextView  bottom_tv;
    private String    titleStr;
    private String    contentStr;
    private TextView  content_tv;
    private TextView  title_tv;
    /**
     * The field has the same name as its interface type. While it is null, a tap on bottom_tv does
     * nothing.
     */
    private onYesOnclickListener onYesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        onYesOnclickListener = yesOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_dialog_layout);
        // initView must run before initData, because initData writes to the views that initView
        // looks up.
        initView();
        initData();

        initListener();
    }

    private void initData() {
        // Each text is applied only when it was set, so otherwise the layout's own text stays.
        if (titleStr != null) {
            title_tv.setText(titleStr);
        }
        if (contentStr != null) {
            content_tv.setText(contentStr);
        }
    }

    private void initListener() {


    }

    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);

        bottom_tv = findViewById(R.id.bottom_tv);

        bottom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onYesOnclickListener != null) {
                    onYesOnclickListener.onYesClick();
                }
            }
        });

    }

    // 设置标题
    public void setTitle(String title) {
        // For a String argument, Java picks this overload over Dialog.setTitle(CharSequence), so
        // only titleStr changes and the window title is left untouched.
        this.titleStr = title;
    }

    // 设置内容
    public void setContentStr(String content) {
        this.contentStr = content;
    }

    public HintDialog(@NonNull Context context) {
        super(context);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }


}
