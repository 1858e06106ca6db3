/*
 * Lets the user pick a station from an alphabetically indexed list and returns the chosen name to
 * the caller as the "city" extra with result code -1. Two header rows sit above the stations: one
 * holds the city found by a one-shot location request, the other a fixed grid of hot cities.
 * Station rows are loaded from the server, filtered by an optional keyword and sorted by pinyin.
 * allList feeds both the index bar and the floating section titles, so it is rebuilt from headList
 * plus mainList on every load. Typing in the search box is debounced by 300 ms and then reloads
 * the whole list with the current text as keyword.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.IndexListAdapter;
import com.obvonor.elearnning.bean.IndexListBean;
import com.obvonor.elearnning.bean.IndexListHeadBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.indexLitsUtils.CommonAdapter;
import com.obvonor.elearnning.uitls.indexLitsUtils.DividerItemDecoration;
import com.obvonor.elearnning.uitls.indexLitsUtils.HeaderRecyclerAndFooterWrapperAdapter;
import com.obvonor.elearnning.uitls.indexLitsUtils.OnItemClickListener;
import com.obvonor.elearnning.uitls.indexLitsUtils.ViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTrainStationsActivity extends BaseActivity implements Impl {
    @BindView(R.id.search_city_edt)
    EditText search_city_edt;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.index_bar)
    IndexBar index_bar;
    @BindView(R.id.show_choose_index_tv)
    TextView show_choose_index_tv;

    private Presenter presenter;
    private IndexListAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    /**
     * Index source for the side bar and the floating titles: the two header beans first, then the
     * current stations.
     */
    private List<BaseIndexPinyinBean> allList = new ArrayList<>();
    /**
     * Position 0 holds the located city and position 1 the hot cities; initView and the location
     * callback read them by these indexes.
     */
    private List<IndexListHeadBean> headList = new ArrayList<>();
    /**
     * Handed to IndexListAdapter at construction and read by position in the item click handler,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<IndexListBean> mainList = new ArrayList<>();
    String city = "";
    /**
     * Set once a non-empty city has been shown, so any fix arriving before updates stop is
     * ignored.
     */
    private boolean isLocation = false;

    TencentLocationRequest request;// 定位请求对象
    TencentLocationManager locationManager;// 定位SDK的管理器
    TencentLocationListener listener;// 定位监听器

    @OnClick({R.id.back_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }

    @Override
    protected void initScreenshot() {
        super.initScreenshot();
        // Pans the window instead of resizing it when the keyboard opens, so the list and index
        // bar keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_train_stations;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the header setup below, which reads headList.get(0) and headList.get(1).
        addListHead();
        mManager = new LinearLayoutManager(this);
        rlv.setLayoutManager(mManager);
        adapter = new IndexListAdapter(this, R.layout.taxi_city_list_item, mainList);
        // Wraps the station adapter so header rows come before the stations; each header binds a
        // nested grid of city names from its bean.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int position, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.index_list_header_rlv:
                        final IndexListHeadBean bean = (IndexListHeadBean) o;
                        RecyclerView rvCity = (RecyclerView) holder.getView(R.id.rvCity);
                        CommonAdapter adapter = new CommonAdapter<String>(
                                ChooseTrainStationsActivity.this.mContext, R.layout.index_list_header_item, bean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A header city is returned exactly like a station row:
                                        // the "city" extra and result -1, which equals RESULT_OK.
                                        Intent intent = new Intent();
                                        intent.putExtra("city", cityName);
                                        setResult(-1, intent);
                                        finish();
                                    }
                                });
                            }
                        };
                        rvCity.setAdapter(adapter);
                        // Three columns, so the five hot cities fill one full row and two cells of
                        // a second.
                        rvCity.setLayoutManager(new GridLayoutManager(ChooseTrainStationsActivity.this.mContext, 3));
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent();
                // Returns the station name held in mainList at the reported position.
                intent.putExtra("city", mainList.get(position).getName());
                setResult(-1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Keys 1 and 2 both use the grid header layout and differ only in the bean, so the
        // located-city and hot-city rows share one binding path.
        mHeaderAdapter.setHeaderView(1, R.layout.index_list_header_rlv, headList.get(0));
        mHeaderAdapter.setHeaderView(2, R.layout.index_list_header_rlv, headList.get(1));
        rlv.setAdapter(mHeaderAdapter);

        // The header offset is the wrapper's header count minus headList.size(). With two headers
        // this gives 2 - 2 = 0, because the header beans are already the first entries of allList,
        // so allList index n lines up with list position n. Title height is 35 dp and font size 16
        // sp, both converted to pixels.
        mDecoration = new SuspensionDecoration(this, allList)
                .setmTitleHeight((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - headList.size());
        rlv.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        rlv.addItemDecoration(new DividerItemDecoration(mContext, 1));

        //使用indexBar
        index_bar.setmPressedShowTextView(show_choose_index_tv)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - headList.size());

        // When the permission is not yet granted, location starts later from onPermissionSuccess
        // with the same request code 11.
        check();
    }

    public void check() {
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 11)) {
            location();
        }
    }

    public void location() {
        // The admin-area request level is what makes getCity available on the returned fix.
        request = TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        locationManager = TencentLocationManager.getInstance(this);
        listener = new TencentLocationListener() {

            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    if (isLocation) {
                        return;
                    }
                    city = tencentLocation.getCity();
                    // A null or empty city leaves updates registered, so the next fix is tried.
                    if (city != null && !city.equals("")) {
                        IndexListHeadBean headBean = headList.get(0);
                        headBean.getCityList().clear();
                        headBean.getCityList().add(city);
                        // Asks the wrapper to rebind the two header rows, the located city's first.
                        mHeaderAdapter.notifyItemRangeChanged(0, 2);
                        isLocation = true;
                        // Stops updates after the first usable city; together with isLocation this
                        // makes location a one-shot step.
                        locationManager.removeUpdates(listener);
                    }
                } else {
                    Log.e("====", reason);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        locationManager.requestLocationUpdates(request, listener);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty keyword keeps every station the server returns.
        getAllCity("");
    }

    private void addListHead() {
        List<String> locationCityList = new ArrayList<>();
        // Both head beans start with empty city lists: the first is filled by the location
        // callback, the second after each successful station load.
        headList.add(new IndexListHeadBean(locationCityList, "定位城市", "定位"));
        List<String> hotCityList = new ArrayList<>();
        headList.add(new IndexListHeadBean(hotCityList, "热门城市", "热门"));
        // Seeds allList with only the headers so the index bar and decoration have entries before
        // stations arrive.
        allList.addAll(headList);
    }

    /**
     * 获取所有城市
     *
     * @param keyword 搜索关键字
     */
    public void getAllCity(final String keyword) {
        // Closed in onSuccess (unless the context is gone) and in onError.
        showProgressDlg();
        String url = "https://api.example/elearnning/person/railway/stations";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the screen has gone; returning early avoids
                // touching views that no longer exist.
                if (getContext() == null) {
                    return;
                }
                closeProgressDlg();
                if (!keyword.equals(search_city_edt.getText().toString())) {
                    return;
                }
                try {
                    String result = response.body();
                    JSONObject object = new JSONObject(result);
                    // Only "0000" counts as success; any other code shows the server's "desc" text
                    // as a toast and leaves the list unchanged.
                    String rcode = object.getString("rcode");
                    if (rcode.equals("0000")) {
                        mainList.clear();
                        Gson gson = new Gson();
                        // The body is parsed twice: once with org.json to check rcode and again
                        // with Gson into TrainStationsBean.
                        TrainStationsBean bean = gson.fromJson(response.body(), TrainStationsBean.class);
                        for (int i = 0; i < bean.getData().size(); i++) {
                            IndexListBean indexlistbean = new IndexListBean();
                            indexlistbean.setId(bean.getData().get(i).getCityId() + "");
                            indexlistbean.setName(bean.getData().get(i).getStationName());
                            // Every '|' is removed from the match text before it is used as the
                            // sort pinyin.
                            indexlistbean.setPinyin(bean.getData().get(i).getMatch().replace("|", ""));
                            // With a keyword, a station is kept when its name or its raw match
                            // text contains it; String.contains is case-sensitive.
                            if (keyword.equals("")) {
                                mainList.add(indexlistbean);
                            } else if (bean.getData().get(i).getStationName().contains(keyword) || bean.getData().get(i).getMatch().contains(keyword)) {
                                mainList.add(indexlistbean);
                            }
                        }
                        // Sorting happens before the adapter and allList are refreshed, so the
                        // list rows and the index entries share one order.
                        index_bar.getDataHelper().sortSourceDatas(mainList);
                        adapter.setDatas(mainList);
                        mHeaderAdapter.notifyDataSetChanged();
                        // 索引数据 = 头部 + 当前列表，避免多次搜索后重复累加
                        allList.clear();
                        // Headers go first again so the zero header offset set in initView still
                        // lines up.
                        allList.addAll(headList);
                        allList.addAll(mainList);
                        index_bar.setmSourceDatas(allList).invalidate();
                        mDecoration.setmDatas(allList);
                        // The hot-city list is replaced by the same five fixed names after every
                        // successful load, whatever the keyword.
                        IndexListHeadBean headBean = headList.get(1);

                        List<String> lis = new ArrayList<>();
                        lis.clear();
                        lis.add("北京");
                        lis.add("上海");
                        lis.add("杭州");
                        lis.add("广州");
                        lis.add("深圳");
                        headBean.setCityList(lis);
                        // Asks the wrapper to rebind the hot-city header row at position 1.
                        mHeaderAdapter.notifyItemRangeChanged(1, 1);
                    } else {
                        showToast(object.getString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On network failure the list stays as it was and the user sees a connection
                // toast.
                super.onError(response);
                closeProgressDlg();
                showToast("网络连接无响应");
            }
        });
    }

    // 输入停止一段时间后再搜索
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE) {
                // Reads the box's text when the message fires, not when it was posted, so only the
                // latest input is searched.
                getAllCity(search_city_edt.getText().toString());
            }
        }
    };
    private final int MESSAGE = 1;
    private final int INTERVAL = 300;

    @Override
    protected void initListener() {
        super.initListener();
        search_city_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handlerMessage();
            }
        });
    }

    public void handlerMessage() {
        // Dropping the pending message restarts the wait; for example, three keystrokes 100 ms
        // apart trigger a single search 300 ms after the last one.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(MESSAGE, INTERVAL);
    }

    @Override
    public void onSuccess(int requestCode, String result) {

    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        // Code 11 matches the request made in check, so only the location permission grant starts
        // location.
        if (requestCode == 11) {
            location();
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }

    private List<TrainStationsBean.DataBean> cityList = new ArrayList<>();

}
