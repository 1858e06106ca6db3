/*
 * Shows the user's paged points account statement, with each entry's business type code replaced
 * by its dictionary name. A full load goes in two steps: getState fetches the TRADE_TYPE
 * dictionary into stateList, and its onSuccess branch resets paging and calls getData, whose
 * onSuccess branch maps each entry through setState and appends it. Initial load and
 * pull-to-refresh start at getState, while load-more calls getData directly for the next page. The
 * progress dialog closes when a page arrives or when onComplete gets code -1.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.RecordsListAdapter;
import com.obvonor.elearnning.bean.RecordsListBean;
import com.obvonor.elearnning.bean.TaskStateBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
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

public class BonusPointsRecordFragment extends BaseFragment implements Impl {
    /**
     * Request codes matched in onSuccess: ORDER_CODE for a statement page, STATE_CODE for the
     * dictionary.
     */
    public static final int ORDER_CODE = 200;
    public static final int STATE_CODE = 201;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    private Presenter presenter;
    private RecordsListAdapter adapter;
    private List<RecordsListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Dictionary entries of value and display name used by setState; each refresh appends a fresh
     * copy, and lookups take the first match.
     */
    private List<TaskStateBean.DataBean> stateList = new ArrayList<>();
    /**
     * Zero-based page index sent as pageIndex; reset to 0 on refresh and after each dictionary
     * load.
     */
    private int pageNum = 0;
    private int pageSize = 10;


    public static BonusPointsRecordFragment newInstance() {
        Bundle args = new Bundle();
        BonusPointsRecordFragment fragment = new BonusPointsRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View rootView) {
        super.initBefore(rootView);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RecordsListAdapter(R.layout.records_list_item, list);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(20));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressDlg();
        getState();
    }

    public void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("accountType", "normal");
        presenter.getParams(getActivity(), ORDER_CODE, false,
                "https://www.elearning-service.example/elearnning/person/personAccountStatement", map);
    }

    public void getState() {
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "TRADE_TYPE");
        presenter.getParams(getActivity(), STATE_CODE, false,
                "https://www.elearning-service.example/elearnning/dict/dictEntry", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and shown empty at once, before the dictionary and first
                // page are fetched again.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getState();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page shorter than pageSize means the end was reached: with pageSize 10 and
                // pageNum 0, 7 rows give 10 > 7 and stop, while 10 rows give 10 > 10 false and
                // request pageIndex 1.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageNum++;
                    showProgressDlg();
                    getData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onSuccess(int code, String msg) {
        switch (code) {
            case ORDER_CODE:
                // Page 0 replaces the list; later pages append to it.
                if (pageNum == 0) {
                    list.clear();
                }
                RecordsListBean recordsListBean = new Gson().fromJson(msg, RecordsListBean.class);
                for (int i = 0; i < recordsListBean.getData().getList().size(); i++) {
                    RecordsListBean.DataBean.ListBean bean = recordsListBean.getData().getList().get(i);
                    // Converted before adding, so the adapter shows the dictionary name wherever
                    // one matches.
                    bean.setBusType(setState(bean.getBusType()));
                    list.add(bean);
                }
                closeProgressDlg();

                adapter.notifyDataSetChanged();

                break;
            case STATE_CODE:
                TaskStateBean taskStateBean = new Gson().fromJson(msg, TaskStateBean.class);
                for (int i = 0; i < taskStateBean.getData().size(); i++) {
                    stateList.add(taskStateBean.getData().get(i));
                }
                // Statement pages are requested only after the dictionary has arrived, so setState
                // has names to map with.
                pageNum = 0;
                list.clear();
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view attached in initBefore.
        presenter.detachView();
    }

    @Override
    public void onComplete(int code) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
        // When code is -1 the dialog is closed here, since onSuccess closes it only after a
        // statement page.
        if (code == -1) {
            closeProgressDlg();
        }
    }

    /**
     * Linear search of stateList by value; returns the input unchanged when nothing matches,
     * including when the dictionary is empty, so an unknown code is shown as the raw code.
     */
    public String setState(String state) {
        String name = state;
        for (int i = 0; i < stateList.size(); i++) {
            String value = stateList.get(i).getValue();
            if (stateList.get(i).getValue().equals(state)) {
                name = stateList.get(i).getName();
                break;
            }
        }
        return name;
    }


    @OnClick({R.id.back_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                // The back button closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bonus_points_record;
    }
}
