/*
 * Runs a train ticket booking screen. It reads the chosen train, seat and price from the launching
 * intent, then lets the user add adult and child passengers, a contact, a remark and optional seat
 * picks. It posts the order as JSON and opens the payment screen with the order number that comes
 * back. The passenger picker opened depends on whether a 12306 account name is stored in
 * Preferences, and each picker result replaces selectList along with either selectAppList or
 * select12306List. selectList drives the passenger rows, the total (passenger count times one
 * ticket price) and the seat limit. Two popups share fields here: a price breakdown, and a seat
 * chooser that builds chooseSeats for makeOrder.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.obvonor.elearnning.ui.activity.taxi.AddCommentsActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveTrainTicketsActivity extends BaseActivity implements Impl, View.OnClickListener {

    //成人票
    public static final String ADULT_TYPE = "1";
    //儿童票
    public static final String CHILDREN_TYPE = "2";
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each value
     * must stay distinct from the others.
     */
    public static final int LOGIN_12306_CODE = 104;
    public static final int CHOOSE_CONTACTS_CODE = 105;
    public static final int PAY_CODE = 106;
    public static final int ADD_REMARK_CODE = 102;
    public static final int ADD_TRIP_PROTECTION_CODE = 103;
    public static final int ADD_PERSON_CODE = 111;
    public static final int ADD_12306_PERSON_CODE = 112;
    public static final int ADD_CHILDREN_PERSON_CODE = 113;
    public static final int ADD_12306_CHILDREN_PERSON_CODE = 114;

    @BindView(R.id.account_12306_name_tv)
    TextView account_12306_name_tv;
    @BindView(R.id.login_12306_btn)
    Button login_12306_btn;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.end_date_tv)
    TextView end_date_tv;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.add_adult_tv)
    TextView add_adult_tv;
    @BindView(R.id.add_children_tv)
    TextView add_children_tv;
    @BindView(R.id.seat_type_tv)
    TextView seat_type_tv;
    @BindView(R.id.train_book_img)
    ImageView train_book_img;
    @BindView(R.id.choose_linkman_rlt)
    RelativeLayout choose_linkman_rlt;
    @BindView(R.id.linkman_tv)
    TextView linkman_tv;
    @BindView(R.id.trip_protection_tv)
    TextView trip_protection_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.start_name_tv)
    TextView start_name_tv;
    @BindView(R.id.end_name_tv)
    TextView end_name_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.stop_info)
    TextView stop_info;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;
    @BindView(R.id.add_remake_rlt)
    RelativeLayout add_remake_rlt;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.person_llt)
    LinearLayout person_llt;
    @BindView(R.id.accept_no_seats_img)
    ImageView accept_no_seats_img;
    @BindView(R.id.reserve_hint_tv)
    TextView reserve_hint_tv;
    @BindView(R.id.choose_seats_online)
    RelativeLayout choose_seats_online;
    @BindView(R.id.choose_seats_online_img)
    ImageView choose_seats_online_img;
    @BindView(R.id.choose_seats_online_rlt)
    RelativeLayout choose_seats_online_rlt;
    @BindView(R.id.choose_seats_tv)
    TextView choose_seats_tv;

    /**
     * Toggled by train_book_img. makeOrder sends it as acceptNoSeat "1" when true and "0" when
     * false.
     */
    private boolean isBookNoSeats;
    /**
     * True while the price popup is meant to be open. The popup's dismiss listener resets it, so
     * an outside tap keeps it in step with the screen.
     */
    private boolean isShowMoneyDetails;
    /**
     * Set by showPerson to passenger count times ticketsPrice. While it is zero the price popup
     * cannot open. onSuccess sends it as the payment amount.
     */
    private double totalMoney;
    private Presenter presenter;
    private String remark = "";
    /**
     * Every chosen passenger, in display order. This is the list makeOrder sends and the list that
     * caps the number of seat picks.
     */
    private List<TrainPersonBean> selectList = new ArrayList<>();
    /**
     * Holds the same bean objects as selectList, filled only when no 12306 account is stored. It
     * is handed back to the app passenger picker.
     */
    private List<TrainPersonBean> selectAppList = new ArrayList<>();
    /**
     * Holds the same bean objects as selectList, filled only when a 12306 account is stored. It is
     * handed back to the 12306 passenger picker.
     */
    private List<TrainPersonBean> select12306List = new ArrayList<>();
    /**
     * Start from the stored user name and mobile and are replaced by the contact picker.
     * submit_btn refuses to order if either is empty.
     */
    private String linkManName, linkManPhone;
    /**
     * Reassigned for every row built in showPerson, so after a rebuild they refer only to the last
     * row.
     */
    TextView name_tv, id_no_tv, children_type_tv;
    RelativeLayout delete_icon;
    private TrainAddChildrenDialog dialog;
    private HintDialog hintDialog;

    private TextView adult_price, children_price;
    private RelativeLayout adult_rlt, children_rlt, popup_rlt;
    private RelativeLayout popup_money_rlt;
    private TextView popup_money_tv;
    private Button popup_submit_btn;
    /**
     * Copied from the launching intent in initBefore. They are later reused for the order body and
     * for the timetable screen.
     */
    private String queryKey, trainNo, fromStation, toStation, trainDate, seatClass;
    int acceptNoSeat;
    private double ticketsPrice;
    private String orderNo;
    private String seatName, seats;

    /**
     * Price breakdown popup. A new one is created on each showPopupWindow call.
     */
    PopupWindow popupWindow1;
    /**
     * Seat chooser popup, recreated on each showChooseSeatsPopupWindow call and closed by
     * close_img or sure_tv.
     */
    PopupWindow popupWindow2;

    private RecyclerView seats_rlv;
    private TextView sure_tv, popup_title_tv;
    private ImageView close_img;
    /**
     * One OnLineSeatsBean per seat row. Each of its A, B, C, D and F values is 0 for unpicked or 1
     * for picked.
     */
    private List<OnLineSeatsBean> chooseSeatsList = new ArrayList<>();
    private ChooseSeatsOnlineAdapter chooseSeatsOnlineAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_train_tickets;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The presenter gets this activity as its view, so the order request made in makeOrder
        // reports back through onSuccess.
        presenter = new Presenter();
        presenter.attachView(this);
        // A null or empty stored 12306 name counts as logged out. In that case the button offers
        // login, otherwise it shows the name and offers logout.
        if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().equals("")) {
            account_12306_name_tv.setText("已有12306账号，快捷购票");
            login_12306_btn.setText("登录");
        } else {
            account_12306_name_tv.setText(Preferences.get12306AccountName());
            login_12306_btn.setText("退出");
        }
        // The contact defaults to the signed-in user until a contact is picked.
        linkManName = Preferences.getUsername();
        linkManPhone = Preferences.getMobile();
        linkman_tv.setText(linkManName + " " + linkManPhone);
        queryKey = getIntent().getStringExtra("queryKey");
        trainNo = getIntent().getStringExtra("trainNo");
        fromStation = getIntent().getStringExtra("fromStation");
        toStation = getIntent().getStringExtra("toStation");
        trainDate = getIntent().getStringExtra("trainDate");
        // Missing price defaults to 0. That makes totalMoney 0, which keeps the price popup from
        // opening.
        ticketsPrice = getIntent().getDoubleExtra("ticketsPrice", 0);
        seatName = getIntent().getStringExtra("seatName");
        seats = getIntent().getStringExtra("seats");
        seatClass = getIntent().getStringExtra("seatClass");
        seat_type_tv.setText(seatName);
        stop_info.setText(trainNo + "时刻表");
        start_name_tv.setText(fromStation);
        end_name_tv.setText(toStation);
        start_time_tv.setText(getIntent().getStringExtra("startTime"));
        end_time_tv.setText(getIntent().getStringExtra("endTime"));
        start_date_tv.setText(getIntent().getStringExtra("startDate"));
        end_date_tv.setText(getIntent().getStringExtra("endDate"));
        use_time_tv.setText(getIntent().getStringExtra("useTime"));
        // The seat chooser row is shown only when the seat name has no "卧", the train number
        // contains G, D or C, and seats parses to 10 or more. For example, G101 with seats "12"
        // shows it, while seats "9" or an empty value hides it. A non-empty seats value must be
        // numeric, or parseDouble throws NumberFormatException.
        if (!seatName.contains("卧")) {
            if (trainNo.contains("G") || trainNo.contains("D") || trainNo.contains("C")) {
                if (seats != null && seats.length() != 0) {
                    if (Double.parseDouble(seats) >= 10) {
                        choose_seats_online.setVisibility(View.VISIBLE);
                    } else {
                        choose_seats_online.setVisibility(View.GONE);
                    }
                } else {
                    choose_seats_online.setVisibility(View.GONE);
                }
            } else {
                choose_seats_online.setVisibility(View.GONE);
            }
        } else {
            choose_seats_online.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears the toggles and total so the arrow, no-seat switch and price popup start in their
        // closed, zero state.
        isBookNoSeats = false;
        isShowMoneyDetails = false;
        totalMoney = 0;
    }

    @Override
    public void onSuccess(int reqCode, String result) {
        showToast("正在努力占座中");
        // The order number is read from data.orderNoCustomer. If the reply lacks it or is not
        // valid JSON, the method returns without opening payment.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            orderNo = data.getString("orderNoCustomer");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The payment screen is opened for a result under PAY_CODE. It receives the order number,
        // totalMoney as the amount and the times shown on this screen.
        Intent intent = new Intent(ReserveTrainTicketsActivity.this, TrainPayOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("amount", totalMoney);
        intent.putExtra("startTime", start_time_tv.getText().toString());
        intent.putExtra("endTime", end_time_tv.getText().toString());
        intent.putExtra("endDate", end_date_tv.getText().toString());
        intent.putExtra("startDate", start_date_tv.getText().toString());
        intent.putExtra("useTime", use_time_tv.getText().toString());
        startActivityForResult(intent, PAY_CODE);
    }

    @Override
    public void onComplete(int reqCode) {
    }

    /**
     * One handler for all bound clickable views. popupWindow2's close icon is handled separately
     * in onClick.
     */
    @OnClick({R.id.add_adult_tv, R.id.add_children_tv, R.id.back_img, R.id.train_book_img, R.id.choose_linkman_rlt,
            R.id.trip_protection_rlt, R.id.submit_btn, R.id.up_down_img, R.id.money_rlt, R.id.money_tv,
            R.id.add_remake_rlt, R.id.login_12306_btn, R.id.accept_no_seats_img,
            R.id.reserve_hint_tv, R.id.choose_seats_online_img, R.id.stop_info, R.id.choose_seats_online_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_adult_tv:
                readyGoAddAdult();
                break;
            case R.id.add_children_tv:
                showMyDialog();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.train_book_img:
                // Flips the no-seat flag and swaps the switch icon to match. The flag is only read
                // when the order is built.
                isBookNoSeats = !isBookNoSeats;
                if (isBookNoSeats) {
                    train_book_img.setImageResource(R.mipmap.train_book_icon_open);
                } else {
                    train_book_img.setImageResource(R.mipmap.train_book_icon_close);

                }
                break;
            case R.id.choose_linkman_rlt:
                startActivityForResult(new Intent(ReserveTrainTicketsActivity.this, ChooseContactsActivity.class), CHOOSE_CONTACTS_CODE);
                break;
            case R.id.trip_protection_rlt:
                startActivityForResult(new Intent(ReserveTrainTicketsActivity.this, TripProtectionActivity.class), ADD_TRIP_PROTECTION_CODE);
                break;
            // Submitting needs at least one passenger and a non-empty contact name and phone. The
            // adult-ticket rule is checked later, inside makeOrder.
            case R.id.submit_btn:
                if (selectList.size() == 0) {
                    showToast("请选择乘车人");
                    return;
                }
                if (linkManName.length() == 0 || linkManPhone.length() == 0) {
                    showToast("请选联系人");
                    return;
                }
                makeOrder();
                break;
            case R.id.up_down_img:
            case R.id.money_tv:
            case R.id.money_rlt:
                // With no passengers, or a zero price, there is nothing to itemise, so the price
                // popup does not open.
                if (totalMoney == 0) {
                    return;
                }
                isShowPopupWindow1();
                break;
            case R.id.add_remake_rlt:
                // The current remark is passed in so the editor starts from it. The edited text
                // comes back under ADD_REMARK_CODE.
                Intent intent = new Intent(this, AddCommentsActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, ADD_REMARK_CODE);
                break;
            case R.id.login_12306_btn:
                logInout12306();
                break;
            case R.id.accept_no_seats_img:
                showHintDailog("为提高购票成功率，当您所选座位售空时，系统将自动选择级别低的座位，最低选择无座");
                break;
            case R.id.reserve_hint_tv:
                startActivity(new Intent(this, BookingTrainTicketsRulesActivity.class));
                break;
            case R.id.choose_seats_online_img:
                showHintDailog("·选座服务支持G、D、C字列车的部分坐席选座\n·卧铺暂不支持选座\n·余票低于十张，不支持选座。\n·选座非购票的必要选项\n·选座后将优先为您占座已选择的坐席，但不保证100%占座成功，票量不足的情况下，以实际出票的占座结果为准");
                break;
            case R.id.stop_info:
                // The timetable screen gets the train number, both stations and the travel date
                // from the intent.
                Intent intent2 = new Intent(this, TrainStopInfoActivity.class);
                intent2.putExtra("trainNo", trainNo);
                intent2.putExtra("fromStation", fromStation);
                intent2.putExtra("toStation", toStation);
                intent2.putExtra("trainDate", trainDate);
                startActivity(intent2);
                break;
            case R.id.choose_seats_online_rlt:
                // Seat choosing needs at least one passenger in the list that matches the current
                // login mode. If there is none, it shows a toast and stops before the popup.
                if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().length() == 0) {
                    if (selectAppList.size() == 0) {
                        showToast("请先选择乘车人");
                        return;
                    }
                } else {
                    if (select12306List.size() == 0) {
                        showToast("请先选择乘车人");
                        return;
                    }
                }
                showChooseSeatsPopupWindow(view);
                break;
        }
    }

    /**
     * Flips isShowMoneyDetails. When it turns true, a fresh price popup is built and the arrow
     * rotates to 180. When it turns false, the open popup is dismissed and the arrow rotates to
     * 360. popup_money_rlt inside the popup calls this too, so tapping the price bar there closes
     * it.
     */
    public void isShowPopupWindow1() {
        isShowMoneyDetails = !isShowMoneyDetails;
        if (isShowMoneyDetails) {
            showPopupWindow(money_tv);
            up_down_img.animate().rotation(180);
        } else {
            if (popupWindow1.isShowing()) {
                popupWindow1.dismiss();
            }
            up_down_img.animate().rotation(360);
        }
    }

    /**
     * 下单
     */
    public void makeOrder() {
        // Counts passengers of type "1" (adult). If there are none, for example two children only,
        // a toast is shown and no order is sent.
        int zeroNum = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getPassengerType().equals("1")) {
                zeroNum++;
            }
        }
        if (zeroNum == 0) {
            showToast("儿童票不能单独购买");
            return;
        }
        TrainMakeOrderBean trainMakeOrderBean = new TrainMakeOrderBean();
        TrainMakeOrderBean.ContactInfoBean contactInfoBean = new TrainMakeOrderBean.ContactInfoBean();
        List<TrainMakeOrderBean.PassengersBean> list = new ArrayList<>();
        // Each passenger gets the same ticketsPrice as text and the same seatClass. For example,
        // 553.5 becomes "553.5".
        for (int i = 0; i < selectList.size(); i++) {
            TrainMakeOrderBean.PassengersBean passengersBean = new TrainMakeOrderBean.PassengersBean();
            passengersBean.setPassengerName(selectList.get(i).getPassengerName());
            passengersBean.setPassengerType(selectList.get(i).getPassengerType());
            passengersBean.setIdType(selectList.get(i).getIdType());
            passengersBean.setTicketPrice(ticketsPrice + "");
            passengersBean.setIdCard(selectList.get(i).getIdCard());
            passengersBean.setSeatClass(seatClass);
            list.add(passengersBean);
        }
        // 12306 credentials are added only while an account name is stored. Otherwise the order
        // goes without them.
        if (Preferences.get12306AccountName() != null && Preferences.get12306AccountName().length() != 0) {
            trainMakeOrderBean.setUserName(Preferences.get12306AccountName());
            trainMakeOrderBean.setPassword(Preferences.get12306AccountPsw());
        }
        trainMakeOrderBean.setFromStation(fromStation);
        trainMakeOrderBean.setToStation(toStation);
        trainMakeOrderBean.setTrainNo(trainNo);
        trainMakeOrderBean.setQueryKey(queryKey);
        // chooseSeats is sent as built, for example "1A2F". It is empty when no seats were picked.
        trainMakeOrderBean.setChooseSeats(chooseSeats);
        if (isBookNoSeats) {
            trainMakeOrderBean.setAcceptNoSeat("1");
        } else {
            trainMakeOrderBean.setAcceptNoSeat("0");
        }
        contactInfoBean.setCellphone(linkManPhone);
        contactInfoBean.setPerson(linkManName);
        trainMakeOrderBean.setContactInfo(contactInfoBean);
        trainMakeOrderBean.setPassengers(list);
        // The whole bean is serialized with Gson and posted under request code 200. The reply
        // arrives in onSuccess.
        presenter.upJson(ReserveTrainTicketsActivity.this, 200, true, "https://train-service.example/elearnning/person/railway/order", new Gson().toJson(trainMakeOrderBean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch uses requestCode only. resultCode is never read, and a null data intent is
        // treated as nothing returned.
        switch (requestCode) {
            case ADD_REMARK_CODE:
                if (data != null) {
                    remark = data.getStringExtra("remark");
                    remark_tv.setText(remark);
                }
                break;
            case LOGIN_12306_CODE:
                // When login returns data, the 12306 mobile number is shown and the button offers
                // logout. Without data, the button goes back to "登录".
                if (data != null) {
                    account_12306_name_tv.setText(data.getStringExtra("12306MobileNo"));
                    login_12306_btn.setText("退出");
                } else {
                    login_12306_btn.setText("登录");
                }
                break;
            case CHOOSE_CONTACTS_CODE:
                if (data != null) {
                    linkManName = data.getStringExtra("linkManName");
                    linkManPhone = data.getStringExtra("linkManPhone");
                    linkman_tv.setText(linkManName + " " + linkManPhone);
                }
                break;
            case PAY_CODE:
                // A returned payment result closes this screen with result code 1, handing control
                // back to the screen that opened it.
                if (data != null) {
                    setResult(1, new Intent());
                    finish();
                }
                break;
            // All four passenger pickers return the same "list" extra, so each one replaces the
            // selection through setSelectList.
            case ADD_PERSON_CODE:
                if (data != null) {
                    setSelectList(data.getExtras());
                }
                break;
            case ADD_12306_PERSON_CODE:
                if (data != null) {
                    setSelectList(data.getExtras());
                }
                break;
            case ADD_CHILDREN_PERSON_CODE:
                if (data != null) {
                    setSelectList(data.getExtras());
                }
                break;
            case ADD_12306_CHILDREN_PERSON_CODE:
                if (data != null) {
                    setSelectList(data.getExtras());
                }
                break;
        }
    }

    /**
     * 显示选择的乘车人
     */
    public void showPerson() {
        // Rebuilds every passenger row from selectList, then recomputes the total at the end.
        person_llt.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            View view = View.inflate(this, R.layout.train_passenger_item, null);
            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            view.setLayoutParams(ll_params);
            name_tv = view.findViewById(R.id.name_tv);
            id_no_tv = view.findViewById(R.id.id_no_tv);
            children_type_tv = view.findViewById(R.id.children_type_tv);
            delete_icon = view.findViewById(R.id.delete_icon);
            name_tv.setText(selectList.get(i).getPassengerName());
            id_no_tv.setText(selectList.get(i).getIdCard());
            // The child label shows for any passenger whose type is not "1".
            if (selectList.get(i).getPassengerType().equals(ADULT_TYPE)) {
                //成人票
                children_type_tv.setVisibility(View.GONE);
            } else {
                children_type_tv.setVisibility(View.VISIBLE);
            }
            // The loop index is copied into a local so the delete listener removes the row it was
            // built for. This holds only because every delete rebuilds all rows and listeners.
            int position = i;
            delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 同一乘客对象也在选它时的列表里；登录/退出12306后下标不再对应，按对象去掉
                    TrainPersonBean removed = selectList.remove(position);
                    selectAppList.remove(removed);
                    select12306List.remove(removed);
                    // Any removal changes the passenger count, so earlier seat picks are dropped
                    // and must be made again.
                    chooseSeats = "";
                    choose_seats_tv.setText(chooseSeats);
                    person_llt.removeAllViews();
                    showPerson();
                }
            });
            person_llt.addView(view);
        }
        // Total is count times the single price. For example, 3 passengers at 120.5 give 361.5,
        // shown as "¥ 361.5".
        totalMoney = selectList.size() * ticketsPrice;
        money_tv.setText("¥ " + selectList.size() * ticketsPrice);
    }

    public void showPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.train_tickets_money_details, null);
        // A new popup and content view are made on every call, so the counts below always reflect
        // the current selectList.
        popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adult_price = contentView.findViewById(R.id.adult_price);
        children_price = contentView.findViewById(R.id.children_price);
        adult_rlt = contentView.findViewById(R.id.adult_rlt);
        children_rlt = contentView.findViewById(R.id.children_rlt);
        popup_rlt = contentView.findViewById(R.id.popup_rlt);
        popup_money_tv = contentView.findViewById(R.id.popup_money_tv);
        popup_submit_btn = contentView.findViewById(R.id.popup_submit_btn);
        popup_money_rlt = contentView.findViewById(R.id.popup_money_rlt);
        // Children are passengers of type "2", and all others count as adults. For example, 3
        // passengers with one child give adultNum 2 and childrenNum 1.
        int childrenNum = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getPassengerType().equals(CHILDREN_TYPE)) {
                childrenNum++;
            }
        }
        int adultNum = selectList.size() - childrenNum;
        // Hides the adult or child line when its count is zero. For example, an adult-only order
        // shows a single line like "¥ 120.5x2".
        if (adultNum == 0) {
            adult_rlt.setVisibility(View.GONE);
        } else {
            adult_rlt.setVisibility(View.VISIBLE);
        }
        if (childrenNum == 0) {
            children_rlt.setVisibility(View.GONE);
        } else {
            children_rlt.setVisibility(View.VISIBLE);
        }
        adult_price.setText("¥ " + ticketsPrice + "x" + adultNum);
        children_price.setText("¥ " + ticketsPrice + "x" + childrenNum);
        // A background plus outside-touchable and focusable lets a tap outside or the back key
        // dismiss the popup. The dismiss listener then resets the toggle and the arrow.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(true);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowMoneyDetails = false;
                up_down_img.animate().rotation(360);
            }
        });
        // 设置好参数之后再show
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        // measure(0, 0) measures with UNSPECIFIED specs, which gives the content's natural size
        // before it is shown.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        int[] location = new int[2];
        //获取在整个屏幕上的位置
        parent.getLocationOnScreen(location);
        // With gravity 0, x centres the popup over parent and y puts its bottom at parent's top.
        // For example, a parent at x 100 and 200 wide, with a 300-wide popup, gives x = 100 + 100
        // - 150 = 50.
        popupWindow1.showAtLocation(parent, 0, location[0] + parent.getWidth() / 2 - width / 2, location[1] - popupHeight);
        popup_money_tv.setText("¥" + totalMoney);
        popup_money_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPopupWindow1();
            }
        });
        // The popup's own submit button sends the order directly through makeOrder.
        popup_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeOrder();
            }
        });
    }

    /**
     * Picked seats as row number plus letter, in row order, for example "1A2F". It is reset when
     * the chooser opens and when a passenger is removed, and sent by makeOrder.
     */
    String chooseSeats = "";

    /**
     * 显示在线选座
     *
     * @param parent
     */
    public void showChooseSeatsPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.choose_seats_popup_layout, null);
        // Created not focusable, and outside touches are disabled below. Only close_img or sure_tv
        // closes it.
        popupWindow2 = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        View contentView = popupWindow2.getContentView();
        close_img = contentView.findViewById(R.id.close_img);
        seats_rlv = contentView.findViewById(R.id.seats_rlv);
        sure_tv = contentView.findViewById(R.id.sure_tv);
        popup_title_tv = contentView.findViewById(R.id.popup_title_tv);
        close_img.setOnClickListener(this);
        // The adapter shares chooseSeatsList, so clearing and refilling the list below, followed
        // by notifyDataSetChanged, shows the new rows.
        chooseSeatsOnlineAdapter = new ChooseSeatsOnlineAdapter(R.layout.choose_seats_online_item, chooseSeatsList, seatName);
        seats_rlv.setAdapter(chooseSeatsOnlineAdapter);
        seats_rlv.setLayoutManager(new LinearLayoutManager(this));
        chooseSeatsList.clear();
        // One seat row for a single passenger and two rows for more than one. For example, 3
        // passengers get 2 rows of five seats, with every flag cleared.
        if (selectList.size() > 0 && selectList.size() <= 1) {
            OnLineSeatsBean bean = new OnLineSeatsBean();
            bean.setA(0);
            bean.setB(0);
            bean.setC(0);
            bean.setD(0);
            bean.setF(0);
            chooseSeatsList.add(bean);
        } else if (selectList.size() > 1) {
            for (int i = 0; i < 2; i++) {
                OnLineSeatsBean bean = new OnLineSeatsBean();
                bean.setA(0);
                bean.setB(0);
                bean.setC(0);
                bean.setD(0);
                bean.setF(0);
                chooseSeatsList.add(bean);
            }
        }
        // The pick counter and seat string restart on every opening, so earlier picks are
        // discarded. The title then reads "已选取0/n座位".
        chooseBigSize = 0;
        chooseSeats = "";
        popup_title_tv.setText("已选取" + chooseBigSize + "/" + selectList.size() + "座位");
        chooseSeatsOnlineAdapter.notifyDataSetChanged();
        //设置背景色
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setFocusable(false);
        popupWindow2.setAnimationStyle(R.style.pop_anim);
        //设置PopupWindow消失的监听
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Each branch anchors the popup to the bottom of the window at offset 0, 0.
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT == 24) {
                popupWindow2.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow2.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            popupWindow2.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // Each seat icon toggles its flag in that row. Picking is refused with a toast once
        // chooseBigSize reaches the passenger count, and unpicking decrements it. For example,
        // with 2 passengers and A and C picked, tapping D only shows "只能选取2个座位".
        chooseSeatsOnlineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.a_img:
                        if (chooseSeatsList.get(position).getA() == 0) {
                            if (chooseBigSize >= selectList.size()) {
                                showToast("只能选取" + selectList.size() + "个座位");
                            } else {
                                chooseBigSize++;
                                chooseSeatsList.get(position).setA(1);
                            }
                        } else {
                            chooseSeatsList.get(position).setA(0);
                            chooseBigSize--;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.b_img:
                        if (chooseSeatsList.get(position).getB() == 0) {
                            if (chooseBigSize >= selectList.size()) {
                                showToast("只能选取" + selectList.size() + "个座位");
                            } else {
                                chooseBigSize++;
                                chooseSeatsList.get(position).setB(1);
                            }
                        } else {
                            chooseSeatsList.get(position).setB(0);
                            chooseBigSize--;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.c_img:
                        if (chooseSeatsList.get(position).getC() == 0) {
                            if (chooseBigSize >= selectList.size()) {
                                showToast("只能选取" + selectList.size() + "个座位");
                            } else {
                                chooseBigSize++;
                                chooseSeatsList.get(position).setC(1);
                            }
                        } else {
                            chooseSeatsList.get(position).setC(0);
                            chooseBigSize--;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.d_img:
                        if (chooseSeatsList.get(position).getD() == 0) {
                            if (chooseBigSize >= selectList.size()) {
                                showToast("只能选取" + selectList.size() + "个座位");
                            } else {
                                chooseBigSize++;
                                chooseSeatsList.get(position).setD(1);
                            }
                        } else {
                            chooseSeatsList.get(position).setD(0);
                            chooseBigSize--;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.f_img:
                        if (chooseSeatsList.get(position).getF() == 0) {
                            if (chooseBigSize >= selectList.size()) {
                                showToast("只能选取" + selectList.size() + "个座位");
                            } else {
                                chooseBigSize++;
                                chooseSeatsList.get(position).setF(1);
                            }
                        } else {
                            chooseSeatsList.get(position).setF(0);
                            chooseBigSize--;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
                // Refreshes the "picked / passengers" title after every tap, including refused
                // ones.
                popup_title_tv.setText("已选取" + chooseBigSize + "/" + selectList.size() + "座位");
            }
        });
        // Appends picks row by row, in the fixed order A, B, C, D, F. For example, row 1 A and row
        // 2 F give "1A2F". This relies on chooseSeats being reset when the popup opened.
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < chooseSeatsList.size(); i++) {
                    if (chooseSeatsList.get(i).getA() == 1) {
                        chooseSeats += (i + 1) + "A";
                    }
                    if (chooseSeatsList.get(i).getB() == 1) {
                        chooseSeats += (i + 1) + "B";
                    }
                    if (chooseSeatsList.get(i).getC() == 1) {
                        chooseSeats += (i + 1) + "C";
                    }
                    if (chooseSeatsList.get(i).getD() == 1) {
                        chooseSeats += (i + 1) + "D";
                    }
                    if (chooseSeatsList.get(i).getF() == 1) {
                        chooseSeats += (i + 1) + "F";
                    }
                }
                popupWindow2.dismiss();
                choose_seats_tv.setText(chooseSeats);
            }
        });
    }

    /**
     * Only close_img registers this activity as its click listener, so only its id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                break;
        }
    }

    /**
     * Number of seat flags currently set to 1 in chooseSeatsList. It stays between 0 and
     * selectList.size().
     */
    int chooseBigSize = 0;

    /**
     * 前往添加儿童
     */
    public void readyGoAddChildren() {
        // A null or empty stored 12306 name opens the app passenger picker with selectAppList.
        // Otherwise the 12306 picker opens with select12306List. Both get type "2", and the two
        // modes use different request codes.
        if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().equals("")) {
            Intent intent = new Intent(ReserveTrainTicketsActivity.this, TrainAddPersonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) selectAppList);
            intent.putExtras(bundle);
            intent.putExtra("type", CHILDREN_TYPE);
            startActivityForResult(intent, ADD_CHILDREN_PERSON_CODE);
        } else {
            Intent intent = new Intent(ReserveTrainTicketsActivity.this, TrainAdd12306PersonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) select12306List);
            intent.putExtras(bundle);
            intent.putExtra("type", CHILDREN_TYPE);
            startActivityForResult(intent, ADD_12306_CHILDREN_PERSON_CODE);
        }
    }

    /**
     * 前往添加成人
     */
    public void readyGoAddAdult() {
        // Same choice of picker as readyGoAddChildren, but with type "1" and the adult request
        // codes.
        if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().equals("")) {
            Intent intent = new Intent(ReserveTrainTicketsActivity.this, TrainAddPersonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) selectAppList);
            intent.putExtras(bundle);
            intent.putExtra("type", ADULT_TYPE);
            startActivityForResult(intent, ADD_PERSON_CODE);
        } else {
            Intent intent = new Intent(ReserveTrainTicketsActivity.this, TrainAdd12306PersonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) select12306List);
            intent.putExtras(bundle);
            intent.putExtra("type", ADULT_TYPE);
            startActivityForResult(intent, ADD_12306_PERSON_CODE);
        }
    }

    public void showMyDialog() {
        // The dialog is created once and reused. Its listeners are set again on each call, and
        // confirming goes on to the child passenger picker.
        if (dialog == null) {
            dialog = new TrainAddChildrenDialog(this);
        }
        dialog.setNoOnclickListener(new TrainAddChildrenDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener(new TrainAddChildrenDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                readyGoAddChildren();
            }
        });
        dialog.show();
    }

    /**
     * 显示提示对话框
     */
    public void showHintDailog(String content) {
        // A new dialog is built on each call with the given text under a fixed title. Its only
        // button dismisses it.
        hintDialog = new HintDialog(this);
        hintDialog.setTitle("接受无座说明");
        hintDialog.setContentStr(content);
        hintDialog.setYesOnclickListener(new HintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

    /**
     * 登录或退出12306
     */
    public void logInout12306() {
        // When logged out, this opens the login screen and shows "退出" at once. onActivityResult
        // turns it back to "登录" if login returns no data.
        if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().equals("")) {
            startActivityForResult(new Intent(ReserveTrainTicketsActivity.this, Login12306Activity.class), LOGIN_12306_CODE);
            login_12306_btn.setText("退出");
        } else {
            // Logging out writes an empty name, which every check here treats as logged out.
            // Passengers already chosen stay in selectList.
            Preferences.set12306AccountName("");
            account_12306_name_tv.setText("已有12306账号，快捷购票");
            login_12306_btn.setText("登录");
        }

    }

    /**
     * 设置已选择的乘车人
     *
     * @param bundle
     */
    public void setSelectList(Bundle bundle) {
        // All three lists are emptied first, so the picker's result replaces the whole selection
        // rather than adding to it.
        selectList.clear();
        select12306List.clear();
        selectAppList.clear();
        // The result must carry a list under "list". A missing extra makes list null and the loop
        // throws.
        List<TrainPersonBean> list = (List<TrainPersonBean>) bundle.getSerializable("list");
        for (int i = 0; i < list.size(); i++) {
            // Each passenger is copied into a new bean with id type "1" and empty price and seat
            // class. makeOrder fills price and seat class from this screen.
            TrainPersonBean bean = new TrainPersonBean();
            bean.setPassengerName(list.get(i).getPassengerName());
            bean.setIdCard(list.get(i).getIdCard());
            bean.setPassengerType(list.get(i).getPassengerType());
            bean.setIdType("1");
            bean.setTicketPrice("");
            bean.setSeatClass("");
            // The copy goes into the list for the current login mode and then the very same object
            // into selectList. That shared object is what lets the delete listener remove it from
            // both lists.
            if (Preferences.get12306AccountName() == null || Preferences.get12306AccountName().length() == 0) {
                selectAppList.add(bean);
            } else {
                select12306List.add(bean);
            }
            selectList.add(bean);
        }
        // Redraws the rows and recomputes totalMoney for the new selection.
        showPerson();
    }
}
