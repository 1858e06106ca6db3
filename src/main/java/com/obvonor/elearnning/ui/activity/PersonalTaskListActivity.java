/*
 * Lists the signed-in person's tasks in a paged RecyclerView with pull-to-refresh and load-more.
 * Each refresh first reloads the task-state dictionary. Only its success handler clears the list
 * and requests page 0, so states can be mapped to names as rows arrive. Load-more advances pageNum
 * and appends rows, and onComplete ends whichever refresh or load animation is running. Tapping a
 * row opens PersonalTaskDetailsActivity with that row's id.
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
import com.obvonor.elearnning.adapter.PersonalTaskListAdapter;
import com.obvonor.elearnning.bean.PersonalTaskListBean;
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

public class PersonalTaskListActivity extends BaseActivity implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    private PersonalTaskListAdapter adapter;
    /**
     * pageNum is zero-based and is sent as pageIndex. pageSize sets the request size and also
     * drives the end-of-data test in the load-more listener.
     */
    private int pageNum = 0, pageSize = 10;
    /**
     * This list is shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<PersonalTaskListBean.DataBean.ListBean> list = new ArrayList<>();
    private Presenter presenter;
    /**
     * Filled from the state dictionary and read by setState to relabel each row's taskState.
     */
    private List<TaskStateBean.DataBean> stateList = new ArrayList<>();

    public final static int CODE = 200,STATE_CODE = 201;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_task_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black,"我的任务");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)                  {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter wraps this same list instance, which is why onSuccess adds to list directly.
        adapter = new PersonalTaskListAdapter(R.layout.demand_hall_item, list);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getState();
    }

    public void getState(){
        Map<String, String> map1 = new HashMap<>();
        map1.put("dictTypeId", "TASK_TASKING_STATE");
        presenter.getParams(this, STATE_CODE, false, "https://www.learning-platform.example/elearnning/dict/dictEntry", map1);
    }
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        // personId comes from Preferences, so the list belongs to the stored user.
        map.put("personId",  Preferences.getPersonId()+"");
        presenter.getParams(this, CODE, true, "https://www.learning-platform.example/elearnning/person/task/queryTaskPersonList", map);
    }
    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                    Intent intent = new Intent(PersonalTaskListActivity.this, PersonalTaskDetailsActivity.class);
                    // position is used directly as an index into list, the adapter's backing data.
                    intent.putExtra("taskId", list.get(position).getId());
                    startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and empties the rows before the dictionary reload. The page-0
                // request is then issued from the STATE_CODE branch of onSuccess.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getState();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page shorter than pageSize means the end was reached. With pageSize 10: after
                // page 0 returns 10 rows, 10 * 1 > 10 is false, so page 1 is requested. If that
                // page adds 4 rows (14 total), 10 * 2 > 14 is true and loading stops.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                    return;
                }
                pageNum += 1;
                getData();
            }
        });
    }
    @Override
    public void onSuccess(int code, String strEntity) {
        switch (code) {
            case CODE:
                PersonalTaskListBean bean2 = new Gson().fromJson(strEntity, PersonalTaskListBean.class);
                for (int i = 0; i < bean2.getData().getList().size(); i++) {
                    PersonalTaskListBean.DataBean.ListBean bean = bean2.getData().getList().get(i);
                    // The raw taskState is replaced by its dictionary name before the row is
                    // stored, so the adapter receives display text.
                    bean.setTaskState(setState(bean2.getData().getList().get(i).getTaskState()));
                    list.add(bean);
                }
                adapter.notifyDataSetChanged();
                break;
            case STATE_CODE:
                TaskStateBean bean = new Gson().fromJson(strEntity, TaskStateBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    stateList.add(bean.getData().get(i));
                }
                // Reset here as well because this branch also runs for the first load from
                // initData, not only after a pull-to-refresh.
                pageNum = 0;
                list.clear();
                getData();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Ends whichever gesture started the request. On the initial load from initData neither
        // state is active, so nothing happens.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    /**
     * Returns the name of the first entry whose value equals state, or state unchanged if none
     * matches. For example, "1" with an entry {value "1", name N} gives N.
     */
    public String setState(String state) {
        String aa = state;
        for (int i = 0; i < stateList.size(); i++) {
            stateList.get(i).getValue();
            if (stateList.get(i).getValue().equals(state)) {
                aa = stateList.get(i).getName();
                break;
            }
        }
        return aa;
    }
}
