/*
 * Runs the train-ticket search screen. The user picks departure and arrival stations and a travel
 * date through child activities, and can toggle a high-speed-only filter. Those choices are then
 * sent as Intent extras to the search, grab-ticket and order screens. On creation it asks the
 * Presenter for the online sale window and the presale end time; onSuccess parses the JSON
 * replies, fills the window strings and stores the presale end in Preferences. On submit, the
 * current time is checked against that window, and the screen either queries at once or shows a
 * notice first.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.activity.taxi.DateUtils;
import com.obvonor.elearnning.uitls.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTicketsActivity extends BaseActivity implements Impl{
    /**
     * Created and attached in initBefore. getReserveTime and getTime dereference it, so they must
     * run after that.
     */
    private Presenter presenter;
    @BindView(R.id.start_tv) TextView start_tv;
    @BindView(R.id.start_name_tv) TextView start_name_tv;
    @BindView(R.id.end_tv) TextView end_tv;
    @BindView(R.id.end_name_tv) TextView end_name_tv;
    @BindView(R.id.start_date_rlt) RelativeLayout start_date_rlt;
    @BindView(R.id.start_date_tv) TextView start_date_tv;
    @BindView(R.id.choice_icon) ImageView choice_icon;
    @BindView(R.id.submit_btn) Button submit_btn;
    @BindView(R.id.rules_tv) TextView rules_tv;
    @BindView(R.id.onlysee_high_speed_tv) TextView onlysee_high_speed_tv;
    @BindView(R.id.ticket_robbing_llt) LinearLayout ticket_robbing_llt;
    @BindView(R.id.ticket_robbing_processing_llt) LinearLayout ticket_robbing_processing_llt;
    @BindView(R.id.train_order_list_img) TextView train_order_list_img;
    @BindView(R.id.back_img) ImageView back_img;

    /**
     * Whether the search is limited to high-speed trains. initView resets it to false, the label
     * or the icon flips it, and queryTrainList passes it on.
     */
    private boolean onlySeeHisgSpeedFlag;
    //搜索日期
    private String startDate;

    /**
     * Request codes that tag the two Presenter requests, so onSuccess can tell the presale reply
     * from the sale-window reply.
     */
    public static final int PRESALE_TIME_CODE = 201;
    public static final int RESERVE_TIME_CODE = 200;
    /**
     * Request codes for the station and date pickers, matched in onActivityResult.
     */
    public static final int CHOOSE_START_ADDRESS_CODE = 1001;//选择出发地
    public static final int CHOOSE_END_ADDRESS_CODE = 1002;//选择目的地
    public static final int CHOOSE_DATE_CODE = 1003;//选择开始日期
    @BindView(R.id.change_img) ImageView change_img;
    @BindView(R.id.change_rlt) RelativeLayout change_rlt;
    /**
     * Full timestamps in yyyy-MM-dd HH:mm form, built in onSuccess by putting today's date in
     * front of the server times. They stay empty until that reply is parsed. While empty,
     * getTimeCompareSize returns 0, so submit skips the notice.
     */
    String onlineStartTime ="";//在线售票开始时间
    String onlineEndTime="";//在线售票结束时间

    /**
     * Raw time-of-day strings from the server, used only in the notice text.
     */
    String lineStartTime="";//开始时间
    String lineEndTime="";//结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_tickets;
    }
    @OnClick({R.id.back_img,R.id.change_rlt,R.id.start_tv,R.id.start_name_tv,R.id.end_tv,R.id.end_name_tv,R.id.start_date_rlt,
            R.id.choice_icon,R.id.rules_tv,R.id.submit_btn,R.id.onlysee_high_speed_tv,R.id.ticket_robbing_llt,R.id.ticket_robbing_processing_llt,R.id.train_order_list_img})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            // Swaps only the shown station names; startDate and the filter flag stay as they are.
            case R.id.change_rlt://对调出发地和目的地
                String startSite=  start_name_tv.getText().toString();
                String endSite=  end_name_tv.getText().toString();
                start_name_tv.setText(endSite);
                end_name_tv.setText(startSite);
                break;
            case R.id.train_order_list_img:
                startActivity(new Intent(this,TrainOrderListActivity.class));
                break;
            case R.id.ticket_robbing_llt:
                // The grab-ticket and progress screens get the same three extras: the current date
                // and whatever text the two station labels show right now.
                Intent robbingIntent=new Intent(this,RobbingTrainTicketsActivity.class);
                robbingIntent.putExtra("startDate",startDate);
                robbingIntent.putExtra("startName",start_name_tv.getText().toString());
                robbingIntent.putExtra("endName",end_name_tv.getText().toString());
                startActivity(robbingIntent);
                break;
            case R.id.ticket_robbing_processing_llt: //抢票进度
                Intent robbingOrderListIntent=new Intent(this,RobbingOrderListActivity.class);
                robbingOrderListIntent.putExtra("startDate",startDate);
                robbingOrderListIntent.putExtra("startName",start_name_tv.getText().toString());
                robbingOrderListIntent.putExtra("endName",end_name_tv.getText().toString());
                startActivity(robbingOrderListIntent);
                break;
            case R.id.rules_tv: //购票规则
                startActivity(new Intent(this,BookingTrainTicketsRulesActivity.class));
                break;
            // The label and the icon run the same toggle. The icon is chosen from the old value
            // and then the flag flips, so a tap from false shows the orange selected icon and
            // leaves the flag true.
            case R.id.onlysee_high_speed_tv: //只看高铁
                if(onlySeeHisgSpeedFlag){
                    choice_icon.setImageResource(R.mipmap.train_home_icon_unselect);
                }else{
                    choice_icon.setImageResource(R.mipmap.icon_choice_bg_orange_select);
                }
                onlySeeHisgSpeedFlag=!onlySeeHisgSpeedFlag;
                break;
            case R.id.choice_icon: //只看高铁
                if(onlySeeHisgSpeedFlag){
                    choice_icon.setImageResource(R.mipmap.train_home_icon_unselect);
                }else{
                    choice_icon.setImageResource(R.mipmap.icon_choice_bg_orange_select);
                }
                onlySeeHisgSpeedFlag=!onlySeeHisgSpeedFlag;
                break;
            // Both station rows open the same picker; only the request code tells onActivityResult
            // which label to fill.
            case R.id.start_tv: //选择出发地
            case R.id.start_name_tv: //选择出发地
                Intent chooseStartAddressIntent=new Intent(this,ChooseTrainStationsActivity.class);
                startActivityForResult(chooseStartAddressIntent,CHOOSE_START_ADDRESS_CODE);
                break;
            case R.id.end_tv:
            case R.id.end_name_tv: //选择目的地
                Intent chooseEndAddressIntent=new Intent(this,ChooseTrainStationsActivity.class);
                startActivityForResult(chooseEndAddressIntent,CHOOSE_END_ADDRESS_CODE);
                break;
            case R.id.start_date_rlt: //选择开始日期
                // Passes the current startDate with the flag extra; the picked date comes back
                // under CHOOSE_DATE_CODE.
                Intent calendarIntent = new Intent(this, CalendarSelectAcitivity.class);
                calendarIntent.putExtra("flag","single");
                calendarIntent.putExtra("date",startDate);
                startActivityForResult(calendarIntent, CHOOSE_DATE_CODE);
                break;
            case R.id.submit_btn:
                // Shows the notice when now is before the window start (result 1) or after the
                // window end (result 3). Example: with a window of 06:00 to 23:00 today and now
                // 05:30, the start check gives 1, so the notice appears. At 12:00 both checks fail
                // and the query opens at once. An empty or unparsable window string gives 0, and
                // the query runs.
                if(getTimeCompareSize(onlineStartTime,DateUtils.appTime())==1||getTimeCompareSize(onlineEndTime,DateUtils.appTime())==3){
                    showHintDialog("购票时间为"+lineStartTime+"——"+lineEndTime);
                }else{
                    queryTrainList();
                }

                break;
        }
    }

    /**
     * Cancel only closes the dialog, while confirm still opens the query, so outside the sale
     * window the user can go on after reading the message.
     */
    public void showHintDialog(String content){
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(content)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                queryTrainList();
            }
        }).create().show();
    }


    /**
     * Reads the label texts, startDate and the filter flag at call time, so any earlier swap or
     * pick is included.
     */
    public void  queryTrainList(){
        Intent queryTrainListIntent=new Intent(this, QueryTrainTicketsActivity.class);
        queryTrainListIntent.putExtra("startSite",start_name_tv.getText().toString());
        queryTrainListIntent.putExtra("endSite",end_name_tv.getText().toString());
        queryTrainListIntent.putExtra("date",startDate);
        queryTrainListIntent.putExtra("onlySeeHisgSpeedFlag",onlySeeHisgSpeedFlag);
        startActivity(queryTrainListIntent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter=new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The flag is forced to false first, so the branch below always sets the unselected icon.
        onlySeeHisgSpeedFlag=false;
        if(onlySeeHisgSpeedFlag){
            choice_icon.setImageResource(R.mipmap.icon_choice_bg_orange_select);
        }else{
            choice_icon.setImageResource(R.mipmap.train_home_icon_unselect);
        }
        // Defaults the search date to today and shows it with its weekday.
        startDate =DateUtils.today();
        start_date_tv.setText(DateUtils.formatTrainDate(startDate)+" "+getWeek(startDate));
    }

    @Override
    protected void initData() {
        // Both requests go out without waiting for each other; their replies may come back in any
        // order and are handled separately in onSuccess.
        getReserveTime();
        getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Each branch needs a non-null Intent, so a picker that returns
        // no data leaves the current value.
        switch (requestCode){
            case CHOOSE_START_ADDRESS_CODE:
                if(data!=null){
                    String  startAddress=data.getStringExtra("city");
                    start_name_tv.setText(startAddress);
                }
                break;
            case CHOOSE_END_ADDRESS_CODE:
                if(data!=null){
                    String  endAddress=data.getStringExtra("city");
                    end_name_tv.setText(endAddress);
                }
                break;
            case CHOOSE_DATE_CODE: //选择开始时间
                if(data!=null){
                    // getWeek parses startDate with yyyy-MM-dd, so the value stored here must have
                    // that shape for the weekday to be right.
                    startDate =DateUtils.dateFormat(data.getStringExtra("date"));
                    start_date_tv.setText(DateUtils.formatTrainDate(startDate)+" "+getWeek(startDate));
                }
                break;
        }
    }

    /**
     * Returns the weekday label for a yyyy-MM-dd date from Calendar.DAY_OF_WEEK, where 1 is Sunday
     * and 7 is Saturday. If parsing fails, the exception is printed and the Calendar keeps the
     * current time, so today's weekday is returned.
     */
    private String getWeek(String date) {
        String week="";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week = week + "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week + "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week + "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week + "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week + "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week + "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week + "周六";
        }
        return week;
    }

    //获取在线售票开始和结束时间
    public void getReserveTime(){
        Map<String,String> params=new HashMap<>();
        presenter.getParams(this,RESERVE_TIME_CODE,false,"https://elearning.example/elearnning/person/railway/reserveTime",params);
    }

    //获取预售结束时间
    public void getTime(){
        Map<String,String> params=new HashMap<>();
        presenter.getParams(this,PRESALE_TIME_CODE,false,"https://elearning.example/elearnning/person/railway/presaleTime",params);
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm. It returns 1 when the second is earlier than the
     * first, 2 when they are equal, 3 when the second is later, and 0 when either fails to parse.
     * Example: today 06:00 against today 05:30 gives 1.
     */
    public static int getTimeCompareSize(String startTime,String endTime){
        int i=0;
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm" );
        try {
            Date date1=sdf.parse(startTime);
            Date date2=sdf.parse(endTime);
            if(date2.getTime()<date1.getTime()){
                i=1 ;//结束时间小于开始时间
            }else if(date2.getTime()==date1.getTime()){
                i=2; //开始时间与结束时间相同
            }else if(date2.getTime()>date1.getTime()){
                i=3; //结束时间大于开始时间
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public void onComplete(int requestCode) {
    }

    @Override
    public void onSuccess(int requestCode, String json) {
        switch (requestCode){
            case PRESALE_TIME_CODE:  //预售时间
                try {
                    JSONObject jsonObject =new JSONObject(json);
                    JSONObject dataObject =jsonObject.getJSONObject("data");
                    JSONObject presaleObject =dataObject.getJSONObject("preSale");
                    JSONObject presaleDataObject =presaleObject.getJSONObject("data");
                    String preSaleEndDate =presaleDataObject.getString("preSaleEndDate");
                    // Only the presale end date is saved; nothing in this class reads it back.
                    Preferences.setTrainEndTime(preSaleEndDate);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case  RESERVE_TIME_CODE: //开始时间
                try {
                    JSONObject  jsonObject=new JSONObject(json);
                    JSONObject  dataObject=jsonObject.getJSONObject("data");
                    JSONObject   onlineSaleObject=dataObject.getJSONObject("onlineSale");
                    JSONObject  onlineSaleDataObject=onlineSaleObject.getJSONObject("data");
                    lineStartTime=onlineSaleDataObject.getString("onlineStartTime");
                    lineEndTime=onlineSaleDataObject.getString("onlineEndTime");
                    // Putting today's date in front makes the times comparable by
                    // getTimeCompareSize. The date is fixed at the moment this reply arrives.
                    onlineStartTime=DateUtils.today()+" "+lineStartTime;
                    onlineEndTime=DateUtils.today()+" "+lineEndTime;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
