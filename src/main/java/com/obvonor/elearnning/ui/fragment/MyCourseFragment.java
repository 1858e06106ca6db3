/*
 * Lists the user's required courses with search, paging, item selection, a running price total and
 * a batch purchase confirmed by a password popup. getData sends the search text and page to the
 * server; onSuccess fills the shared list and recomputes the total, and a successful purchase
 * reloads page 0. Typing restarts a 300 ms Handler delay, so only the last change in a quick burst
 * sends a query. Selection is stored on each list item; setTotalAbout derives both the total and
 * the select-all icon from it and adds onto totalMoney, so callers zero totalMoney first. Checkout
 * gathers the selected ids into buyShopList, which buyCourse sends along with the entered
 * password.
 */
package com.obvonor.elearnning.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.MyCourseListAdapter;
import com.obvonor.elearnning.bean.BuyShopCarBean;
import com.obvonor.elearnning.bean.MyCourseListBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.MyCourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.widgets.PayView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyCourseFragment extends BaseFragment implements Impl {
    private Presenter presenter; // P层

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyCourseListAdapter adapter;
    private int pageIndex = 0;
    private int pageSize = 10;
    public static final int DATA_CODE = 200;
    public static final int BUY_CODE = 201;
    /**
     * The adapter holds this same instance; onSuccess clears it for page 0 and appends for later
     * pages.
     */
    private List<MyCourseListBean.DataBean.ListBean> list = new ArrayList<>();


    /**
     * Ids of the items being bought, rebuilt on every checkout click and read by buyCourse.
     */
    private List<Integer> buyShopList = new ArrayList<>();
    /**
     * Running total that setTotalAbout adds onto; it must be 0 before each recalculation.
     */
    private double totalMoney = 0;
    @BindView(R.id.search_edt)
    EditText search_edt; // 搜索edt
    /**
     * Message code used by the search delay Handler.
     */
    private final int RC_SEARCH = 1;
    @BindView(R.id.choose_img)
    ImageView choose_img;
    /**
     * Toggled by the select-all button, then overwritten by setTotalAbout from the real selection.
     */
    private boolean selectAllFlag = false;
    @BindView(R.id.total_money_tv)
    TextView total_money_tv; // 合计tx
    @BindView(R.id.clear_rlt)
    RelativeLayout clear_rlt;
    @BindView(R.id.sort_tv)
    TextView sort_tv; // 排序


    /**
     * 行为事件监听
     */

    @OnClick({R.id.clear_rlt, R.id.sort_tv, R.id.choose_all_llt, R.id.check_out_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_rlt: // 清空搜索框
                search_edt.setText(""); // 清空原来数据
                break;
            case R.id.sort_tv:
                break;
            case R.id.choose_all_llt: // 全选
                // The new value is the opposite of the last known flag: when every item is
                // selected the flag is true, so one tap deselects all.
                selectAllFlag = !selectAllFlag;
                // Zeroed because setTotalAbout adds onto the current total.
                totalMoney = 0;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(selectAllFlag);
                }
                adapter.notifyDataSetChanged();
                setTotalAbout();
                break;
            case R.id.check_out_btn: // 结算
                // Rebuilt from scratch so ids from an earlier checkout are not sent again.
                buyShopList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect())
                        buyShopList.add(list.get(i).getTrainingPersonCourseId());
                }
                // With nothing selected the payment popup is not shown.
                if (buyShopList.size() == 0) {
                    return;
                }
                showPay();
                break;
        }
    }


    public MyCourseFragment() {
        // Required empty public constructor
    }

    public static MyCourseFragment newInstance() {
        Bundle args = new Bundle();
        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(MyCourseFragment.this);

    }


    @Override
    protected void initView() {
        super.initView();
        adapter = new MyCourseListAdapter(R.layout.shop_car_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded on every resume, including a return from the course details
        // screen; initData loads nothing itself.
        pageIndex = 0;
        getData();
    }

    /**
     * 获取我的课程列表
     */
    public void getData() {
        // The search text is sent as the courseName filter with every asterisk removed; an empty
        // box sends an empty name.
        String courseNameStr = search_edt.getText().toString();
        courseNameStr = courseNameStr.replaceAll("\\*", "");
        Map<String, String> map = new HashMap<>();
        map.put("courseName", courseNameStr);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        presenter.getParams(getActivity(), DATA_CODE, false,
                "https://www.school.example/elearnning/person/queryRequiredCourse", map);
    }


    /**
     * 购买
     *
     * @param payWord
     */
    private void buyCourse(String payWord) {
        BuyShopCarBean buyShopCarBean = new BuyShopCarBean();
        buyShopCarBean.setTradePassword(payWord);
        buyShopCarBean.setBatchCourseDetailDtos(buyShopList);
        // The JSON body carries the password and the selected id list; a BUY_CODE success reloads
        // the first page.
        String myJson = new Gson().toJson(buyShopCarBean);
        presenter.upJson(getActivity(), BUY_CODE, false,
                "https://www.school.example/elearnning/person/buyCourse/buyRequiredCourseBatchPayment", myJson);
    }

    @Override
    protected void initListener() {
        super.initListener();
        search_edt.addTextChangedListener(new TextWatcher() { // 设置搜索功能
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds text.
                if (s.length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                } else {
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
                // A new search starts from page 0, so its results replace the list.
                pageIndex = 0;
                handle();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        refresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 0;
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Same full-page check as refresh: a list shorter than (pageIndex + 1) * pageSize
            // means no further page is requested.
            if ((pageIndex + 1) * pageSize > list.size()) {
                refresh.finishLoadMore();
            } else {
                pageIndex++;
                getData();
            }
        });
        // 选择监听
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.course_llt:
                    Intent intent = new Intent();
                    intent.putExtra("courseId", list.get(position).getId() + "");
                    intent.putExtra("trainingPersonCourseId", list.get(position).getTrainingPersonCourseId() + "");
                    intent.setClass(Objects.requireNonNull(getActivity()), MyCourseDetailsActivity.class);
                    startActivity(intent);

                    break;
                case R.id.select_rlt: // 单独选择
                    boolean isSelect;
                    // Flips this item's selection, then recomputes the total from zero.
                    isSelect = !list.get(position).isSelect();
                    list.get(position).setSelect(isSelect);
                    adapter.notifyDataSetChanged();
                    totalMoney = 0;
                    setTotalAbout();

                    break;
            }
        });
    }

    /**
     * 计算当前合计
     */
    public void setTotalAbout() {
        // Starts by assuming all items are selected; the second loop clears the flag and swaps the
        // icon at the first unselected item. With prices 10 and 5 and only the first selected, the
        // total is 10 and the flag ends false; with an empty list the total is 0 and the flag
        // stays true.
        selectAllFlag = true;
        choose_img.setImageResource(R.mipmap.shop_car_choose);
        // 合计
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect())
                totalMoney = totalMoney + Double.parseDouble(list.get(i).getPrice() + "");
        }
        total_money_tv.setText("合计:" + Contants.keepOne(totalMoney));

        // 判断是否全选
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                continue;
            } else { // 出现false 说明不全选
                selectAllFlag = false;
                choose_img.setImageResource(R.mipmap.unchoose);
                return;
            }
        }

    }

    /**
     * 搜索框控制
     */
    private Handler mHandler = new Handler(msg -> {
        // Returning false also passes the message to Handler's own handleMessage, which has no
        // work to do here.
        if (msg.what == RC_SEARCH) { // 查询
            getData();
        }
        return false;
    });

    public void handle() {
        // Any pending query is dropped before a new one is queued, so keystrokes at 0 ms and 200
        // ms give one query at about 500 ms.
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, 300);
    }

    @Override
    public void onSuccess(int type, String result) {
        switch (type) {
            case DATA_CODE: // 查询我得课程
                // Zeroed here because setTotalAbout, called below, adds onto it.
                totalMoney = 0;
                if (pageIndex == 0) {
                    list.clear();
                }
                MyCourseListBean myCourseListBean = new Gson().fromJson(result, MyCourseListBean.class);
                list.addAll(myCourseListBean.getData().getList());
                adapter.notifyDataSetChanged();
                setTotalAbout(); // 计算总价
                break;
            case BUY_CODE: // 购买
                // After a purchase the first page is reloaded so the list reflects what was
                // bought.
                pageIndex = 0;
                getData();
                break;
        }

    }


    @Override
    public void onComplete(int type) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }


    private PopupWindow popupWindow;

    /**
     * Pay 支付
     */
    private void showPay() {
        // A new popup is inflated on every checkout; it fills the screen and takes focus.
        @SuppressLint("InflateParams") View popView = LayoutInflater.from(getContext()).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Fully transparent background, so only the popup layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        LinearLayout payView = popView.findViewById(R.id.payView);
        ImageView backImg = popView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);

        PayView payBord = popView.findViewById(R.id.payBord);

        backImg.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // Once the password is complete the popup closes and the purchase request is sent with
        // that password.
        payBord.setOnFinishInput(() -> {
            popupWindow.dismiss();
            buyCourse(payBord.getPassword());
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // 设置pop透明度
        BackgroundAlpha.setBackgroundAlpha(getActivity(), 0.5f);
        // A separately inflated layout is passed as the parent view to showAtLocation, with the
        // popup placed at the bottom.
        @SuppressLint("InflateParams") View parent = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_credit_exchange, null, false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // popupWindow隐藏时恢复透明度
        popupWindow.setOnDismissListener(() -> BackgroundAlpha.setBackgroundAlpha(getActivity(), 1f));
    }


}
