/*
 * Shows a paged list of the user's in-progress courses and opens course details on tap. Each
 * request sends pageIndex and pageSize, and only when the fragment is visible, created and not
 * already loading, with isLoadData acting as the one-request latch. Pull-to-refresh, onResume and
 * visibility changes clear the latch and reload, and load-more asks for the next page only when
 * the pages so far came back full. onSuccess replaces the list on page 0 and appends otherwise,
 * then writes the reported total into the parent CourseFragment's second tab title. onComplete
 * stops whichever refresh or load-more animation is running.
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

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CourseAdapter;
import com.obvonor.elearnning.bean.CourseBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.LearningCourseDetailsActivity;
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

public class LearningFragment extends BaseFragment implements Impl {

    public static final int COURSING_CODE = 200;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Presenter presenter;

    private CourseAdapter adapter;

    private List<CourseBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * isLoadData is set when a request is sent, and every deliberate reload clears it first so
     * getData will fire again.
     */
    private boolean isLoadData = false, isVisibleToUser, isCreate = false;

    /**
     * Zero-based page number, sent as a string together with pageSize.
     */
    private int pageIndex = 0;

    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning;
    }

    public static LearningFragment newInstance() {
        Bundle args = new Bundle();
        LearningFragment fragment = new LearningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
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

        adapter = new CourseAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position is the row index in list, so the extras come from the row that was tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), LearningCourseDetailsActivity.class);
            intent.putExtra("courseId", list.get(position).getPersonCourseId());
            intent.putExtra("courseType", list.get(position).getCourseType());
            intent.putExtra("courseName", list.get(position).getCourseName());
            intent.putExtra("courseImg", list.get(position).getFileUrl());
            intent.putExtra("passStandard", list.get(position).getPassStandard());
            intent.putExtra("type", 1);
            intent.putExtra("position", position);
            intent.putExtra("isBuy", list.get(position).getIsBuy());
            startActivity(intent);
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageSize 10 and pageIndex 0, a list of 10 rows gives 10 > 10 as false and
                // loads page 1, while 7 rows gives 10 > 7 and stops. A total that is an exact
                // multiple of 10 therefore costs one extra request that returns no rows.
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
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only the latch is cleared here, not pageIndex, so the reload asks for whichever page was
        // fetched last.
        isLoadData = false;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        isLoadData = false;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen, for example from the details activity, reloads from the first
        // page.
        isLoadData = false;
        pageIndex = 0;
        getData();
    }

    public void getData() {
        if (isVisibleToUser) {
            if (!isLoadData) {
                if (isCreate){
                    isLoadData = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("pageIndex", "" + pageIndex);
                    params.put("pageSize", "" + pageSize);
                    presenter.getParams(getActivity(), COURSING_CODE,false, "https://www.elearning-portal.example/elearnning/person/queryPersonStudyLoading", params);
                }
            }
        }
    }

    @Override
    public void onSuccess(int code, String data) {
        // Page 0 replaces the rows; later pages are added to the end.
        if (pageIndex == 0) {
            list.clear();
        }
        CourseBean bean = new Gson().fromJson(data, CourseBean.class);
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();

        // Without a parent fragment the title is not updated; if there is one, it must be a
        // CourseFragment or the cast throws.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return;
        }
        ((CourseFragment) fragment).setTitleList1("" + bean.getData().getTotal());
    }

    @Override
    public void onComplete(int code) {
        // Only the animation that is currently running is stopped, so the same handler serves both
        // refresh and load-more.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
