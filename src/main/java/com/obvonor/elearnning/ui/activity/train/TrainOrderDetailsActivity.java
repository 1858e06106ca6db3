/*
 * Shows one railway ticket order, fetched by order number, and lets the user act on it: pay,
 * cancel, refund or change a passenger's ticket, view the train's stops, or start a return trip.
 * Order data arrives through the Presenter, and onSuccess parses it, fills the passenger lists and
 * picks which buttons to show from the order state code. While the state is N or E, a one-second
 * Timer re-fetches the order on every fifth tick, and each other handled state stops it through
 * cancelTask. Direct OkGo calls handle cancel, refund, change verification and change
 * cancellation, and each ends in a reload or a label change; payment goes through a password popup
 * and then the Presenter. The label on submit_btn also works as state, since click handling and
 * the pay result both branch on its text.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * Implements Impl so the Presenter can hand results back through onSuccess and onComplete, keyed
 * by the request codes declared below.
 */
public class TrainOrderDetailsActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.start_area_tv)
    TextView start_area_tv;
    @BindView(R.id.end_area_tv)
    TextView end_area_tv;
    @BindView(R.id.arrive_date_tv)
    TextView arrive_date_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.ticket_no_tv)
    TextView ticket_no_tv;
    @BindView(R.id.contact_name_phone_tv)
    TextView contact_name_phone_tv;
    @BindView(R.id.make_order_date_tv)
    TextView make_order_date_tv;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;
    private PopupWindow popupWindow;
    /**
     * ORDER_DETAILS_CODE and ORDER_DETAILS_CODE2 fetch the same order detail and share one
     * onSuccess branch; they differ only in the boolean passed to the presenter, true for the
     * first and false for the second.
     */
    public final static int ORDER_DETAILS_CODE = 101;
    public final static int ORDER_DETAILS_CODE2 = 102;
    /**
     * Request code for the change-ticket search started in checkAlter; it is matched only in
     * onActivityResult, not against presenter results.
     */
    public final static int ALTER_CODE = 101;
    private Presenter presenter;
    /**
     * totalMoney keeps the order price text for display, while amount holds the same value parsed
     * to double for the pay request.
     */
    private String totalMoney;
    private LinearLayout dis_account_llt;
    private TextView adult_price, children_price, receivable_amount_tv, coupon_discount_tv, promotion_preferential_amount_tv;
    private RelativeLayout popup_rlt, adult_rlt, children_rlt;
    private RelativeLayout popup_money_rlt;
    private Button popup_submit_btn;
    private TextView popup_cancel_tv, popup_money_tv;
    PopupWindow popupWindow1;
    private String orderNo, trainNo;
    private double amount;
    /**
     * Whether the money-detail popup should be open; isShowPopupWindow1 flips it and the popup's
     * dismiss listener resets it to false.
     */
    private boolean isShowMoneyDetails;
    /**
     * Tick counter for the polling timer, reset to 0 each time runTime schedules a new task.
     */
    private int time;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private TrainOrderDetailsPersonAdapter adapter;
    /**
     * list holds every passenger of the latest detail result and backs the adapter, while
     * adultList and childrenList split the same passengers by type for the money popup. All three
     * are cleared at the start of each detail result, so repeated polls do not duplicate entries.
     */
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> list = new ArrayList<>();
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> adultList = new ArrayList<>();
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> childrenList = new ArrayList<>();
    /**
     * timer and task are non-null only while polling runs; cancelTask nulls both, and the null
     * check on task in onSuccess stops a second poll from starting.
     */
    private Timer timer;
    private TimerTask task;
    String orderState;
    /**
     * orderStateCode is null until the first detail result arrives, so the adapter is built with
     * null and receives the real code later through setOrderState.
     */
    String orderStateCode;
    private String IsChangesTickets;
    /**
     * Passenger whose ticket is being changed; it is set before checkAlter and forwarded to the
     * ticket search once verification succeeds.
     */
    private String alterPassengerId;
    public static final int REFUND_TICKETS_CODE = 103;
    public static final int PAY_ORDER_CODE = 104;
    @BindView(R.id.stop_info)
    TextView stop_info;

    /**
     * Bound by ButterKnife to six views. Navigation cases pass along text that onSuccess has
     * already filled in, so they show empty or stale values if tapped before the first result.
     */
    @OnClick({R.id.back_rlt, R.id.money_rlt, R.id.more_tv, R.id.stop_info, R.id.submit_btn, R.id.cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back_rlt:
                finish();
                break;
            //金额明细
            case R.id.money_rlt:
                isShowPopupWindow1();
                break;
            //购票须知
            case R.id.more_tv:
                startActivity(new Intent(TrainOrderDetailsActivity.this, BookingTrainTicketsRulesActivity.class));
                break;
            case R.id.stop_info:
                // Passes the train number saved from the last detail result and the displayed
                // stations, plus the departure date with every whitespace character removed.
                Intent intent = new Intent(TrainOrderDetailsActivity.this, TrainStopInfoActivity.class);
                intent.putExtra("trainNo", trainNo);
                intent.putExtra("fromStation", start_area_tv.getText().toString());
                intent.putExtra("toStation", end_area_tv.getText().toString());
                intent.putExtra("trainDate", start_date_tv.getText().toString().replaceAll("\\s*", ""));
                startActivity(intent);
                break;
            //提交按钮
            case R.id.submit_btn:
                // The action depends on the button's current label, which onSuccess, pay and
                // cancel set. The pay-now and confirm-change labels both open the password popup,
                // and the buy-return label opens a ticket search with origin and destination
                // swapped and the arrival date as the travel date; any other label does nothing.
                if (submit_btn.getText().equals("立即支付")) {
                    showPay();
                } else if (submit_btn.getText().equals("购买返程")) {
                    Intent intent1 = new Intent(TrainOrderDetailsActivity.this, QueryTrainTicketsActivity.class);
                    intent1.putExtra("endSite", start_area_tv.getText().toString());
                    intent1.putExtra("startSite", end_area_tv.getText().toString());
                    intent1.putExtra("date", arrive_date_tv.getText().toString());
                    startActivity(intent1);
                } else if (submit_btn.getText().toString().equals("确认改签")) {
                    showPay();
                }
                break;
            case R.id.cancel_tv:
                showDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before cancel(); setCancelable(false) blocks dismissal by back press
     * or outside touch, and the negative button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setMessage("确定取消订单？");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancel();
                    }
                });
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        customizeDialog.setCancelable(false).create();
        customizeDialog.show();
    }

    @Override
    protected void initBefore() {
        // The presenter is attached and orderNo is read here; every request this screen sends uses
        // this orderNo.
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        orderNo = getIntent().getStringExtra("orderNo");
        IsChangesTickets = getIntent().getStringExtra("IsChangesTickets");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_details;
    }

    @Override
    protected void initView() {
        super.initView();
        isShowMoneyDetails = false;
        // orderStateCode is still null at this point; onSuccess pushes the real code to the
        // adapter before notifying it.
        adapter = new TrainOrderDetailsPersonAdapter(R.layout.train_order_details_item, list, orderStateCode);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh reloads with ORDER_DETAILS_CODE, and onComplete ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderDetails();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Child clicks in a passenger row are routed by view id. Each branch rechecks the ticket
        // state of the row at that position, so a tap on a control that does not fit the current
        // state does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //改签
                    case R.id.alter_tickets_tv:
                        // A ticket in state N, inside an order in state S, that has an earlier
                        // order number leads to the cancel-change dialog; polling and tagged
                        // requests are stopped first.
                        if (list.get(position).getTicketStateCode().equals("N") && orderStateCode.equals("S") && list.get(position).getOrderNoBefore() != null) {
                            cancelTask();
                            showCancleAlterDialog();
                        }
                        // A ticket in state F with no earlier order can be changed. The passenger
                        // id goes into the field before verification because checkAlter's success
                        // callback reads the field, not its argument; cancelTask runs before the
                        // new request, so that request is not aborted.
                        if (list.get(position).getTicketStateCode().equals("F") && list.get(position).getOrderNoBefore() == null) {
                            cancelTask();
                            alterPassengerId = list.get(position).getPassengerId();
                            checkAlter(alterPassengerId);
                        }
                        break;
                    //查看改签前后的订单
                    case R.id.look_before_after_tv:
                        // Opens another instance of this screen on the linked order: the earlier
                        // one if only that is set, the later one if only that is set. If both or
                        // neither are set, no orderNo extra is added.
                        Intent intent2 = new Intent(TrainOrderDetailsActivity.this, TrainOrderDetailsActivity.class);
                        if (list.get(position).getOrderNoBefore() != null && list.get(position).getOrderNoAfter() == null) {
                            intent2.putExtra("orderNo", list.get(position).getOrderNoBefore());
                        } else if (list.get(position).getOrderNoBefore() == null && list.get(position).getOrderNoAfter() != null) {
                            intent2.putExtra("orderNo", list.get(position).getOrderNoAfter());
                        }
                        startActivity(intent2);
                        break;
                    case R.id.refund_tickets_tv:
                        // Refund is offered only for tickets in state F.
                        if (list.get(position).getTicketStateCode().equals("F")) {
                            showRefundDialog(position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The confirm button refunds the passenger found at the given position in list when it is
     * tapped, not when the dialog opens.
     */
    public void showRefundDialog(int position) {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setMessage("确定退票？");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //退票
                        refund(list.get(position).getPassengerId());
                    }
                });
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        customizeDialog.setCancelable(false).create();
        customizeDialog.show();
    }

    /**
     * 取消改签确认弹窗
     */
    public void showCancleAlterDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        customizeDialog.setTitle("温馨提示");
        customizeDialog.setMessage("确定取消改签？");
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends this screen's own orderNo as the after-change order number.
                        cancelAlterTickets(orderNo);
                    }
                });
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        customizeDialog.setCancelable(false).create();
        customizeDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the order, using the order number read in initBefore.
        getOrderDetails();
    }

    /**
     * Used for the first load, for pull-to-refresh and after a successful refund or change
     * cancellation.
     */
    public void getOrderDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        presenter.getParams(this, ORDER_DETAILS_CODE, true, "https://www.elearning-service.example/elearnning/person/railway/order/orderDetail", map);
    }

    /**
     * Used by the polling timer, after payment, after a failed refund and when the change search
     * returns no data.
     */
    public void getOrderDetails2() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        presenter.getParams(this, ORDER_DETAILS_CODE2, false, "https://www.elearning-service.example/elearnning/person/railway/order/orderDetail", map);
    }

    /**
     * 退票
     */
    public void refund(String passengerId) {
        showProgressDlg();
        // PUT with the order number and passenger id in the query string, tagged with this
        // activity so cancelTask can abort it. The progress dialog is closed before the context
        // check, so it is dismissed even when the screen is gone.
        OkGo.<String>put("https://www.elearning-service.example/elearnning/person/railway/order/refund" + "?orderNo=" + orderNo + "&passengerId=" + passengerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            if (getContext() == null)
                                return;
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            // An rcode of "0000" marks success in every reply handled in this
                            // class. Here a success reloads with the first detail code, while any
                            // other code or an unparsable body shows a message and reloads with
                            // the second.
                            if (rcode.equals("0000")) {
                                showToast(jsonObject.getString("desc"));
                                getOrderDetails();
                            } else {
                                // optString does not throw when desc is missing, unlike the
                                // getString call in the success branch.
                                showToast(jsonObject.optString("desc"));
                                getOrderDetails2();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络连接无响应");
                            getOrderDetails2();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also reloads the order so the shown state follows the
                        // server, and it closes the progress dialog.
                        super.onError(response);
                        showToast("网络连接无响应");
                        getOrderDetails2();
                        closeProgressDlg();
                    }
                });
    }

    //改签前校验，通过后进入车票查询
    public void checkAlter(String passengerId) {
        // GET with the order number and passenger id, tagged with this activity. Only rcode "0000"
        // continues; other codes end silently, and parse errors are only logged.
        OkGo.<String>get("https://www.elearning-service.example/elearnning/person/railway/order/changeTicketVerification")
                .params("orderNo", orderNo)
                .params("passengerId", passengerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (getContext() == null)
                                return;
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("0000")) {
                                // Opens the ticket search in alter mode with the displayed
                                // departure date and stations, the current order as the
                                // before-change order and the saved passenger. Its result comes
                                // back to onActivityResult under ALTER_CODE.
                                Intent intent = new Intent();
                                intent.setClass(TrainOrderDetailsActivity.this, QueryTrainTicketsActivity.class);
                                intent.putExtra("date", start_date_tv.getText().toString());
                                intent.putExtra("startSite", start_area_tv.getText().toString());
                                intent.putExtra("endSite", end_area_tv.getText().toString());
                                intent.putExtra("type", "alter");
                                intent.putExtra("orderNoBefore", orderNo);
                                intent.putExtra("passengerId", alterPassengerId);
                                startActivityForResult(intent, ALTER_CODE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }
                });
    }

    /**
     * Posts the order number, amount and entered password with PAY_ORDER_CODE. The amount is the
     * parsed double turned back into text, so an order price of "120" is sent as "120.0".
     */
    public void pay(String tradePassword) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("amount", amount + "");
        map.put("tradePassword", tradePassword);
        presenter.postParams(this, PAY_ORDER_CODE, true, "https://www.elearning-service.example/elearnning/person/railway/order/orderPay", map);
    }

    public void cancel() {
        // PUT tagged with this activity. A success updates the screen in place without reloading:
        // the button becomes buy-return and the cancel link hides. Other codes show the server
        // message, and parse errors are only logged.
        OkGo.<String>put("https://www.elearning-service.example/elearnning/person/railway/order/cancel" + "?orderNo=" + orderNo)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (getContext() == null)
                                return;
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("0000")) {
                                submit_btn.setText("购买返程");
                                cancel_tv.setVisibility(View.GONE);
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }
                });
    }

    public void cancelAlterTickets(String orderNoAfter) {
        showProgressDlg();
        // GET with the order number as orderNoAfter. This request has no tag, so cancelTask does
        // not abort it. Any parsable reply, success or not, reloads with ORDER_DETAILS_CODE and
        // shows the server message.
        OkGo.<String>get("https://www.elearning-service.example/elearnning/person/railway/order/cancelChangeTicket" + "?orderNoAfter=" + orderNoAfter)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (getContext() == null)
                                return;
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("0000")) {
                                showToast(desc);
                                getOrderDetails();
                            } else {
                                getOrderDetails();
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

    public void showPopupWindow1(View view) {
        // Builds a fresh money-detail popup on every call, replacing popupWindow1 and rebinding
        // all the popup view fields.
        View contentView1 = LayoutInflater.from(mContext).inflate(R.layout.train_tickets_money_details2, null);
        popupWindow1 = new PopupWindow(contentView1, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adult_price = (TextView) contentView1.findViewById(R.id.adult_price);
        children_price = (TextView) contentView1.findViewById(R.id.children_price);
        adult_rlt = (RelativeLayout) contentView1.findViewById(R.id.adult_rlt);
        children_rlt = (RelativeLayout) contentView1.findViewById(R.id.children_rlt);
        popup_rlt = (RelativeLayout) contentView1.findViewById(R.id.popup_rlt);
        popup_money_tv = (TextView) contentView1.findViewById(R.id.popup_money_tv);
        popup_submit_btn = (Button) contentView1.findViewById(R.id.popup_submit_btn);
        popup_money_rlt = (RelativeLayout) contentView1.findViewById(R.id.popup_money_rlt);
        popup_cancel_tv = (TextView) contentView1.findViewById(R.id.popup_cancel_tv);
        dis_account_llt = (LinearLayout) contentView1.findViewById(R.id.dis_account_llt);
        //折后价格
        receivable_amount_tv = (TextView) contentView1.findViewById(R.id.receivable_amount_tv);
        //优惠券抵扣
        coupon_discount_tv = (TextView) contentView1.findViewById(R.id.coupon_discount_tv);
        //优惠折扣
        promotion_preferential_amount_tv = (TextView) contentView1.findViewById(R.id.promotion_preferential_amount_tv);

        // Each fare line shows the first passenger's ticket price for that type times the count,
        // so two adults at 150 give "¥ 150x2". The line hides when there is no passenger of that
        // type, so get(0) runs only on a non-empty list.
        if (adultList.size() == 0) {
            adult_rlt.setVisibility(View.GONE);
        } else {
            adult_rlt.setVisibility(View.VISIBLE);
            adult_price.setText("¥" + " " + adultList.get(0).getTicketPrice() + "x" + adultList.size());
        }

        if (childrenList.size() == 0) {
            children_rlt.setVisibility(View.GONE);
        } else {
            children_rlt.setVisibility(View.VISIBLE);
            children_price.setText("¥" + " " + childrenList.get(0).getTicketPrice() + "x" + childrenList.size());
        }

        // The total is the order price text from the last detail result.
        popup_money_tv.setText("¥" + totalMoney);
        // 设置外部可点击
        popupWindow1.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        // 获取焦点
        popupWindow1.setFocusable(true);
        // 设置动画
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        // measure(0, 0) passes unspecified specs, so the content reports its own size before the
        // popup is shown.
        contentView1.measure(0, 0);
        int popheight = contentView1.getMeasuredHeight();
        int popwidth = contentView1.getMeasuredWidth();
        // 在参照View上方居中显示popupWindow
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centers the popup above the anchor: x is the anchor's left plus half its width minus
        // half the popup width, and y is the anchor's top minus the popup height. With the anchor
        // at x 100 and 200 wide and a popup 300 wide, x is 100 + 100 − 150 = 50.
        popupWindow1.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - popwidth / 2, location[1] - popheight);
        // Dismissal by any route, including an outside touch, resets the flag and the arrow, so
        // the next toggle opens the popup again.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowMoneyDetails = false;
                up_down_img.animate().rotation(360);
            }
        });

        // Tapping the money row inside the popup closes it through the same toggle as the main
        // money row.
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

        //确认取消订单
        popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        popup_cancel_tv.setVisibility(View.GONE);
        //支付、确认改签
        popup_submit_btn.setVisibility(View.GONE);
    }

    //是否显示PopupWindow，并根据情况进行相应操作
    public void isShowPopupWindow1() {
        // The flag is flipped before branching. The else branch is reached only when the flag was
        // true, and it is set to true only here, just before showPopupWindow1, so popupWindow1
        // already exists there.
        isShowMoneyDetails = !isShowMoneyDetails;
        if (isShowMoneyDetails) {
            //显示弹窗
            showPopupWindow1(money_tv);
            //旋转箭头
            up_down_img.animate().rotation(180);
        } else {
            //弹窗正在显示时才隐藏
            if (popupWindow1.isShowing()) {
                //隐藏弹窗
                popupWindow1.dismiss();
            }
            //旋转还原箭头
            up_down_img.animate().rotation(360);
        }
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Both detail codes rebuild the screen from scratch. The three passenger lists are
        // cleared, the state text and adapter state are updated, the buttons and polling are set
        // from the state code, and then the lists and the route, time and money fields are filled.
        TrainOrderDetailsBean bean;
        switch (requestCode) {
            case ORDER_DETAILS_CODE:
            case ORDER_DETAILS_CODE2:
                bean = new Gson().fromJson(result, TrainOrderDetailsBean.class);
                list.clear();
                adultList.clear();
                childrenList.clear();
                orderState = bean.getData().getOrderState();
                orderStateCode = bean.getData().getOrderStateCode();
                adapter.setOrderState(orderStateCode);
                order_state.setText(orderState);
                //待支付、待出票,
                if (bean.getData().getOrderStateCode().equals("N")) {
                    if (task == null) {
                        runTime();
                    }
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                }
                else if (bean.getData().getOrderStateCode().equals("S")) {
                    cancelTask();
                    // In state S the first passenger decides the buttons. An earlier order number
                    // gives the confirm-change button without cancel; otherwise the screen shows
                    // pay-now with cancel. With no passengers neither branch runs, so the buttons
                    // keep their previous setup.
                    if (bean.getData().getPassengers().size() != 0 && bean.getData().getPassengers().get(0).getOrderNoBefore() != null) {
                        //该订单是订单后的订单，如果有改签前的订单号存在则
                        submit_btn.setText("确认改签");
                        submit_btn.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.GONE);
                    } else if (bean.getData().getPassengers().size() != 0 && bean.getData().getPassengers().get(0).getOrderNoBefore() == null) {
                        submit_btn.setText("立即支付");
                        submit_btn.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.VISIBLE);
                    }
                }
                //出票失败
                else if (bean.getData().getOrderStateCode().equals("B")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //已退票
                else if (bean.getData().getOrderStateCode().equals("O")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //待退票
                else if (bean.getData().getOrderStateCode().equals("E")) {
                    if (task == null) {
                        runTime();
                    }
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //待确认改签
                else if (bean.getData().getOrderStateCode().equals("U")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //已取消
                else if (bean.getData().getOrderStateCode().equals("C")) {
                    cancelTask();
                    submit_btn.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //已完成
                else if (bean.getData().getOrderStateCode().equals("F")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                }
                //已退废
                else if (bean.getData().getOrderStateCode().equals("T")) {
                    cancelTask();
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.GONE);
                }

                for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
                    list.add(bean.getData().getPassengers().get(i));
                }
                adapter.setOrderState(orderStateCode);
                adapter.notifyDataSetChanged();

                // Passenger type "1" counts as adult; every other value goes to the children list.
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
                // timeFormate and dateFormate split departure and arrival into time and date
                // parts, and DateUtils computes the shown duration from the raw strings.
                start_time_tv.setText(timeFormate(bean.getData().getDepartureTime()));
                start_date_tv.setText(dateFormate(bean.getData().getDepartureTime()));
                arrive_time_tv.setText(timeFormate(bean.getData().getArrivalTime()));
                arrive_date_tv.setText(dateFormate(bean.getData().getArrivalTime()));
                use_time_tv.setText(DateUtils.getTimeDifference(bean.getData().getDepartureTime(), bean.getData().getArrivalTime()));
                // amount is parsed from the price text for the pay request, while totalMoney keeps
                // the text for display.
                amount = Double.parseDouble(bean.getData().getOrderPrice());
                totalMoney = bean.getData().getOrderPrice();
                money_tv.setText("¥" + totalMoney);
                break;
            case PAY_ORDER_CODE:
                // After payment, the label decides what happens next: a confirm-change payment
                // hides the button, and a normal payment turns it into buy-return. The silent
                // reload that follows brings the new state, which may set the button again.
                if (submit_btn.getText().toString().equals("确认改签")) {
                    submit_btn.setVisibility(View.GONE);
                } else {
                    submit_btn.setText("购买返程");
                    submit_btn.setVisibility(View.VISIBLE);
                }
                getOrderDetails2();
                showToast("请求成功");
                cancel_tv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // Ends the refresh animation whatever the request code, so a silent poll also stops a
        // running pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    //停止定时器并取消网络请求
    public void cancelTask() {
        // Stops polling and aborts every OkGo request tagged with this activity. Repeated calls do
        // nothing more, since each field is checked and nulled.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the activity is torn down, so no further ticks post reloads.
        cancelTask();
        super.onDestroy();
    }

    private void runTime() {
        // The task ticks every 1000 ms, starting at once, runs its body on the UI thread and
        // increments time before testing it. The first tick makes time 1, and the fifth, about
        // four seconds in, makes it 5 and triggers the first silent reload; after that a reload
        // follows every five seconds.
        timer = new Timer();
        if (task != null) {
            return;
        }

        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time++;
                        if (time % 5 == 0 && time != 0) {
                            getOrderDetails2();
                        }
                    }
                });
            }
        };
        time = 0;
        timer.schedule(task, 0, 1000);
    }

    public String timeFormate(String string) {
        if (string == null || string.equals("")) {
            return "";
        }
        if (string.contains(":")) {
            // Returns the text after the first space minus its last three characters, so "D
            // 08:30:00" becomes "08:30". Text without a colon, as well as null or empty input,
            // yields an empty result.
            return string.substring(string.indexOf(" ") + 1, string.length() - 3);
        }
        return "";
    }

    public String dateFormate(String string) {
        if (string == null || string.equals("")) {
            return "";
        }
        if (string.contains(" ")) {
            // Returns the text before the first space, so "D 08:30:00" gives "D"; text without a
            // space is returned whole.
            return string.substring(0, string.indexOf(" "));
        }
        return string;
    }

    /**
     * 改签返回后打开生成的新订单，未返回数据时刷新当前订单
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result data carries orderNoAfter, a new instance of this screen opens on that
        // order and also receives useTime. Data without orderNoAfter does nothing, and no data at
        // all reloads the current order silently.
        switch (requestCode) {
            case ALTER_CODE:
                Intent intent3 = null;
                if (data != null) {
                    intent3 = new Intent(TrainOrderDetailsActivity.this, TrainOrderDetailsActivity.class);
                    if (data.getStringExtra("orderNoAfter") != null) {
                        intent3.putExtra("orderNo", data.getStringExtra("orderNoAfter"));
                        Log.e("======>>确认改签之后生成的订单3", data.getStringExtra("orderNoAfter"));
                        intent3.putExtra("useTime", data.getStringExtra("useTime"));
                        startActivity(intent3);
                    }
                } else {
                    getOrderDetails2();
                }
                break;
        }
    }

    private void showPay() {
        // Opens a focusable, full-size password popup at the bottom with a transparent background
        // and dims the window to half alpha; dismissal restores full alpha. Finishing the password
        // input closes the popup first and then passes the password to pay.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout payView = contentView.findViewById(R.id.payView);
        ImageView back = contentView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = contentView.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                pay(payBord.getPassword());
            }
        });
        //点击外部可关闭弹窗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(TrainOrderDetailsActivity.this, 1f);
            }
        });
    }
}
