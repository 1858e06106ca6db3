/*
 * Shows a paged list of live courses in a RecyclerView with pull-to-refresh and load-more,
 * fetching each page from the server through Presenter. The BaseActivity hooks share state:
 * initBefore creates the presenter, initView builds the adapter over the shared list, initData
 * requests the first page, and initListener wires item clicks and the refresh gestures. getData
 * sends the page index and size, and the presenter calls back onSuccess with the JSON body, which
 * is appended to the list before the adapter is told to redraw. onComplete then ends whichever
 * refresh or load-more animation is running. initListener relies on the adapter that initView
 * created.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.LiveWaitListAdapter;
import com.obvonor.elearnning.bean.LiveWaitListBean;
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

public class LiveListActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    private String appModuleId;
    private String titleName;
    /**
     * This code is passed with every request and comes back as what in the callbacks, but
     * onSuccess handles every response the same way whatever the code.
     */
    public static final int DATE_CODE = 200;
    private Presenter presenter;
    /**
     * The page index is zero-based, and a refresh resets it to 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private LiveWaitListAdapter adapter;
    /**
     * The adapter is given this very list instance, so rows change only by changing this list in
     * place followed by a notify call; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<LiveWaitListBean.DataBean.ListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);

        titleName = "直播";
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, titleName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick rejects are dropped, so the activity is not finished again
                // by a repeated tap.
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new LiveWaitListAdapter(R.layout.live_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings, so the third page goes out as pageIndex "2" with
        // pageSize "10".
        map.put("pageIndex", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        presenter.getParams(this, DATE_CODE, false, "https://www.learning-host.example/elearnning/person/live/queryCourseListAndLiveBroadcastWatingStart", map);

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Concatenating with "" turns the id into a string, and a null id arrives as the
                // text "null" rather than null.
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                intent.putExtra("courseImgUrl", list.get(position).getCourseImgUrl() + "");
                intent.setClass(LiveListActivity.this, LiveWaitDetailsActivity.class);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request goes out, so it stays empty until
                // onSuccess fills it with page 0.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More pages are requested only if every page so far came back full: with pageSize
                // 10 and pageNum 0, a list of 10 gives 10 > 10 false and page 1 is fetched, while
                // a list of 7 gives 10 > 7 true and loading simply stops.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                    return;
                } else {
                    pageNum += 1;
                    getData();
                }
            }
        });

    }

    @Override
    public void onSuccess(int what, String data) {
        LiveWaitListBean liveListBean = new Gson().fromJson(data, LiveWaitListBean.class);
        // Items are appended in server order after the rows already shown, which is how load-more
        // grows the list.
        for (int i = 0; i < liveListBean.getData().getList().size(); i++) {
            list.add(liveListBean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int what) {
        // Only an active refresh or load-more animation is finished, so the first load from
        // initData, which started neither, leaves the layout unchanged.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
