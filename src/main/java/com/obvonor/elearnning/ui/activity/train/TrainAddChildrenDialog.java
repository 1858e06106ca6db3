/*
 * Shows a dialog with cancel and confirm buttons and forwards each tap to a caller-supplied
 * listener. The caller registers listeners through the two setters. onCreate inflates the layout,
 * finds both buttons, and then attaches click handlers. The dialog does not dismiss itself, so the
 * listeners must do that.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class TrainAddChildrenDialog extends Dialog{

    private TextView cancel_tv,sure_tv;// 取消
    private onNoOnclickListener onNoOnclickListener;// 取消按钮被点击了的监听器
    private onYesOnclickListener onYesOnclickListener;// 确定按钮被点击了的监听器

    public TrainAddChildrenDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The click handlers read this field at click time, so a listener set after the dialog is
     * shown still takes effect.
     */
    public void setNoOnclickListener(TrainAddChildrenDialog.onNoOnclickListener onNoOnclickListener) {
        this.onNoOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(TrainAddChildrenDialog.onYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain cancel_tv and sure_tv, because initListener calls methods on the
        // views found here.
        setContentView(R.layout.add_children_dialog_layout);

        // initView must run before initListener, or the buttons would still be null when listeners
        // are attached.
        initView();
        initListener();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        sure_tv = findViewById(R.id.sure_tv);
    }

    /**
     * 初始化按钮的点击监听
     */
    private void initListener() {

        //设置取消按钮被点击后，向外界提供监听
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is registered, a tap does nothing at all, and the dialog stays
                // open.
                if (onNoOnclickListener != null) {
                    onNoOnclickListener.onNoClick();
                }
            }
        });
        //设置确定按钮被点击后，向外界提供监听
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onYesOnclickListener != null) {
                    onYesOnclickListener.onYesClick();
                }
            }
        });
    }


    /**
     * Callbacks take no arguments, so a caller that handles several dialogs must tell them apart
     * by which instance it registered on.
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }
    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
