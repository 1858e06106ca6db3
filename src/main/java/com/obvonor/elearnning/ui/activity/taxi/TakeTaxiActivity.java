/*
 * Drives a map-based ride-hailing screen as a numbered series of stages held in step. Stages 1–3
 * get location permission, set up the map and load the order list. Stage 4 is the idle pickup
 * screen, stage 5 shows the route and price estimates once a destination is picked, stages 6–9
 * follow an active order by its server state, and stage 10 falls back to stage 4. Server calls go
 * through the Presenter with a request code, and onSuccess and onComplete route each result by
 * that code into the next stage. One Handler both polls order details every two seconds and
 * debounces map-center address lookups by 500 ms; those lookups fill the start address and then
 * resolve cityId, which price estimates and orders need.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.CustomDialog;
import com.obvonor.elearnning.uitls.DeviceUtils;
import com.obvonor.elearnning.uitls.NetWorkUtils;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.CenterLayoutManager;
import com.obvonor.elearnning.widgets.PopupwindowUtils;
import com.obvonor.elearnning.widgets.time.CustomDatePicker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is attached with attachView(this), and its results come back to onSuccess and
 * onComplete below keyed by the request codes declared in this class; map load and gesture events
 * arrive through onMapLoaded, mapScroll and mapStable.
 */
