/*
 * Shows a paged, pull-to-refresh list of course classifications for one app module, with the
 * module id and title read from the launching Intent. initBefore attaches the presenter and sets
 * up the toolbar, initView binds the adapter to the shared list, and initData requests page 0.
 * Refresh resets pageNum and empties the list before fetching again; load-more moves to the next
 * page only when the previous page came back full. onSuccess appends each response to the list,
 * and onComplete stops whichever refresh or load-more animation is running.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.HomeMoreListAdapter;
import com.obvonor.elearnning.bean.HomeMoreListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;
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

public class HomeMoreListActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private HomeMoreListAdapter adapter;
    private Presenter presenter;
    /**
     * Zero-based page index sent as pageIndex; set back to 0 on refresh and raised by one for each
     * accepted load-more.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The adapter holds this same list by reference, so onSuccess and refresh change it in place
     * and then only need notifyDataSetChanged.
     */
    private List<HomeMoreListBean.DataBean.ListBean> list = new ArrayList<>();
    private String appModuleId;
    private String titleName;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The presenter must be attached here, before initData sends the first request, so its
        // callbacks reach this activity.
        presenter = new Presenter();
        presenter.attachView(this);
        appModuleId = getIntent().getStringExtra("appModuleId");
        // A missing or empty extra, or the literal string "null", falls back to the fixed default
        // title.
        if (TextUtils.isEmpty(getIntent().getStringExtra("titleName")) || getIntent().getStringExtra("titleName").equals("null")) {
            titleName = "热门课程";
        }else {
            titleName = getIntent().getStringExtra("titleName");
        }
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "" + titleName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick swallows rapid repeated taps, so a burst of taps on back calls
                // finish only once.
                if (isFastClick()) {
                    return;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeMoreListAdapter(R.layout.new_home_course_hot_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes list directly, which matches the rows on screen because the
                // adapter shares this list.
                intent.putExtra("classificationId", "" + list.get(position).getClassficationId());
                intent.putExtra("courseImg", list.get(position).getIconFileUrl());
                intent.putExtra("courseName", list.get(position).getClassificationName());
                intent.putExtra("courseCount", list.get(position).getCourseCount() + "");
                intent.setClass(HomeMoreListActivity.this, CoursesActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a missing module id into the text "null" instead of putting
        // a null value in the map.
        params.put("appModuleId", "" + appModuleId);
        params.put("pageIndex", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // 200 is the request code that comes back in onSuccess and onComplete.
        presenter.getParams(this, 200, true,
                "https://www.elearning.example/elearnning/person/queryManyAppModuleInfo", params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page resets and the list empties before the request, so the first page is
                // not appended after stale rows.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageSize 10 and pageNum 0, a full first page gives list.size() 10, so 10 >
                // 10 is false and page 1 is requested; if only 7 rows came back, 10 > 7 ends
                // load-more without a request.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                    return;
                } else {
                    pageNum++;
                    getData();
                }
            }
        });
    }

    @Override
    public void onSuccess(int code, String json) {
        HomeMoreListBean homeMoreListBean = new Gson().fromJson(json, HomeMoreListBean.class);
        // Items are appended in response order after any rows already loaded.
        for (int i = 0; i < homeMoreListBean.getData().getList().size(); i++) {
            list.add(homeMoreListBean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // Only the animation in progress is finished; any other state is left untouched.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
