/*
 * A modal update prompt that shows a version name, size and release notes, an optional close icon,
 * and an update button. Callers set the text and the close flag through the setters before the
 * dialog is first shown, because onCreate reads them once in initData and later setter calls do
 * not refresh the views. Both the close icon and the update button report to a single
 * UpdateClickListener, which must be set before either is tapped.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.elearnning.R;

public class UpdateDialog extends Dialog {
    private ImageView close_img;
    private Button update_btn;
    private String versionName;
    private String versionSize;
    private TextView version_name_tv;
    private TextView version_size_tv;
    private String versionContent;
    private TextView version_content_tv;
    /**
     * Defaults to false, so the close icon is hidden unless setCloseVisibility(true) is called.
     */
    private boolean closeVisibilityType;
    private UpdateClickListener updateClickListener;
    public void setOnClickListener(UpdateClickListener updateClickListener){
        this.updateClickListener = updateClickListener;
    }
    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        // initView must run first because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }
    private void initEvent() {
        // Both views call the same onUpdate, so the listener tells them apart by the View it
        // receives, for example by its id.
        close_img.setOnClickListener(view1 -> updateClickListener.onUpdate(view1));
        update_btn.setOnClickListener(view -> updateClickListener.onUpdate(view));
    }
    private void initData() {
        if (!TextUtils.isEmpty(versionName)){
            version_name_tv.setVisibility(View.VISIBLE);
            version_name_tv.setText(versionName);
        }else {
            version_name_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(versionSize)){
            version_size_tv.setVisibility(View.VISIBLE);
            version_size_tv.setText(versionSize);
        }else {
            version_size_tv.setVisibility(View.GONE);
        }
        // Unlike name and size, this view is never hidden; with empty content it keeps whatever
        // text the layout gives it.
        if (!TextUtils.isEmpty(versionContent)){
            version_content_tv.setText(versionContent);
        }
       if (closeVisibilityType){
            close_img.setVisibility(View.VISIBLE);
       }else {
           close_img.setVisibility(View.GONE);
       }
    }

    private void initView() {
        close_img = findViewById(R.id.close_img);
        update_btn = findViewById(R.id.update_btn);
        version_name_tv = findViewById(R.id.version_name_tv);
        version_size_tv = findViewById(R.id.version_size_tv);
        version_content_tv = findViewById(R.id.version_content_tv);
    }
    public void setVersionName(String versionName){
        this.versionName = versionName;
    }
    public void setVersionSize(String versionSize){
        this.versionSize = versionSize;
    }
    public void setVersionContent(String versionContent){
        this.versionContent = versionContent;
    }
    public void setCloseVisibility(boolean type){
        this.closeVisibilityType = type;
    }
    public interface UpdateClickListener{
        void onUpdate(View view);
    }
}
