/*
 * Lists the user's taxi orders page by page with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped order. Requests go through the Presenter created in initBefore, tagged with
 * ORDER_LIST_CODE. Results arrive through the Impl callbacks: onSuccess fills the shared list and
 * onComplete ends whichever refresh or load animation is running. The page field is shared state:
 * refresh resets it to 0, load-more increments it, and onSuccess reads it to decide between
 * replacing and appending.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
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

public class TakeCarOrderActivity extends BaseActivity implements Impl {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.no_order)
    TextView no_order;

    private TakeCarOrderListAdapter adapter;
    private List<TakeCarOrderBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Must be attached before getOrderList runs, since every request goes through it.
     */
    private Presenter presenter;

    /**
     * Page size and zero-based page index, sent as pageNum and pageIndex.
     */
    private int pageLimit = 10;
    private int page = 0;

    /**
     * Request code passed to the presenter and matched in onSuccess to pick out order list
     * responses.
     */
    public static final int ORDER_LIST_CODE = 201;

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if(view.getId() == R.id.back_img){
            finish();
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new TakeCarOrderListAdapter(R.layout.take_car_order_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 0 makes onSuccess clear the list, so a refresh replaces the
                // rows instead of appending to them.
                page = 0;
                getOrderList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Loads more only while the list holds a full set of pages. With pageLimit 10 and
                // page 0, 7 orders gives 10 > 7, meaning the last page was short, so loading
                // stops; 10 orders gives 10 > 10 false, so page becomes 1 and the next page is
                // fetched.
                if ((page + 1) * pageLimit > list.size()) {
                    // The load animation is ended here directly because no request is made that
                    // would reach onComplete.
                    refresh.finishLoadMore();
                    return;
                } else {
                    page++;
                    getOrderList();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each field the detail screen shows travels as its own extra, so these keys must
                // match the ones CarOrderDetailsActivity reads.
                Intent intent = new Intent(TakeCarOrderActivity.this, CarOrderDetailsActivity.class);
                TakeCarOrderBean.DataBean.ListBean bean = list.get(position);
                intent.putExtra("startName", bean.getStartName());
                intent.putExtra("endName", bean.getEndName());
                intent.putExtra("state", bean.getStateName());
                intent.putExtra("totalMoney", bean.getTransferScore());
                intent.putExtra("userName", bean.getPassengerName());
                intent.putExtra("userPhone", bean.getPassengerPhone());
                intent.putExtra("source", bean.getSupplierName());
                intent.putExtra("time", bean.getAppTime());
                intent.putExtra("orderNo", bean.getOrderNo());
                intent.putExtra("driverName", bean.getDriverName());
                intent.putExtra("driverCarType", bean.getDriverCarType());
                intent.putExtra("driverCarColor", bean.getDriverCarColor());
                intent.putExtra("driverCard", bean.getDriverCard());
                intent.putExtra("url", bean.getDriverAvatar());
                intent.putExtra("driverPhone", bean.getDriverPhone());
                intent.putExtra("remark", bean.getRemark());
                intent.putExtra("estimatePrice", bean.getEstimatePrice());
                startActivity(intent);
            }
        });
    }

    public void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + page);
        map.put("pageNum", "" + pageLimit);

        presenter.getParams(this, ORDER_LIST_CODE, false, "https://api.example/elearnning/person/taxi/orders", map);

    }

    @Override
    public void onSuccess(int code, String response) {
        // Responses for other request codes are ignored.
        if (code == ORDER_LIST_CODE) {
            if (page == 0) {
                list.clear();
            }
            TakeCarOrderBean taxiOrderBean = new Gson().fromJson(response, TakeCarOrderBean.class);
            for (int i = 0; i < taxiOrderBean.getData().getList().size(); i++) {
                list.add(taxiOrderBean.getData().getList().get(i));
            }

            // The empty-state text takes the list's place only when no orders are held at all,
            // which after a refresh means page 0 came back empty.
            if(list.size() == 0){
                no_order.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
            }else{
                no_order.setVisibility(View.GONE);
                rlv.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int code) {
        // Ends whichever gesture started the request; the first load from initData finds neither
        // state, and nothing happens.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_car_order;
    }
}
