/*
 * Shows a paged list of account statement entries of type credit, with pull-to-refresh, load-more
 * and a back button that finishes the host activity. Loading happens in two steps. First, getState
 * fetches trade-type dictionary entries into stateList. When that result reaches onSuccess, it
 * resets to page 0 and calls getData. Before each statement entry is added to list, setState
 * replaces its busType code with the matching name. Both requests share onSuccess and are told
 * apart by ORDER_CODE and STATE_CODE, and onComplete ends whichever refresh animation is running.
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

public class RecordFragment extends BaseFragment implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    private RecordsListAdapter adapter;
    private List<RecordsListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page sent as pageIndex. It is reset to 0 whenever the trade types are reloaded.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @OnClick({R.id.back_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                getActivity().finish();
                break;
        }
    }

    public static RecordFragment newInstance() {
        Bundle args = new Bundle();
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request codes that onSuccess switches on to tell the statement response from the dictionary
     * response.
     */
    public static final int ORDER_CODE = 200;
    public static final int STATE_CODE = 201;
    private Presenter presenter;
    /**
     * Value-to-name pairs for trade types, appended to each time getState succeeds. setState stops
     * at the first match, so entries repeated by later refreshes do not change its results.
     */
    private List<TaskStateBean.DataBean> stateList = new ArrayList<>();

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RecordsListAdapter(R.layout.records_list_item, list);
        adapter.openLoadAnimation(2);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(23));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with the dictionary rather than the list, because entries need it to translate
        // busType. The first page is requested once the dictionary arrives.
        getState();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("accountType", "credit");//对账类型
        presenter.getParams(getActivity(), ORDER_CODE, true, "https://elearning-host.example/elearnning/person/personAccountStatement", map);
    }

    public void getState() {
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "TRADE_TYPE");//交易类型
        presenter.getParams(getActivity(), STATE_CODE, false, "https://elearning-host.example/elearnning/dict/dictEntry", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the list on screen right away, then reloads the dictionary,
                // which in turn requests page 0.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getState();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Another page is requested only when the loaded pages are full. With pageSize 10
                // and pageNum 0, 10 items ask for page 1, while 6 items just end the load-more.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageNum += 1;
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
    public void onSuccess(int code, String result) {
        switch (code) {
            case ORDER_CODE:
                // Each entry's busType is translated before it is appended. Clearing for page 0
                // happens before the request, not here.
                RecordsListBean bean = new Gson().fromJson(result, RecordsListBean.class);
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    RecordsListBean.DataBean.ListBean dataBean = bean.getData().getList().get(i);
                    dataBean.setBusType(setState(dataBean.getBusType()));
                    list.add(dataBean);
                }
                adapter.notifyDataSetChanged();
                break;
            case STATE_CODE:
                TaskStateBean bean2 = new Gson().fromJson(result, TaskStateBean.class);
                for (int i = 0; i < bean2.getData().size(); i++) {
                    stateList.add(bean2.getData().get(i));
                }

                // Page 0 is requested only after the dictionary is in, so every entry can be
                // translated. The list is cleared so the new page replaces older entries.
                pageNum = 0;
                list.clear();
                getData();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    /**
     * Returns the name of the first stateList entry whose value equals state. If none matches or
     * stateList is empty, state is returned unchanged. With an entry of value "X" and name "Y",
     * "X" gives "Y" and "Z" gives "Z"; a null state matches nothing and comes back null.
     */
    public String setState(String state) {
        for (int i = 0; i < stateList.size(); i++) {
            stateList.get(i).getValue();
            if (stateList.get(i).getValue().equals(state)) {
                state = stateList.get(i).getName();
                break;
            }
        }
        return state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

}
