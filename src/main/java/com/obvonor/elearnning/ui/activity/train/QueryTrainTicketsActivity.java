/*
 * Queries trains between two stations for one day through the Presenter and keeps every result in
 * allList; showList filters that into list, the adapter's data, by the high-speed flag and the
 * chosen departure and arrival stations, then sorts by sortType and ascending. Changing the day,
 * swapping stations or picking a date re-runs queryTrains, while sort and filter changes only
 * re-run showList. Station choices live in startAreaList and endAreaList, rebuilt from each reply
 * but keeping selected names. Tapping a bookable train opens TrainDetailsActivity, and what it
 * returns goes back to this page's caller.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.activity.taxi.DateUtils;
import com.obvonor.elearnning.uitls.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：火车票查询结果，两地之间某天的车次列表。
 * 可按出发时间、价格、耗时排序（再点一次倒序），筛选只看高铁动车及出发/到达车站；前一天/后一天/日历换日期。
 * 点车次进入车次详情（TrainDetailsActivity）；改签（type=alter）时把改签结果带回订单详情。
 */
public class QueryTrainTicketsActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.choose_date_img)
    ImageView choose_date_img;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.time_filter_llt)
    LinearLayout time_filter_llt;
    @BindView(R.id.price_filter_llt)
    LinearLayout price_filter_llt;
    @BindView(R.id.use_time_filter_llt)
    LinearLayout use_time_filter_llt;
    @BindView(R.id.filter_condition_llt)
    LinearLayout filter_condition_llt;
    @BindView(R.id.time_filter_tv)
    TextView time_filter_tv;
    @BindView(R.id.price_filter_tv)
    TextView price_filter_tv;
    @BindView(R.id.use_time_filter_tv)
    TextView use_time_filter_tv;
    @BindView(R.id.filter_condition_tv)
    TextView filter_condition_tv;
    @BindView(R.id.time_filter_up_img)
    ImageView time_filter_up_img;
    @BindView(R.id.time_filter_down_img)
    ImageView time_filter_down_img;
    @BindView(R.id.price_filter_up_img)
    ImageView price_filter_up_img;
    @BindView(R.id.price_filter_down_img)
    ImageView price_filter_down_img;
    @BindView(R.id.use_time_filter_up_img)
    ImageView use_time_filter_up_img;
    @BindView(R.id.use_time_filter_down_img)
    ImageView use_time_filter_down_img;
    /**
     * 日期（MM-dd 周X）
     */
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.before_tv)
    TextView before_tv;
    @BindView(R.id.after_day)
    TextView after_day;
    /**
     * 标题：出发地 - 目的地
     */
    @BindView(R.id.start_tv)
    TextView start_tv;
    /**
     * 返程：对调出发地和目的地重新查询
     */
    @BindView(R.id.end_tv)
    TextView end_tv;

    /**
     * Three request codes: one for the train query handled in onSuccess, and two for the activity
     * results handled in onActivityResult.
     */
    public static final int QUERY_TRAINS_CODE = 200;
    public static final int CHOOSE_DATE_CODE = 1003;
    public static final int TRAIN_DETAILS_CODE = 1004;

    private static final int SORT_TIME = 1;
    private static final int SORT_PRICE = 2;
    private static final int SORT_USE_TIME = 3;

    private Presenter presenter;
    private String startSite;
    private String endSite;
    /**
     * 查询日期 yyyy-MM-dd
     */
    private String date;
    /**
     * When true, showList keeps only high-speed train numbers; it starts from the caller's extra
     * and is later changed only by the filter popup's confirm.
     */
    private boolean onlySeeHisgSpeedFlag;
    /**
     * 改签时为 alter，以及改签的订单号和乘客
     */
    private String type;
    private String orderNoBefore, passengerId;
    /**
     * Taken from the last successful reply and handed to TrainDetailsActivity with the chosen
     * train.
     */
    private String queryKey;

    /**
     * 服务器返回的全部车次，和筛选排序后显示的车次
     */
    private List<TrainTicketsListBean.DataBean.TrainsBean> allList = new ArrayList<>();
    private List<TrainTicketsListBean.DataBean.TrainsBean> list = new ArrayList<>();
    private TrainTicketsListAdapter adapter;
    private TextView empty_tv;

    /**
     * A new page sorts by departure time, earliest first.
     */
    private int sortType = SORT_TIME;
    private boolean ascending = true;

    /**
     * 筛选：出发车站、到达车站（type 1 为选中）
     */
    private List<TrainAreaListBean> startAreaList = new ArrayList<>();
    private List<TrainAreaListBean> endAreaList = new ArrayList<>();
    /**
     * Rebuilt on every showFilterPopupWindow call and kept in a field so the popup's buttons can
     * dismiss it.
     */
    private PopupWindow filterPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_train_tickets;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        startSite = getIntent().getStringExtra("startSite");
        endSite = getIntent().getStringExtra("endSite");
        onlySeeHisgSpeedFlag = getIntent().getBooleanExtra("onlySeeHisgSpeedFlag", false);
        type = getIntent().getStringExtra("type");
        // orderNoBefore and passengerId are forwarded to the details page only when type marks an
        // alteration.
        orderNoBefore = getIntent().getStringExtra("orderNoBefore");
        passengerId = getIntent().getStringExtra("passengerId");
        // 订单页传来的日期可能带空格；早于今天的按今天查
        date = getIntent().getStringExtra("date");
        // A missing date becomes today; otherwise surrounding spaces are trimmed before
        // formatting.
        date = date == null ? DateUtils.today() : date.trim();
        try {
            // If DateUtils.dateFormat throws on an unreadable value, the query falls back to
            // today.
            date = DateUtils.dateFormat(date);
        } catch (Exception e) {
            date = DateUtils.today();
        }
        // This is a plain string comparison, which orders days correctly only while both strings
        // share the same zero-padded year-month-day form.
        if (date.compareTo(DateUtils.today()) < 0) {
            date = DateUtils.today();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        adapter = new TrainTicketsListAdapter(R.layout.train_tickets_list_item, list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        if (isAlter()) {
            // 改签只能改同一行程
            end_tv.setVisibility(View.GONE);
        }
        // The title, date bar, sort arrows and filter label are drawn from state before the first
        // reply arrives.
        setTitleView();
        setDateView();
        setSortView();
        setFilterView();
    }

    @Override
    protected void initData() {
        super.initData();
        queryTrains();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainTicketsListBean.DataBean.TrainsBean bean = list.get(position);
                // Only a saleFlag of "1" opens the details; any other value, including null, shows
                // a toast.
                if (!"1".equals(bean.getSaleFlag())) {
                    showToast("该车次暂不可预订");
                    return;
                }
                Intent intent = new Intent(QueryTrainTicketsActivity.this, TrainDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The train is wrapped in a Bundle under "details", and the Bundle goes into the
                // Intent under "bean", so the details page reads both keys to get it.
                bundle.putSerializable("details", bean);
                intent.putExtra("bean", bundle);
                intent.putExtra("startDate", date);
                intent.putExtra("queryKey", queryKey);
                // The alteration extras are added only for an alteration, so a normal search sends
                // no type.
                if (isAlter()) {
                    intent.putExtra("type", type);
                    intent.putExtra("orderNoBefore", orderNoBefore);
                    intent.putExtra("passengerId", passengerId);
                }
                startActivityForResult(intent, TRAIN_DETAILS_CODE);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.choose_date_img, R.id.time_filter_llt, R.id.price_filter_llt,
            R.id.use_time_filter_llt, R.id.filter_condition_llt, R.id.date_tv, R.id.before_tv, R.id.after_day, R.id.end_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_date_img:
            case R.id.date_tv:
                Intent intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", date);
                // The calendar's reply is handled under CHOOSE_DATE_CODE in onActivityResult.
                startActivityForResult(intent, CHOOSE_DATE_CODE);
                break;
            case R.id.before_tv:
                // Each step redraws the date bar before re-querying, so the previous and next
                // controls match the new day.
                date = DateUtils.getBeforeDay(date);
                setDateView();
                queryTrains();
                break;
            case R.id.after_day:
                date = DateUtils.getAfterDay(date);
                setDateView();
                queryTrains();
                break;
            case R.id.end_tv:
                //返程：对调出发地和目的地
                String site = startSite;
                startSite = endSite;
                endSite = site;
                // Station choices belong to the old direction, so they are dropped before the
                // reversed query; the reply then rebuilds them all unselected.
                startAreaList.clear();
                endAreaList.clear();
                setTitleView();
                setFilterView();
                queryTrains();
                break;
            case R.id.time_filter_llt:
                changeSort(SORT_TIME);
                break;
            case R.id.price_filter_llt:
                changeSort(SORT_PRICE);
                break;
            case R.id.use_time_filter_llt:
                changeSort(SORT_USE_TIME);
                break;
            case R.id.filter_condition_llt:
                showFilterPopupWindow();
                break;
        }
    }

    private boolean isAlter() {
        // Checks for null first, so a page opened without a type is treated as a normal search.
        return type != null && type.equals("alter");
    }

    /**
     * 查询两地之间当天的车次
     */
    public void queryTrains() {
        // The two stations and the date form the request path and no query parameters are sent;
        // the reply arrives in onSuccess with QUERY_TRAINS_CODE.
        presenter.getParams(this, QUERY_TRAINS_CODE, true, "https://www.train-service.example/elearnning/person/railway/shifts/"
                + startSite + "/" + endSite + "/" + date, new HashMap<String, String>());
    }

    @Override
    public void onSuccess(int code, String result) {
        // Old results are cleared first, so a failed or unreadable reply leaves an empty list with
        // the empty hint shown.
        allList.clear();
        try {
            JSONObject object = new JSONObject(result);
            // Any rcode other than "0000" shows the server's desc and stops before Gson parsing.
            if (!"0000".equals(object.optString("rcode"))) {
                showToast(object.optString("desc"));
                showList();
                return;
            }
        } catch (JSONException e) {
            // A reply that is not JSON is logged and shown as an empty list.
            e.printStackTrace();
            showList();
            return;
        }
        TrainTicketsListBean bean = new Gson().fromJson(result, TrainTicketsListBean.class);
        queryKey = bean.getData().getQueryKey();
        // A reply without a trains array is treated as no trains.
        if (bean.getData().getTrains() != null) {
            allList.addAll(bean.getData().getTrains());
        }
        // 车站筛选项按本次结果重建，保留之前选中的车站
        List<String> startStations = new ArrayList<>();
        if (bean.getData().getFroms() != null) {
            for (TrainTicketsListBean.DataBean.FromsBean from : bean.getData().getFroms()) {
                startStations.add(from.getStation());
            }
        }
        List<String> endStations = new ArrayList<>();
        if (bean.getData().getTos() != null) {
            for (TrainTicketsListBean.DataBean.TosBean to : bean.getData().getTos()) {
                endStations.add(to.getStation());
            }
        }
        // Rebuilding before showList lets the filter apply the kept selections to the new results.
        rebuildAreaList(startAreaList, startStations);
        rebuildAreaList(endAreaList, endStations);
        setFilterView();
        showList();
    }

    @Override
    public void onComplete(int code) {

    }

    private void rebuildAreaList(List<TrainAreaListBean> areaList, List<String> stations) {
        // Selections are matched by station name. Example: X was selected and the new reply lists
        // X and Y, so X comes back with type 1 and Y with type 0; a selected station missing from
        // the reply is dropped.
        List<String> selected = selectedNames(areaList);
        areaList.clear();
        for (String station : stations) {
            areaList.add(new TrainAreaListBean(station, selected.contains(station) ? 1 : 0));
        }
    }

    private List<String> selectedNames(List<TrainAreaListBean> areaList) {
        List<String> names = new ArrayList<>();
        for (TrainAreaListBean area : areaList) {
            // Type 1 marks a selected station; any other value counts as unselected.
            if (area.getType() == 1) {
                names.add(area.getAreaNmae());
            }
        }
        return names;
    }

    /**
     * 按筛选条件和排序显示车次
     */
    private void showList() {
        List<String> starts = selectedNames(startAreaList);
        List<String> ends = selectedNames(endAreaList);
        list.clear();
        for (TrainTicketsListBean.DataBean.TrainsBean bean : allList) {
            // A train must pass all three checks; an empty station selection means that side is
            // not filtered.
            if (onlySeeHisgSpeedFlag && !isHighSpeed(bean.getTrainNo())) {
                continue;
            }
            if (starts.size() != 0 && !starts.contains(bean.getFromStation())) {
                continue;
            }
            if (ends.size() != 0 && !ends.contains(bean.getToStation())) {
                continue;
            }
            list.add(bean);
        }
        Collections.sort(list, new Comparator<TrainTicketsListBean.DataBean.TrainsBean>() {
            @Override
            public int compare(TrainTicketsListBean.DataBean.TrainsBean o1, TrainTicketsListBean.DataBean.TrainsBean o2) {
                int result;
                if (sortType == SORT_PRICE) {
                    // Double.compare orders prices numerically, so a lower minimum ticket price
                    // comes first when ascending.
                    result = Double.compare(o1.getMinTicketPrice(), o2.getMinTicketPrice());
                } else if (sortType == SORT_USE_TIME) {
                    // Run time and departure time are each turned into ints by
                    // TrainTicketsListAdapter and compared by their difference.
                    result = TrainTicketsListAdapter.parseInt(o1.getRunTimeSpan()) - TrainTicketsListAdapter.parseInt(o2.getRunTimeSpan());
                } else {
                    result = TrainTicketsListAdapter.minutes(o1.getFromTime()) - TrainTicketsListAdapter.minutes(o2.getFromTime());
                }
                // Descending order negates the comparison. Example: sorting by departure with
                // ascending false puts the latest departure first.
                return ascending ? result : -result;
            }
        });
        adapter.notifyDataSetChanged();
        // The empty hint follows the filtered list, so it also shows when trains exist but the
        // filters hide them all.
        empty_tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 高铁、动车、城际：G D C 字头
     */
    private boolean isHighSpeed(String trainNo) {
        // A null train number never counts as high speed, so such a train is hidden while the flag
        // is on.
        return trainNo != null && (trainNo.startsWith("G") || trainNo.startsWith("D") || trainNo.startsWith("C"));
    }

    private void changeSort(int type) {
        // Tapping the active sort flips its direction, and tapping another switches to it
        // ascending. Example: on departure ascending, tapping price gives price ascending, and
        // tapping price again gives price descending.
        if (sortType == type) {
            ascending = !ascending;
        } else {
            sortType = type;
            ascending = true;
        }
        setSortView();
        showList();
    }

    private void setSortView() {
        setSortItem(time_filter_tv, time_filter_up_img, time_filter_down_img, sortType == SORT_TIME);
        setSortItem(price_filter_tv, price_filter_up_img, price_filter_down_img, sortType == SORT_PRICE);
        setSortItem(use_time_filter_tv, use_time_filter_up_img, use_time_filter_down_img, sortType == SORT_USE_TIME);
    }

    private void setSortItem(TextView tv, ImageView up, ImageView down, boolean selected) {
        // The active sort is drawn in colorPrimary and the others in black.
        tv.setTextColor(ContextCompat.getColor(this, selected ? R.color.colorPrimary : R.color.black));
        // Only the arrow for the current direction is fully opaque. Example: active and ascending
        // gives up 1 and down 0.3, while an inactive sort gets 0.3 for both.
        up.setAlpha(selected && ascending ? 1f : 0.3f);
        down.setAlpha(selected && !ascending ? 1f : 0.3f);
    }

    private void setFilterView() {
        // The filter label is highlighted while the high-speed flag or any station selection is
        // on.
        boolean filtered = onlySeeHisgSpeedFlag || selectedNames(startAreaList).size() != 0
                || selectedNames(endAreaList).size() != 0;
        filter_condition_tv.setTextColor(ContextCompat.getColor(this, filtered ? R.color.colorPrimary : R.color.black));
    }

    private void setTitleView() {
        start_tv.setText(startSite + " - " + endSite);
    }

    private void setDateView() {
        date_tv.setText(DateUtils.formatTrainDate(date) + " " + getWeek(date));
        // The previous-day control is hidden on today, so the date bar cannot step into the past.
        if (DateUtils.isToday(date)) {
            before_tv.setVisibility(View.GONE);
        } else {
            before_tv.setVisibility(View.VISIBLE);
        }
        // The next-day control is hidden only when the date exactly equals the string from
        // Preferences.getTrainEndTime.
        if (date.equals(Preferences.getTrainEndTime())) {
            after_day.setVisibility(View.GONE);
        } else {
            after_day.setVisibility(View.VISIBLE);
        }
    }

    private String getWeek(String dates) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        try {
            // The date must be in yyyy-MM-dd form; if parsing fails the calendar keeps the current
            // time, so today's weekday is returned.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dates));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one into an array
        // that starts with Sunday.
        return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 筛选：只看高铁动车、出发车站、到达车站
     */
    private void showFilterPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.train_filter_popup_layout, null);
        // Created anew on each call, so the station grids always start from the current lists.
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setAnimationStyle(R.style.anim_menu_bottombar);

        // 在弹窗里先改副本，点确定才生效
        final boolean[] highSpeed = {onlySeeHisgSpeedFlag};
        final List<TrainAreaListBean> starts = copyOf(startAreaList);
        final List<TrainAreaListBean> ends = copyOf(endAreaList);

        final ImageView high_speed_img = contentView.findViewById(R.id.high_speed_img);
        // The popup's checkbox image starts from the current flag, not from a reset state.
        high_speed_img.setImageResource(highSpeed[0] ? R.mipmap.icon_choice_bg_orange_select : R.mipmap.train_home_icon_unselect);
        contentView.findViewById(R.id.high_speed_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highSpeed[0] = !highSpeed[0];
                high_speed_img.setImageResource(highSpeed[0] ? R.mipmap.icon_choice_bg_orange_select : R.mipmap.train_home_icon_unselect);
            }
        });

        RecyclerView start_rlv = contentView.findViewById(R.id.start_rlv);
        final TrainStartListAdapter startAdapter = new TrainStartListAdapter(R.layout.train_area_list_item, starts);
        start_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        start_rlv.setAdapter(startAdapter);
        startAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap toggles type between 0 and 1 on the copy only.
                starts.get(position).setType(starts.get(position).getType() == 0 ? 1 : 0);
                adapter.notifyDataSetChanged();
            }
        });

        RecyclerView end_rlv = contentView.findViewById(R.id.end_rlv);
        final TrainEndListAdapter endAdapter = new TrainEndListAdapter(R.layout.train_area_list_item, ends);
        end_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        end_rlv.setAdapter(endAdapter);
        endAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ends.get(position).setType(ends.get(position).getType() == 0 ? 1 : 0);
                adapter.notifyDataSetChanged();
            }
        });

        contentView.findViewById(R.id.reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the copies and the high-speed flag but applies nothing until
                // confirm.
                highSpeed[0] = false;
                high_speed_img.setImageResource(R.mipmap.train_home_icon_unselect);
                for (TrainAreaListBean area : starts) {
                    area.setType(0);
                }
                for (TrainAreaListBean area : ends) {
                    area.setType(0);
                }
                startAdapter.notifyDataSetChanged();
                endAdapter.notifyDataSetChanged();
            }
        });
        contentView.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm replaces the live lists' contents with the copies, so the edited beans
                // become the current selection.
                onlySeeHisgSpeedFlag = highSpeed[0];
                startAreaList.clear();
                startAreaList.addAll(starts);
                endAreaList.clear();
                endAreaList.addAll(ends);
                filterPopup.dismiss();
                setFilterView();
                // Only the filtered view is redrawn; no new query is sent.
                showList();
            }
        });
        contentView.findViewById(R.id.popup_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from outside discards every change made in the popup.
                filterPopup.dismiss();
            }
        });
        filterPopup.showAtLocation(rlv, Gravity.BOTTOM, 0, 0);
    }

    private List<TrainAreaListBean> copyOf(List<TrainAreaListBean> areaList) {
        List<TrainAreaListBean> copy = new ArrayList<>();
        for (TrainAreaListBean area : areaList) {
            // New beans are made so toggling in the popup never touches the live lists before
            // confirm.
            copy.add(new TrainAreaListBean(area.getAreaNmae(), area.getType()));
        }
        return copy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_DATE_CODE:
                if (data != null && data.getStringExtra("date") != null) {
                    // A returned date is passed through DateUtils.dateFormat and the day is
                    // re-queried; without a date nothing changes.
                    date = DateUtils.dateFormat(data.getStringExtra("date"));
                    setDateView();
                    queryTrains();
                }
                break;
            case TRAIN_DETAILS_CODE:
                // 已下单支付（或改签已提交）：带着结果关闭查询页
                if (data != null) {
                    // The returned Intent is forwarded unchanged with result 1, so this page's
                    // caller receives what the details page sent.
                    setResult(1, data);
                    finish();
                }
                break;
        }
    }
}