public class TakeTaxiActivity extends BaseMapActivity implements View.OnClickListener, TencentMap
        .OnMapLoadedCallback, Impl {

    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.arrive_address_tv)
    TextView arrive_address_tv;
    @BindView(R.id.take_car_now_tv)
    TextView take_car_now_tv;
    @BindView(R.id.take_car_later_tv)
    TextView take_car_later_tv;
    @BindView(R.id.shenzhou_icon)
    ImageView shenzhou_icon;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.order_list_tv)
    TextView order_list_tv;
    @BindView(R.id.order_car_time_tv)
    TextView order_car_time_tv;
    @BindView(R.id.location_img)
    ImageView location_img;
    @BindView(R.id.take_car_start_llt)
    LinearLayout take_car_start_llt;
    @BindView(R.id.take_car_arrive_llt)
    LinearLayout take_car_arrive_llt;
    @BindView(R.id.support_rlt)
    RelativeLayout support_rlt;
    @BindView(R.id.hint_tv)
    TextView hint_tv;
    @BindView(R.id.relocation_img)
    ImageView relocation_img;
    @BindView(R.id.car_llt)
    LinearLayout car_llt;
    @BindView(R.id.vv)
    View vv;

    /**
     * Request codes 201–208 tag presenter calls and are matched in onSuccess and onComplete, so
     * each must stay distinct from the others.
     */
    public static final int ORDER_LIST_CODE = 201;
    public static final int CANCEL_CAR_CODE = 202;
    public static final int ONE_CLICK_ALARM_CODE = 203;
    public static final int MAKE_CAR_ORDER_CODE = 204;
    public static final int ESTIMATED_PRICE_CODE = 205;
    public static final int CAR_ORDER_DETAILS_CODE = 206;
    public static final int GET_CITY_ID_CODE = 207;
    public static final int CENTER_POINT_CODE = 208;

    /**
     * Activity-result codes for the two address pickers; 303 and 2001 tag the passenger and remark
     * screens, all matched in onActivityResult.
     */
    public static final int TAKE_CAR_START_CODE = 301;
    public static final int TAKE_CAR_ARRIVE_CODE = 302;

    public static final int CHOOSE_PERSON_CODE = 303;
    public static final int ADD_COMMENTS_CODE = 2001;

    /**
     * Passed to checkPermission in call() and matched again in onPermissionSuccess, which re-dials
     * the driver once the permission is granted.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    private String userPhone;

    private String userName = "";
    /**
     * Current stage, 1 to 10. Back handling, mapScroll, the polling handler and the order-details
     * result all branch on it; reaching 4 makes the polling handler stop rescheduling.
     */
    private int step;
    private Marker myMarker;
    private LatLng latLng;
    /**
     * True until the first location update, which is the only one that moves the camera in
     * setMyLocation.
     */
    private boolean flag = true;
    private DemoLocationSource locationSource;
    private boolean type;
    private String city;
    /**
     * mapStable starts a center lookup when either this flag or isCityId is true, and skips it
     * only when both are false.
     */
    private boolean isGetCenter = false;//是否获取中心点
    private boolean isCityId = true;//是否获取cityId
    private CustomDatePicker customDatePicker1;
    private String now;
    private String after;
    private String source = "";
    private String remark = "";
    /**
     * Filled once in initBefore; onActivityResult searches it by name containment to get a cityId
     * without a server call.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private PopupwindowUtils takeTaxiPopupWindow;
    private Presenter presenter;
    FragmentManager fm;
    SupportMapFragment mapFragment;
    /**
     * Start and end pair from getCoords for the most recent route request.
     */
    private Location[] locations;
    private List<DrivingResultObject.Route> driveRoutes;

    // 计时器使用的变量
    private Timer timer;
    private TimerTask task;
    private int time;
    private int m, s;//时钟的分和秒
    private String ss;
    private String min;

    private List<TakeCarOrderBean.DataBean.ListBean> orderList = new ArrayList<>();
    // 接单之前部分
    private TextView time_tv;
    private TextView status_tv;
    private TextView cancel_order_tv;

    // 接单之后部分
    private TextView take_car_time_tv;
    private LinearLayout wait_receive_order_llt;
    private Marker carMarker;
    private Marker startMarker;
    private Marker endMarker;
    private Marker waitMarker;
    private String orderNo;
    /**
     * The default 600 equals what showCar assigns for position 0, the type that addCarType marks
     * as chosen.
     */
    private int carType = 600;
    private double latitude;
    private double longitude;
    private int level = 16;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private ChooseCarTypeAdapter adapter;
    private List<CarTypesBean> list = new ArrayList<>();
    private String insteadCall;
    private TextView choose_person_tv;
    private TextView addBeizhu;
    private TextView total_money;
    private TextView has_car_tv;
    private String distance;
    private TencentMap tencentMap;
    private RecyclerView rlv;
    private Button take_car_btn;
    private PopupwindowUtils popupwindowUtils;
    private TextView personal_info_tv;
    private TextView license_plate_tv;
    private TextView diver_car_type_tv;
    private TextView star_tv;
    private TextView driver_jiedan_tv;
    private TextView driver_name_tv;
    private ImageView driver_img;
    private ImageView call_driver_phone;
    private RelativeLayout after_receiving_order_rlt;
    private CarOrderDetailsBean carOrderDetailsBean;
    private View first_point_vv;
    private View second_point_vv;
    /**
     * Field initialisers run before initBefore, so this label is built from the stored username
     * and mobile when the activity object is constructed.
     */
    private String takeCarUserName = Preferences.getUsername() + " " + Preferences.getMobile();
    private boolean isSlidingToLeft;
    private List<String> data = new ArrayList<>();
    private RecyclerView car_type_rlv;
    private String emergency_help_url = "";
    private ImageView alarm_img;
    /**
     * Set by the order-list result when the newest order is still active; onMapLoaded then skips
     * the center lookup, and onComplete uses it to fall back to stage 4.
     */
    private boolean isHaveOrder;
    /**
     * -1 means the city is unknown; makeCarOrder refuses to order while it holds that value.
     */
    private int cityId = -1;
    /**
     * isScale and waitIsScale each let processingListener and carToPersonListener zoom to the
     * pickup point once only, so later redraws keep the user's zoom.
     */
    private boolean isScale = false;
    private boolean waitIsScale = false;
    private CustomDialog customDialog;
    private List<String> carServiceProviderList = new ArrayList<>();
    private String duration;

    /**
     * Static, so the value is shared by every instance of this activity; initBefore, step4, the
     * back handling in stage 5 and a successful cancel all put it back to true.
     */
    public static boolean TAKE_CAR_NOW = true;
    PolylineOptions color;
    private List<CarTypeNameBean>  carTypeList = new ArrayList<>();

    CarTypeAdapter carTypeAdapter;

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.back_img, R.id.take_car_later_tv, R.id.take_car_now_tv, R.id.take_car_start_llt,
            R.id.take_car_arrive_llt, R.id.order_car_time_tv, R.id.order_list_tv, R.id.relocation_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                switch (step) {
                    case 2:
                        // Stage 2 clears the map before closing; its order-list request has not
                        // started yet.
                        tencentMap.clear();
                        finish();
                        break;
                    case 3:
                        //取消正在进行的网络请求
                        OkGo.getInstance().cancelAll();
                        finish();
                        break;
                    case 4:
                        finish();
                        break;
                    // In stage 5, back returns to the idle screen instead of closing: it dismisses
                    // the price popup, cancels the estimate requests, restores the default
                    // passenger from Preferences and clears any scheduled time before calling
                    // step4.
                    case 5:
                        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow() != null
                                && popupwindowUtils.returnPopupWindow().isShowing()) {
                            popupwindowUtils.returnPopupWindow().dismiss();
                        }
                        OkGo.getInstance().cancelAll();
                        userName = Preferences.getUsername();
                        userPhone = Preferences.getMobile();
                        departureTime = "";
                        TAKE_CAR_NOW = true;
                        step4();
                        break;
                    // Stages 6 to 9 dismiss the ride popup and cancel pending requests before
                    // closing; the polling messages themselves are removed in onDestroy.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (takeTaxiPopupWindow != null && takeTaxiPopupWindow.returnPopupWindow() != null
                                && takeTaxiPopupWindow.returnPopupWindow().isShowing()) {
                            takeTaxiPopupWindow.returnPopupWindow().dismiss();
                        }
                        OkGo.getInstance().cancelAll();
                        finish();
                        break;
                    case 10:
                        finish();
                        break;
                }
                break;
            case R.id.relocation_img:
                // Setting both flags makes the mapStable that follows this camera move schedule a
                // center lookup. The camera goes to the last position stored by setMyLocation, not
                // to the current map center.
                isGetCenter = true;
                isCityId = true;
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));
                break;
            case R.id.order_car_time_tv:
                // The picker is rebuilt on every open so its selectable range starts from the
                // current time.
                initDatePicker();
                customDatePicker1.show(now);
                break;
            case R.id.take_car_later_tv:
                // Switching to a later ride shows the time row, prefills it with the current time
                // through initDatePicker and converts that label at once into departureTime.
                take_car_now_tv.setBackground(null);
                take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                take_car_later_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                order_car_time_tv.setVisibility(View.VISIBLE);
                vv.setVisibility(View.VISIBLE);
                initDatePicker();
                // setDepartureTime reads the label that initDatePicker has just written, so this
                // call must come after it.
                setDepartureTime();
                TAKE_CAR_NOW = false;
                break;
            case R.id.take_car_now_tv:
                take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                take_car_later_tv.setBackground(null);
                take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                order_car_time_tv.setVisibility(View.GONE);
                vv.setVisibility(View.GONE);
                TAKE_CAR_NOW = true;
                break;
            case R.id.order_list_tv:
                startActivity(new Intent(this, TakeCarOrderActivity.class));
                break;
            case R.id.take_car_start_llt:
                // An empty start label means no center lookup has answered yet, so there is
                // nothing to search around.
                if (start_address_tv.getText().toString().length() == 0) {
                    return;
                }
                Intent intent = new Intent(this, ChooseCarAddressActivity.class);
                // The area string is built from the last device position; for a position of 31.2
                // and 121.5 it is "nearby(31.2,121.5,1000)". The start picker also receives the
                // map center as lat and lng, while the arrive picker below receives the device
                // position.
                intent.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent.putExtra("city", city);
                intent.putExtra("policy", 10);
                intent.putExtra("keyword", start_address_tv.getText().toString());
                intent.putExtra("lat", getMapCenterPoint(tencentMap).latitude);
                intent.putExtra("lng", getMapCenterPoint(tencentMap).longitude);
                startActivityForResult(intent, TAKE_CAR_START_CODE);
                break;
            case R.id.take_car_arrive_llt:
                Intent intent2 = new Intent(this, ChooseCarAddressActivity.class);
                intent2.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent2.putExtra("city", city);
                intent2.putExtra("policy", 11);
                // The destination picker is seeded with the start address text as its keyword, and
                // policy 11 is passed where the start picker passes 10.
                intent2.putExtra("keyword", start_address_tv.getText().toString());
                intent2.putExtra("lat", latitude);
                intent2.putExtra("lng", longitude);
                startActivityForResult(intent2, TAKE_CAR_ARRIVE_CODE);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_CAR_START_CODE:
                if (data != null) {
                    // 4.2.1) 获取选中地址的经度，纬度
                    isGetCenter = false;
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    double lat = addressBean.getLatitude();
                    double lng = addressBean.getLongitude();
                    startLat = lat;
                    startLon = lng;
                    start_address_tv.setText(addressBean.getAddressName());
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16f));
                    // 4.2.2) 获取cityId
                    city = addressBean.getCity();
                    // The first local city whose name contains the picked city name supplies
                    // cityId, and return leaves onActivityResult at once so no server lookup
                    // follows.
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().contains(city)) {
                            cityId = cityList.get(i).getCityid();
                            isCityId = false;
                            return;
                        }
                    }
                    if (cityId == 0 && city.contains("北京")) {
                        return;
                    }
                    cityId = -1;
                    if (cityId == -1 || cityId == 0) {
                        // When no local city matches, the cityId is requested from the server
                        // using the picked coordinates; the GET_CITY_ID_CODE result then stores
                        // it.
                        CenterPointBean centerPointBean = new CenterPointBean();
                        centerPointBean.setLatitude(addressBean.getLatitude());
                        centerPointBean.setLongtitude(addressBean.getLongitude());
                        getCityId(centerPointBean);
                    }
                }
                break;
            case TAKE_CAR_ARRIVE_CODE:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    // Start and end are compared by their displayed names, so two points with the
                    // same name are rejected even if their coordinates differ.
                    if (start_address_tv.getText().toString().equals(addressBean.getAddressName())) {
                        showToast("起点和终点的位置不能一样，请重新选择");
                        return;
                    }
                    double lat = addressBean.getLatitude();
                    double lng = addressBean.getLongitude();
                    arrive_address_tv.setText(addressBean.getAddressName());
                    // endLat and endLon must be set before step5, which builds the route request
                    // and the price estimate from them.
                    endLat = lat;
                    endLon = lng;
                    //获取路线规划
                    step5();
                }
                break;
            case CHOOSE_PERSON_CODE:
                if (data != null) {
                    // The chosen passenger replaces the name and phone that makeCarOrder sends,
                    // but only until step4 or a cancel restores the values from Preferences.
                    userName = data.getStringExtra("userName");
                    userPhone = data.getStringExtra("userPhone");
                    takeCarUserName = userName + " " + userPhone;
                    choose_person_tv.setText(takeCarUserName);
                    // Changes insteadCall from the "0" set in initBefore to "1"; makeCarOrder
                    // sends this value unchanged.
                    insteadCall = "1";
                }
                break;
            case ADD_COMMENTS_CODE:
                if (data != null) {
                    remark = data.getStringExtra("remark");
                    // The remark label keeps at most 10 characters: a 12-character remark shows
                    // its first 10 followed by "...", and an empty one restores the placeholder.
                    if (remark.length() != 0) {
                        if (remark.length() <= 10) {
                            addBeizhu.setText(remark);
                        } else {
                            addBeizhu.setText(remark.substring(0, 10) + "...");
                        }
                    } else {
                        addBeizhu.setText("添加备注");
                    }
                }
                break;
        }
    }


    @Override
    protected void initBefore() {
        // Runs before the view work: attaches the presenter so results reach onSuccess, and sets
        // the default order parameters.
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);

        /*
         * 初始化叫车所需的参数
         */
        userPhone = Preferences.getMobile();
        userName = Preferences.getUsername();
        insteadCall = "0";
        departureTime = "";
        TAKE_CAR_NOW = true;

        /*
         * 获取支持提供叫车服务的渠道
         */
        for (int i = 0; i < Contants.CAR_SERVICE_SOURCE.length; i++) {
            carServiceProviderList.add(Contants.CAR_SERVICE_SOURCE[i]);
        }
        cityList.addAll(getAllCity());
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the stage chain. Each stage either calls the next one directly or waits for a
        // permission or server callback.
        step1();
    }

    public void step1() {
        step = 1;
        // Request code 11 is matched in onPermissionSuccess; when the permission is not granted
        // yet, step2 runs from that callback instead of from here.
        boolean hasPermission = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 11);
        if (hasPermission) {
            step2();
        }
    }

    public void step2() {
        step = 2;
        fm = getSupportFragmentManager();
        // The map comes from the fragment declared in the layout, so getLayout must keep the
        // map_frag id.
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = mapFragment.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        locationSource = new DemoLocationSource(this);
        // The custom location source pushes each position into setMyLocation through the listener
        // registered below.
        tencentMap.setLocationSource(locationSource);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setOnMapLoadedCallback(this);
        tencentMap.setTencentMapGestureListener(this);
        locationSource.setOnTencentLocationChangeListener(new DemoLocationSource.OnTencentLocationChangeListener() {
            @Override
            public void onTencentLocationChange(TencentLocation location) {
                setMyLocation(location);
            }
        });
        // Stage 3 runs at once; the map does not need to be loaded first.
        step3();
    }

    public void step3() {
        step = 3;
        // The order-list result chooses between the idle screen (step4) and tracking an active
        // order (searchOrderState).
        getOrderList();
    }

    public void step4() {
        step = 4;
        // Both popups are closed so the idle screen starts without a ride or price panel on top.
        if (takeTaxiPopupWindow != null && takeTaxiPopupWindow.returnPopupWindow().isShowing()) {
            takeTaxiPopupWindow.returnPopupWindow().dismiss();
        }
        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow().isShowing()) {
            popupwindowUtils.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.VISIBLE);
        support_rlt.setVisibility(View.VISIBLE);
        car_llt.setVisibility(View.VISIBLE);
        location_img.setVisibility(View.VISIBLE);
        // clear() removes every marker and route line, so the own-position marker is added again
        // at latLng, the last position stored by setMyLocation.
        tencentMap.clear();
        myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng).title(city)
                .snippet("DefaultMarker"));
        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_loc_tag));
        myMarker.setClickable(false);
        // Zero end coordinates are what makeCarOrder treats as having no destination.
        endLat = 0;
        endLon = 0;
        arrive_address_tv.setText("");
        arrive_address_tv.setHint("您要去哪儿？");
        remark = "";
        userPhone = Preferences.getMobile();
        userName = Preferences.getUsername();
        // Zoom goes back to the default 16, undoing any level that route planning chose from the
        // distance.
        level = 16;
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                (latitude, longitude), level));
        // 重置预估打车界面TAKE_CAR_NOW为初始状态：true
        take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
        take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        take_car_later_tv.setBackground(null);
        take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        hint_tv.setVisibility(View.GONE);
        order_car_time_tv.setVisibility(View.GONE);
        vv.setVisibility(View.GONE);
        TAKE_CAR_NOW = true;
        userPhone = Preferences.getMobile();
        userName = Preferences.getUsername();
        remark = "";
    }

    /**
     * Stage 5: hides the idle controls, opens the price panel and requests a driving route from
     * the chosen start to the chosen destination.
     */
    public void step5() {
        step = 5;
        if (takeTaxiPopupWindow != null && takeTaxiPopupWindow.returnPopupWindow().isShowing()) {
            takeTaxiPopupWindow.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.GONE);
        support_rlt.setVisibility(View.GONE);
        car_llt.setVisibility(View.GONE);
        location_img.setVisibility(View.VISIBLE);
        // The price panel is created only on API 23 and above because its method requires it; the
        // route request below runs either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showEstimatedPricePopupWindow(arrive_address_tv);
        }
        // Coordinates are narrowed to float before getCoords, so they lose precision beyond what a
        // float can hold.
        locations = getCoords((float) startLat, (float) startLon, (float) endLat, (float) endLon);
        getDrivePlan(locations, directionResponseListener);
    }

    /**
     * Stage 6 covers an order that has no driver yet; the ride popup shows the passenger and the
     * requested time while the status text says cars are being notified.
     */
    public void step6() {
        step = 6;
        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow().isShowing()) {
            popupwindowUtils.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.GONE);
        support_rlt.setVisibility(View.GONE);
        car_llt.setVisibility(View.GONE);
        location_img.setVisibility(View.GONE);
        personal_info_tv.setText(carOrderDetailsBean.getData().getPassenger_name() + " " + carOrderDetailsBean.getData().getPassenger_phone());
        // A null departure_time means an immediate ride.
        if (carOrderDetailsBean.getData().getDeparture_time() == null) {
            take_car_time_tv.setText("立即用车");
        } else {
            String departure_time = carOrderDetailsBean.getData().getDeparture_time();
            // The date part before the first space is checked against today. A value whose time
            // part is 08:30:00 shows as 今天 followed by 08:30, otherwise the date plus hours and
            // minutes, because the six characters after the space are the space itself and HH:mm.
            if (DateUtils.isToday(departure_time.substring(0, departure_time.indexOf(" ")))) {
                take_car_time_tv.setText("今天 " + departure_time.substring(departure_time.indexOf(" "), departure_time.indexOf(" ") + 6));
            } else {
                take_car_time_tv.setText(departure_time.substring(0, departure_time.indexOf(" ") + 6));
            }
        }
        hint_tv.setVisibility(View.GONE);
        time_tv.setVisibility(View.VISIBLE);
        status_tv.setText("正在通知车辆....");
    }

    /**
     * Stage 7 covers a driver who is on the way: it shows the pickup hint and plans a route from
     * the driver to the pickup point.
     */
    public void step7() {
        step = 7;
        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow().isShowing()) {
            popupwindowUtils.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.GONE);
        support_rlt.setVisibility(View.GONE);
        car_llt.setVisibility(View.GONE);
        location_img.setVisibility(View.GONE);
        time_tv.setVisibility(View.GONE);
        hint_tv.setVisibility(View.VISIBLE);
        hint_tv.setText("司机正在赶来，已为您预估接驾路线");
        take_car_time_tv.setText(carOrderDetailsBean.getData().getStrive_time());
        personal_info_tv.setText(carOrderDetailsBean.getData().getPassenger_name() + " " + carOrderDetailsBean.getData().getPassenger_phone());
        //展示当前车的位置，并划线并展示时间

        locations = null;
        // The route runs from the driver position (dlat, dlng) to the pickup point (flat, flng);
        // carToPersonListener draws it and stores distance and duration for the cancel dialog.
        locations = getCoords((float) carOrderDetailsBean.getData().getDlat(), (float) carOrderDetailsBean.getData().getDlng(), (float) carOrderDetailsBean.getData().getFlat(), (float) carOrderDetailsBean.getData().getFlng());
        getDriveToPersonPlan(locations, carToPersonListener);
    }

    /**
     * Stage 8 covers a driver who has arrived: there is no route, only the user's marker and the
     * driver's marker, rebuilt on every poll.
     */
    public void step8() {
        step = 8;
        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow().isShowing()) {
            popupwindowUtils.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.GONE);
        support_rlt.setVisibility(View.GONE);
        car_llt.setVisibility(View.GONE);
        location_img.setVisibility(View.GONE);
        cancel_order_tv.setVisibility(View.VISIBLE);
        hint_tv.setVisibility(View.VISIBLE);
        hint_tv.setText("司机已到达上车地点,请尽快上车");
        //展示当前车的位置，不画路线
        tencentMap.clear();
        myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_loc_tag));
        myMarker.setClickable(false);

        // The car marker sits at the driver position from the latest order details.
        LatLng latLng1 = new LatLng(carOrderDetailsBean.getData().getDlat(), carOrderDetailsBean.getData().getDlng());
        carMarker = tencentMap.addMarker(new MarkerOptions().position(latLng1));
        carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_process_tag_car));
        carMarker.showInfoWindow();
    }

    /**
     * Stage 9 covers a ride in progress: it plans from the current device position to the
     * destination (tlat, tlng).
     */
    public void step9() {
        step = 9;
        if (popupwindowUtils != null && popupwindowUtils.returnPopupWindow().isShowing()) {
            popupwindowUtils.returnPopupWindow().dismiss();
        }
        relocation_img.setVisibility(View.GONE);
        support_rlt.setVisibility(View.GONE);
        car_llt.setVisibility(View.GONE);
        location_img.setVisibility(View.GONE);
        cancel_order_tv.setVisibility(View.GONE);
        hint_tv.setVisibility(View.GONE);
        //展示当前车的位置
        //画出路线进行展示
        locations = null;
        // setMyLocation also plans this same route on every location update while the order state
        // contains "processing".
        locations = getCoords((float) latitude, (float) longitude, (float) carOrderDetailsBean.getData().getTlat(), (float) carOrderDetailsBean.getData().getTlng());
        getDriveToPersonPlan(locations, processingListener);
    }

    /**
     * Stage 10 ends a finished or awaiting-payment order and returns the screen to the idle state.
     */
    public void step10() {
        step = 10;
        order_car_time_tv.setVisibility(View.GONE);
        cancel_order_tv.setVisibility(View.GONE);
        hint_tv.setVisibility(View.GONE);

        tencentMap.clear();
        myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_loc_tag));
        myMarker.setClickable(false);
        Log.d("=====", "2");
        centerPointMessage();
        arrive_address_tv.setText("");
        arrive_address_tv.setHint("您要去哪儿？");
        endLat = 0;
        endLon = 0;
        // isCityId is set again so the next center lookup also refreshes cityId.
        isCityId = true;
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));
        // Once step is 4, the polling handler stops rescheduling and any late order-details result
        // is dropped, so tracking ends here.
        step = 4;
        step4();
    }

    //权限同意回调
    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == 11) {
            step2();
        } else if (requestCode == REQUEST_CALL_PERMISSION && carOrderDetailsBean != null) {
            call("tel:" + carOrderDetailsBean.getData().getDriver_phone());
        }
    }

    /***************************************************************************************
     *               服务器请求集
     *
     * ***********************************************************************************/

    public void oneClickAlarm() {
        // Sends the order number and the passenger's current position; the ONE_CLICK_ALARM_CODE
        // result opens the pages it returns.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("passengerClat", latitude + "");
        map.put("passengerClng", longitude + "");
        presenter.getParams(this, ONE_CLICK_ALARM_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/safetyConvoy", map);
    }

    /**
     * 用户选择使用时间
     */
    private void initDatePicker() {
        // now and after bound the picker's selectable range. The label written below is "今天"
        // followed by the time part of now, from its first space onward.
        now = DateUtils.getLongTime();
        after = DateUtils.endDate();
        if (Integer.parseInt(now.substring(now.indexOf(" ") + 1, now.indexOf(":"))) == 24) {
            now = DateUtils.afterDay();
            order_car_time_tv.setText("明天" + now.substring(now.indexOf(" "), now.length()));
        } else {
            order_car_time_tv.setText("今天" + now.substring(now.indexOf(" "), now.length()));
        }

        // The picker callback writes the chosen text into the label and converts it again, so
        // departureTime always follows what the label shows.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                order_car_time_tv.setText(time);
                setDepartureTime();
            }
        }, now, after);
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * 将用户选择的时间转化为后台要求的时间格式
     */
    private String departureTime = "";

    /**
     * Converts the time label into the form the server takes. For "今天 14:30", removing spaces
     * gives "今天14:30", day "今天" and clock "14:30", so the result is today's yyyy-MM-dd, a space
     * and "14:30:59"; "明天" and "后天" add one or two days and end in ":00".
     */
    public void setDepartureTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        departureTime = order_car_time_tv.getText().toString();
        departureTime = departureTime.replaceAll(" ", "");
        // When the label has no "天", indexOf returns -1, day becomes empty, no branch matches, and
        // departureTime keeps the label text with its spaces removed.
        String day = departureTime.substring(0, departureTime.indexOf("天") + 1);
        String clock = departureTime.substring(departureTime.indexOf("天") + 1);
        if (day.equals("今天")) {
            departureTime = sdf.format(new Date(System.currentTimeMillis())) + " " + clock + ":59";
        } else if (day.equals("明天")) {
            Calendar c1 = Calendar.getInstance();
            c1.add(Calendar.DATE, 1);
            departureTime = sdf.format(c1.getTime()) + " " + clock + ":00";
        } else if (day.equals("后天")) {
            Calendar c1 = Calendar.getInstance();
            c1.add(Calendar.DATE, 2);
            departureTime = sdf.format(c1.getTime()) + " " + clock + ":00";
        }
    }

    /**
     * 获取当前定位点，并显示在地图中心点
     */
    public void setMyLocation(TencentLocation location) {
        android.location.Location mCurrentLocation = new android.location.Location(location
                .getProvider());
        // 获取当前经纬度并添加到地图中心点
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        mCurrentLocation.setLatitude(location.getLatitude());
        mCurrentLocation.setLongitude(location.getLongitude());
        mCurrentLocation.setAccuracy(location.getAccuracy());

        // Only the first update moves the camera, so later updates do not pull the map away from
        // where the user panned it.
        if (flag) {
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location
                    .getLatitude(), location.getLongitude()), 16f));
            flag = !flag;
        }
        try {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The own marker is created once and then moved; the stage methods that clear the map
            // set myMarker to a new marker.
            if (myMarker == null) {
                myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                        .title(city).snippet("DefaultMarker"));
                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_loc_tag));
                myMarker.setClickable(false);
            } else {
                myMarker.setPosition(latLng);
            }
            // Heading comes from the location extras; if it or any later step throws, the catch
            // below logs it and the position update above still stands.
            double direction = location.getExtra().getDouble("direction");
            tencentMap.getUiSettings().setCompassEnabled(true);
            myMarker.setRotation((float) direction);
            // While the order state contains "processing", each location update plans a new route
            // from here to the destination, so the in-ride line follows the device.
            if (carOrderDetailsBean != null && carOrderDetailsBean.getData().getState().contains("processing")) {
                locations = getCoords((float) latitude, (float) longitude, (float) carOrderDetailsBean.getData().getTlat(), (float) carOrderDetailsBean.getData().getTlng());
                getDriveToPersonPlan(locations, processingListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void searchOrderState() {
        // Sets stage 6, restores full background opacity, fetches order details at once and starts
        // the two-second polling that keeps them current.
        BackgroundAlpha.setBackgroundAlpha(this, 1.0f);
        step = 6;
        getOrderDetails();
        handlerMessage();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showEstimatedPricePopupWindow(View view) {
        relocation_img.setVisibility(View.GONE);
        if (popupwindowUtils == null) {
            popupwindowUtils = new PopupwindowUtils(this, false);
        }
        // The content view is set again on each call, so the view lookups below always refer to
        // the newest layout.
        popupwindowUtils.setContentView(view, R.layout.take_car_popuwindow_layout);
        addCarType();

        final CenterLayoutManager manager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        View view1 = popupwindowUtils.returnContentView();
        rlv = view1.findViewById(R.id.rlv);
        take_car_btn = view1.findViewById(R.id.take_car_btn);
        car_type_rlv = view1.findViewById(R.id.car_type_rlv);
        total_money = view1.findViewById(R.id.total_money);
        has_car_tv = view1.findViewById(R.id.has_car_tv);
        first_point_vv = view1.findViewById(R.id.first_point_vv);
        second_point_vv = view1.findViewById(R.id.second_point_vv);
        choose_person_tv = view1.findViewById(R.id.choose_person);
        // The passenger label is rebuilt from the current userName and userPhone, which may come
        // from the passenger screen.
        takeCarUserName = userName + " " + userPhone;
        choose_person_tv.setText(takeCarUserName);
        choose_person_tv.setOnClickListener(this);
        take_car_btn.setOnClickListener(this);
        adapter = new ChooseCarTypeAdapter(R.layout.car_type_item_layout, list);
        //recyclerview数据源绑定
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        addBeizhu = view1.findViewById(R.id.add_beizhu);
        addBeizhu.setOnClickListener(this);
        first_point_vv.setBackground(ContextCompat.getDrawable(this, R.drawable
                .choose_point_bg));
        second_point_vv.setBackground(ContextCompat.getDrawable(this, R.drawable
                .not_choose_point_bg));
        // A tap keeps exactly one tab chosen, requests the estimate for that tab and centres it by
        // smooth scrolling.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++){
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                showCar(position);
                manager.smoothScrollToPosition(rlv, new RecyclerView.State(), position);
                adapter.notifyDataSetChanged();
            }
        });
        // Two dot views act as a page indicator: when scrolling stops, the direction of the last
        // scroll decides which dot is highlighted.
        rlv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        if (isSlidingToLeft) {

                        }
                    }
                    if (isSlidingToLeft) {
                        first_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.choose_point_bg));
                    } else {
                        first_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dx means the content moved toward the end of the list, which highlights
                // the second dot.
                isSlidingToLeft = dx > 0;
            }
        });
        // The first tab is chosen by addCarType, so its estimate is requested as soon as the panel
        // opens.
        showCar(0);
    }


    /**
     * Clears data and list first so repeated panel openings do not add the five labels twice; only
     * the first entry starts chosen.
     */
    public void addCarType() {
        data.clear();
        list.clear();
        data.add("经济型");
        data.add("优享型");
        data.add("舒适型");
        data.add("商务型");
        data.add("豪华型");
        for (int i = 0; i < data.size(); i++) {
            CarTypesBean carTypesBean = new CarTypesBean();
            carTypesBean.setCarType(data.get(i));
            if (i == 0) {
                carTypesBean.setChoose(true);
            } else {
                carTypesBean.setChoose(false);
            }
            list.add(carTypesBean);
        }
    }

    /**
     * 根据用户选中的车型进行车型预估
     *
     * @param position
     */
    public void showCar(int position) {
        // Maps the tab position to the level value sent to the server: 0→600, 1→900, 2→100, 3→400,
        // 4→200. Any other position leaves the previous carType unchanged.
        if (position == 0) {
            carType = 600;
        }
        if (position == 1) {
            carType = 900;
        }
        if (position == 2) {
            carType = 100;
        }
        if (position == 3) {
            carType = 400;
        }
        if (position == 4) {
            carType = 200;
        }
        // The estimate uses the current departureTime, so choosing a later time before opening the
        // panel changes the request.
        getEstimatedPrice(carType, departureTime);
    }

    public void showTakeTaxiWindow(View view) {
        // A new popup is created on each call, and its views replace the fields that the stage
        // methods and the order-details result write into.
        takeTaxiPopupWindow = new PopupwindowUtils(this, false);
        takeTaxiPopupWindow.setContentView(view, R.layout.wait_car_popw_layout);
        View view1 = takeTaxiPopupWindow.returnContentView();
        time_tv = view1.findViewById(R.id.time_tv);
        status_tv = view1.findViewById(R.id.status_tv);
        cancel_order_tv = view1.findViewById(R.id.cancel_order_tv);
        take_car_time_tv = view1.findViewById(R.id.take_car_time_tv);
        personal_info_tv = view1.findViewById(R.id.personal_info_tv);
        license_plate_tv = view1.findViewById(R.id.license_plate_tv);
        diver_car_type_tv = view1.findViewById(R.id.diver_car_type_tv);
        star_tv = view1.findViewById(R.id.star_tv);
        driver_jiedan_tv = view1.findViewById(R.id.driver_jiedan_tv);
        driver_name_tv = view1.findViewById(R.id.driver_name_tv);
        driver_img = view1.findViewById(R.id.driver_img);
        call_driver_phone = view1.findViewById(R.id.call_driver_phone);
        after_receiving_order_rlt = view1.findViewById(R.id.after_receiving_order_rlt);
        alarm_img = view1.findViewById(R.id.alarm_img);
        wait_receive_order_llt = view1.findViewById(R.id.wait_receive_order_llt);
        cancel_order_tv.setOnClickListener(this);
        alarm_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alarm does nothing until order details have supplied a non-empty
                // emergency_help_url.
                if (emergency_help_url == null || emergency_help_url.equals("")) {
                    return;
                }
                oneClickAlarm();
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_beizhu:
                Intent intent = new Intent(this, AddCommentsActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, ADD_COMMENTS_CODE);
                break;
            case R.id.choose_person:
                Intent intent1 = new Intent(this, ChoosePersonActivity.class);
                startActivityForResult(intent1, CHOOSE_PERSON_CODE);
                break;
            case R.id.cancel_order_tv:
                showCancelDialog();
                break;
            case R.id.take_car_btn:
                makeCarOrder();
                break;
        }
    }

    /**
     * 地图加载完成之后执行
     */
    @Override
    public void onMapLoaded() {
        // With an active order the map is showing that order, so the start-address lookup is
        // skipped.
        if (isHaveOrder) {
            return;
        }
        Log.d("=====", "5");
        centerPointMessage();
    }

    //滑动开始
    @Override
    protected void mapScroll() {
        // Before stage 3 a pan never requests a center lookup; in stage 4 a pan marks that the
        // start address should follow the new map center, and in later stages it does not.
        super.mapScroll();
        if (step < 3) {
            isGetCenter = false;
            return;
        }
        if (step == 4) {
            isGetCenter = true;
        } else {
            isGetCenter = false;
        }
    }

    //滑动停止，是否请求中心点
    @Override
    protected void mapStable() {
        // When the map settles, a lookup is scheduled only if the start address should follow the
        // map (isGetCenter) or cityId is still unknown (isCityId).
        super.mapStable();
        if (!isGetCenter && !isCityId) {
            return;
        }
        Log.d("=====", "3");
        centerPointMessage();
    }

    //将定时轮询放置在Handler中，每两秒查询一次
    private final int POLL_ORDER_STATE_MESSAGE = 1;

    public void handlerMessage() {
        // At most one poll is pending at a time: any queued poll is dropped before the next one is
        // scheduled 2000 ms out.
        if (mHandler.hasMessages(POLL_ORDER_STATE_MESSAGE)) {
            mHandler.removeMessages(POLL_ORDER_STATE_MESSAGE);
        }
        mHandler.sendEmptyMessageDelayed(POLL_ORDER_STATE_MESSAGE, POLL_ORDER_STATE_INTERVAL);
    }

    //将获取中心点放置在Handler中，延迟500ms请求，期间的重复请求会被合并
    private final int DELAY_CENTER_POINT_MESSAGE = 2;

    public void centerPointMessage() {
        // Debounces lookups: three calls within 500 ms leave one message, so getCenter runs once,
        // 500 ms after the last call.
        if (mHandler.hasMessages(DELAY_CENTER_POINT_MESSAGE)) {
            mHandler.removeMessages(DELAY_CENTER_POINT_MESSAGE);
        }
        mHandler.sendEmptyMessageDelayed(DELAY_CENTER_POINT_MESSAGE, DELAY_CENTER_POINT_INTERVAL);
    }

    private final int POLL_ORDER_STATE_INTERVAL = 2000;
    private final int DELAY_CENTER_POINT_INTERVAL = 500;
    /**
     * Runs on the thread that created the activity, so the requests and the view updates they lead
     * to start there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == POLL_ORDER_STATE_MESSAGE) {
                getOrderDetails();
                // Each poll schedules the next one until step becomes 4, which both step10 and the
                // idle screen set.
                if (step != 4) {
                    handlerMessage();
                }
            } else if (msg.what == DELAY_CENTER_POINT_MESSAGE) {
                getCenter();
            }
        }
    };

    /**
     * 计时功能实现
     */
    private void waitCarTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        time++;
                        // 分
                        m = (int) Math.floor(time / 60);
                        // 秒
                        s = time % 60;
                        if (m < 10) {
                            min = "0" + m;
                        } else {
                            min = "" + m;
                        }
                        if (s < 10) {
                            ss = "0" + s;
                        } else {
                            ss = "" + s;
                        }
                        if (time < 60) {
                            time_tv.setText("00:" + ss);
                        } else {
                            time_tv.setText(min + ":" + ss);
                        }

                    }
                });
            }
        };
        time = 0;
        timer.schedule(task, 0, 1000);
    }

    public void getCenter() {
        // Sends the current map center; the CENTER_POINT_CODE result turns it into the start
        // address and coordinates and then asks for a cityId.
        Map<String, String> map = new HashMap<>();
        double latitude_center = getMapCenterPoint(tencentMap).latitude;
        double longitude_center = getMapCenterPoint(tencentMap).longitude;
        String centerPoint = latitude_center + "" + longitude_center;
        map.put("lat", getMapCenterPoint(tencentMap).latitude + "");
        map.put("lng", getMapCenterPoint(tencentMap).longitude + "");
        presenter.getParams(this, CENTER_POINT_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/currentAddress", map);
    }

    public void getCityId(CenterPointBean centerPointBean) {
        // Only the coordinates of the bean are sent; the result sets cityId in onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("lat", centerPointBean.getLatitude() + "");
        map.put("lng", centerPointBean.getLongtitude() + "");
        presenter.getParams(this, GET_CITY_ID_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/getCityId", map);
    }

    public void getOrderDetails() {
        // Sends the order number together with the device position; the response drives the stage
        // switch in onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("latitude", latitude + "");
        map.put("longitude", longitude + "");
        presenter.getParams(this, CAR_ORDER_DETAILS_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/orderDetail", map);
    }

    public void call(String phoneUri) {
        // Without the permission nothing is dialled here; onPermissionSuccess dials again once it
        // is granted.
        boolean hasPermission = checkPermission(Manifest.permission.CALL_PHONE,
                REQUEST_CALL_PERMISSION);
        if (hasPermission) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));
            startActivity(intent);
        }
    }

    public void getEstimatedPrice(int requireLevel, String time) {
        // A zero end coordinate is sent as 0.0; departureTime is included only when it is not
        // empty, so immediate rides omit it.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId + "");
        map.put("flat", startLat + "");
        map.put("flng", startLon + "");
        map.put("tlat", endLat + "");
        map.put("tlng", endLon + "");
        map.put("requireLevel", requireLevel + "");
        if (time != null && !time.equals("") && time.length() != 0) {
            map.put("departureTime", time);
        }
        presenter.getParams(this, ESTIMATED_PRICE_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/estimatePrice", map);
    }

    public void makeCarOrder() {
        // Checks run in order and the first failure shows a toast and returns, so no request is
        // sent: car availability, cityId, start coordinates, destination, both address labels,
        // price, passenger name and phone.
        if (has_car_tv.getText().toString().equals("暂无车辆")){
            showToast("暂无车辆");
            return;
        }
        String appTime = DateUtils.appTime();
        // Immediate rides always send an empty departureTime, even if a later time was picked
        // earlier.
        if (TAKE_CAR_NOW) {
            departureTime = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "");
        if (cityId != -1) {
            // The -1 sentinel means cityId has not been resolved from the picked address or the
            // map center yet.
            map.put("cityId", cityId + "");
        } else {
            showToast("请选择城市");
            return;
        }
        map.put("deviceUuid", DeviceUtils.getUniqueId(this));
        map.put("deviceIp", NetWorkUtils.getLocalIpAddress(this));
        if (startLat != 0 && startLon != 0) {
            map.put("flat", startLat + "");
            map.put("flng", startLon + "");
        } else {
            showToast("起点经纬度错误");
            return;
        }
        if (endLat != 0 || endLon != 0) {
            map.put("tlat", endLat + "");
            map.put("tlng", endLon + "");
        } else {
            showToast("目的地经纬度错误");
            return;
        }
        if (start_address_tv.length() != 0) {
            map.put("startName", start_address_tv.getText().toString());
        } else {
            showToast("请选择起始地址");
            return;
        }
        if (arrive_address_tv.length() != 0) {
            map.put("endName", arrive_address_tv.getText().toString());
        } else {
            showToast("请选择目的地地址");
            return;
        }
        map.put("endAddress", "");
        map.put("appTime", appTime);
        map.put("insteadCall", insteadCall);
        map.put("requireLevel", carType + "");
        // total_money holds the price from the estimate response, so the label text is sent as
        // estimatePrice.
        if (total_money.getText().equals("暂无车辆")) {
            showToast("暂无车辆，无法叫车");
            return;
        } else {
            map.put("estimatePrice", total_money.getText().toString());
        }
        map.put("estimatePrice", total_money.getText().toString());
        map.put("source", source);
        if (userName.length() != 0) {
            map.put("passengerName", userName);
        } else {
            showToast("请选择乘车人");
            return;
        }
        if (userPhone.length() != 0) {
            map.put("passengerPhone", userPhone);
        } else {
            showToast("请填写乘车人手机号");
            return;
        }
        map.put("departureTime", departureTime);
        map.put("remark", remark);
        Gson gson = new Gson();
        // The order goes as a JSON body through upJson, unlike the form-style getParams calls; on
        // success the response's orderNo starts polling.
        String str = gson.toJson(map);
        presenter.upJson(this, MAKE_CAR_ORDER_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/order", str);
    }

    public void showCancelDialog() {
        // The dialog text depends on the state: a pending order gets a "please wait" message, and
        // an assigned one quotes the driver distance and duration when carToPersonListener has
        // stored them.
        customDialog = new CustomDialog(this);
        if(carOrderDetailsBean.getData().getState().equals("pending")){
            customDialog.setMessage("再等一会,马上就为您找到司机了");
            customDialog.setHintImg(R.mipmap.car_wait_icon_cancle_tip_1);
        }else{
            if ((distance != null) && (duration != null)) {
                customDialog.setMessage("司机距离您" + distance + ", 预计" + duration + "后可到达,建议您再等等");
            } else {
                customDialog.setMessage("司机很快就到了，建议您再等等");
            }
            customDialog.setHintImg(R.mipmap.car_wait_icon_cancle_tip_2);
        }
        customDialog.show();
        customDialog.setYesOnclickListener("暂不取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
            }
        });
        // Confirming cancels any running timer task and sends the cancel request; the
        // CANCEL_CAR_CODE result then resets the screen to stage 4.
        customDialog.setNoOnclickListener("确认取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (task != null) {
                    task.cancel();
                }
                cancelCarOrder();
                customDialog.dismiss();

            }
        });
    }

    public void cancelCarOrder() {
        // Sent as JSON with an empty reason, the same way the order itself is created.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("deviceUuid", DeviceUtils.getUniqueId(this));
        map.put("deviceIp", NetWorkUtils.getLocalIpAddress(this));
        map.put("reason", "");
        Gson gson = new Gson();
        String str = gson.toJson(map);
        presenter.upJson(this, CANCEL_CAR_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/order/cancel", str);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public PolylineOptions drawDriveLines(List<Location> driveLines) {
        // Builds a green ARGB line through the route points and also keeps it in the color field.
        color = new PolylineOptions().addAll(getLatLngs(driveLines))
                .setLineType(0)
                .colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB)
                .color(ContextCompat.getColor(this, R.color.green));
        return color;
    }

    /**
     * 清除地图缓存
     */
    @Override
    protected void onDestroy() {
        // Removing all handler messages stops order polling and pending center lookups once the
        // screen is gone, and pending network requests are cancelled.
        super.onDestroy();
        closeProgressDlg();
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelAll();
        if (tencentMap != null) {
            tencentMap.clear();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_take_taxi;
    }


    private double getAngle1(double fromLat, double fromLon, double toLat, double toLon) {
        // Returns the initial bearing in degrees clockwise from north between two points. From
        // (0,0) to (0,1) the atan2 arguments are sin 1° and 0, giving π/2, so 90°.
        fromLat = Math.toRadians(fromLat); fromLon = Math.toRadians(fromLon);
        toLat = Math.toRadians(toLat); toLon = Math.toRadians(toLon);
        double dRotateAngle = Math.atan2(Math.sin(toLon - fromLon) * Math.cos(toLat), Math.cos
                (fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos
                (toLon - fromLon));
        // atan2 returns values in (−π, π], so negatives are shifted into [0, 2π); toward (0,−1)
        // −π/2 becomes 3π/2, which is 270°.
        if (dRotateAngle < 0) {
            dRotateAngle = dRotateAngle + Math.PI * 2;
        }
        dRotateAngle = Math.toDegrees(dRotateAngle);
        return dRotateAngle;
    }


    /* --------------------------------------------------------------------------------------------
     *                 服务器请求参数集合
     * -------------------------------------------------------------------------------------------*/
    private int pageLimit = 10;
    private int page = 0;

    public void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", page + "");
        map.put("pageNum", pageLimit + "");
        presenter.getParams(this, ORDER_LIST_CODE, false,
                "https://www.service-host.example/elearnning/person/taxi/orders", map);
    }
    /*------------------------------------------------------------------------------------------*/

    /*
    *    --------------------------onSuccess----------------------------------
    * */
    @Override
    public void onSuccess(int requestCode, String data) {
        // Dispatches each successful response by request code. Several branches move the stage
        // machine, so the order of effects inside a case matters.
        switch (requestCode) {

            case ORDER_LIST_CODE:
                TakeCarOrderBean takeCarOrderBean = new Gson().fromJson(data, TakeCarOrderBean
                        .class);
                // Orders are added to the existing list, and only the entry at index 0 is
                // inspected afterwards.
                for (int i = 0; i < takeCarOrderBean.getData().getList().size(); i++) {
                    orderList.add(takeCarOrderBean.getData().getList().get(i));
                }
                if (orderList.size() == 0) {
                    isHaveOrder = false;
                    step4();
                } else {
                    orderNo = orderList.get(0).getOrderNo();
                    // "pending" must match exactly, while the others only need to be contained;
                    // "pending_pay" matches none of them, so that order leads to the idle screen.
                    if(orderList.get(0).getState().equals("pending")||orderList.get(0).getState().contains("waiting")||orderList.get(0).getState().contains("arrived")||orderList.get(0).getState().contains("processing")){
                        isHaveOrder = true;
                        searchOrderState();
                    }else {
                        isHaveOrder = false;
                        step4();
                    }
                }
                break;
            case CANCEL_CAR_CODE:
                //取消正在进行的网络请求
                OkGo.getInstance().cancelAll();
                // A successful cancel resets the passenger, the scheduled time and the
                // immediate-ride flag before the idle screen is shown and the start address is
                // looked up again.
                userName = Preferences.getUsername();
                userPhone = Preferences.getMobile();
                departureTime = "";
                TAKE_CAR_NOW = true;
                step4();
                centerPointMessage();
                break;
            case ONE_CLICK_ALARM_CODE:
                SafeCenterBean safeCenterBean = new Gson().fromJson(data, SafeCenterBean.class);
                // An empty or missing list opens nothing.
                if (safeCenterBean == null || safeCenterBean.getData() == null || safeCenterBean
                        .getData().size() == 0) {
                    return;
                }
                for (int i = 0; i < safeCenterBean.getData().size(); i++) {
                    // Every entry of type "safety_center" opens its URL, so two such entries would
                    // open two pages.
                    if (safeCenterBean.getData().get(i).getType().equals("safety_center")) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", safeCenterBean.getData().get(i).getUrl());
                        startActivity(intent);
                    }
                }
                break;
            case MAKE_CAR_ORDER_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A response without data.orderNo is reported as a failed order; otherwise
                    // tracking starts with the new order number.
                    orderNo = jsonObject.getJSONObject("data").getString("orderNo");
                    searchOrderState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("叫车失败，请重试");
                }
                break;
            case ESTIMATED_PRICE_CODE:
                // The list is rebuilt from scratch on each estimate, so switching car type
                // replaces the providers that were shown before.
                carTypeList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                    // Each key of the data object names a provider, and its value holds
                    // estimate_price and min_duration objects.
                    Iterator sIterator = jsonObject.keys();
                    while (sIterator.hasNext()) {
                        String CarTypeName = sIterator.next().toString();
                        // A provider with missing fields throws inside this inner try and is
                        // skipped, while the remaining providers are still read.
                        try {
                        JSONObject jsonObjectDetails = jsonObject.getJSONObject(CarTypeName);
                        CarTypeNameBean carTypeNameBean = new CarTypeNameBean();
                        carTypeNameBean.setCarTypeName(CarTypeName);
                        carTypeNameBean.setChoose(false);

                        carTypeNameBean.setFavourable(jsonObjectDetails.getJSONObject("estimate_price").getBoolean("favourable"));
                        carTypeNameBean.setPrice(jsonObjectDetails.getJSONObject("estimate_price").getDouble("price"));
                        carTypeNameBean.setName(jsonObjectDetails.getJSONObject("estimate_price").getString("name"));
                        carTypeNameBean.setMemo(jsonObjectDetails.getJSONObject("estimate_price").getString("memo"));
                        carTypeNameBean.setReal_price(jsonObjectDetails.getJSONObject("estimate_price").getDouble("real_price"));

                        carTypeNameBean.setHas_car(jsonObjectDetails.getJSONObject("min_duration").getBoolean("has_car"));
                        carTypeNameBean.setMin_duration(jsonObjectDetails.getJSONObject("min_duration").getInt("min_duration"));

                        // A missing min_distance is stored as "0", so the label shows 0 metres
                        // rather than failing.
                        if (jsonObjectDetails.getJSONObject("min_duration").has("min_distance")){
                            carTypeNameBean.setMin_distance(jsonObjectDetails.getJSONObject("min_duration").getString("min_distance"));
                        }else {
                            carTypeNameBean.setMin_distance("0");
                        }
                        // Only providers named in the configured list are kept; a name listed
                        // twice would be added twice.
                        for (int i = 0; i < carServiceProviderList.size(); i++) {
                            if(carServiceProviderList.get(i).equals(CarTypeName)){
                                carTypeList.add(carTypeNameBean);
                            }
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The first kept provider becomes the chosen one, and its availability, price
                    // and key fill the panel and source.
                    if(carTypeList.size()!=0){
                        for (int i = 0; i < carTypeList.size(); i++) {
                            if(i==0){
                                carTypeList.get(i).setChoose(true);
                            }else {
                                carTypeList.get(i).setChoose(false);
                            }
                        }
                        // With has_car true, a distance of 800 and a duration of 3, the label
                        // reads 共计800米,预计3分钟到达; otherwise it reads 暂无车辆, which makeCarOrder
                        // refuses.
                        if(carTypeList.get(0).isHas_car()){
                            has_car_tv.setText("共计" + carTypeList.get(0).getMin_distance()+"米,预计"+carTypeList.get(0).getMin_duration() + "分钟到达");
                        }else {
                            has_car_tv.setText("暂无车辆");
                        }
                        total_money.setText(carTypeList.get(0).getPrice() + "");
                        source = carTypeList.get(0).getCarTypeName();
                    }
                    final CenterLayoutManager manager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // A new adapter is bound to the provider list on every response, and the click
                    // listener below is attached to that new adapter.
                    carTypeAdapter = new CarTypeAdapter(R.layout.car_type_item,carTypeList);
                    car_type_rlv.setAdapter(carTypeAdapter);
                    car_type_rlv.setLayoutManager(manager);
                    carTypeAdapter.notifyDataSetChanged();

                    choose_person_tv.setText(takeCarUserName);

                    // Picking a provider updates the same three outputs as the default choice: the
                    // availability text, the price and the source sent with the order.
                    carTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (int i = 0; i < carTypeList.size(); i++){
                                carTypeList.get(i).setChoose(false);
                            }
                            carTypeList.get(position).setChoose(true);
                            adapter.notifyDataSetChanged();
                            if(carTypeList.get(position).isHas_car()){
                                has_car_tv.setText("共计" + carTypeList.get(position).getMin_distance()+"米,预计"+carTypeList.get(position).getMin_duration() + "分钟到达");
                            }else {
                                has_car_tv.setText("暂无车辆");
                            }
                            total_money.setText(carTypeList.get(position).getPrice() + "");
                            source = carTypeList.get(position).getCarTypeName();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CAR_ORDER_DETAILS_CODE:
                // A stage-4 screen means tracking has ended, so late polling results are dropped.
                if (step == 4) {
                    return;
                }
                // If the ride popup is missing or was dismissed, it is rebuilt before any of its
                // views are written.
                if (takeTaxiPopupWindow == null || !takeTaxiPopupWindow.returnPopupWindow()
                        .isShowing()) {
                    takeTaxiPopupWindow = null;
                    showTakeTaxiWindow(arrive_address_tv);
                }
                carOrderDetailsBean = new Gson().fromJson(data, CarOrderDetailsBean.class);
                if (carOrderDetailsBean == null) {
                    return;
                }
                // The alarm button does nothing until this URL is non-empty.
                emergency_help_url = carOrderDetailsBean.getData().getEmergency_help_url();
                // Without a driver, the waiting layout shows and any running timer task is
                // cancelled; once a driver is assigned, the driver card shows instead.
                if (carOrderDetailsBean.getData().getState().equals("pending")) {
                    if (task != null) {
                        task.cancel();
                    }
                    wait_receive_order_llt.setVisibility(View.VISIBLE);
                    cancel_order_tv.setVisibility(View.VISIBLE);
                    after_receiving_order_rlt.setVisibility(View.GONE);
                    alarm_img.setVisibility(View.GONE);
                } else {
                    wait_receive_order_llt.setVisibility(View.GONE);
                    after_receiving_order_rlt.setVisibility(View.VISIBLE);
                    cancel_order_tv.setVisibility(View.VISIBLE);
                    // The alarm button is shown only when source equals this one provider key.
                    if (source.equals("didi")) {
                        alarm_img.setVisibility(View.VISIBLE);
                    } else {
                        alarm_img.setVisibility(View.GONE);
                    }
                }
                if (!carOrderDetailsBean.getData().getState().equals("pending")) {
                    license_plate_tv.setText(carOrderDetailsBean.getData().getDriver_card());
                    driver_name_tv.setText(carOrderDetailsBean.getData().getDriver_name());
                    diver_car_type_tv.setText(carOrderDetailsBean.getData().getDriver_car_type()
                            + " " + carOrderDetailsBean.getData().getDriver_car_color());
                    driver_jiedan_tv.setText(carOrderDetailsBean.getData().getDriver_order_count
                            () + "单");
                    star_tv.setText(carOrderDetailsBean.getData().getDriver_level());
                    // The driver photo is loaded with the application context and cropped to a
                    // circle.
                    Glide.with(getApplicationContext()).asBitmap().load(carOrderDetailsBean.getData()
                            .getDriver_avatar()).apply(RequestOptions.bitmapTransform(new
                            CircleCrop())).into(driver_img);
                    call_driver_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call("tel:" + carOrderDetailsBean.getData().getDriver_phone());
                        }
                    });
                }
                // Maps the server state to a stage: pending→6, waiting→7, arrived→8, processing→9,
                // pending_pay→toast and 10, completed→10. Any other state leaves the stage
                // unchanged while polling continues.
                int STEP = -1;
                switch (carOrderDetailsBean.getData().getState()) {
                    case "pending":
                        STEP = 0;
                        break;
                    case "waiting":
                        STEP = 1;
                        break;
                    case "arrived":
                        STEP = 2;
                        break;
                    case "processing":
                        STEP = 3;
                        break;
                    case "pending_pay":
                        STEP = 4;
                        break;
                    case "completed":
                        STEP = 5;
                        break;
                }
                switch (STEP) {
                    case 0:
                        step6();
                        break;
                    case 1:
                        step7();
                        break;
                    case 2:
                        step8();
                        break;
                    case 3:
                        step9();
                        break;
                    case 4:
                        showToast("您已到达目的地,等待司机扣款");
                        step10();
                        break;
                    case 5:
                        step10();
                        break;
                }

                break;

            case GET_CITY_ID_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A cityid other than -1 clears isCityId, so map moves stop requesting lookups
                    // just to resolve the city.
                    cityId = jsonObject.getJSONObject("data").getInt("cityid");
                    if (cityId != -1) {
                        isCityId = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CENTER_POINT_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject data_obj = jsonObject.getJSONObject("data");
                    // Parses the reverse-geocoding reply; any missing object throws and leaves the
                    // start address and coordinates as they were.
                    JSONObject location = data_obj.getJSONObject("location");
                    JSONObject address_reference = data_obj.getJSONObject("address_reference");
                    JSONObject formatted_addresses = data_obj.getJSONObject("formatted_addresses");
                    JSONObject address_component = data_obj.getJSONObject("address_component");
                    String city1 = address_component.getString("city");
                    double lat = location.getDouble("lat");
                    double lng = location.getDouble("lng");
                    String startName = "";
                    // The landmark title is preferred as the start name, with the recommended
                    // formatted address as the fallback.
                    if (address_reference.has("landmark_l2")) {
                        JSONObject landmark_l2 = address_reference.getJSONObject("landmark_l2");
                        startName = landmark_l2.getString("title");
                    } else {
                        startName = formatted_addresses.getString("recommend");
                    }
                    CenterPointBean centerPointBean = new CenterPointBean(startName, lat, lng, city);
                    start_address_tv.setText(startName);
                    startLat = lat;
                    startLon = lng;
                    city = city1;
                    // Only the coordinates of this bean are sent, so the city field it carries
                    // does not affect the cityId request.
                    getCityId(centerPointBean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // Runs per request code after its response is handled, to move stages that onSuccess
        // leaves as they are.
        switch (requestCode) {
            case ORDER_LIST_CODE:
                // Still at stage 3 means the order list produced no active order, so the start
                // address is looked up right away and the screen counts as idle.
                if (step == 3) {
                    getCenter();
                    step = 4;
                }
                break;
            case CAR_ORDER_DETAILS_CODE:
                // If an active order never produced a ride popup, the screen falls back to idle
                // and schedules a start-address lookup.
                if (takeTaxiPopupWindow == null && isHaveOrder) {
                    step = 4;
                    centerPointMessage();
                }

                break;
        }
    }


    /**
     * Handles the planning route from stage 5: it zooms to fit the distance, redraws the start and
     * end markers, and draws the first route.
     */
    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @TargetApi(23)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int index, BaseObject obj) {
            if(obj == null){
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) (RoutePlanningObject) obj;
            driveRoutes = object.result.routes;
            // Only the first returned route is used for the distance, the zoom and the line.
            DrivingResultObject.Route route = driveRoutes.get(0);
            distance = getDistance(route.distance);
            level = MapUtils.getMapLevel(distance);
            // The camera centres on the midpoint; a start at (39.9, 116.3) and an end at (40.1,
            // 116.5) give (40.0, 116.4).
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng((startLat / 2 + endLat / 2), (startLon / 2 + endLon / 2)), level));
            //绘制路线
            tencentMap.clear();
            // The catch keeps a marker that cannot be built, such as one that needs order details
            // not yet loaded, from stopping the route line drawn below.
            try {
                // 添加起点Marker
                LatLng startPos = new LatLng(startLat, startLon);

                startMarker = tencentMap.addMarker(new
                        MarkerOptions().position(startPos));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_wait_icon_loc_start));

                LatLng endPos = new LatLng(endLat, endLon);
                endMarker = tencentMap.addMarker(new
                        MarkerOptions().position(endPos));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_wait_icon_loc_end));

                LatLng carPos = new LatLng(carOrderDetailsBean.getData().getDlat(),
                        carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new
                        MarkerOptions().position(carPos));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_process_tag_car));

            } catch (Exception e) {
                e.printStackTrace();
            }
            tencentMap.addPolyline(drawDriveLines(driveRoutes.get(0).polyline));
        }

        @Override
        public void onFailure(int index, String msg, Throwable e) {
            showToast(msg);
        }
    };


    /**
     * Handles the driver-to-pickup route from stage 7; each poll clears the map and redraws the
     * user's position, the driver marker and the line.
     */
    HttpResponseListener carToPersonListener = new HttpResponseListener() {
        @TargetApi(23)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int index, BaseObject obj) {
            if(obj == null){
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) (RoutePlanningObject) obj;
            driveRoutes = object.result.routes;
            DrivingResultObject.Route route = driveRoutes.get(0);
            // distance and duration stay in fields so the cancel dialog can quote them later.
            distance = getDistance(route.distance);
            duration = MapUtils.getDuration(route.duration);
            tencentMap.clear();
            level = MapUtils.getMapLevel(distance);
            try {
                // 添加自己当前位置Marker
                LatLng centerPos = new LatLng(latitude, longitude);
                // The camera zooms to the pickup point only on the first draw, so later polls keep
                // the user's view.
                if (!waitIsScale) {
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(carOrderDetailsBean.getData().getFlat(),
                            carOrderDetailsBean.getData().getFlng()), 16f));
                    waitIsScale = true;
                }
                // This marker uses the device position, not the pickup point the camera zoomed to.
                waitMarker = tencentMap.addMarker(new MarkerOptions().position(centerPos));
                waitMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_wait_icon_loc_start));

                //添加司机位置

                LatLng carPos = new LatLng(carOrderDetailsBean.getData().getDlat(),
                        carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new MarkerOptions().position(carPos));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_process_tag_car));

                tencentMap.addPolyline(drawDriveLines(driveRoutes.get(0).polyline));
                //获取经纬度，车辆旋转角度
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float lat0 = driveRoutes.get(0).polyline.get(1).lat;
                    float lat1 = driveRoutes.get(0).polyline.get(0).lat;
                    float lng0 = driveRoutes.get(0).polyline.get(1).lng;
                    float lng1 = driveRoutes.get(0).polyline.get(0).lng;

                    // The car icon is turned to the bearing from the first route point to the
                    // second, as computed by getAngle1.
                    double rotateAngle = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng
                            , driveRoutes.get(0).polyline.get(1).lat, driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) rotateAngle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int index, String msg, Throwable e) {
        }
    };
    /**
     * Handles the in-ride route from stage 9 and from location updates: it redraws the pickup,
     * destination and driver markers and the line on each call.
     */
    HttpResponseListener processingListener = new HttpResponseListener() {
        @TargetApi(23)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int index, BaseObject obj) {
            if(obj == null){
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) (RoutePlanningObject) obj;
            driveRoutes = object.result.routes;
            DrivingResultObject.Route route = driveRoutes.get(0);
            //绘制路线
            tencentMap.clear();
            try {
                // The camera zooms to the pickup point only once per activity, because isScale is
                // never cleared.
                if (!isScale) {
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(carOrderDetailsBean.getData().getFlat(),
                            carOrderDetailsBean.getData().getFlng()), 16f));
                    isScale = true;
                }
                // 添加起点Marker
                LatLng startPos = new LatLng(carOrderDetailsBean.getData().getFlat(),
                        carOrderDetailsBean.getData().getFlng());
                startMarker = tencentMap.addMarker(new
                        MarkerOptions().position(startPos));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_wait_icon_loc_start));

                LatLng endPos = new LatLng(carOrderDetailsBean.getData().getTlat(),
                        carOrderDetailsBean.getData().getTlng());
                endMarker = tencentMap.addMarker(new
                        MarkerOptions().position(endPos));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_wait_icon_loc_end));

                LatLng carPos = new LatLng(carOrderDetailsBean.getData().getDlat(),
                        carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new
                        MarkerOptions().position(carPos));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon_process_tag_car));
                tencentMap.addPolyline(drawDriveLines(driveRoutes.get(0).polyline));
                //获取经纬度，车辆旋转角度
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float lat0 = driveRoutes.get(0).polyline.get(1).lat;
                    float lat1 = driveRoutes.get(0).polyline.get(0).lat;
                    float lng0 = driveRoutes.get(0).polyline.get(1).lng;
                    float lng1 = driveRoutes.get(0).polyline.get(0).lng;
                    // Same heading rule as the pickup view: the bearing of the first route segment
                    // turns the car marker.
                    double rotateAngle = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng
                            , driveRoutes.get(0).polyline.get(1).lat, driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) rotateAngle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int index, String msg, Throwable e) {
        }
    };
}
