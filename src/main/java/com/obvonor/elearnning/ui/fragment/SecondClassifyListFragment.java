/*
 * Shows, for one classification id taken from the fragment arguments, a hot list in a header above
 * a recommended list, and opens CoursesActivity with the tapped item's details. Loading is gated
 * by three flags (visible, created, not yet loaded) that getData checks; it is called from
 * setUserVisibleHint, onHiddenChanged, initData and pull-to-refresh. The hot request is sent
 * first, and its onComplete sends the recommended request, so the two lists load in sequence.
 * Responses arrive in onSuccess keyed by request code, are parsed with Gson, and are written into
 * the lists the adapters hold.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.SecondClassifyHotListAdapter;
import com.obvonor.elearnning.adapter.SecondClassifyRecommondListAdapter;
import com.obvonor.elearnning.bean.SecondClassifyHotListBean;
import com.obvonor.elearnning.bean.SecondClassifyRecommendListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondClassifyListFragment extends BaseFragment implements Impl {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Presenter presenter;

    /**
     * Request codes passed to the presenter and handed back to onSuccess and onComplete to tell
     * which list a response belongs to, so the two must differ.
     */
    public static final int HOT_CODE = 0x00C8;
    public static final int RECOMMEND_CODE = 0x00C9;
    /**
     * Holds the latest visibility from setUserVisibleHint or onHiddenChanged.
     */
    private boolean isVisibleToUser;
    /**
     * Set when a load starts and reset only by pull-to-refresh, so toggling visibility does not
     * fetch again.
     */
    private boolean isLoadData = false;
    /**
     * Set at the end of initBefore; setUserVisibleHint can run before the presenter exists, and
     * this flag keeps getData from sending requests until it does.
     */
    private boolean isCreate = false;
    private String classificationId;
    private SecondClassifyRecommondListAdapter recommondListAdapter;

    /**
     * Both lists are shared with their adapters, so onSuccess clears and refills them in place
     * instead of replacing them.
     */
    private List<SecondClassifyRecommendListBean.DataBean.ListBean> recommendList = new ArrayList<>();

    private List<SecondClassifyHotListBean.DataBean> hotList = new ArrayList<>();
    private RecyclerView hot_rlv;
    private TextView more_tv;
    private SecondClassifyHotListAdapter hotListAdapter;
    private TextView hot_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_classify;
    }

    /**
     * The id goes into the arguments Bundle and is read back in initBefore.
     */
    public static SecondClassifyListFragment newInstance(String classificationId) {
        SecondClassifyListFragment fragment = new SecondClassifyListFragment();
        Bundle args = new Bundle();
        args.putString("classificationId", classificationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);

        // The presenter must be attached here, before getData can send any request.
        presenter = new Presenter();
        presenter.attachView(this);


        if (getArguments() != null) {
            classificationId = getArguments().getString("classificationId");
        }
        isCreate = true;
    }

    @Override
    protected void initView() {
        super.initView();

        // The hot list is a nested RecyclerView inside a header of the outer list, so it scrolls
        // with the recommended rows.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.second_classify_list_head, null);
        more_tv = headView.findViewById(R.id.more_tv);
        hot_tv = headView.findViewById(R.id.hot_tv);
        hot_rlv = headView.findViewById(R.id.hot_rlv);
        hotListAdapter = new SecondClassifyHotListAdapter(R.layout.new_home_course_hot_item, hotList);
        hot_rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        hot_rlv.setAdapter(hotListAdapter);
        recommondListAdapter = new SecondClassifyRecommondListAdapter(R.layout.new_home_course_hot_item, recommendList);
        LinearLayoutManager hotManager = new LinearLayoutManager(getActivity());
        rlv.setLayoutManager(hotManager);
        recommondListAdapter.addHeaderView(headView);
        rlv.setAdapter(recommondListAdapter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        recommondListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The id and count are turned into strings by appending "", e.g. id 12 becomes
                // "12".
                intent.putExtra("classificationId", recommendList.get(position).getId() + "");
                intent.putExtra("courseImg", recommendList.get(position).getIconFileUrl());
                intent.putExtra("courseName", recommendList.get(position).getClassificationName());
                intent.putExtra("courseCount", recommendList.get(position).getClassificationCount() + "");
                intent.setClass(getActivity(), CoursesActivity.class);
                startActivity(intent);
            }
        });

        // Sends the same four extras as the recommended handler, read from hotList instead.
        hotListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("classificationId", hotList.get(position).getId() + "");
                intent.putExtra("courseImg", hotList.get(position).getIconFileUrl());
                intent.putExtra("courseName", hotList.get(position).getClassificationName());
                intent.putExtra("courseCount", hotList.get(position).getClassificationCount() + "");
                intent.setClass(getActivity(), CoursesActivity.class);
                startActivity(intent);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the flag lets getData pass its guard again; nothing is fetched unless
                // the fragment is also visible and created.
                isLoadData = false;
                getData();
            }
        });
        // Only pull-down refresh is used; load-more is switched off.
        refresh.setEnableLoadMore(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Called on every visibility change; the guard in getData lets only the first visible call
        // after creation or refresh through.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }


    public void getData() {
        // For example, the first visible call after initBefore sets isLoadData and fetches; later
        // calls skip until a refresh clears the flag.
        if (isVisibleToUser && !isLoadData && isCreate) {
            isLoadData = true;
            getHot();
        }
    }

    public void getHot() {
        Map<String, String> map = new HashMap<>();
        // A null classificationId, when arguments were missing, is put into the map as is.
        map.put("classificationId", classificationId);
        presenter.getParams(getActivity(), HOT_CODE, true,
                "https://www.elearning-service.example/elearnning/person/queryHotClassification", map);
    }

    public void getRecommend() {
        Map<String, String> map = new HashMap<>();
        map.put("classificationId", classificationId);
        map.put("keyWord", "");
        presenter.getParams(getActivity(), RECOMMEND_CODE, false,
                "https://www.elearning-service.example/elearnning/person/queryMoreClassification", map);
    }


    @Override
    public void onSuccess(int code, String result) {
        closeProgressDlg();
        switch (code) {
            case HOT_CODE:
                // Clearing first makes a refresh replace the hot items rather than append to them.
                hotList.clear();
                SecondClassifyHotListBean hotBean = new Gson().fromJson(result, SecondClassifyHotListBean.class);
                for (int i = 0; i < hotBean.getData().size(); i++) {
                    hotList.add(hotBean.getData().get(i));
                }
                hotListAdapter.notifyDataSetChanged();
                break;
            case RECOMMEND_CODE:
                // Same clear-and-refill as above, reading the nested list under data.
                recommendList.clear();
                SecondClassifyRecommendListBean bean = new Gson().fromJson(result, SecondClassifyRecommendListBean.class);
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    recommendList.add(bean.getData().getList().get(i));
                }
                recommondListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // the recommended list is requested once the hot list has finished
        if (requestCode == HOT_CODE) {
            // Completion of the hot request triggers the recommended request, so a refresh reloads
            // both lists.
            closeProgressDlg();
            getRecommend();
        }
        // This runs for both codes, so during a refresh the indicator stops once the hot request
        // completes, before the recommended response arrives.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

}
