/*
 * Shows a paged list of live courses the user has not yet studied, inside a parent LiveFragment.
 * Loading runs in two steps: getState fetches a dictionary of live-broadcast states, and its
 * success callback starts getData for a page of courses. Each course's raw channel state is then
 * mapped to a display name through setState. getState runs only when the view has been set up, the
 * fragment is visible and isLoadData is still false; initData, the two visibility callbacks and
 * pull-to-refresh all go through it. The presenter reports back through onSuccess and onComplete,
 * keyed by DATA_CODE or STATE_CODE, which fill the list and close the refresh indicator.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.LiveAdapter;
import com.obvonor.elearnning.bean.LiveListBean;
import com.obvonor.elearnning.bean.LiveStateBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.LiveDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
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
 * 直播待学习fragment
 */
public class LiveWaitStudyFragment extends BaseFragment implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private LiveAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LiveListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page number sent with each course request; it is reset to 0 on refresh and raised
     * by load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    Presenter presenter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public static final int DATA_CODE = 200;
    public static final int STATE_CODE = 201;
    /**
     * Updated by setUserVisibleHint and onHiddenChanged; getState does nothing while it is false.
     */
    private boolean isVisibleToUser;
    /**
     * Set when getState sends its request and cleared only by refresh or load-more, so repeated
     * visibility changes do not fetch again.
     */
    private boolean isLoadData = false;
    /**
     * Set in initBefore after the presenter exists, because visibility callbacks can arrive before
     * that and getState needs the presenter.
     */
    private boolean isCreate = false;
    /**
     * State entries used by setState; each STATE_CODE response appends to this list.
     */
    private List<LiveStateBean.DataBean> stateList = new ArrayList<>();

    public LiveWaitStudyFragment() {
        // Required empty public constructor
    }

    public static LiveWaitStudyFragment newInstance() {
        Bundle args = new Bundle();
        LiveWaitStudyFragment fragment = new LiveWaitStudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_wait_study;
    }


    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
        isCreate = true;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new LiveAdapter(R.layout.live_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // If the fragment is not visible yet, the guards in getState skip this call and a later
        // visibility callback starts the load.
        getState();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LiveDetailsActivity.class);
                // The extras are read from the shared list at the clicked position, so they match
                // what the adapter shows; type is always 0 here.
                intent.putExtra("personCourseId", list.get(position).getPersonCourseId());
                intent.putExtra("courseId", list.get(position).getCourseId());
                intent.putExtra("courseType", list.get(position).getCourseType());
                intent.putExtra("courseName", list.get(position).getCourseName());
                intent.putExtra("courseImg", list.get(position).getImageFileUrl());
                intent.putExtra("passStandard", list.get(position).getPassStandard());
                intent.putExtra("channelState", list.get(position).getChannelState());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag lets getState run again, and page 0 makes onSuccess replace
                // the list instead of appending.
                isLoadData = false;
                pageIndex = 0;
                getState();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A full page is expected before asking for the next. With pageIndex 0 and
                // pageSize 10, a list of 7 gives 10 > 7 and loading stops; a list of 10 requests
                // page 1.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    // Load-more calls getData directly, so the state dictionary already fetched is
                    // reused.
                    isLoadData = false;
                    pageIndex++;
                    getData();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        getState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        getState();
    }

    /**
     * 获取直播状态字典
     */
    public void getState() {
        if (!isVisibleToUser || isLoadData || !isCreate) {
            return;
        }
        isLoadData = true;
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "LIVE_BROADCAST_STATE");
        // The STATE_CODE response is handled in onSuccess, which then calls getData, so the course
        // request always follows the state request.
        presenter.getParams(getActivity(), STATE_CODE, false, "https://www.school.example/elearnning/dict/dictEntry", map);
    }


    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        presenter.getParams(getActivity(), DATA_CODE, true,
                "https://www.school.example/elearnning/person/live/queryPersonStudyLoading", map);
    }

    @Override
    public void onSuccess(int type, String result) {
        switch (type) {
            case DATA_CODE:
                // Page 0 replaces the current contents; any later page is appended.
                if (pageIndex == 0) {
                    list.clear();
                }
                LiveListBean bean = new Gson().fromJson(result, LiveListBean.class);
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    list.add(bean.getData().getList().get(i));
                    // The item just added gets its display name looked up from stateList.
                    list.get(list.size() - 1).setStateName(setState(list.get(list.size() - 1).getChannelState()));
                }
                adapter.notifyDataSetChanged();
                // The total count goes to the parent as a tab title; without a parent the method
                // returns early, after the list has already been updated.
                Fragment fragment = getParentFragment();
                if (fragment == null) {
                    return;
                }
                ((LiveFragment) fragment).setTitleList0(bean.getData().getTotal() + "");
                break;
            case STATE_CODE:
                LiveStateBean stateBean = new Gson().fromJson(result, LiveStateBean.class);
                for (int i = 0; i < stateBean.getData().size(); i++) {
                    stateList.add(stateBean.getData().get(i));
                }
                // Courses are requested only now, so setState has state names to map against.
                getData();
                break;
        }

    }

    /**
     * Scans every entry and keeps the name of the last one whose value equals state, falling back
     * to the raw state when nothing matched. For example, "1" with an entry value "1" named "Live"
     * returns "Live", and with no such entry returns "1".
     */
    public String setState(String state) {
        String str = "";
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i).getValue().equals(state)) {
                str = stateList.get(i).getName();
            }
        }
        return str.equals("") ? state : str;
    }

    @Override
    public void onComplete(int type) {
        // Ends whichever indicator is running and leaves any other state untouched, so it can
        // follow every request type.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
