/*
 * Shows a paged list of failed-exam courses and opens course details when one is tapped. Data is
 * fetched only once the fragment is both set up and visible. getData builds the page parameters
 * for the presenter; onSuccess parses the reply, replaces or extends the shared list and passes
 * the total to the parent ExamFragment. onComplete stops whichever refresh or load-more animation
 * is running. The isLoadData flag limits visibility changes to a single fetch, and only
 * pull-to-refresh or load-more clear it.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.FailedPassAdapter;
import com.obvonor.elearnning.bean.FailedPassBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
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

public class FailedExamFragment extends BaseFragment implements Impl{

    /**
     * Request code passed to the presenter with each fetch; onSuccess and onComplete handle every
     * reply the same way, so the value is never checked when a reply comes back.
     */
    public static final int COURSING_CODE = 200;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private FailedPassAdapter adapter;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Presenter presenter;

    /**
     * Shared with the adapter and changed in place, so the adapter shows new rows after
     * notifyDataSetChanged; item clicks index into it by position.
     */
    private List<FailedPassBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set when a request is sent, and it blocks further visibility-triggered fetches until refresh
     * or load-more clear it.
     */
    private boolean isLoadData = false;

    /**
     * Set only after the presenter exists, so visibility callbacks that arrive earlier make
     * getData do nothing.
     */
    private boolean isCreate = false;
    private boolean isVisibleToUser;

    /**
     * Zero-based page sent to the server; zero means the next reply replaces the list instead of
     * adding to it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    public static FailedExamFragment newInstance() {
        Bundle args = new Bundle();
        FailedExamFragment fragment = new FailedExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
        isCreate = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_failed_exam;
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new FailedPassAdapter(R.layout.my_course_item_layout,list);

        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent  intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId",list.get(position).getPersonCourseId());
                intent.putExtra("courseType",list.get(position).getFirstname());
                intent.putExtra("courseName",list.get(position).getCourseName());
                intent.putExtra("courseImg",list.get(position).getCoursImg());
                intent.putExtra("passStandard",list.get(position).getPassStandard());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Go back to the first page and clear the guard so that getData really sends.
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only a full last page suggests more data: with pageSize 10, pageIndex 0 and 7
                // rows, 10 > 7, so loading stops; with exactly 10 rows, 10 > 10 is false and page
                // 1 is requested.
                if((pageIndex+1)*pageSize>list.size()){
                    refresh.finishLoadMore();
                }else{
                    isLoadData = false;
                    pageIndex = pageIndex+1;
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisibleToUser = !hidden;
        getData();
    }

    public void getData(){
        if(isVisibleToUser&&!isLoadData&&isCreate){
            isLoadData = true;
            Map<String,String> map = new HashMap<>();
            map.put("pageIndex",""+pageIndex);
            map.put("pageSize",""+pageSize);
            presenter.getParams(getActivity(),COURSING_CODE,true,
                    "https://www.elearning-portal.example/elearnning/person/examFailCourseDetail",map);
        }
    }

    @Override
    public void onSuccess(int what, String result) {
        // Page zero means a first load or a refresh, so old rows are dropped before the new page
        // is added.
        if(pageIndex==0){
            list.clear();
        }
        FailedPassBean failedPassBean = new Gson().fromJson(result,FailedPassBean.class);
        for(int i = 0;i<failedPassBean.getData().getList().size();i++){
            list.add(failedPassBean.getData().getList().get(i));
        }

        adapter.notifyDataSetChanged();

        // The total goes to the parent tab host when this fragment is nested; with no parent the
        // method ends after the list update.
        ExamFragment fragment = (ExamFragment) getParentFragment();
        if(fragment==null)return;
        fragment.setTitleList1(failedPassBean.getData().getTotal()+"");
    }

    @Override
    public void onComplete(int what) {
        // Refresh and load-more both end here, so the layout's current state decides which
        // animation to stop; in any other state nothing is finished.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
