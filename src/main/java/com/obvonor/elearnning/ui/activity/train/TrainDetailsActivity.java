/*
 * Shows one train's schedule and seat classes for a travel date, and lets the user step the date a
 * day at a time or pick one from a calendar screen, re-querying the server for the same train each
 * time. The train arrives as a serialized bean in the launching intent, and every later search
 * replaces it with the first train in the response. Its ticket map is flattened into seatsList,
 * which the adapter renders. Tapping a seat either opens the reservation screen or, when the
 * intent's type is "alter", asks for confirmation and sends a ticket-change request. initListener
 * relies on the adapter that initView creates, so initView must run first.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results come back through the Impl callbacks onSuccess and onComplete, because the
 * Presenter is attached to this activity.
 */
public class TrainDetailsActivity extends BaseActivity implements Impl {


    @BindView(R.id.before_tv)
    TextView before_tv;
    @BindView(R.id.after_day)
    TextView after_day;
    @BindView(R.id.train_no_tv)
    TextView train_no_tv;
    @BindView(R.id.stop_info_tv)
    TextView stop_info_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.choose_date_img)
    ImageView choose_date_img;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.start_name_tv)
    TextView start_name_tv;
    @BindView(R.id.end_name_tv)
    TextView end_name_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private TrainTicketsDetailsAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place
     * and never reassigned.
     */
    private List<TrainSeatBean> seatsList = new ArrayList<>();
    private TrainTicketsDialog dialog;
    /**
     * 出发日期
     */
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    /**
     * 到达日期
     */
    @BindView(R.id.end_date_tv)
    TextView end_date_tv;
    /**
     * Request code for the reservation screen; a non-null result from it closes this screen as
     * well.
     */
    public static final int RESEVER_TICKETS_CODE = 1007;
    private String startSite;
    private String endSite;
    private Presenter presenter;
    /**
     * Request code for the calendar picker started from the date header or the calendar icon.
     */
    public static final int CHOOSE_DATE_CODE = 1003;
    private String startDate;
    /**
     * Forwarded to the reservation screen and to the change request, and overwritten by the
     * queryKey in each new search response.
     */
    private String queryKey;
    private String trainNo;
    /**
     * The train currently displayed; initially the one from the intent, later the first train
     * returned by searchTrainDetails.
     */
    TrainTicketsListBean.DataBean.TrainsBean bean;
    private List<TrainTicketsListBean.DataBean.TrainsBean> list = new ArrayList<>();
    /**
     * When equal to "alter", seat taps go to the ticket-change flow instead of the reservation
     * screen.
     */
    public String type;
    /**
     * Read from the intent only in alter mode, so both stay null otherwise.
     */
    private String orderNoBefore, passengerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_details;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The caller must put a bundle named "bean" holding the train under "details"; if the
        // bundle is absent, the chained getSerializable call throws NullPointerException.
        bean = (TrainTicketsListBean.DataBean.TrainsBean) getIntent()
                .getBundleExtra("bean").getSerializable("details");
        trainNo = bean.getTrainNo();
        startSite = bean.getFromStation();
        endSite = bean.getToStation();
        startDate = getIntent().getStringExtra("startDate");
        queryKey = getIntent().getStringExtra("queryKey");
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("alter")) {
            orderNoBefore = getIntent().getStringExtra("orderNoBefore");
            passengerId = getIntent().getStringExtra("passengerId");
        }
        // Attaching this activity lets presenter responses reach onSuccess below.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @OnClick({R.id.after_day, R.id.date_tv, R.id.back_img, R.id.before_tv, R.id.choose_date_img,
            R.id.stop_info_tv})
    public void OnViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Moves one day forward, then refreshes the header. The previous-day button is hidden
            // when the new date is today, and the next-day button is hidden when it equals the
            // stored last bookable date. The new date is then searched. The same visibility rules
            // appear in before_tv, the calendar result and setView.
            case R.id.after_day:
                startDate = DateUtils.getAfterDay(startDate);
                date_tv.setText(DateUtils.formatTrainDate(startDate) + " "
                        + getWeek(startDate));
                if (DateUtils.isToday(startDate)) {
                    before_tv.setVisibility(View.GONE);
                } else {
                    before_tv.setVisibility(View.VISIBLE);
                }
                // Plain string equality, so Preferences must store the end date in exactly the
                // same text format as startDate.
                if (startDate.equals(Preferences.getTrainEndTime())) {
                    after_day.setVisibility(View.GONE);
                } else {
                    after_day.setVisibility(View.VISIBLE);
                }
                searchTrainDetails();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.before_tv:
                startDate = DateUtils.getBeforeDay(startDate);
                date_tv.setText(DateUtils.formatTrainDate(startDate) + " "
                        + getWeek(startDate));
                if (DateUtils.isToday(startDate)) {
                    before_tv.setVisibility(View.GONE);
                } else {
                    before_tv.setVisibility(View.VISIBLE);
                }
                if (startDate.equals(Preferences.getTrainEndTime())) {
                    after_day.setVisibility(View.GONE);
                } else {
                    after_day.setVisibility(View.VISIBLE);
                }
                searchTrainDetails();
                break;
            // Both the calendar icon and the date text open the picker in single-date mode,
            // preselected with the current date.
            case R.id.choose_date_img:
                intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", startDate);
                startActivityForResult(intent, CHOOSE_DATE_CODE);
                break;
            case R.id.date_tv:
                intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", startDate);
                startActivityForResult(intent, CHOOSE_DATE_CODE);
                break;
            // Passes the train and the current date so the stop list matches what is shown here.
            case R.id.stop_info_tv:
                intent = new Intent(this, TrainStopInfoActivity.class);
                intent.putExtra("trainNo", bean.getTrainNo());
                intent.putExtra("fromStation", bean.getFromStation());
                intent.putExtra("toStation", bean.getToStation());
                intent.putExtra("trainDate", startDate);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_DATE_CODE:
                if (data != null) {
                    // The picked date is normalized through DateUtils.dateFormat before use. A
                    // null intent, for example when the picker is left without choosing, keeps the
                    // old date and skips the search.
                    startDate = DateUtils.dateFormat(data.getStringExtra("date"));
                    date_tv.setText(DateUtils.formatTrainDate(startDate) + " "
                            + getWeek(startDate));
                    if (DateUtils.isToday(startDate)) {
                        before_tv.setVisibility(View.GONE);
                    } else {
                        before_tv.setVisibility(View.VISIBLE);
                    }
                    if (startDate.equals(Preferences.getTrainEndTime())) {
                        after_day.setVisibility(View.GONE);
                    } else {
                        after_day.setVisibility(View.VISIBLE);
                    }
                    searchTrainDetails();
                }
                break;

            // Only the presence of data is checked, not resultCode. Any returned intent makes this
            // screen report result 1 to its own caller and close.
            case RESEVER_TICKETS_CODE:
                if (data != null) {
                    setResult(1, new Intent());
                    finish();
                }
                break;
        }
    }


    public void searchTrainDetails() {
        // Request code 200 and an empty parameter map. Route, date and train number are all in the
        // URL, and the response is handled in onSuccess.
        presenter.getParams(this, 200, false, "https://www.elearning-service.example/elearnning/person/railway/shifts/" +
                startSite + "/" + endSite + "/" + startDate + "?trainNo=" + trainNo, new HashMap<String, String>());

    }

    @Override
    protected void initView() {
        super.initView();
        setView();
        // The adapter receives the mode string along with the shared seatsList.
        adapter = new TrainTicketsDetailsAdapter(R.layout.train_tickets_details_item, seatsList, type);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Fills the seats from the intent's train, so they show before any search has run.
        setList();
    }

    /**
     * Rebuilds the header from bean and startDate; called at start-up and after each successful
     * search.
     */
    public void setView() {
        date_tv.setText(DateUtils.formatTrainDate(startDate) + " "
                + getWeek(startDate));
        if (DateUtils.isToday(startDate)) {
            before_tv.setVisibility(View.GONE);
        } else {
            before_tv.setVisibility(View.VISIBLE);
        }
        if (startDate.equals(Preferences.getTrainEndTime())) {
            after_day.setVisibility(View.GONE);
        } else {
            after_day.setVisibility(View.VISIBLE);
        }

        // runTimeSpan is a minute count held as a string. "45" gives 45/60 = 0, so it shows "45分";
        // "135" gives 2 and 15, so it shows "2时15分". A non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(bean.getRunTimeSpan()) / 60 < 1) {
            use_time_tv.setText(bean.getRunTimeSpan() + "分");
        } else {
            use_time_tv.setText(Integer.parseInt(bean.getRunTimeSpan()) / 60
                    + "时" + Integer.parseInt(bean.getRunTimeSpan()) % 60
                    + "分");
        }
        start_name_tv.setText(bean.getFromStation());
        train_no_tv.setText(bean.getTrainNo());
        end_name_tv.setText(bean.getToStation());
        start_time_tv.setText(bean.getFromTime());
        end_time_tv.setText(bean.getToTime());
        start_date_tv.setText(startDate);
        // A departure time of "--" means there is no time to compute from, so the arrival date
        // text keeps its previous value. Otherwise getMonthDay2 derives the arrival date from the
        // start date, departure time and run time.
        if (!bean.getFromTime().equals("--")) {
            end_date_tv.setText(DateUtils.getMonthDay2(startDate, bean.getFromTime(), bean.getRunTimeSpan()));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ticket_rob_tv:
                        // A seats value of "0" means none are left. In alter mode that case shows
                        // a toast; any other value leads to the confirmation dialog.
                        if (type != null && type.equals("alter")) {
                            if (seatsList.get(position).getSeats().equals("0")) {
                                showToast("该座位没票，无法选择");
                                return;
                            }
                            showDialogs(position,view);
                        } else {
                            // In booking mode a sold-out seat is ignored without a message. The
                            // start time, end time, dates and duration are read from the header
                            // views, so they carry whatever setView last displayed.
                            if (!seatsList.get(position).getSeats().equals("0")) {
                                Intent intent = new Intent(TrainDetailsActivity.this, ReserveTrainTicketsActivity.class);
                                String seatName = seatsList.get(position).getSeatName();
                                double price = seatsList.get(position).getPrice();
                                intent.putExtra("seatClass", seatsList.get(position).getSeatClass());
                                intent.putExtra("seats", seatsList.get(position).getSeats());
                                intent.putExtra("seatName", seatName);
                                intent.putExtra("queryKey", queryKey);
                                intent.putExtra("trainNo", bean.getTrainNo());
                                intent.putExtra("fromStation", bean.getFromStation());
                                intent.putExtra("toStation", bean.getToStation());
                                intent.putExtra("trainDate", startDate);
                                intent.putExtra("ticketsPrice", price);
                                intent.putExtra("startTime", start_time_tv.getText().toString());
                                intent.putExtra("endTime", end_time_tv.getText().toString());
                                intent.putExtra("startDate", start_date_tv.getText().toString());
                                intent.putExtra("endDate", end_date_tv.getText().toString());
                                intent.putExtra("useTime", use_time_tv.getText().toString());
                                startActivityForResult(intent, RESEVER_TICKETS_CODE);
                            }
                        }
                        break;
                    case R.id.tickets_price_introduce_tv:
                        // Dims the window to 0.7 alpha while the fare dialog shows the upper,
                        // middle and lower berth prices. Both the close button and the dismiss
                        // listener restore alpha to 1.0, so the background is undimmed however the
                        // dialog closes.
                        BackgroundAlpha.setBackgroundAlpha(TrainDetailsActivity.this, 0.7f);
                        dialog = new TrainTicketsDialog(TrainDetailsActivity.this);
                        dialog.setUpPrice(seatsList.get(position).getUpPrice());
                        dialog.setMiddlePrice(seatsList.get(position).getMidPrice());
                        dialog.setDownPrice(seatsList.get(position).getDownPrice());
                        dialog.show();
                        dialog.setCloseOnclickListener(new TrainTicketsDialog.onCloseOnclickListener() {
                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                                BackgroundAlpha.setBackgroundAlpha(TrainDetailsActivity.this, 1.0f);
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialog.dismiss();
                                BackgroundAlpha.setBackgroundAlpha(TrainDetailsActivity.this, 1.0f);
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * Only the positive button starts alterTickets. The dialog is not cancelable, so the user must
     * pick one of the two buttons.
     */
    public void showDialogs(final int position, final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定改签？");
        //监听下方button点击事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alterTickets(position,view);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        //设置对话框不可取消
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }


    /**
     * Gson turns the ticket object into JSON. Each top-level key is then a seat class code, and
     * its value is an object with the prices, seatState, seatName and remaining seats, which
     * becomes one TrainSeatBean.
     */
    public void setList() {
        seatsList.clear();
        Gson gson = new Gson();
        try {
            String json = gson.toJson(bean.getTickets());
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String s = keys.next();
                // getString on a nested object returns its JSON text, which is parsed again into
                // jo.
                String st = obj.getString(s);
                TrainSeatBean tsb = new TrainSeatBean();
                JSONObject jo = new JSONObject(st);
                String seatCla = s;
                double downPric = jo.getDouble("downPrice");
                // price is read as a string and parsed, while the other prices use getDouble,
                // which in org.json accepts either a number or a numeric string.
                double pri = Double.parseDouble(jo.getString("price"));
                int seatSta = jo.getInt("seatState");
                String seatNa = jo.getString("seatName");
                double upPri = jo.getDouble("upPrice");
                String seats = jo.getString("seats");
                double midPr = jo.getDouble("midPrice");
                tsb.setSeatClass(seatCla);
                tsb.setDownPrice(downPric);
                tsb.setPrice(pri);
                tsb.setSeatState(seatSta);
                tsb.setSeatName(seatNa);
                tsb.setUpPrice(upPri);
                tsb.setSeats(seats);
                tsb.setMidPrice(midPr);
                seatsList.add(tsb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Parses a yyyy-MM-dd date and maps Calendar.DAY_OF_WEEK to a Chinese weekday label, with 1
     * giving 周日 and 7 giving 周六. If parsing fails, the calendar keeps the current time, so the
     * label is today's weekday.
     */
    private String getWeek(String dates) {
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(dates));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week = week + "周日";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week + "周一";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week + "周二";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week + "周三";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week + "周四";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week + "周五";

        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week + "周六";
        }
        return week;

    }

    public void alterTickets(int pos,View view) {
        showProgressDlg();
        // Sends the original order number, route, train, queryKey and passenger, with the seat
        // class code derived from the seat's display name by TrainSeatClass. The progress dialog
        // stays up until either callback closes it.
        OkGo.<String>get("https://www.elearning-service.example/elearnning/person/railway/order/applyChangeTicket")
                .params("orderNoBefore", orderNoBefore)
                .params("fromStation", startSite)
                .params("toStation", endSite)
                .params("trainNo", trainNo)
                .params("queryKey", queryKey)
                .params("seatClass", TrainSeatClass.returnSeatClass(seatsList.get(pos).getSeatName()))
                .params("passengerId", passengerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        // The progress dialog is closed before this check, so it never stays open
                        // even when the UI update is skipped.
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String rcode = obj.getString("rcode");
                            String desc = obj.getString("desc");
                            // "0000" means the change was accepted. The new order number goes back
                            // to the caller as "orderNoAfter" with result 1, and this screen
                            // closes; any other code shows the server's desc text.
                            if ("0000".equals(rcode)) {
                                showToast("正在占座中");
                                Intent intent = new Intent();
                                String orderNoAf  = obj.getJSONObject("data").getString("outOrderNo");
                                intent.putExtra("orderNoAfter", obj.getJSONObject("data").getString("outOrderNo"));
                                setResult(1,intent);
                                Log.e("======>>确认改签之后生成的订单1",orderNoAf);
                                finish();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接无响应");

                    }
                });

    }

    @Override
    public void onSuccess(int requestCode, String data) {
        Gson gson = new Gson();
        TrainTicketsListBean trainBean = gson.fromJson(data, TrainTicketsListBean.class);
        // Each response replaces list wholesale, and its queryKey replaces the old one.
        list.clear();
        queryKey = trainBean.getData().getQueryKey();
        for (int i = 0; i < trainBean.getData().getTrains().size(); i++) {
            list.add(trainBean.getData().getTrains().get(i));
        }
        // Only the first returned train is shown. An empty result clears the seats but leaves the
        // header showing the previous train.
        if (list.size() != 0) {
            bean = list.get(0);
            setView();
            setList();
        } else {
            seatsList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
