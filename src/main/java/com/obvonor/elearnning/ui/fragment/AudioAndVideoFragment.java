/*
 * Shows the audio and video files of a course and opens a tapped one in a player screen. The fetch
 * is lazy: both setUserVisibleHint and initData call getData, but it sends a request only once the
 * page is visible, initBefore has run and no earlier call got through, so the first call to find
 * all three true fires it. The Presenter answers in onSuccess, which refills the list the adapter
 * shows. Arguments read in initBefore supply the file ids sent to the server and the extras
 * forwarded to the player.
 */
package com.obvonor.elearnning.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.FilesListAdapter;
import com.obvonor.elearnning.bean.FilesListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.VideoActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频视频
 */

public class AudioAndVideoFragment extends BaseFragment implements Impl {
    /**
     * Request code handed to the Presenter; onSuccess does not check it, since this is the only
     * request made.
     */
    public static final int VIDEO_CODE = 200;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private FilesListAdapter adapter;
    private String videosFiles;
    private String courseId;
    private String isDelete;
    /**
     * Last value passed to setUserVisibleHint; stays false until it is called with true.
     */
    private boolean isVisibleToUser;
    private String multipleState;
    /**
     * Set in initBefore, so a visibility hint that arrives before then cannot trigger a request.
     */
    private boolean isCreate;
    /**
     * Latches true once the gate in getData passes, so at most one request is made per fragment
     * instance.
     */
    private boolean isLoadedData = false;

    public AudioAndVideoFragment() {
    }

    public static AudioAndVideoFragment newInstance(String files,String courseId,String isDelete) {
        AudioAndVideoFragment fragment = new AudioAndVideoFragment();
        Bundle args = new Bundle();
        args.putString("files", files);
        args.putString("courseId", courseId);
        args.putString("isDelete", isDelete);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the three-argument form plus multipleState; with the other form, multipleState reads
     * back as null and a null extra is passed to the player.
     */
    public static AudioAndVideoFragment newInstance(String files,String courseId,String isDelete ,String multipleState) {
        AudioAndVideoFragment fragment = new AudioAndVideoFragment();
        Bundle args = new Bundle();
        args.putString("files", files);
        args.putString("courseId", courseId);
        args.putString("isDelete", isDelete);
        args.putString("multipleState", multipleState);
        fragment.setArguments(args);
        return fragment;
    }
    private Presenter presenter;
    private List<FilesListBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initBefore(View rootView) {
        super.initBefore(rootView);
        if (getArguments() != null) {
            videosFiles = getArguments().getString("files");
            courseId = getArguments().getString("courseId");
            isDelete = getArguments().getString("isDelete");
            multipleState = getArguments().getString("multipleState");
        }

        presenter = new Presenter();
        presenter.attachView(this);
        // From here on getData may send its request.
        isCreate=true;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new FilesListAdapter(R.layout.audio_and_video_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.look_tv:
                        // Request code 10 tags the storage permission check; the player opens only
                        // when checkPermission returns true.
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                            // A course whose isDelete is anything but "0" gets a notice, yet the
                            // player is still opened below.
                            if (!isDelete.equals("0")) {
                                showToast("该课程已删除，请直接完成学习");
                            }
                            Intent intent = new Intent(getActivity(), VideoActivity.class);
                            intent.putExtra("videoUrl", list.get(position).getFileUrl());
                            intent.putExtra("fileName", list.get(position).getFileName());
                            intent.putExtra("videoId", list.get(position).getId() + "");
                            // multipleState and courseId are passed on unchanged for the player
                            // screen to use.
                            intent.putExtra("multipleState", multipleState);
                            intent.putExtra("courseId", courseId);
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);

    }

    public void getData() {

        if (isVisibleToUser && !isLoadedData && isCreate) {
            // Set before the empty check, so when no file ids were given the fragment never tries
            // again.
            isLoadedData = true;
            Map<String, String> map = new HashMap<>();
            // Skips the request for null or empty file ids, leaving the list empty.
            if (videosFiles == null || videosFiles.equals("") || videosFiles.length() == 0) {
                return;
            }
            map.put("files", videosFiles);
            presenter.getParams(getActivity(), VIDEO_CODE, true,
                    "https://www.elearning-service.example/elearnning/base/queryFilesListInfo", map);
        }
    }

    @Override
    public void onSuccess(int code, String msg) {
        // Replaces the whole list with the parsed data field, in server order.
        FilesListBean filesListBean = new Gson().fromJson(msg, FilesListBean.class);
        list.clear();
        for (int i = 0; i < filesListBean.getData().size(); i++) {
            list.add(filesListBean.getData().get(i));
        }
        // Notifies only once initView has created the adapter; the list is filled either way.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_and_video;
    }
}
