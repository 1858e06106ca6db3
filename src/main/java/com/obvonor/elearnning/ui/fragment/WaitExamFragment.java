/*
 * Shows the user's pending-exam courses in a paged list and opens a course's details on tap. Data
 * loads only when three flags hold: the view is set up (isCreate), the fragment is visible
 * (isVisibleToUser), and the current page has not been requested yet (isLoadData). Visibility
 * callbacks, initData, refresh and load-more all go through getData, and only refresh and
 * load-more clear isLoadData, so a page is fetched once until the user asks again. Results come
 * back through the Impl callbacks: onSuccess fills the list and passes the total count to the
 * parent ExamFragment, and onComplete stops the refresh or load-more indicator.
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
import com.obvonor.elearnning.adapter.WaitExamAdapter;
import com.obvonor.elearnning.bean.WaitExamBean;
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

/**
 * 待考试
 */
public class WaitExamFragment extends BaseFragment implements Impl {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Presenter presenter;
    private WaitExamAdapter adapter;
    private List<WaitExamBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * True from the moment a request is sent; it blocks repeat fetches from visibility changes
     * until refresh or load-more resets it.
     */
    private boolean isLoadData = false;
    /**
     * Set only in initBefore, after the presenter exists, so getData cannot reach a null presenter
     * from an early setUserVisibleHint call.
     */
    private boolean isCreate = false;
    private boolean isVisibleToUser;

    /**
     * Zero-based page number sent to the server; page 0 means the list is replaced rather than
     * extended.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Request code for the list call; onSuccess handles only results with this code.
     */
    public static final int COURSING_CODE = 200;

    public static WaitExamFragment newInstance() {
        Bundle args = new Bundle();
        WaitExamFragment fragment = new WaitExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_exam;
    }

    @Override
    protected void initBefore(View inflateView) {
        super.initBefore(inflateView);
        presenter = new Presenter();
        presenter.attachView(this);
        isCreate = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new WaitExamAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                // Reads from this fragment's list by the clicked position; the adapter has no
                // header, so positions match list indices.
                intent.putExtra("courseId", list.get(position).getPersonCourseId());
                intent.putExtra("courseType", list.get(position).getFirstname());
                intent.putExtra("courseName", list.get(position).getCourseName());
                intent.putExtra("courseImg", list.get(position).getCoursImg());
                intent.putExtra("passStandard", list.get(position).getPassStandard());
                // Passes a fixed type of 1 to CourseDetailsActivity for every course opened from
                // this list.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the flag and resetting to page 0 lets getData run again and makes
                // onSuccess replace the list.
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A shorter-than-full last page means no more data: with pageSize 10 and pageIndex
                // 0, 7 rows gives 10 > 7 and stops, while 10 rows gives 10 > 10, false, and loads
                // page 1.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();
                    return;
                }
                isLoadData = false;
                pageIndex++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs only if the fragment is already visible; otherwise the later visibility callback
        // starts the load.
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Every visibility change tries a fetch, but the flags in getData turn it into one request
        // per page.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles the show and hide path, where visibility is reported through hidden state rather
        // than the user-visible hint.
        this.isVisibleToUser = !hidden;
        getData();
    }

    public void getData() {
        if (isVisibleToUser && !isLoadData && isCreate) {
            isLoadData = true;
            Map<String, String> map = new HashMap<>();
            map.put("pageIndex", pageIndex + "");
            map.put("pageSize", pageSize + "");
            // The map carries pageIndex and pageSize as strings; the result returns through
            // onSuccess with COURSING_CODE.
            presenter.getParams(getActivity(), COURSING_CODE, true, "https://www.training-portal.example/elearnning/person/waitingExamCourseDetail", map);
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case COURSING_CODE:
                if (pageIndex == 0) {
                    // Page 0 replaces the list, later pages append, e.g. page 1 adds rows 10 to 19
                    // after the first ten.
                    list.clear();
                }
                WaitExamBean bean = new Gson().fromJson(result, WaitExamBean.class);
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    list.add(bean.getData().getList().get(i));
                }
                adapter.notifyDataSetChanged();
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null) {
                    return;
                }
                ((ExamFragment) parentFragment).setTitleList0(bean.getData().getTotal() + "");
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Called after each request, so whichever indicator is running stops whatever the outcome.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
