/*
 * Shows the audio and video files of one course and opens the player for a chosen file once the
 * server allows it. newInstance packs the file list, course id, position and delete flag into
 * arguments, and initBefore reads them back and attaches a Presenter. getData sends the single
 * file-list request only when the fragment is both created and visible, so it is called from both
 * initData and setUserVisibleHint. The Presenter delivers the result to onSuccess, which refills
 * the list the adapter already holds. A tap on an item's look_tv needs storage permission and an
 * isDelete of "0" before check posts the course id and, on rcode "0000", starts
 * ContinuityVideoActivity.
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
import com.obvonor.elearnning.ui.activity.ContinuityVideoActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningAudioAndVideoFragment extends BaseFragment implements Impl {

    /**
     * Request code given to the Presenter and handed back to onSuccess and onComplete; this
     * fragment makes only this one Presenter request, so onSuccess does not switch on it.
     */
    public static final int VIDEO_CODE = 200;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private FilesListAdapter adapter;

    private Presenter presenter;

    /**
     * The adapter is built around this exact instance, so results are written into it with clear
     * and add rather than by assigning a new list, which would leave the adapter showing stale
     * rows.
     */
    private List<FilesListBean.DataBean> list = new ArrayList<>();

    /**
     * isDelete is dereferenced when an item is tapped, so the "isDelete" argument must be present
     * and non-null by then.
     */
    private String videosFiles, courseId, isDelete;

    /**
     * Passed through unchanged to the player as the "position" extra.
     */
    private int dataPosition;

    private boolean isVisibleToUser,isCreate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_audio_and_video;
    }

    /**
     * The Bundle keys written here must match the ones initBefore reads; a missing key leaves the
     * matching field null, or 0 for position.
     */
    public static LearningAudioAndVideoFragment newInstance(String files, String courseId, int position, String isDelete) {
        LearningAudioAndVideoFragment fragmen = new LearningAudioAndVideoFragment();
        Bundle args = new Bundle();
        args.putString("files", files);
        args.putString("courseId", courseId);
        args.putString("isDelete", isDelete);
        args.putInt("position", position);
        fragmen.setArguments(args);
        return fragmen;
    }

    /**
     * Set just before the request is sent and not cleared anywhere in this class, so each instance
     * asks for its file list at most once.
     */
    private boolean isLoadedData = false;

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        if (getArguments() != null) {
            videosFiles = getArguments().getString("files");
            courseId = getArguments().getString("courseId");
            isDelete = getArguments().getString("isDelete");
            dataPosition = getArguments().getInt("position");
        }
        presenter = new Presenter();
        presenter.attachView(this);
        // isCreate marks that the Presenter is attached; before this, getData sends nothing even
        // if the fragment is already visible.
        isCreate = true;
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
        // Does nothing unless a visibility hint of true has already arrived; otherwise
        // setUserVisibleHint triggers the load later.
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
                        // When checkPermission returns false nothing else happens here, and
                        // onPermissionSuccess only calls super, so the user has to tap again after
                        // granting.
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                            // Any value other than "0" is treated as deleted.
                            if (!isDelete.equals("0")) {
                                showToast("该课程已删除，请直接完成学习");
                            } else {
                                check(position);
                            }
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

    public void check(int position) {
        // The response is read against list at the original position, so the row must still be at
        // that index when the callback runs.
        OkGo.<String>post("https://www.elearning-portal.example/elearnning/person/validateBroadRole")
                .tag(getActivity())
                .params("personCourseId", courseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // The fragment may have been detached while the request was in flight, and
                        // starting an activity without a host would fail.
                        if (getContext()==null){
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A body missing "rcode" or "desc" throws JSONException, which is only
                            // logged, so the tap then has no visible effect.
                            if (jsonObject.getString("rcode").equals("0000")) {
                                Intent intent = new Intent(getActivity(), ContinuityVideoActivity.class);
                                intent.putExtra("videoUrl", list.get(position).getFileUrl());
                                intent.putExtra("fileName",list.get(position).getFileName());
                                intent.putExtra("videoId", "" + list.get(position).getId());
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("position", dataPosition);
                                startActivityForResult(intent, 101);
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }
                });
    }

    public void getData() {
        if (isVisibleToUser) {
            if (!isLoadedData) {
                if (isCreate){
                    // The flag is set before the emptiness checks, so a null or empty files
                    // argument also counts as loaded and is not retried.
                    isLoadedData = true;
                    Map<String, String> params = new HashMap<>();
                    if (videosFiles == null || videosFiles.equals("")) {
                        return;
                    }
                    if (videosFiles.length() == 0) {
                        return;
                    }
                    params.put("files", videosFiles);
                    presenter.getParams(getActivity(), VIDEO_CODE,true, "https://www.elearning-portal.example/elearnning/base/queryFilesListInfo", params);
                }
            }
        }
    }

    @Override
    public void onSuccess(int code, String body) {
        FilesListBean bean = new Gson().fromJson(body, FilesListBean.class);
        list.clear();
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(bean.getData().get(i));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int code) {
        closeProgressDlg();
    }
}
