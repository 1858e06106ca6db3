/*
 * A course search screen whose list mixes section-title rows with history, column and course data.
 * Each new search starts from the search button, a history tap, a sort option or pull-to-refresh.
 * It resets pageIndex, clears the lists and calls getSecond, which requests columns with flag 200.
 * When that request completes, onComplete calls skipHandle, which posts a delayed message, and the
 * Handler then calls getThird to request courses with flag 201. onSuccess appends a title row and
 * the returned items for each flag and refreshes the adapter. Search history is kept in
 * historyList and saved through Preferences as a Gson JSON array.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.SearchAdapter;
import com.obvonor.elearnning.bean.CourseContainerInfoBean;
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;
import com.obvonor.elearnning.bean.SearchListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;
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

public class SearchCourseListActivity extends BaseActivity implements Impl, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private Presenter presenter;
    private SearchAdapter adapter;
    private EditText search_edt;
    private RelativeLayout clear_rlt;
    private TextView search_tv;
    /**
     * Starts empty and is replaced only by a non-empty intent extra; it is sent with both search
     * requests and passed to the "more" screens.
     */
    private String classificationId = "";

    /**
     * Section rows told apart by item type: 5 is the credit-search title, 1 the history title, 3
     * the column title and 4 the course title.
     */
    private List<SearchListBean> list = new ArrayList<>();
    /**
     * Every new search sets this back to 0; the title rows and the clearing of kechengList in
     * onSuccess depend on it being 0.
     */
    private int pageIndex = 0;//当前页
    /**
     * Used for the course request and the load-more check; the column request sends a fixed "3"
     * instead.
     */
    private int pageSize = 10;//每页个数
    private List<String> historyList = new ArrayList<>();//历史记录列表
    private List<String> hotSearchList = new ArrayList<>();//热门搜索列表
    private List<CourseInfoByKeyBean.DataBean.ListBean> kechengList = new ArrayList<>();//课程列表
    private List<CourseContainerInfoBean.DataBean.ListBean> zhuanlanList = new ArrayList<>();//专栏列表
    /**
     * Message code that marks the delayed course request in mHandler.
     */
    private final int RC_SEARCH = 1;
    /**
     * Delay in milliseconds before the course request is sent.
     */
    private final int INTERVAL = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_course_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "课程搜索");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing or empty "classificationId" extra leaves the id as "", so the request
        // parameter is never null.
        if (getIntent() != null) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("classificationId"))) {
                classificationId = "";
            } else {
                classificationId = getIntent().getStringExtra("classificationId");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The credit-search title row is always added first, before any search has run.
        SearchListBean searchLearningGradeTitle = new SearchListBean();
        searchLearningGradeTitle.setTitle("按学分搜索");
        searchLearningGradeTitle.setItemType(5);
        list.add(searchLearningGradeTitle);

        // The history title row is added only when stored history exists; the items themselves are
        // copied into historyList below.
        if (Preferences.getHistoryList().size() != 0) {
            SearchListBean historyTitle = new SearchListBean();
            historyTitle.setTitle("历史搜索");
            historyTitle.setItemType(1);
            list.add(historyTitle);
        }
        for (int i = 0; i < Preferences.getHistoryList().size(); i++) {
            historyList.add(Preferences.getHistoryList().get(i));
        }

        // Inflated with no parent and added as the adapter header, so the search box, the clear
        // button and the search button scroll with the list.
        View head = LayoutInflater.from(SearchCourseListActivity.this).inflate(R.layout.history_list_head_layout2, null);
        search_edt = head.findViewById(R.id.search_edt);
        clear_rlt = head.findViewById(R.id.clear_rlt);
        search_tv = head.findViewById(R.id.search_tv);

        clear_rlt.setOnClickListener(this);
        search_tv.setOnClickListener(this);

        adapter = new SearchAdapter(list, historyList, zhuanlanList, kechengList);
        adapter.addHeaderView(head);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The intent is filled with the current category id and search text before the switch, but
        // only the two "more" cases start it.
        adapter.setOnChildClickListener(new SearchAdapter.ChildClickListener() {
            @Override
            public void setOnChildClickListener(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("classificationId", classificationId);
                intent.putExtra("searchStr", search_edt.getText().toString());
                switch (view.getId()) {
                    // Clears the saved history and the in-memory list, then drops the type-1
                    // history title row from the section rows.
                    case R.id.delete_img:
                        Preferences.setHistoryList("");
                        historyList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getItemType() == 1) {
                                list.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    // The sort label is placed in the search box and sent as the keyword; onClick
                    // keeps both sort labels out of history.
                    case R.id.low_to_high_tv:
                        search_edt.setText("从低分到高分");
                        pageIndex = 0;
                        list.clear();
                        kechengList.clear();
                        zhuanlanList.clear();
                        getSecond();
                        break;

                    case R.id.high_to_low_tv:
                        search_edt.setText("从高分到低分");
                        pageIndex = 0;
                        list.clear();
                        kechengList.clear();
                        zhuanlanList.clear();
                        getSecond();
                        break;

                    // The course and column "more" screens get the same category id and search
                    // text as this search.
                    case R.id.course_more:
                        intent.setClass(SearchCourseListActivity.this, CourseMoreActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.special_column_more_tv:
                        intent.setClass(SearchCourseListActivity.this, SpecialColumnActivity.class);
                        startActivity(intent);
                        break;
                }

            }

        });
        // Tapping a history entry runs it again, using the same reset sequence as the search
        // button.
        adapter.setOnSearchListener(new SearchAdapter.onSearchListener() {
            @Override
            public void setOnSearchListener(int position) {
                search_edt.setText(historyList.get(position));
                pageIndex = 0;
                list.clear();
                kechengList.clear();
                zhuanlanList.clear();
                // Asterisks are stripped before the duplicate check, so "a*b" counts as already
                // stored when "ab" is present.
                if (!historyList.contains(search_edt.getText().toString().replaceAll("\\*", ""))) {
                    historyList.add(search_edt.getText().toString().replaceAll("\\*", ""));
                    String jsonStr = new Gson().toJson(historyList);
                    // The whole list is written again as one JSON array, replacing the stored
                    // value.
                    Preferences.setHistoryList("");
                    Preferences.setHistoryList(jsonStr);
                }
                getSecond();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A keyword that is empty after removing '*' ends the refresh at once and sends no
                // request.
                if (search_edt.getText().toString().replaceAll("\\*", "").length() == 0) {
                    refresh.finishRefresh();
                    return;
                }
                pageIndex = 0;
                list.clear();
                kechengList.clear();
                zhuanlanList.clear();
                getSecond();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageSize 10 and pageIndex 0, the check compares 10 with the number of
                // loaded courses; both branches only end the load-more state and send no request.
                if (pageSize * (pageIndex + 1) > kechengList.size()) {
                    refresh.finishLoadMore();
                    return;
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * 第二步，获取所有专栏
     */
    public void getSecond() {
        // The keyword must be non-empty after removing '*'; the progress dialog opened here is
        // closed by the course response or its completion.
        if (search_edt.getText().toString().replaceAll("\\*", "").length() != 0) {
            showProgressDlg();
            Map map = new HashMap();
            // The keyword is trimmed but keeps any asterisks, unlike the emptiness check above.
            map.put("keyWord", search_edt.getText().toString().trim());
            map.put("pageIndex", pageIndex + "");
            map.put("pageSize", "3");
            map.put("classificationId", classificationId + "");
            // Flag 200 routes the response to the column cases of onSuccess and onComplete.
            presenter.getParams(SearchCourseListActivity.this, 200, false,
                    "https://www.course-platform.example/elearnning/person/queryCourseContainerInfo", map);
        }

    }

    /**
     * 第三步，获取所有课程
     */
    public void getThird() {
        // Runs only from the Handler after the column request has completed, and sends the same
        // keyword and category with pageSize 10.
        Map map = new HashMap();
        map.put("keyWord", search_edt.getText().toString().trim());
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("classificationId", classificationId + "");
        presenter.getParams(SearchCourseListActivity.this, 201, false,
                "https://www.course-platform.example/elearnning/person/queryCourseInfoByKeyWord", map);
    }


    @Override
    public void onSuccess(int flag, String result) {
        switch (flag) {
            case 200:
                // Columns are replaced on every response instead of appended, so zhuanlanList
                // holds only the latest page.
                zhuanlanList.clear();
                CourseContainerInfoBean bean = new Gson().fromJson(result, CourseContainerInfoBean.class);
                // The list was cleared before the search, so on page 0 the column title row is
                // added once, and only if columns came back.
                if (pageIndex == 0 && bean.getData().getList().size() != 0) {
                    SearchListBean kecheng = new SearchListBean();
                    kecheng.setTitle("专栏");
                    kecheng.setItemType(3);
                    list.add(kecheng);
                }
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    zhuanlanList.add(bean.getData().getList().get(i));
                }
                adapter.notifyDataSetChanged();
                // Makes the search button clickable again once the columns have arrived.
                search_tv.setClickable(true);
                break;

            case 201:
                // Page 0 starts a fresh course list; higher pages would append to it.
                if (pageIndex == 0) {
                    kechengList.clear();
                }

                CourseInfoByKeyBean bean1 = new Gson().fromJson(result, CourseInfoByKeyBean.class);

                // The course title row goes after the column rows because courses are requested
                // only after columns.
                if (pageIndex == 0 && bean1.getData().getList().size() != 0) {
                    SearchListBean kecheng = new SearchListBean();
                    kecheng.setTitle("课程");
                    kecheng.setItemType(4);
                    list.add(kecheng);
                }
                for (int i = 0; i < bean1.getData().getList().size(); i++) {
                    kechengList.add(bean1.getData().getList().get(i));
                }
                adapter.notifyDataSetChanged();
                closeProgressDlg();
                break;

        }
    }


    /**
     * Completion of the column request (flag 200) schedules the course request, which gives the
     * fixed column-then-course order.
     */
    @Override
    public void onComplete(int flag) {
        switch (flag) {
            case 200:
                skipHandle();
                break;
            case 201:
                closeProgressDlg();
                break;
        }

        // Whichever pull gesture started this search is ended here.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // A click that isFastClick reports as too quick is ignored.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.clear_rlt:
                search_edt.setText("");
                break;

            case R.id.search_tv:
                pageIndex = 0;
                list.clear();
                kechengList.clear();
                zhuanlanList.clear();
                // Text is saved only if it is not already stored, not blank and not one of the two
                // sort labels.
                if (!historyList.contains(search_edt.getText().toString())
                        && !TextUtils.isEmpty(search_edt.getText().toString().trim())
                        && !(search_edt.getText().toString().equals("从高分到低分"))
                        && !(search_edt.getText().toString().equals("从低分到高分"))) {
                    // History holds at most 10 entries: at 10 the oldest, at index 0, is dropped
                    // before the new text is added, so the 11th search removes the first.
                    if (historyList.size() == 10) {
                        historyList.remove(0);
                    }
                    historyList.add(search_edt.getText().toString());
                    String jsonStr = new Gson().toJson(historyList);
                    Preferences.setHistoryList("");
                    Preferences.setHistoryList(jsonStr);
                }
                getSecond();
                break;
        }
    }

    /**
     * Removes any pending RC_SEARCH message before posting a new one, so calls within 300 ms of
     * each other lead to one getThird call.
     */
    public void skipHandle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Built with the Looper of the thread that creates the activity, so getThird runs on that
     * thread; returning false lets Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                getThird();
            }
            return false;
        }
    });
}
