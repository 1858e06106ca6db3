/*
 * Shows a paged list of courses that a person has not yet studied, and opens a course's detail
 * screen when a row is tapped. getData asks the Presenter for one page. The presenter answers
 * through onSuccess, which parses the JSON with Gson, fills the list the CourseAdapter draws, and
 * passes the total count to a parent fragment. onComplete then stops the refresh or load-more
 * animation. Requests go out only when the fragment is visible, already built and not already
 * loaded. Pull-to-refresh and load-more reset that last flag and move pageIndex.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CourseAdapter;
import com.obvonor.elearnning.bean.CourseBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WaitingStudyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WaitingStudyFragment extends BaseFragment implements Impl{


    /**
     * Request code sent with every fetch; onSuccess and onComplete receive it back but do not
     * branch on it.
     */
    public static final int COURSING_CODE = 0x00c8;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Rows handed to the adapter at construction; onSuccess appends to this list and then notifies
     * the adapter, and the click and load-more handlers index it and read its size.
     */
    private List<CourseBean.DataBean.ListBean> list = new ArrayList<>();
    private CourseAdapter adapter;
    /**
     * Set when a request is sent; only the refresh and load-more handlers clear it, so showing or
     * hiding the fragment after the first load does not fetch again.
     */
    private boolean isLoadData = false;
    private boolean isVisibleToUser;
    /**
     * Becomes true in initBefore, once presenter exists; this keeps getData from running when
     * setUserVisibleHint arrives before the view is created.
     */
    private boolean isCreate = false;
    private Presenter presenter;

    /**
     * Zero-based page counter; when it is 0, the next response replaces the list instead of
     * extending it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    public WaitingStudyFragment() {

    }

    public static WaitingStudyFragment newInstance() {
        WaitingStudyFragment fragment = new WaitingStudyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter=new Presenter();
        // Registers this fragment as the presenter's view, so responses come back through
        // onSuccess and onComplete.
        presenter.attachView(this);
        isCreate = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter=new CourseAdapter(R.layout.my_course_item_layout,list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                // position indexes list directly, so the adapter's rows must stay in the same
                // order as list.
                intent.putExtra("courseId",list.get(position).getPersonCourseId());
                intent.putExtra("courseType",list.get(position).getCourseType());
                intent.putExtra("courseName",list.get(position).getCourseName());
                intent.putExtra("courseImg",list.get(position).getFileUrl());
                intent.putExtra("passStandard",list.get(position).getPassStandard());
                intent.putExtra("type",1);
                intent.putExtra("isBuy",list.get(position).getIsBuy());
                startActivity(intent);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag lets getData pass its guard, and pageIndex 0 makes onSuccess
                // clear the old rows first.
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops when the last page came back short: with pageSize 10 and 7 rows at
                // pageIndex 0, 10 > 7 ends loading; with 10 rows, 10 > 10 is false, so page 1 is
                // requested.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    isLoadData = false;
                    pageIndex += 1;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends nothing unless the fragment is already visible; a later setUserVisibleHint or
        // onHiddenChanged call retries.
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        getData();
    }

    public void getData() {
        // All three conditions must hold, and the flag is set before the call so that overlapping
        // triggers send one request.
        if (isVisibleToUser && !isLoadData && isCreate) {
            isLoadData = true;
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", pageSize + "");
            presenter.getParams(getActivity(), COURSING_CODE, true, "https://www.elearning.example/elearnning/person/queryPersonWaitingStudy", params);
        }
    }
    @Override
    public void onSuccess(int requestCode, String json) {
        if (pageIndex == 0) {
            list.clear();
        }
        CourseBean courseBean=new Gson().fromJson(json,CourseBean.class);
        for (int i=0;i<courseBean.getData().getList().size();i++){
            list.add(courseBean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();

        // The total is pushed only when this fragment is nested; the parent is cast to
        // CourseFragment and given the count as text.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return;
        }
        ((CourseFragment) fragment).setTitleList0(courseBean.getData().getTotal()+"");
    }

    @Override
    public void onComplete(int requestCode) {
        // Ends whichever animation started the request; a request from initData or a visibility
        // change leaves both states untouched.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waiting_study;
    }
}
