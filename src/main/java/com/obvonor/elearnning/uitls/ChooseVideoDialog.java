/*
 * Shows a list of video tracks in a full-height dialog pinned to the screen's end edge. The tapped
 * row's adapter position is reported to an OnVideoItemClickListener. The caller's list is shared
 * with the adapter built in onCreate, and show refreshes the adapter each time so changes made to
 * that list between showings appear. Rows get a click handler when they attach to the window and
 * lose it when they detach. A tap on the root view dismisses the dialog.
 */
package com.obvonor.elearnning.uitls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.VideoItemAdapter;
import com.obvonor.elearnning.bean.VideoTrackInfo;

import java.util.List;

/**
 * 描述:选择视频清晰度的弹窗，当前清晰度显示为绿色，点击某一项交给监听者切换
 */
public class ChooseVideoDialog extends Dialog {

    private List<VideoTrackInfo> list;
    private RecyclerView video_rlv;
    private VideoItemAdapter adapter;
    private OnVideoItemClickListener onVideoItemClickListener;

    /**
     * Keeps the caller's list object itself. The adapter later reads that same list.
     */
    public ChooseVideoDialog(@NonNull Context context, List<VideoTrackInfo> list) {
        super(context, R.style.TransDialog);
        this.list = list;
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_video_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.END);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        video_rlv = findViewById(R.id.video_rlv);
        adapter = new VideoItemAdapter(R.layout.video_definition_item, list);
        video_rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        video_rlv.setAdapter(adapter);
        // 每一项挂上点击，回调该项在列表中的位置
        video_rlv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    // The position is read at click time, so a recycled row reports the item it
                    // currently shows. NO_POSITION and a missing listener are both ignored.
                    int position = video_rlv.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION && onVideoItemClickListener != null) {
                        onVideoItemClickListener.onClick(position);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
        findViewById(R.id.video_dialog_root).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // super.show() creates the dialog on first use, so onCreate has built the adapter by the
        // time this check runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnVideoItemClickListener {
        void onClick(int position);
    }
}
