/*
 * Shows one ride-hailing order: its route, status, price, passenger, order number and, for live
 * orders, the assigned driver. Almost everything comes from intent extras read in initBefore and
 * drawn in initView, so it relies on initBefore running first. initData then asks the server for
 * the order detail by order number. onSuccess uses the reply only to show or hide the booked
 * pickup time. The call button dials the driver's number from the extras once the phone permission
 * check passes.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 网约车--订单详情
 * */

public class CarOrderDetailsActivity extends BaseActivity implements Impl {


    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.start_tv)
    TextView start_tv;

    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.state)
    TextView state;

    @BindView(R.id.total_money)
    TextView total_money;

    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;

    @BindView(R.id.diver_car_type_tv)
    TextView diver_car_type_tv;

    @BindView(R.id.driver_img)
    ImageView driver_img;

    @BindView(R.id.user_name_phone_tv)
    TextView user_name_phone_tv;

    @BindView(R.id.source_tv)
    TextView source_tv;

    @BindView(R.id.order_no)
    TextView order_no;

    @BindView(R.id.order_time)
    TextView order_time;

    @BindView(R.id.call_driver_phone)
    ImageView call_driver_phone;

    @BindView(R.id.driver_rlt)
    RelativeLayout driver_rlt;

    @BindView(R.id.paizhao_tv)
    TextView paizhao_tv;

    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @BindView(R.id.take_car_time_tv)
    TextView take_car_time_tv;

    @BindView(R.id.yuyue_rlt)
    RelativeLayout yuyue_rlt;

    @BindView(R.id.is_true_pay_tv)
    TextView is_true_pay_tv;

    /**
     * Attached to this activity in initBefore, so the request's replies come back to onSuccess and
     * onComplete.
     */
    private Presenter presenter;
    private String start;
    private String end;
    private String stateStr;
    private String totalMoney;
    /**
     * Request code sent with the order-detail request.
     */
    public static final int CAR_ORDER_DETAILS_CODE = 206;
    private String userName;
    private String userPhone;
    private String soucre;
    private String orderTime;
    private String orderNo;
    private String driverName;
    private String paizhao;
    private String carName;
    private String driverImg;
    private String driverPhone;
    private String remark;
    private String estimatePrice;
    /**
     * Parsed reply from the order-detail request; it stays null until onSuccess runs.
     */
    private CarOrderDetailsBean carOrderDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_details;
    }

    @OnClick({R.id.back_img,R.id.call_driver_phone})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.call_driver_phone:
                // The call is placed only when checkPermission returns true; otherwise this click
                // does nothing further here.
                if (checkPermission(Manifest.permission.CALL_PHONE, TakeTaxiActivity.REQUEST_CALL_PERMISSION)) {
                    // ACTION_CALL dials straight away rather than opening the dialer, which is why
                    // the CALL_PHONE permission is needed.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == TakeTaxiActivity.REQUEST_CALL_PERMISSION) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone)));
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        start = getIntent().getStringExtra("startName");
        end = getIntent().getStringExtra("endName");
        stateStr = getIntent().getStringExtra("state");
        totalMoney = getIntent().getStringExtra("totalMoney");
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        soucre = getIntent().getStringExtra("source");
        orderTime = getIntent().getStringExtra("time");
        orderNo = getIntent().getStringExtra("orderNo");
        driverName = getIntent().getStringExtra("driverName");
        paizhao = getIntent().getStringExtra("driverCard");
        // If either extra is missing, the text "null" appears in its place, because of string
        // concatenation.
        carName = getIntent().getStringExtra("driverCarColor") + " " + getIntent().getStringExtra("driverCarType");
        driverImg = getIntent().getStringExtra("url");
        driverPhone = getIntent().getStringExtra("driverPhone");
        remark = getIntent().getStringExtra("remark");
        estimatePrice = getIntent().getStringExtra("estimatePrice");
    }

    @Override
    protected void initView() {
        super.initView();
        start_tv.setText(start);
        end_tv.setText(end);
        state.setText(stateStr);
        if (remark == null || remark.length() == 0){
            remark_tv.setText("");
        }else {
            remark_tv.setText(remark);
        }
        // With no actual amount, the label and figure switch to the estimated price, falling
        // back to 0.00 when there is no estimate either.
        if(totalMoney == null || totalMoney.length() == 0){
            is_true_pay_tv.setText("预估价格");
            total_money.setText(formatPrice(estimatePrice == null || estimatePrice.length() == 0 ? "0.00" : estimatePrice));
        }else {
            is_true_pay_tv.setText("实际支付");
            total_money.setText(formatPrice(totalMoney));
        }
        // Name and phone are joined with no separator.
        user_name_phone_tv.setText(userName + userPhone);
        source_tv.setText(soucre);
        order_time.setText(orderTime);
        order_no.setText(orderNo);
        // stateStr must be present, since its text decides both the price shown and whether the
        // driver panel appears. For cancelled orders the estimate wins when present; otherwise the
        // actual amount is shown, or 0.00 when there is none. The driver panel is hidden in every
        // cancelled case.
        if (stateStr.contains("已取消")){
            if (estimatePrice == null || estimatePrice.length() == 0){
                is_true_pay_tv.setText("实际支付");
                if (totalMoney == null || totalMoney.length() == 0){
                    total_money.setText(formatPrice("0.00"));
                }else {
                    total_money.setText(formatPrice(totalMoney));
                }
            }else {
                is_true_pay_tv.setText("预估价格");
                total_money.setText(formatPrice(estimatePrice));
            }
            driver_rlt.setVisibility(View.GONE);
        }else {
            // Invalid and timed-out orders also hide the driver panel; only the remaining states
            // show the driver's name, plate, car and photo.
            if (stateStr.equals("无效")){
                driver_rlt.setVisibility(View.GONE);
            }else {
                driver_rlt.setVisibility(View.VISIBLE);
                if (stateStr.equals("已超时")){
                    driver_rlt.setVisibility(View.GONE);
                }else {
                    driver_rlt.setVisibility(View.VISIBLE);
                    driver_rlt.setVisibility(View.VISIBLE);
                    driver_name_tv.setText(driverName);
                    paizhao_tv.setText(paizhao);
                    diver_car_type_tv.setText(carName);
                    // Glide loads the driver photo as a bitmap and crops it to a circle before
                    // showing it.
                    Glide.with(this).asBitmap().load(driverImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(driver_img);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderDetails();
    }

    public void getOrderDetails(){
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // Sends orderNo as the only parameter; the reply is handled in onSuccess.
        presenter.getParams(this, CAR_ORDER_DETAILS_CODE, true, "https://www.drivingschool.example/elearnning/person/taxi/orderDetail", map);
    }

    @Override
    public void onSuccess(int i, String s) {
        // Gson returns null for an empty body, which is the only case turned away here.
        carOrderDetailsBean = new Gson().fromJson(s,CarOrderDetailsBean.class);
        if (carOrderDetailsBean == null){
            return;
        }
        // No departure time means there is no booked pickup, so the booking row is hidden.
        if (carOrderDetailsBean.getData().getDeparture_time() == null){
            yuyue_rlt.setVisibility(View.GONE);
        }else {
            yuyue_rlt.setVisibility(View.VISIBLE);
            String departure_time = carOrderDetailsBean.getData().getDeparture_time();
            // Expects the date and time to be separated by one space, as in "yyyy-MM-dd HH:mm:ss";
            // the date part decides whether "今天" is shown.
            String substring = departure_time.substring(0, departure_time.indexOf(" "));
            if (DateUtils.isToday(substring)){
                // For today, the slice from the space through the next five characters (the space
                // plus HH:mm) follows "今天 ". With "yyyy-MM-dd 08:30:00", indexOf gives 10 and the
                // slice is " 08:30".
                take_car_time_tv.setText("今天 "+departure_time.substring(departure_time.indexOf(" "),departure_time.indexOf(" ")+6));
            }else {
                // Otherwise the date plus " HH:mm" is kept, and the seconds are dropped.
                take_car_time_tv.setText(departure_time.substring(0,departure_time.indexOf(" ")+6));
            }
        }
    }

    @Override
    public void onComplete(int i) {

    }

    public String formatPrice(String money){
        Double totalMoney = Double.parseDouble(money);
        // The result always has two decimals, e.g. "12.5" becomes "12.50"; a null or non-numeric
        // string makes parseDouble throw.
        return new DecimalFormat("#0.00").format(totalMoney);
    }
}
