/*
 * Shows the news list for one classification id given to newInstance. initView reads the id and
 * attaches the adapter to the list field, and initData fetches the list, as does pull-to-refresh.
 * onSuccess replaces the list contents in place and notifies the adapter. Tapping a row opens
 * NewsDetailsActivity with that item's id.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.NewsAdapter;
import com.obvonor.elearnning.bean.NewsListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.NewsDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment implements Impl {

    /**********************控件***********************/
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**********************变量***********************/
    private NewsAdapter adapter;
    /**
     * The adapter is built on this same instance, so it must be changed in place with clear and
     * addAll, never reassigned.
     */
    private List<NewsListBean.DataBean.ListBean> list = new ArrayList<>();
    public static final int NEWS_LIST_CODE = 200;//新闻列表
    private Presenter presenter;
    private String classifyId;

    public static NewsFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        // The key must match the one read in initView.
        args.putString("classifyId", classifyId);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments, classifyId stays null and getNewsList never sends a request.
        if (getArguments() != null) {
            classifyId = getArguments().getString("classifyId");
        }
        adapter = new NewsAdapter(R.layout.news_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getNewsList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes the shared list; this.list is used because the lambda's adapter
        // parameter hides the field.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getContext(), NewsDetailsActivity.class).putExtra("newsId", this.list.get(position).getId())));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNewsList();
            }
        });
        // Only pull-to-refresh is used on this list.
        refresh.setEnableLoadMore(false);
    }

    private void getNewsList() {
        // A null or empty classification id skips the request entirely.
        if (TextUtils.isEmpty(classifyId)) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("newsClassification", classifyId);
        presenter.getParams(getContext(), NEWS_LIST_CODE, false,
                "https://www.app-host.example/elearnning/person/news/queryNewsByNewsClassific", paramsMap);
    }

    @Override
    public void onSuccess(int requestCode, String jsonResult) {
        if (requestCode == NEWS_LIST_CODE) {
            // The old items are cleared before the new ones are added, so a response replaces the
            // list: 10 shown items and 8 returned leave 8.
            list.clear();
            NewsListBean factoryListBean = new Gson().fromJson(jsonResult, NewsListBean.class);
            list.addAll(factoryListBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // A finished request stops whichever animation is running; in any other state nothing
        // happens.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
