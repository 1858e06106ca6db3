/*
 * Searches courses by name while the user types and pages the results into a RecyclerView. Each
 * text change resets pageIndex to 0 and calls handle, which delays the search through mHandler so
 * getData runs only 300 ms after the last change. Pull-to-refresh and load-more call getData
 * directly. getData sends courseName, pageIndex and pageSize through the Presenter attached in
 * initBefore. The Impl callbacks then either replace or extend list (onSuccess) and stop the
 * running refresh or load animation (onComplete).
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.SerachCourseAdapter;
import com.obvonor.elearnning.bean.SearchCourseBean;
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

public class SearchCourseActivity extends BaseActivity implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.clear_rlt)
    RelativeLayout clear_rlt;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    /**
     * Zero-based page number. Text changes and refresh reset it to 0, only load-more raises it by
     * one, and onSuccess reads it to choose between replacing and appending.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private Presenter presenter;
    /**
     * The same instance is handed to the adapter in initView and is then only changed in place, so
     * reassigning it would detach the adapter from later results.
     */
    private List<SearchCourseBean.DataBean.ListBean> list = new ArrayList<>();
    private SerachCourseAdapter adapter;
    public static final int DATA_CODE = 200;
    @OnClick({R.id.clear_rlt, R.id.cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_rlt:
                // Emptying the text fires afterTextChanged, which hides this button and schedules
                // a search; the empty query then sends no request.
                search_edt.setText("");
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Attaching here lets the presenter report each getData request back through this
        // activity's onSuccess and onComplete.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SerachCourseAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private final int RC_SEARCH = 1;//搜索消息
    private final int INTERVAL = 300;//时间间隔
    /**
     * Built without an explicit looper, so it uses the looper of the thread that creates the
     * activity; getData therefore reads the EditText on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    getData();
                    break;
            }
        }
    };

    /**
     * Dropping any pending RC_SEARCH before posting restarts the 300 ms wait. Example: keys typed
     * at 0, 100 and 200 ms produce one search at 500 ms.
     */
    public void handle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    public void getData() {
        // Asterisks are stripped before sending. For example, "ja*va" becomes "java", and "***"
        // becomes empty, so no request is made.
        String s = search_edt.getText().toString().replaceAll("\\*", "");
        if (s.length() == 0) {
            // No request is sent, but any running refresh or load animation is still stopped.
            onComplete(DATA_CODE);
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("courseName", s);
        stringMap.put("pageIndex", pageIndex + "");
        stringMap.put("pageSize", pageSize + "");
        // pageIndex is read at call time, so load-more must raise it before calling getData.
        presenter.getParams(this, DATA_CODE, true, "https://www.course-portal.example/elearnning/person/queryHomeCourseInfo", stringMap);
    }

    @Override
    protected void initListener() {
        super.initListener();
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                } else {
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
                // Reset before scheduling, so the new search replaces the list instead of
                // appending to it.
                pageIndex = 0;
                handle();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with pageSize 10 and pageIndex 0: if list holds 10 items, 10 > 10 is
                // false and page 1 is requested; if list holds 7, 10 > 7 is true and loading just
                // ends, because the last page came back short.
                if (((pageIndex + 1) * pageSize) > list.size())
                    refresh.finishLoadMore();
                else {
                    pageIndex += 1;
                    getData();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SearchCourseActivity.this, HomeCourseDetailsActivity.class);
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(int code, String response) {
        // The old results are cleared only once a page-0 response arrives, so they stay on screen
        // while the request is running.
        if (pageIndex == 0) {
            list.clear();
        }
        SearchCourseBean bean = new Gson().fromJson(response, SearchCourseBean.class);
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // Only the state currently shown is ended; text-triggered searches run with the layout
        // idle and change nothing here.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
