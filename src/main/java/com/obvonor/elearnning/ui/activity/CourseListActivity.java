/*
 * Shows a two-column, pull-to-refresh grid of courses fetched page by page from the endpoint
 * passed in the launching intent, optionally filtered by a category id. initBefore reads the
 * intent and attaches the presenter, initView builds the adapter over the shared list, initData
 * requests page 0, and initListener wires refresh, load-more and item taps. Each request goes
 * through the presenter with DATA_CODE. onSuccess merges the parsed page into list, and onComplete
 * ends whichever refresh or load-more animation is running. Refresh resets pageIndex to 0 and
 * load-more advances it.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.HomeCourseAdapter;
import com.obvonor.elearnning.bean.HomeCourseListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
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
 * 首页（旧版）“最近学习”“热门课程”的更多：按传入的 url 分页列出课程，带 firstTypeId 时为该分类下最近学习的课程
 */
public class CourseListActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Shared with the adapter, so changing this list and then calling notifyDataSetChanged is what
     * updates the grid.
     */
    private List<HomeCourseListBean.DataBean> list = new ArrayList<>();
    private HomeCourseAdapter adapter;
    private Presenter presenter;
    private String url;
    private String firstTypeId;
    /**
     * Zero-based page number sent with each request; on page 0 the list is replaced, and on later
     * pages it is appended to.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Request code handed to the presenter and checked in onSuccess to recognize this screen's
     * course-list replies.
     */
    public static final int DATA_CODE = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        url = getIntent().getStringExtra("url");
        firstTypeId = getIntent().getStringExtra("firstTypeId");
        // 最近学习的“更多”带分类，热门课程的不带
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black,
                getIntent().hasExtra("firstTypeId") ? "最近学习" : "热门课程");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeCourseAdapter(R.layout.home_course_item_layout, list);
        rlv.setLayoutManager(new GridLayoutManager(this, 2));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        // Without an endpoint there is nothing to load, so the screen closes instead of sending a
        // request.
        if (url == null) {
            showToast("课程列表不存在");
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The category filter is sent only when the intent carried one; otherwise the parameter is
        // left out entirely.
        if (firstTypeId != null) {
            map.put("firstTypeId", firstTypeId);
        }
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // Paging values go as decimal strings, e.g. pageIndex=2 and pageSize=10 ask for the third
        // page of ten.
        presenter.getParams(this, DATA_CODE, true, url, map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(CourseListActivity.this, HomeCourseDetailsActivity.class);
                // The detail screen receives the course id as a string.
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to 0 makes onSuccess clear the list before adding the fresh first
                // page.
                pageIndex = 0;
                getData();
            }
        });
        // With pageSize 10, at pageIndex 0 with 7 items, 10 > 7 holds, so loading just stops. With
        // exactly 10 items, 10 > 10 is false, so page 1 is requested.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上一页不满一页说明没有更多
                if (pageSize * (pageIndex + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageIndex++;
                    getData();
                }
            }
        });
    }

    @Override
    public void onSuccess(int code, String result) {
        if (code == DATA_CODE) {
            // A null data field in the parsed reply means no courses came back; its desc is shown
            // as a toast and the list is left unchanged.
            HomeCourseListBean bean = new Gson().fromJson(result, HomeCourseListBean.class);
            if (bean.getData() == null) {
                showToast(bean.getDesc());
                return;
            }
            if (pageIndex == 0) {
                list.clear();
            }
            list.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int code) {
        // Ends whichever gesture started the request; the first load from initData is in neither
        // state, so nothing is finished for it.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
