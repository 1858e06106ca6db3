/*
 * Lets the user pick one date or a start/end pair on a CalendarSelectView and returns the choice
 * to the caller as year-month-day strings. The "flag" extra chooses the single or multiple layout
 * in getLayoutId, and onViewClick reads it again to decide which extras to return. The "date"
 * extra, parsed in initView, becomes the preselected start day. initData then asks the server for
 * a selectable range: a "0000" rcode applies the server's start and end dates, and any other rcode
 * falls back to the range netError computes locally; both paths preselect currentCalendar's day
 * with no end day.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSelectAcitivity extends BaseActivity{

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.calendar_select)
    CalendarSelectView csv;
    /**
     * The raw "date" extra, expected as yyyy-MM-dd; it is only used to build currentCalendar.
     */
    private String currentDate;
    /**
     * Set only in getLayoutId and read again in onViewClick to choose which extras to return.
     */
    private String flag;

    @OnClick({R.id.back_rlt,R.id.sure_tv})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_rlt:
                finish();
                break;
            case R.id.sure_tv:
                // Month here is the zero-based Calendar.MONTH value the entity was built from,
                // which is why 1 is added when formatting.
                DayTimeEntity start_entity = csv.getSatrtDateTime();
                // contains is looser than the exact TextUtils.equals check in getLayoutId, so the
                // layout and the result branch are chosen by different tests.
                if(flag != null && flag.contains("single")){
                    // No zero padding: year Y, month index 2 and day 5 give "Y-3-5".
                    String result_date = start_entity.year+"-"+(start_entity.month+1)+"-"+start_entity.day;
                    // The entity's listPosition and monthPosition go back as int extras alongside
                    // the date string.
                    int listPosition = start_entity.listPosition;
                    int monthPosition = start_entity.monthPosition;
                    Intent intent = new Intent();
                    intent.putExtra("date",result_date);
                    intent.putExtra("listPosition",listPosition);
                    intent.putExtra("monthPosition",monthPosition);
                    // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller has to
                    // look at the extras rather than test for RESULT_OK.
                    setResult(0,intent);
                }else{
                    // Range mode returns only startDate and endDate, with no list or month
                    // positions.
                    DayTimeEntity end_entity = csv.getEndDateTiem();
                    if(end_entity == null){ end_entity = start_entity; }
                    String start_date = start_entity.year+"-"+(start_entity.month+1)+"-"+start_entity.day;
                    String end_date = end_entity.year+"-"+(end_entity.month+1)+"-"+end_entity.day;
                    Intent intent = new Intent();
                    intent.putExtra("startDate",start_date);
                    intent.putExtra("endDate",end_date);
                    setResult(0,intent);
                }
                finish();
                break;
        }
    }

    /**
     * Range bounds handed to setCalendarRange2, filled either from the server reply or by
     * netError.
     */
    Calendar startCalendar;
    Calendar endCalender;
    Calendar currentCalendar;
    /**
     * Working values for netError: the number of days in the current month, today's day of month,
     * and the 30-day fallback span.
     */
    private int currentMonthDay;
    private int startDay;
    private int totalDay;

    @Override
    protected int getLayoutId() {
        // Only an exact "single" selects the single-date layout; anything else, including a
        // missing extra, gives the multiple layout.
        flag = getIntent().getStringExtra("flag");
        if(TextUtils.equals(flag,"single")){
            return R.layout.select_date_single;
        }else {
            return R.layout.select_date_mult;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        currentDate = getIntent().getStringExtra("date");
        //当前日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
             // parse stays null if the extra does not match yyyy-MM-dd, because the exception is
             // only printed.
             parse = format.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // currentCalendar is the preselected day used by both the success path in getTime and
        // netError, so it must be set before either runs.
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(parse);
    }

    @Override
    protected void initData() {
        super.initData();
        getTime();
    }

    public void getTime(){
        // The request is tagged with this activity so OkGo can find and cancel it by that tag.
        GetRequest<String> getResquest = OkGo.<String>get("https://service.example/elearnning/person/railway/presaleTime")
                .tag(this);
        getResquest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply that arrives after getContext() returns null is dropped without touching
                // the view.
                if(getContext() == null){
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body());
                    String rcode = obj.getString("rcode");
                    // The value is discarded, but getString throws if "desc" is missing, sending
                    // the reply to the catch block and the locally built range.
                    obj.getString("desc");
                    if (rcode.equals("0000")){//成功
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject preSale = data.getJSONObject("preSale");
                        // The range lives at data.preSale.data; preSaleStartDate and
                        // preSaleEndDate are parsed as yyyy-MM-dd by getDate.
                        JSONObject d = preSale.getJSONObject("data");
                        totalDay = d.getInt("preSaleDate");
                        startCalendar = Calendar.getInstance();
                        startCalendar.setTime(getDate(d.getString("preSaleStartDate")));
                        endCalender = Calendar.getInstance();
                        endCalender.setTime(getDate(d.getString("preSaleEndDate")));
                        csv.setCalendarRange2(startCalendar,endCalender);
                        DayTimeEntity startTime = new DayTimeEntity(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH),currentCalendar.get(Calendar.DAY_OF_MONTH),0,0);
                        csv.setStartEndTime(startTime,null);
                    }else{
                        // Any rcode other than "0000" uses the locally built range instead.
                        netError();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and the locally built range is used instead.
                    e.printStackTrace();
                    netError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(getContext() == null){
                    return;
                }
                netError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds a range that starts today. The >=30 branch can only be taken on day 1 of a 31-day
     * month (31-1=30), and the end is then day 31 of this month. Otherwise, on day 5 of a 31-day
     * month, 31-5=26, so the end is moved to the next month and set to day 30-26=4.
     */
    public void netError(){
        totalDay = 30;
        startCalendar = Calendar.getInstance();
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonthDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if(currentMonthDay-startDay>=30){
            endCalender = Calendar.getInstance();
            endCalender.set(Calendar.DAY_OF_MONTH,31);
        }else{
            endCalender = Calendar.getInstance();
            endCalender.add(Calendar.MONTH,1);
            endCalender.set(Calendar.DAY_OF_MONTH,totalDay-(currentMonthDay-startDay));
        }
        csv.setCalendarRange2(startCalendar,endCalender);
        DayTimeEntity startTime = new DayTimeEntity(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH),currentCalendar.get(Calendar.DAY_OF_MONTH),0,0);
        csv.setStartEndTime(startTime,null);

    }

    /**
     * Parses yyyy-MM-dd and returns null when parsing fails; getTime passes the result straight to
     * Calendar.setTime.
     */
    public Date getDate(String da){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = format.parse(da);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }
}
