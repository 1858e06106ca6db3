/*
 * Lists attachment files from a files value passed in at creation and fetches them once the page
 * is created and visible. Tapping a row's view control opens a file viewer screen after a
 * storage-permission check. getData sends the single request through the Presenter, onSuccess
 * replaces the list and refreshes the adapter, and the child-click listener reads the same list to
 * build the FileDisplayActivity intent. initListener uses the adapter, so initView must already
 * have created it.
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
import com.obvonor.elearnning.ui.activity.FileDisplayActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnclosureFragment extends BaseFragment implements Impl {
    /**
     * Request tag for the files query; the presenter hands it back to the callbacks.
     */
    public static final int ENCLOSURE_CODE = 201;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private List<FilesListBean.DataBean> list = new ArrayList<>();
    private FilesListAdapter adapter;
    private Presenter presenter;
    private String enclosureFiles;
    /**
     * isLoadedData becomes true on the first getData call that passes the guard and is never reset
     * in this class, so the files load at most once per instance.
     */
    private boolean isVisibleToUser, isLoadedData = false;
    /**
     * Set in initBefore, it stops a visibility callback that arrives before the view exists from
     * reaching a presenter that has not been created.
     */
    private boolean isCreate;

    public static EnclosureFragment newInstance(String enclosureFiles) {
        EnclosureFragment fragment = new EnclosureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("files", enclosureFiles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        if (getArguments() != null) {
            enclosureFiles = getArguments().getString("files");
        }

        presenter = new Presenter();
        presenter.attachView(this);

        isCreate = true;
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
    protected void initView() {
        super.initView();
        adapter = new FilesListAdapter(R.layout.audio_and_video_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    public void getData() {
        if (isCreate && isVisibleToUser && !isLoadedData) {
            // The flag is set before the files value is checked, so an absent or empty value also
            // ends all later attempts without sending a request.
            isLoadedData = true;
            Map<String, String> params = new HashMap<>();
            if (enclosureFiles == null || enclosureFiles.equals("") || enclosureFiles.length() == 0) {
                return;
            }
            // The whole files string is sent as one parameter.
            params.put("files", enclosureFiles);
            presenter.getParams(getActivity(), ENCLOSURE_CODE, true,
                    "https://www.course-portal.example/elearnning/base/queryFilesListInfo", params);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.look_tv:
                        // Request code 10 goes to checkPermission; when it returns false, nothing
                        // opens on this tap.
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                            Intent intent = new Intent(getActivity(), FileDisplayActivity.class);
                            // position indexes the list filled by onSuccess, so the URL and the
                            // name come from the same row.
                            intent.putExtra("fileUrl", list.get(position).getFileUrl());
                            intent.putExtra("fileName", list.get(position).getFileName());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enclosure;
    }

    @Override
    public void onPermissionSuccess(int reqpermission) {
        // Adds no handling of its own beyond the base call.
        super.onPermissionSuccess(reqpermission);

    }

    @Override
    public void onSuccess(int tag, String result) {
        // Each response replaces the whole list rather than appending to it, since this list has
        // no paging.
        list.clear();
        FilesListBean bean = new Gson().fromJson(result, FilesListBean.class);
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(bean.getData().get(i));
        }
        // Notifies the adapter only when it exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onComplete(int tag) {

    }
}
