/*
 * Lists courses matching a search keyword, optionally within a classification, in a
 * pull-to-refresh vertical list that loads further pages on demand. initBefore reads searchStr and
 * classificationId from the intent, initView connects KechengAdapter to the shared list, and
 * initData requests page 0. getCourse posts to one fixed endpoint with request code 200. onSuccess
 * replaces or extends the list depending on pageIndex, and onComplete ends the running refresh or
 * load-more animation.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.KechengAdapter;
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;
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

/**
 * 更多课程：搜索页“课程”分区的更多，按搜索词（和分类）分页列出课程
 */
public class CourseMoreActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list shared with kechengAdapter; the adapter redraws only when onSuccess calls
     * notifyDataSetChanged.
     */
    List<CourseInfoByKeyBean.DataBean.ListBean> list = new ArrayList<>();
    KechengAdapter kechengAdapter;
    private Presenter presenter;
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Both filters default to empty strings, so a missing or empty extra is still sent as an empty
     * parameter rather than left out.
     */
    private String classificationId = "";
    private String searchStr = "";

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title,
                R.color.black, "更多课程");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("classificationId"))) {
                classificationId = getIntent().getStringExtra("classificationId");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("searchStr"))) {
                searchStr = getIntent().getStringExtra("searchStr");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_more;
    }

    @Override
    protected void initView() {
        super.initView();
        kechengAdapter = new KechengAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(kechengAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getCourse();
    }

    @Override
    protected void initListener() {
        super.initListener();
        kechengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(CourseMoreActivity.this, HomeCourseDetailsActivity.class);
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 0 makes onSuccess clear the list before adding the new results.
                pageIndex = 0;
                getCourse();
            }
        });
        // With pageSize 10, if page 0 returned 10 items, 10 > 10 is false and page 1 is requested.
        // Had it returned 6, 10 > 6 holds and loading stops without a request.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上一页不满一页说明没有更多
                if (pageSize * (pageIndex + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageIndex++;
                    getCourse();
                }
            }
        });
    }

    /**
     * 按搜索词分页查询课程
     */
    public void getCourse() {
        // keyWord and classificationId are present in every request, possibly empty, and pageIndex
        // and pageSize are sent as decimal strings.
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", searchStr);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("classificationId", classificationId);
        // Request code 200 is the value onSuccess checks before accepting the reply.
        presenter.getParams(this, 200, true,
                "https://www.course-platform.example/elearnning/person/queryCourseInfoByKeyWord", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        if (code == 200) {
            // On the first page the old results are cleared before the reply is parsed, so a first
            // page without data leaves the list empty.
            if (pageIndex == 0) {
                list.clear();
            }
            CourseInfoByKeyBean bean = new Gson().fromJson(result, CourseInfoByKeyBean.class);
            // A null data field carries the server's message, which is shown as a toast; otherwise
            // the nested page list is appended.
            if (bean.getData() != null) {
                list.addAll(bean.getData().getList());
            } else {
                showToast(bean.getDesc());
            }
            // Redraws even when nothing was added, so a cleared first page shows as empty.
            kechengAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int code) {
        // The first load from initData is in neither refresh state, so nothing is finished for it.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
