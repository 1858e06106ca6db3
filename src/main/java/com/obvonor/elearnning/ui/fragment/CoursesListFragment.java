/*
 * Shows a paged list of courses for one classification, loaded lazily only once the page is both
 * created and visible, with pull-to-refresh and load-more on a SmartRefreshLayout. getData is the
 * single place that builds the request, and visibility callbacks, initData and both refresh
 * gestures all route through it. The Presenter answers through onSuccess, which fills the list the
 * adapter shows, and onComplete, which stops whichever refresh animation is running. Tapping a row
 * opens the course detail screen with that row's id.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CoursesListAdapter;
import com.obvonor.elearnning.bean.CoursesListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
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

public class CoursesListFragment extends BaseFragment implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the last visibility reported by setUserVisibleHint or onHiddenChanged; it is one of
     * the three conditions getData checks.
     */
    private boolean isVisibleToUser;
    private String classificationId;
    private CoursesListAdapter adapter;
    private Presenter presenter;
    /**
     * Set when a request goes out and cleared only by refresh or load-more, so later visibility
     * changes do not fetch again.
     */
    private boolean isLoadData = false;
    /**
     * Becomes true in initBefore, so a setUserVisibleHint call from a ViewPager that arrives
     * before the view exists cannot send a request before presenter is created.
     */
    private boolean isCreate = false;
    /**
     * pageIndex starts at 0 and counts pages requested from the server; pageSize stays at 10 rows
     * per request.
     */
    private int pageIndex = 0, pageSize = 10;
    /**
     * Handed to the adapter in initView; onSuccess edits this list and then notifies the adapter.
     */
    private List<CoursesListBean.DataBean.ListBean> list = new ArrayList<>();

    public static CoursesListFragment newInstance(String classificationId) {
        CoursesListFragment fragment = new CoursesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classificationId", classificationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        if (getArguments() != null) {
            classificationId = getArguments().getString("classificationId");
        }
        presenter = new Presenter();
        presenter.attachView(this);

        isCreate = true;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CoursesListAdapter(R.layout.courses_list_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 0 makes onSuccess clear the old rows before it adds the first
                // page again.
                pageIndex = 0;
                isLoadData = false;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // a page shorter than pageSize means there is nothing more to load
                if (pageSize * (pageIndex + 1) > list.size()) {
                    // Reached when, with pageSize 10 and pageIndex 0, the list holds 7 rows (10 >
                    // 7); with 10 rows the test fails and the else branch asks for page 1.
                    refresh.finishLoadMore();
                } else {
                    isLoadData = false;
                    pageIndex++;
                    getData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeCourseDetailsActivity.class);
                // The numeric id is turned into a String by concatenation and passed as the
                // courseId extra; position indexes the same list the adapter displays.
                intent.putExtra("courseId", "" + list.get(position).getId());
                startActivity(intent);

            }
        });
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
        // A hidden fragment counts as not visible; showing it again calls getData, which sends
        // nothing if a load has already gone out.
        isVisibleToUser = !hidden;
        getData();
    }

    public void getData() {
        // All three must hold: visible, created, and no load pending since the last refresh or
        // load-more; for example, a visible page whose initBefore has not run yet is skipped.
        if (isVisibleToUser && !isLoadData && isCreate) {
            isLoadData = true;
            Map<String, String> params = new HashMap<>();
            params.put("classificationId", classificationId);
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", pageSize + "");
            // 200 is the tag passed back to onSuccess and onComplete, which do not read it.
            presenter.getParams(getActivity(), 200, true,
                    "https://www.course-portal.example/elearnning/person/queryThirdClassificationCourse", params);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    public void onSuccess(int tag, String result) {
        // Page 0 replaces the list and any later page appends to it, so each load-more grows the
        // list by at most pageSize rows.
        if (pageIndex == 0) {
            list.clear();
        }
        CoursesListBean bean = new Gson().fromJson(result, CoursesListBean.class);
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int tag) {
        // Only the running animation is stopped, which lets one callback serve both refresh and
        // load-more.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_listk;
    }

}
