/*
 * Lists course columns page by page from queryCourseContainerInfo, optionally narrowed by a
 * classification id and search text from the launching intent. Pull-to-refresh starts again at
 * page zero. Load-more moves pageIndex forward only while the pages so far came back full. Each
 * reply is appended to the list the adapter shares. Tapping a row opens CoursesActivity with that
 * row's details, and onComplete closes whichever refresh or load animation is running.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ZhuanlanAdapter;
import com.obvonor.elearnning.bean.CourseContainerInfoBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;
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

public class SpecialColumnActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list shared with zhuanlanAdapter. It is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would detach it from the adapter.
     */
    List<CourseContainerInfoBean.DataBean.ListBean> list = new ArrayList<>();
    ZhuanlanAdapter zhuanlanAdapter;
    private Presenter presenter;
    /**
     * Zero-based page number sent to the server. It is reset to 0 on refresh and increased only by
     * load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String classificationId = "";
    private String searchStr = "";
    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title,
                R.color.black, "更多专栏");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty extra leaves the filter at "", so getSecond always sends both keys
        // with a string value.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("classificationId") != null) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("classificationId"))) {
                    classificationId = "";
                } else {
                    classificationId = getIntent().getStringExtra("classificationId");
                }
            }
            if (getIntent().getStringExtra("searchStr") != null) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("searchStr"))) {
                    searchStr = "";
                } else {
                    searchStr = getIntent().getStringExtra("searchStr");
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_column;
    }

    @Override
    protected void initView() {
        super.initView();
        zhuanlanAdapter = new ZhuanlanAdapter(R.layout.new_home_course_hot_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(zhuanlanAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        getSecond();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Reads from list at the clicked position, so list must match what the adapter shows.
        // Numeric ids and counts are turned into strings with + "".
        zhuanlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("classificationId", list.get(position).getFirstId() + "");
                intent.putExtra("courseImg", list.get(position).getIcon());
                intent.putExtra("courseName", list.get(position).getClassificationName());
                intent.putExtra("courseCount", list.get(position).getClassificationBuyNum() + "");
                intent.setClass(mContext, CoursesActivity.class);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified at once, so old rows disappear
                // before the first page returns.
                pageIndex = 0;
                list.clear();
                zhuanlanAdapter.notifyDataSetChanged();
                getSecond();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            // With pageSize 10 and pageIndex 0, seven rows give 10 > 7, so loading stops. Exactly
            // ten rows give 10 > 10, which is false, so page 1 is requested.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A short last page means there is nothing more to load
                if (pageSize * (pageIndex + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageIndex++;
                    getSecond();
                }
            }
        });
    }


    /**
     * Each call sends the current pageIndex, pageSize, searchStr and classificationId under
     * request code 200, the code onSuccess matches.
     */
    public void getSecond() {
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", searchStr);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("classificationId", classificationId + "");
        presenter.getParams(this, 200, true,
                "https://www.school.example/elearnning/person/queryCourseContainerInfo", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        closeProgressDlg();

        switch (code) {
            case 200:
                // A page-zero reply replaces the list, so a refresh never stacks on rows left from
                // earlier pages; later pages append.
                if (pageIndex == 0) {
                    list.clear();
                }
                CourseContainerInfoBean courseContainerInfo = new Gson().fromJson(result, CourseContainerInfoBean.class);
                // A reply with no data or no list adds nothing, but the adapter is still notified.
                if (courseContainerInfo != null && courseContainerInfo.getData() != null
                        && courseContainerInfo.getData().getList() != null) {
                    for (int i = 0; i < courseContainerInfo.getData().getList().size(); i++) {
                        list.add(courseContainerInfo.getData().getList().get(i));
                    }
                }
                zhuanlanAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        closeProgressDlg();
        // Only the animation that is running is finished, so the request from initData, which
        // started neither, leaves the layout as it is.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
