/*
 * Shows one tab of train orders as a paged list with pull-to-refresh and load-more. initView
 * attaches a Presenter and builds the adapter over the shared list field, and initData then
 * requests page 0. The refresh and load-more listeners set page before calling getList again.
 * onSuccess parses the response, clears list only when page is 0 and appends otherwise, so page
 * must not change between sending a request and handling its result. Tapping an order opens
 * TrainOrderDetailsActivity, and returning from it reloads from page 0.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.SpaceItemDecoration;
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

public class TrainOrderHaveUseFragment extends BaseFragment implements Impl {

    /**
     * Request code passed to presenter.getParams with each list request; onSuccess ignores the
     * code it receives.
     */
    public static final int HAVE_USE_TICKETS_CODE = 200;
    /**
     * Request code for the details screen; onActivityResult reloads only for this code, and the
     * sibling wait-use fragment uses 101.
     */
    public static final int ORDER_DETAILS_CODE = 102;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Shared by reference with the adapter: onSuccess edits it in place, so it must stay the same
     * object the adapter was built with.
     */
    private List<TrainOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private TrainOrderListAdapter adapter;
    private Presenter presenter;
    /**
     * Zero-based page sent as pageIndex; the value 0 also tells onSuccess to replace the rows
     * rather than append to them.
     */
    private int page = 0;
    private int pageSize = 10;

    public static TrainOrderHaveUseFragment newInstance() {
        Bundle bundle = new Bundle();
        TrainOrderHaveUseFragment fragment = new TrainOrderHaveUseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_order_have_use;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new Presenter();
        presenter.attachView(this);

        // The adapter keeps this same list instance, so notifyDataSetChanged after list edits is
        // enough to redraw.
        adapter = new TrainOrderListAdapter(R.layout.train_order_list_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new SpaceItemDecoration(50));
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    public void getList() {
        Map<String, String> map = new HashMap<>();
        // The query differs from TrainOrderWaitUseFragment's only in this orderState value.
        map.put("orderState", "0");
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        presenter.getParams(getActivity(), HAVE_USE_TICKETS_CODE, false,
                "https://www.train-service.example/elearnning/person/railway/order/orderList", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                getList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Paging stops once page*pageSize exceeds the rows loaded. Example: page 0 with 10
                // rows gives 0 > 10, false, so page 1 is fetched; if that brings 3 rows (13
                // total), the next pull checks 10 > 13, still false, and fetches page 2;
                // afterwards 20 > 13 only finishes the load-more animation.
                if (page * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    page += 1;
                    getList();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TrainOrderDetailsActivity.class);
                // position indexes straight into list, which lines up with the rows because the
                // adapter shows this same list.
                intent.putExtra("orderNo", list.get(position).getOutOrderNo());
                startActivityForResult(intent, ORDER_DETAILS_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the details screen, whatever its resultCode, reloads the first page.
        if (requestCode == ORDER_DETAILS_CODE) {
            page = 0;
            getList();
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        TrainOrderListBean bean = new Gson().fromJson(result, TrainOrderListBean.class);
        // Page 0 is a fresh load, so the old rows are dropped; later pages are added after the
        // existing rows.
        if (page == 0) {
            list.clear();
        }
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // The first load from initData starts neither animation, so after it neither branch runs.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
