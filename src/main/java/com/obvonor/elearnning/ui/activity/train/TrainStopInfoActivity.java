/*
 * Screen listing a train's stops between two stations. It reads the train number, the stations and
 * the date from the launching intent, builds an adapter over a list it owns, and asks the
 * Presenter for the stop list. The parsed stations are appended to that same list, and the adapter
 * is told to redraw, with the departure and arrival stations highlighted by the adapter.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
  * 途经站
 * */
public class TrainStopInfoActivity extends BaseActivity implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_img)
    ImageView back_img;

    private Presenter presenter;
    /**
     * Shared with the adapter: rows appear only when this list is changed and the adapter is
     * notified.
     */
    private List<TrainStopInfoBean.DataBean.StationsBean> list = new ArrayList<>();
    private TrainStopInfoAdapter adapter;

    @OnClick({ R.id.rlv,R.id.back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Clicks on the list itself are accepted and ignored.
            case R.id.rlv:
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    public String trainNo;
    public String fromStation;
    public String toStation;
    public String startDate;

    /**
        * 获取数据
     * */
    @Override
    protected void initBefore() {
        super.initBefore();
        // The date extra is read under the key trainDate. Every value here must be set before
        // initView and getTrainStopInfo, which use them.
        trainNo = getIntent().getStringExtra("trainNo");
        fromStation = getIntent().getStringExtra("fromStation");
        toStation = getIntent().getStringExtra("toStation");
        startDate = getIntent().getStringExtra("trainDate");
        presenter = new Presenter();
        presenter.attachView(this);
    }

    /**
        * 初始化view
     * */
    @Override
    protected void initView() {
        super.initView();
        adapter = new TrainStopInfoAdapter(R.layout.train_stop_info_item,list,fromStation,toStation);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        getTrainStopInfo();
    }

    private void getTrainStopInfo() {
        // The four values are joined as path segments of the request. Request code 200 is passed,
        // but onSuccess does not check it.
        presenter.getParams(TrainStopInfoActivity.this, 200, false, "https://api.example/elearnning/person/railway/stopStations/"+trainNo+"/"+fromStation+"/"+toStation+"/"+startDate, new HashMap<String, Object>());
    }
    @Override
    public void onSuccess(int requestCode, String data) {
        Gson gson = new Gson();
        TrainStopInfoBean bean = gson.fromJson(data, TrainStopInfoBean.class);
        // Items are appended in server order without clearing the list, and the adapter uses that
        // order for the stop numbers.
        for (int i = 0; i < bean.getData().getStations().size(); i++) {
            list.add(bean.getData().getStations().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_stop_info;
    }
}
