/*
 * Shows a paged, pull-to-refresh list of passed-exam courses and lets the user open one, delete
 * one, or select several and delete them. initBefore creates the presenter and sets isCreate,
 * initView builds the adapter over the shared list, and getData sends page requests whose results
 * arrive in onSuccess, which fills list and reports the total to the parent fragment. isLoadData
 * gates getData: after a request, further calls do nothing until a refresh, a load-more or a
 * successful delete clears it. isVisibleToUser and isCreate also hold requests back until the
 * fragment has its presenter and is shown. Edit mode (isEdit) turns item taps from opening details
 * into toggling each item's flag, which select-all and delete then read.
 */
package com.obvonor.elearnning.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.PassExamAdapter;
import com.obvonor.elearnning.bean.PassExamBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PassExamFragment extends BaseFragment implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.edit_rlt)
    RelativeLayout edit_rlt;
    @BindView(R.id.choose_all_tv)
    TextView choose_all_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;

    private PassExamAdapter adapter;
    /**
     * True while multi-select mode is on. It decides whether an item tap toggles its flag or opens
     * the course, and it is switched on from the long-press dialog and off by cancel.
     */
    private boolean isEdit = false;
    /**
     * Ids, as strings, sent as the JSON array body of the delete request. It is rebuilt from
     * scratch before each delete.
     */
    private List<String> deleteList = new ArrayList<>();
    /**
     * Backing list shared with the adapter. Each item's flag marks it as selected in edit mode.
     */
    private List<PassExamBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set by getData before each request and cleared only by refresh, load-more and a successful
     * delete. This keeps repeated visibility callbacks from resending the same page.
     */
    private boolean isLoadData = false;
    /**
     * Set once the presenter exists in initBefore. getData refuses to run before that, because
     * visibility callbacks can arrive first.
     */
    private boolean isCreate = false;
    /**
     * Zero-based page sent to the server. Page 0 replaces the list in onSuccess, and later pages
     * append to it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @OnClick({R.id.choose_all_tv, R.id.delete_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Marks every loaded item as selected and shows the checked icon. Only items already
            // in list are affected.
            case R.id.choose_all_tv://全选
                setDrawable(true);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_tv://删除
                // Collects the ids of flagged items. If none are flagged, deleteCourse shows a
                // toast and sends nothing.
                deleteList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFlag()) {
                        deleteList.add(list.get(i).getPersonCourseId() + "");
                    }
                }
                deleteCourse();
                break;
            case R.id.cancel_tv://取消
                // Leaves edit mode: clears every flag, hides the edit bar and tells the adapter to
                // stop showing selection.
                setDrawable(false);
                isEdit = false;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(false);
                }
                edit_rlt.setVisibility(View.GONE);
                adapter.setIsEdit(false);
                break;
        }
    }

    public static PassExamFragment newInstance() {
        Bundle args = new Bundle();
        PassExamFragment fragment = new PassExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code handed to the presenter. onSuccess does not check it, since this fragment sends
     * only this one kind of request.
     */
    public static final int COURSED_CODE = 200;
    private Presenter presenter;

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
    protected void initView() {
        super.initView();
        // The adapter holds the same list instance, so the screen updates when list changes and
        // notifyDataSetChanged is called.
        adapter = new PassExamAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // In edit mode a tap flips the item's flag. The select-all icon ends up checked
                // only if every item is flagged after the flip: with 3 items, 2 already flagged,
                // tapping the third gives checked, while any unflagged item resets the icon to
                // unchecked.
                if (isEdit) {
                    boolean b = !list.get(position).isFlag();
                    list.get(position).setFlag(b);
                    if (b) {
                        setDrawable(true);
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isFlag())
                                setDrawable(false);
                        }
                    } else
                        setDrawable(false);
                    quickAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the course details screen. The extras are
                    // values read from this item, plus type 1.
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId", list.get(position).getPersonCourseId());
                    intent.putExtra("courseType", list.get(position).getFirstname());
                    intent.putExtra("courseName", list.get(position).getCourseName());
                    intent.putExtra("courseImg", list.get(position).getCoursImg());
                    intent.putExtra("passStandard", list.get(position).getPassStandard());
                    intent.putExtra("type", 1);

                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A long press offers to delete this item or to enter multi-select. It returns
                // false, so the long press is not reported as consumed.
                showDialog(list.get(position).getPersonCourseId() + "");
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh reloads page 0, which replaces the list in onSuccess. isLoadData
                // is cleared so getData is allowed to send.
                isLoadData = false;
                pageIndex = 0;
                getData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Another page is requested only when the loaded pages are full. With pageSize 10
                // and pageIndex 0, a list of 10 items asks for page 1, while 7 items means the
                // last page was short, so loading just stops.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    isLoadData = false;
                    pageIndex++;
                    getData();
                }
            }
        });
    }

    /**
     * Shows the checked or unchecked icon to the left of the select-all text. true means every
     * item is selected.
     */
    public void setDrawable(boolean b) {
        Drawable drawable;
        if (b) {
            drawable = getResources().getDrawable(R.mipmap.choose);
        } else {
            drawable = getResources().getDrawable(R.mipmap.no_choose);
        }

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        choose_all_tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Item 0 deletes just the long-pressed course by its id. Item 1 turns on edit mode and shows
     * the edit bar without selecting anything. The cancel button only dismisses the dialog.
     */
    public void showDialog(final String id) {
        final String[] items = new String[]{"删除", "多选"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    deleteList.clear();
                    deleteList.add(id);
                    deleteCourse();
                } else if (which == 1) {
                    isEdit = true;
                    edit_rlt.setVisibility(View.VISIBLE);
                    adapter.setIsEdit(isEdit);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setCancelable(true).create();
        builder.show();
    }

    /**
     * Posts deleteList as a JSON array of id strings. The response's desc text is toasted whatever
     * the rcode.
     */
    public void deleteCourse() {
        if (deleteList.size() == 0) {
            showToast("请选择要删除的课程");
            return;
        }

        OkGo.<String>post("https://elearning-host.example/elearnning/person/updateDeleteState")
                .upJson(new Gson().toJson(deleteList))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Skips handling when the fragment is no longer attached, since the
                            // response can arrive after it has left its host.
                            Context context = getContext();
                            if (context == null)
                                return;

                            JSONObject jsonObject = new JSONObject(response.body());
                            showToast(jsonObject.getString("desc"));
                            // Only when rcode is "0000" is the item removed and the list reloaded.
                            // A single deleted id is removed locally first, then page 0 is
                            // fetched, which replaces the list in onSuccess.
                            if (jsonObject.getString("rcode").equals("0000")) {
                                if (deleteList.size() == 1) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if ((list.get(i).getPersonCourseId() + "").equals(deleteList.get(0))) {
                                            list.remove(i);
                                        }
                                    }
                                }
                                isLoadData = false;
                                pageIndex = 0;
                                getData();
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Tries to fetch the first page. It is sent only if the fragment is already visible;
        // otherwise a later visibility callback sends it.
        getData();
    }

    private boolean isVisibleToUser;

    /**
     * Both visibility callbacks record whether the fragment is shown and retry getData. One covers
     * ViewPager paging (setUserVisibleHint), the other show/hide transactions (onHiddenChanged).
     */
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

    public void getData() {
        // Sends only when the fragment is visible, created and not already loading. For example, a
        // visibility callback that arrives before initBefore does nothing, and a later call has to
        // retry.
        if (!isVisibleToUser || isLoadData || !isCreate)
            return;

        isLoadData = true;
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // The map carries the page number and page size as strings. The result returns through
        // onSuccess and onComplete.
        presenter.getParams(getActivity(), COURSED_CODE, true, "https://elearning-host.example/elearnning/person/examSuccCourseDetail", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        closeProgressDlg();
        // Page 0 clears the list so a refresh or a reload after delete replaces the content
        // instead of appending.
        if (pageIndex == 0)
            list.clear();
        PassExamBean bean = new Gson().fromJson(result, PassExamBean.class);
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();

        // The total is pushed to the tab title only when this fragment is nested in a parent,
        // which is cast to ExamFragment.
        Fragment parent = getParentFragment();
        if (parent == null)
            return;

        ((ExamFragment) parent).setTitleList2(bean.getData().getTotal() + "");
    }

    @Override
    public void onComplete(int code) {
        // Stops the pull-to-refresh or load-more animation, whichever is running, once the
        // presenter reports completion.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pass_exam;
    }


}
