/*
 * Shows a paged list of the user's transaction records with pull-to-refresh and load-more. Loading
 * starts with the trade-type dictionary request. Its reply fills stateList and triggers the first
 * page request, so the list can replace each record's busType code with a readable name. Both
 * requests go through the Presenter, whose replies come back through onSuccess, branched on the
 * request code. onComplete then ends whichever refresh or load-more gesture is running. The same
 * list instance is shared with the adapter, so it is cleared and appended in place and never
 * reassigned.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CollectionRecordsAdapter;
import com.obvonor.elearnning.bean.CollectionRecordsBean;
import com.obvonor.elearnning.bean.TaskStateBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.DealPersonBean;
import com.obvonor.elearnning.uitls.Preferences;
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
 *收款记录
 */


public class CollectionRecordsActivity extends BaseActivity implements Impl {


    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Shared with the adapter by reference, so any change here must be followed by a notify call
     * before the view shows it.
     */
    private List<CollectionRecordsBean.DataBean.ListBean> list=new ArrayList<>();
    private  CollectionRecordsAdapter adapter;
    private Presenter presenter;
    /**
     * Zero-based page index sent as pageIndex; it is reset to 0 whenever the list is cleared.
     */
    private int pageNum=0;
    private int pageSize=10;

    public static final  int PERSON_INFO_CODE=101;
    public static final  int ORDER_CODE=200;
    public static final  int STATE_CODE=201;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_records;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,toolbar_title, R.color.black,"交易记录" );
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()){
                    return;
                }
                finish();
            }
        });
        // The presenter must be attached here, before initData issues the first request.
        presenter=new Presenter();
        presenter.attachView(this);


    }

    @Override
    protected void initView() {
        super.initView();
        adapter=new CollectionRecordsAdapter(R.layout.collection_records_list_item,list);
        adapter.openLoadAnimation(2);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(10));
        rlv.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
       // Only the dictionary is requested here; record paging starts from its success reply.
       getState();
    }

    public void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("pageIndex",""+pageNum);
        map.put("pageSize",""+pageSize);
        presenter.getParams(this,ORDER_CODE,true,"https://www.app-host.example/elearnning/person/personAccountStatement",map);
    }
    public void getState(){
        Map<String,String> map=new HashMap<>();
        map.put("dictTypeId","TRADE_TYPE");
        presenter.getParams(this,STATE_CODE,false,"https://www.app-host.example/elearnning/dict/dictEntry",map);
    }
    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=0;
                // The shown rows stay until the first page arrives, which replaces them.
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A short last page means there is nothing more. For example, with pageNum 0 and 7
                // rows, 10 > 7, so loading stops. With 10 rows, 10 > 10 is false, so pageNum
                // becomes 1 and page two is fetched.
                if (pageSize*(pageNum+1)>list.size()){
                    refresh.finishLoadMore();
                    return;
                }
                pageNum++;
                getData();
            }
        });
    }

    @Override
    public void onSuccess(int tag, String json) {

        switch (tag) {
            case PERSON_INFO_CODE:
                DealPersonBean.dealPersonInfoJson(json);
                break;
                case ORDER_CODE:
                    CollectionRecordsBean bean=new Gson().fromJson(json, CollectionRecordsBean.class);
                    // The first page replaces the current rows; later pages are appended.
                    if (pageNum==0){
                        list.clear();
                    }
                    for (int i = 0; i <bean.getData().getList().size() ; i++) {
                        CollectionRecordsBean.DataBean.ListBean state=bean.getData().getList().get(i);
                        // Replaces the type code with its dictionary name before the row is
                        // stored, so the adapter only ever sees the display name.
                        state.setBusType(setState(state.getBusType()));
                        list.add(state);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case STATE_CODE:
                    TaskStateBean taskStateBean=new Gson().fromJson(json, TaskStateBean.class);
                    for (int i = 0; i <taskStateBean.getData().size() ; i++) {
                        // Entries are appended and never cleared, so a repeated dictionary reply
                        // adds duplicates; setState still uses the first match.
                        stateList.add(taskStateBean.getData().get(i));
                    }
                    // Resetting here restarts paging from page 0 once names are available.
                    pageNum=0;
                    list.clear();
                    getData();
                    break;
        }
    }

    @Override
    public void onComplete(int tag) {
        // Whichever gesture is active is finished, and a request started outside a gesture leaves
        // the layout untouched.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }

    }
    /**
     * 用户信息接口
     */
    public void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.getMobile());
        presenter.getParams(this, PERSON_INFO_CODE, true,
                "https://www.app-host.example/elearnning/person/queryPersonDetail", map);
    }

    private List<TaskStateBean.DataBean> stateList=new ArrayList<>();
    /**
     * Does a linear search of stateList by value. It returns the matching name, or the input
     * unchanged when the list is empty or holds no match. A null input matches nothing and comes
     * back as null.
     */
    public String setState(String value){
        String name=value;
        for (int i = 0; i <stateList.size() ; i++) {
            String stateValue=stateList.get(i).getValue();
            if (stateList.get(i).getValue().equals(value)){
                name=stateList.get(i).getName();
                break;
            }
        }

        return name;
    }
}
