/*
 * Shows one train-ticket order and lets the user pay for it, cancel it, view the timetable or see
 * a price breakdown. It loads the full order through the presenter under ORDER_DETAILS_CODE, and
 * onSuccess fills the views, the passenger lists, amount and totalMoney from that response. A
 * one-second Timer polls the order state every third tick until a seat result or a settled state
 * code stops it. Payment goes through a password popup, then pay() and PAY_ORDER_CODE. Paying,
 * cancelling and going back all lead to the details screen, and its result finishes this activity.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.activity.taxi.DateUtils;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:支付火车票页面
 */

public class TrainPayOrderActivity extends BaseActivity implements Impl {


    /**
     * Used both as the presenter request code for loading the order and as the request code when
     * the details screen is started for a result.
     */
    public static final int ORDER_DETAILS_CODE = 101;
    public static final int PAY_ORDER_CODE = 102;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.stop_info)
    TextView stop_info;
    //订单状态
    @BindView(R.id.order_state)
    TextView order_state;
    //起点和终点站
    @BindView(R.id.start_area_tv)
    TextView start_area_tv;
    @BindView(R.id.end_area_tv)
    TextView end_area_tv;
    //尊敬的旅客
    @BindView(R.id.rlv)
    RecyclerView rlv;
    //电子票号
    @BindView(R.id.ticket_no_tv)
    TextView ticket_no_tv;
    //联系人
    @BindView(R.id.contact_name_phone_tv)
    TextView contact_name_phone_tv;
    //下单日期
    @BindView(R.id.make_order_date_tv)
    TextView make_order_date_tv;
    //系统订单号
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    //金额
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.arrive_date_tv)
    TextView arrive_date_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;

    @BindView(R.id.up_down_img)
    ImageView up_down_img;


    /**
     * Read from the launching intent in initBefore and sent with every details, pay, cancel and
     * polling request.
     */
    private String orderNo;
    /**
     * Still null when initView builds the adapter; onSuccess later fills it and passes it on with
     * setOrderState.
     */
    private String orderState;
    private Presenter presenter;
    /**
     * Shares the list field, so onSuccess refills that same list and calls notifyDataSetChanged
     * instead of replacing the adapter's data.
     */
    private TrainOrderDetailsPersonAdapter adapter;

    private List<TrainOrderDetailsBean.DataBean.PassengersBean> list = new ArrayList<>();
    /**
     * Starts as the intent extra (0 if it is absent) and is replaced by the parsed order price on
     * each successful details load, so pay() sends the server's latest price.
     */
    private double amount;
    /**
     * Counts timer ticks; it is reset to 0 in runTime before scheduling, and every third tick
     * triggers a status query.
     */
    private int time;
    private Timer timer;
    private TimerTask task;
    /**
     * Mirrors whether the price popup is open: isShowPopupWindow1 flips it, and the popup's
     * dismiss listener sets it back to false.
     */
    private boolean isShowMoneyDetails = false;
    private TextView adult_price;
    private TextView children_price;
    /**
     * Filled in onSuccess from passengers whose type is "1"; any other type goes into
     * childrenList. The popup uses these two lists for its price rows.
     */
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> adultList = new ArrayList<>();
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> childrenList = new ArrayList<>();
    private RelativeLayout adult_rlt, children_rlt;
    private RelativeLayout popup_rlt;
    private TextView popup_money_tv;
    private Button popup_submit_btn;
    private RelativeLayout popup_money_rlt;
    private TextView popup_cancel_tv;
    PopupWindow popupWindow1;
    /**
     * Holds the order price exactly as text, for the popup's total, while amount holds the same
     * value parsed to a double.
     */
    private String totalMoney;
    private String trainNo;
    private LinearLayout dis_account_llt;
    private TextView coupon_discount_tv, promotion_preferential_amount_tv;
    private TextView receivable_amount_tv;
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_pay_order;
    }

    @Override
    protected void initBefore() {
        // The presenter is created and attached before any request is made, because
        // getOrderDetails sends its request through it.
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        orderNo = getIntent().getStringExtra("orderNo");
        amount = getIntent().getDoubleExtra("amount", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // orderState is usually null at this point; the real state reaches the adapter through
        // setOrderState after the first details response.
        adapter = new TrainOrderDetailsPersonAdapter(R.layout.train_order_details_item, list, orderState);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh reloads the full order, and onComplete ends the refresh animation
        // whatever the outcome.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetails();
            }
        });

        runTime();

    }

    private void runTime() {

        // The timer fires at once and then every 1000 ms. Each tick is moved to the UI thread, so
        // time and the views are only touched there.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 每3秒查询一次订单状态
                        time++;
                        // With zero delay, ticks come at 0 s, 1 s and 2 s and give time = 1, 2, 3.
                        // The first query is therefore sent about 2 seconds after start, then
                        // every 3 seconds (time 6, 9, ...).
                        if (time % 3 == 0 && time != 0) {
                            searchOrderDetails(orderNo);
                        }
                    }
                });
            }
        };
        time = 0;
        timer.schedule(task, 0, 1000);


    }

    @Override
    protected void initData() {
        super.initData();
        getOrderDetails();
    }

    @OnClick({R.id.back_rlt, R.id.money_tv, R.id.submit_btn, R.id.cancel_tv, R.id.stop_info, R.id.money_rlt})
    public void onViewClick(View view) {
        // The cancel entry opens a confirmation dialog instead of cancelling at once, and both
        // money views toggle the same price popup.
        switch (view.getId()) {
            case R.id.back_rlt:
                toOrderDetails();
                break;
            case R.id.submit_btn:
                //立即支付
                showPay();
                break;
            case R.id.cancel_tv:
                //取消订单
                showDialog();
                break;
            case R.id.stop_info:
                //时刻表
                Intent intent = new Intent(this, TrainStopInfoActivity.class);
                intent.putExtra("trainNo", trainNo);
                intent.putExtra("fromStation", start_area_tv.getText().toString());
                intent.putExtra("toStation", end_area_tv.getText().toString());
                intent.putExtra("trainDate", start_date_tv.getText().toString());
                startActivity(intent);
                break;
            case R.id.money_rlt:
            case R.id.money_tv:
                //展开收起
                isShowPopupWindow1();
                break;
            default:
                break;
        }
    }

    /**
     * 获取火车票订单详情
     */
    public void getOrderDetails() {
        // The reply reaches onSuccess under ORDER_DETAILS_CODE, and onComplete runs afterwards for
        // this code.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        presenter.getParams(this, ORDER_DETAILS_CODE, false, "https://www.train-service.example/elearnning/person/railway/order/orderDetail", params);
    }

    /**
     * 支付火车票订单
     */
    public void pay(String password) {

        // The amount goes out as the text form of a double, so a price of 100 is sent as "100.0"
        // and 123.5 as "123.5".
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("amount", "" + amount);
        params.put("tradePassword", password);
        // The boolean passed to postParams is true here and false for the details load; on success
        // onSuccess takes the PAY_ORDER_CODE branch and opens the details screen.
        presenter.postParams(this, PAY_ORDER_CODE, true, "https://www.train-service.example/elearnning/person/railway/order/orderPay", params);

    }

    /**
     * 取消订单
     */
    public void cancel() {
        // Sends a PUT with orderNo in the query string, tagged with this activity so cancelTask or
        // onDestroy can drop it.
        showProgressDlg();
        OkGo.<String>put("https://www.train-service.example/elearnning/person/railway/order/cancel?orderNo=" + orderNo)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The progress dialog is closed before the context check, so it is closed even
                    // when the activity is already gone.
                    closeProgressDlg();
                    if (getContext() == null) return;
                    JSONObject object = new JSONObject(response.body());
                    String rcode = object.getString("rcode");
                    // Code "0000" means success and leads to the details screen. Any other code
                    // shows the server's desc text, and a body that cannot be parsed is only
                    // logged.
                    if (rcode.equals("0000")) {
                        toOrderDetails();
                    } else {
                        String desc = object.getString("desc");
                        showToast(desc);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接无响应");
                closeProgressDlg();
            }
        });
    }

    /**
     * Builds the price popup each time it is opened. It fills the adult and child rows and the
     * total, wires its buttons to the same actions as the page, and places it above the given
     * view.
     */
    public void showPopupWindow1(View view) {

        //加载popupwindow布局
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.train_tickets_money_details2, null);

        popupWindow1 = new PopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adult_price = (TextView) v1.findViewById(R.id.adult_price);
        children_price = (TextView) v1.findViewById(R.id.children_price);
        adult_rlt = v1.findViewById(R.id.adult_rlt);
        children_rlt = v1.findViewById(R.id.children_rlt);
        popup_rlt = v1.findViewById(R.id.popup_rlt);
        popup_money_tv = (TextView) v1.findViewById(R.id.popup_money_tv);
        popup_submit_btn = (Button) v1.findViewById(R.id.popup_submit_btn);
        popup_money_rlt = (RelativeLayout) v1.findViewById(R.id.popup_money_rlt);
        popup_cancel_tv = v1.findViewById(R.id.popup_cancel_tv);
        dis_account_llt = v1.findViewById(R.id.dis_account_llt);
        receivable_amount_tv = (TextView) v1.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = (TextView) v1.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = (TextView) v1.findViewById(R.id.promotion_preferential_amount_tv);

        // The discount section is always hidden in this popup, so only the ticket rows and the
        // total are shown.
        dis_account_llt.setVisibility(View.GONE);

        if (adultList.size() == 0) {
            adult_rlt.setVisibility(View.GONE);
        } else {
            adult_rlt.setVisibility(View.VISIBLE);
            // Shows the first adult's ticket price times the number of adults, so two adults at
            // 100 show "¥ 100x2". The price of the other adults is not read.
            adult_price.setText("¥ " + adultList.get(0).getTicketPrice() + "x" + adultList.size());
        }
        if (childrenList.size() == 0) {
            children_rlt.setVisibility(View.GONE);
        } else {
            children_rlt.setVisibility(View.VISIBLE);
            children_price.setText("¥ " + childrenList.get(0).getTicketPrice() + "x" + childrenList.size());
        }

        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key close the popup.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());

        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(true);
        // Closing by any route resets the flag and turns the arrow back, so the next tap on the
        // money views opens the popup again.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowMoneyDetails = false;
                up_down_img.animate().rotation(360);
            }
        });
        //设置动画效果
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        //测量布局的实际宽高
        v1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The layout is measured with UNSPECIFIED specs to get its natural size before it is
        // shown, because showAtLocation needs the offsets up front.
        int measuredHeight = v1.getMeasuredHeight();
        int measuredWidth = v1.getMeasuredWidth();
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //获取控件在屏幕的位置信息
        view.getLocationOnScreen(location);
        //在控件上方显示
        popupWindow1.showAtLocation(view,
                Gravity.NO_GRAVITY,
                (location[0] + view.getWidth() / 2) - measuredWidth / 2,
                location[1] - measuredHeight);

        // totalMoney is null until the first details response, and the text then reads "¥null".
        popup_money_tv.setText("¥" + totalMoney);
        popup_money_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPopupWindow1();
            }
        });

        popup_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });

        popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, so the confirmation dialog is not shown on top of it.
                popupWindow1.dismiss();
                showDialog();
            }
        });

        // Compares the state text on screen, not the state code, to decide whether the popup shows
        // pay and cancel.
        if (order_state.getText().toString().equals("订单已生成")) {
            popup_submit_btn.setVisibility(View.GONE);
            popup_cancel_tv.setVisibility(View.GONE);
        } else {
            popup_submit_btn.setVisibility(View.VISIBLE);
            popup_cancel_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the price popup. Opening it builds a new window and turns the arrow to 180 degrees,
     * and closing it dismisses the current window if it is showing.
     */
    public void isShowPopupWindow1() {

        isShowMoneyDetails = !isShowMoneyDetails;
        if (isShowMoneyDetails) {
            showPopupWindow1(money_tv);
            up_down_img.animate().rotation(180);
        } else {
            if (popupWindow1 != null && popupWindow1.isShowing()) {

                popupWindow1.dismiss();
            }
            // Rotating to 360 rather than 0 still lands on the upright position, the same value
            // the dismiss listener uses.
            up_down_img.animate().rotation(360);
        }
    }

    /**
     * Stops further status polls and drops OkGo requests tagged with this activity. The Timer
     * thread itself keeps running until onDestroy cancels it.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }

        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here ensures no tick posts work to the UI thread after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case ORDER_DETAILS_CODE:
                TrainOrderDetailsBean bean = new Gson().fromJson(result, TrainOrderDetailsBean.class);
                // All three lists are cleared first, because both refreshes and polling call this
                // again and would otherwise add the passengers twice.
                list.clear();
                adultList.clear();
                childrenList.clear();
                orderState = bean.getData().getOrderState();
                adapter.setOrderState(orderState);
                //根据订单状态码切换按钮
                if (bean.getData().getOrderStateCode().equals("N")) {
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("S")) {
                    cancelTask();
                    submit_btn.setText("立即支付");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.VISIBLE);
                } else if (bean.getData().getOrderStateCode().equals("B")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("O")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("E")) {
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("U")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("C")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("F")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                } else if (bean.getData().getOrderStateCode().equals("T")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                }

                order_state.setText(orderState);

                // Every passenger is copied into the adapter's list, then the same passengers are
                // split into adults and children for the price popup.
                for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
                    list.add(bean.getData().getPassengers().get(i));
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
                    if (bean.getData().getPassengers().get(i).getPassengerType().equals("1")) {
                        adultList.add(bean.getData().getPassengers().get(i));
                    } else {
                        childrenList.add(bean.getData().getPassengers().get(i));
                    }
                }
                start_area_tv.setText(bean.getData().getFromStation());
                end_area_tv.setText(bean.getData().getToStation());
                stop_info.setText(bean.getData().getTrainNo() + "时刻表");
                trainNo = bean.getData().getTrainNo();
                ticket_no_tv.setText(bean.getData().getTicketNo());

                contact_name_phone_tv.setText(bean.getData().getContactInfo().getPerson() + " " + bean.getData().getContactInfo().getCellphone());
                make_order_date_tv.setText(bean.getData().getBookTime());

                order_no_tv.setText(bean.getData().getOutOrderNo());
                money_tv.setText("¥ " + bean.getData().getOrderPrice());

                // Departure and arrival are each shown twice, split into a time part and a date
                // part by timeFormate and dateFormate.
                start_time_tv.setText(timeFormate(bean.getData().getDepartureTime()));
                start_date_tv.setText(dateFormate(bean.getData().getDepartureTime()));
                arrive_time_tv.setText(timeFormate(bean.getData().getArrivalTime()));
                arrive_date_tv.setText(dateFormate(bean.getData().getArrivalTime()));

                use_time_tv.setText(DateUtils.getTimeDifference(bean.getData().getDepartureTime(), bean.getData().getArrivalTime()));

                // amount and totalMoney are both taken from the same order price string, one
                // parsed and one kept as text.
                amount = Double.parseDouble(bean.getData().getOrderPrice());
                totalMoney = bean.getData().getOrderPrice();
                break;
            case PAY_ORDER_CODE:
                //支付成功后返回详情
                toOrderDetails();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Runs after any request code, so a refresh started by the user also ends when a pay
        // request completes.
        refresh.finishRefresh();
    }


    /**
     * Returns the text after the first space with its last three characters removed, so "d
     * 08:30:00" gives "08:30". A value without a colon, or null, or empty, gives "".
     */
    public String timeFormate(String time) {
        String timeS;
        if (time == null || time.equals("")) {
            timeS = "";
        } else {
            if (time.contains(":")) {

                // If there is no space, indexOf returns -1 and the cut starts at index 0, so
                // "08:30:00" also gives "08:30".
                timeS = time.substring(time.indexOf(" ") + 1, time.length() - 3);
            } else {
                timeS = "";
            }
        }

        return timeS;
    }

    /**
     * Returns the part before the first space, so "d 08:30:00" gives "d". A value with no space
     * comes back unchanged, and null or empty gives "".
     */
    public String dateFormate(String date) {
        String dateS;
        if (date == null || date.equals("")) {
            dateS = "";
        } else {
            if (date.contains(" ")) {

                dateS = date.substring(0, date.indexOf(" "));
            } else {
                dateS = date;
            }
        }

        return dateS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the details screen started by toOrderDetails closes this page with
        // result 1, whatever result the details screen set.
        if (requestCode == ORDER_DETAILS_CODE) {
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * Every way out of this page (back, successful pay, successful cancel) stops polling first and
     * then opens the details screen for a result.
     */
    public void toOrderDetails() {
        cancelTask();
        Intent intent = new Intent();
        intent.setClass(this, TrainOrderDetailsActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivityForResult(intent, ORDER_DETAILS_CODE);
    }

    /**
     * 获取车票状态
     */
    public void searchOrderDetails(String orderNo) {
        // Polls the same detail endpoint directly with OkGo, outside the presenter, so onSuccess
        // and onComplete are not called for these responses.
        OkGo.<String>get("https://www.train-service.example/elearnning/person/railway/order/orderDetail").tag(this).params("orderNo", orderNo).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    String rcode = object.getString("rcode");
                    // desc is read before rcode is checked, so a body without desc raises
                    // JSONException, which is caught and only logged.
                    String desc = object.getString("desc");
                    if (rcode.equals("0000")) {
                        JSONObject data = object.getJSONObject("data");
                        String orderState = data.getString("orderState");
                        // Only the three seat or purchase outcomes stop polling and reload the
                        // full order through the presenter. Any other state text leaves the timer
                        // running for the next poll.
                        if (orderState.equals("占座成功")) {
                            if (task != null) {
                                task.cancel();
                            }
                            getOrderDetails();
                            showToast("占座成功");
                        } else if (orderState.equals("占座失败")) {
                            if (task != null) {
                                task.cancel();
                            }
                            getOrderDetails();
                            closeProgressDlg();
                            showToast("占座失败");
                        } else if (orderState.equals("购票失败")) {
                            if (task != null) {
                                task.cancel();
                            }
                            getOrderDetails();
                            closeProgressDlg();
                            // On a failed purchase the toast shows the server's orderRemark
                            // instead of a fixed message.
                            showToast(data.getString("orderRemark"));
                        }

                    } else {
                        showToast(desc);
                        closeProgressDlg();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. The dialog cannot be dismissed by the back key or
     * an outside tap, so the user must choose a button.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定取消订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        // The negative button has an empty listener; the dialog still closes on its own when it is
        // pressed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false).create();
        builder.show();
    }


    /**
     * Opens a full-screen password popup at the bottom of the screen and dims the activity. When
     * the password keypad reports that input is finished, the popup closes and pay() is called
     * with the typed password.
     */
    private void showPay() {
        //第一步：加载指定布局
        View view = LayoutInflater.from(TrainPayOrderActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        //第二步：new出一个对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //第三步：设置点击外部和退出键关闭窗口的背景（缺一不可）
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景全透
        LinearLayout payView = (LinearLayout) view.findViewById(R.id.payView);
        ImageView back = (ImageView) view.findViewById(R.id.back);

        payView.setVisibility(View.VISIBLE);
        final PayView payBord = (PayView) view.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /* 关闭popupWindow */
                popupWindow.dismiss();
            }
        });

        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                // The popup is dismissed before pay(), so the dismiss listener restores full
                // brightness before the pay request starts.
                pay(payBord.getPassword());
            }
        });


        /* 一定得在show方法调用前执行，否则无效，它决定popupWindow消失方式[点击外部或者物理返回键]*/
        popupWindow.setOutsideTouchable(true);

        /* 设置PopupWindow里面的控件UI交互，比如可点击、可触摸、可滑动 */
        popupWindow.setTouchable(true);

        /* 设置动画 */
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        /* 调用setBackgroundAlpha（）方法改变背景透明度 */
        BackgroundAlpha.setBackgroundAlpha(TrainPayOrderActivity.this, 0.5f);

        //第四步：获得一个根布局
        View rootview = LayoutInflater.from(TrainPayOrderActivity.this).inflate(R.layout.activity_credit_exchange, null, false);

        /*
        * 第五步：弹出popupWindow，里面的参数依次是根布局，Gravity.BOTTOM【将弹框置于底部】，x,y轴偏移量（单位是像素）
        */
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        //第六步:设置popupWindow消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                /* 设置背景颜色变化为亮色*/
                BackgroundAlpha.setBackgroundAlpha(TrainPayOrderActivity.this, 1f);
            }
        });
    }
}
