/*
 * Shows a paged list of the user's withdrawal records with pull-to-refresh and load-more. Loading
 * happens in two stages: getState first fetches the withdrawal state dictionary, and only when
 * that reply arrives does onSuccess reset paging and call getData. This order lets setState
 * replace each record's state code with its display name. Record pages are appended to list, which
 * the adapter shares, and onComplete ends whichever refresh or load-more animation is running.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.CashListAdapter;
import com.obvonor.elearnning.bean.CashListBean;
import com.obvonor.elearnning.bean.TaskStateBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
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

public class CashListActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Performs the requests and reports back through onSuccess and onComplete, keyed by the
     * request code passed in.
     */
    private Presenter presenter;
    /**
     * Backing list handed to the adapter in initView. It is changed in place and then
     * notifyDataSetChanged is called, so it must not be replaced by a new list.
     */
    private List<CashListBean.DataBean.ListBean> list = new ArrayList<>();
    public static final int CASH_LIST_CODE = 200;
    public static final int STATE_CODE = 201;
    private CashListAdapter adapter;
    /**
     * Dictionary entries used by setState. Entries are only ever appended, so a refresh adds a
     * second copy; setState stops at the first match.
     */
    private List<TaskStateBean.DataBean> stateList = new ArrayList<>();
    /**
     * Page index sent as pageIndex. It starts at 0 and is reset to 0 on refresh and whenever the
     * state dictionary arrives.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    protected void initBefore() {
        super.initBefore();

        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "\u63d0\u73b0\u8bb0\u5f55");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                finish();
            }
        });
        // The presenter is attached here so it exists before initData sends the first request.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CashListAdapter(R.layout.collection_records_list_item, list);
        adapter.openLoadAnimation(2);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(10));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with the state dictionary rather than the records; the records request is sent
        // from onSuccess.
        getState();
    }


    /**
     * Requests page pageNum of pageSize records for the stored person id; onSuccess appends the
     * results.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("personId", "" + Preferences.getPersonId());
        map.put("pageIndex", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        presenter.getParams(this, CASH_LIST_CODE, true, "https://www.platform.example/elearnning/person/withDrawPersonList", map);
    }

    public void getState() {
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "WITHDRAW_STATE");
        presenter.getParams(this, STATE_CODE, false, "https://www.platform.example/elearnning/dict/dictEntry", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and empties the visible list before reloading. The dictionary is
                // fetched again, and its reply triggers getData for page 0.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getState();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads another page only when every page so far came back full. With pageSize 10
                // and pageNum 0, a list of 10 asks for page 1, while a list of 7 gives 10 > 7 and
                // ends load-more at once.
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
    public void onSuccess(int requestCode, String json) {
        switch (requestCode) {
            case CASH_LIST_CODE:
                CashListBean bean = new Gson().fromJson(json, CashListBean.class);
                // Each record's state is rewritten in place from its code to the dictionary name
                // before it is added, so the adapter shows names.
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    CashListBean.DataBean.ListBean item = bean.getData().getList().get(i);
                    item.setState(setState(item.getState()));
                    list.add(item);
                }
                adapter.notifyDataSetChanged();
                break;
            case STATE_CODE:
                TaskStateBean taskStateBean = new Gson().fromJson(json, TaskStateBean.class);
                for (int i = 0; i < taskStateBean.getData().size(); i++) {
                    stateList.add(taskStateBean.getData().get(i));
                }
                // Clearing here as well means the record list is rebuilt from page 0 whenever the
                // dictionary arrives.
                pageNum = 0;
                list.clear();
                getData();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Only the running animation is stopped, so one handler serves both request codes.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_list;
    }


    /**
     * Maps a state code to its dictionary name by linear search. An unmatched code, or an empty
     * dictionary, returns the key unchanged.
     */
    public String setState(String key) {
        String s = key;
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i).getValue().equals(key)) {
                s = stateList.get(i).getName();
                break;
            }
        }
        return s;
    }
}
