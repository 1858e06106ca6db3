/*
 * Lists answer files fetched from the server and opens a tapped one in a web view. initBefore
 * attaches a Presenter, initView wires the adapter to the shared list, and initData and every
 * pull-to-refresh call getData. The Presenter replies through onSuccess, which refills the list,
 * and onComplete, which stops the refresh spinner. The list object is only cleared and refilled,
 * never reassigned, because the adapter holds a reference to it.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.AnsweringQuestionAdapter;
import com.obvonor.elearnning.bean.AnsweringQuestionBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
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

public class AnsweringQuestionFragment extends BaseFragment implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Request code handed to the Presenter and matched in onSuccess to recognise this listing
     * response.
     */
    private static final int DATA_CODE = 200;
    private Presenter presenter;
    private AnsweringQuestionAdapter adapter;
    /**
     * Backing list shared with the adapter, so an index here is the adapter position seen in the
     * click handler.
     */
    private List<AnsweringQuestionBean.DataBean> list = new ArrayList<>();

    public static AnsweringQuestionFragment newInstance() {
        Bundle args = new Bundle();
        AnsweringQuestionFragment fragment = new AnsweringQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View rootView) {
        super.initBefore(rootView);
        presenter = new Presenter();
        // Must happen before initData calls getData, which uses this presenter.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new AnsweringQuestionAdapter(R.layout.answering_question_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // getData sends no paging parameters, so load-more is switched off and only
        // pull-to-refresh remains.
        refresh.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The item's fileUrl is appended to the service base path to form the full address the
            // web view loads.
            intent.putExtra("url", "https://www.elearning-service.example/elearnning" + list.get(position).getFileUrl());
            intent.setClass(getContext(), WebViewActivity.class);
            startActivity(intent);
        });
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map, so every call fetches the same full listing.
        presenter.getParams(getContext(), DATA_CODE, false,
                "https://www.elearning-service.example/elearnning/person/queryAnswerFile", map);
    }

    @Override
    public void onSuccess(int code, String msg) {
        switch (code) {
            case DATA_CODE:
                // Clearing first makes a refresh replace the rows rather than append to them.
                list.clear();
                AnsweringQuestionBean answeringQuestionBean = new Gson().fromJson(msg, AnsweringQuestionBean.class);
                list.addAll(answeringQuestionBean.getData());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Whichever spinner is running gets closed; with load-more disabled only Refreshing is
        // expected here.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answering_question;
    }
}
