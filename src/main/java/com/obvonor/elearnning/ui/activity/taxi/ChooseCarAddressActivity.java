/*
 * Lets the user pick a taxi address and hands the chosen AddressBean back to the caller as extra
 * "item" with result code 1. The shared `list` backs the RecyclerView adapter. It is cleared and
 * refilled by three loaders: getPois (points near lat/lng), getSuggestionAddress (keyword search),
 * and getCollectAddress (stored addresses, shown only when policy is 11). getCollectAddress also
 * fills homeBean and companyBean for the home and company shortcuts, and returning from the editor
 * screens reloads them. Starring a row chains getCityId into addCollectAddress, while un-starring
 * calls deleteCollect; both flip the row's type flag locally when the server reports rcode "0000".
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCarAddressActivity extends BaseActivity {

    /**
     * Backing list of the adapter. Each loader replaces its contents, and click callbacks index
     * into it by adapter position.
     */
    private List<AddressBean> list = new ArrayList<>();
    private ChooseAddressAdapter adapter;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private String area;
    private String keyword;
    private String city;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.address_edit)
    EditText address_edit;
    /**
     * Read from the launching intent, with -1 when absent; 10 and 11 select which lists initView
     * and getCollectAddress load.
     */
    private int policy;
    @BindView(R.id.choose_city_tv)
    TextView choose_city_tv;
    public static final int CITY_CODE = 1001;
    public static final int COLLECTED_CODE = 1002;
    /**
     * Centre for the nearby and suggestion queries; both are -1 when the caller supplied no
     * coordinates.
     */
    double lat;
    double lng;
    @BindView(R.id.company_edit_icon)
    ImageView company_edit_icon;
    @BindView(R.id.company_edit_rlt)
    RelativeLayout company_edit_rlt;
    @BindView(R.id.home_edit_icon)
    ImageView home_edit_icon;
    @BindView(R.id.home_edit_rlt)
    RelativeLayout home_edit_rlt;
    @BindView(R.id.home_rlt)
    RelativeLayout home_rlt;
    @BindView(R.id.company_rlt)
    RelativeLayout company_rlt;
    private List<CollectAddressBean.DataBean> collectList = new ArrayList<>();
    /**
     * Stored home and company entries, or null when none is stored; rebuilt by every successful
     * getCollectAddress.
     */
    private CollectAddressBean.DataBean homeBean = null;
    private CollectAddressBean.DataBean companyBean = null;
    @BindView(R.id.home_show_tv)
    TextView home_show_tv;
    @BindView(R.id.company_show_tv)
    TextView company_show_tv;
    public static final int HOME = 1088;
    public static final int COMPANY = 1066;
    @BindView(R.id.shoucang_img)
    ImageView shoucang_img;
    public static final int ADDRESS_COMMON_TYPE = 0;

    /**
     * Dispatches the header and shortcut clicks; each launched screen's result is handled in
     * onActivityResult under the request code passed here.
     */
    @OnClick({R.id.back_img, R.id.choose_city_tv, R.id.shoucang_img, R.id.home_edit_rlt, R.id.company_edit_rlt, R.id.home_rlt, R.id.company_rlt})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_img:
                ChooseCarAddressActivity.this.finish();
                break;
            // The company shortcut returns the stored company address directly, or opens the
            // editor with type "2" when none is stored yet. The stored lat and lng strings must
            // parse as doubles.
            case R.id.company_rlt:
                AddressBean bean = new AddressBean();
                if (companyBean == null) {
                    intent = new Intent(ChooseCarAddressActivity.this, EditHomeCompanyAddressActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("area", area);
                    intent.putExtra("city", city);
                    intent.putExtra("policy", policy);
                    startActivityForResult(intent, COMPANY);
                } else {
                    bean.setAddressName(companyBean.getAddressTitle());
                    bean.setCity(companyBean.getCityName());
                    bean.setLatitude(Double.parseDouble(companyBean.getLat()));
                    bean.setLongitude(Double.parseDouble(companyBean.getLng()));
                    bean.setAddressId(companyBean.getId() + "");
                    intentBack(bean);
                }
                break;
            // Mirror of the company case for home, using type "1" and request code HOME.
            case R.id.home_rlt:
                AddressBean bean1 = new AddressBean();
                if (homeBean == null) {
                    intent = new Intent(ChooseCarAddressActivity.this, EditHomeCompanyAddressActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("area", area);
                    intent.putExtra("city", city);
                    intent.putExtra("policy", policy);
                    startActivityForResult(intent, HOME);
                } else {
                    bean1.setAddressName(homeBean.getAddressTitle());
                    bean1.setCity(homeBean.getCityName());
                    bean1.setLatitude(Double.parseDouble(homeBean.getLat()));
                    bean1.setLongitude(Double.parseDouble(homeBean.getLng()));
                    bean1.setAddressId(homeBean.getId() + "");
                    intentBack(bean1);
                    intentBack(bean1);
                }
                break;
            // The edit icons always open the editor, even when an address is already stored, so
            // the user can replace it.
            case R.id.company_edit_rlt:
                intent = new Intent(ChooseCarAddressActivity.this, EditHomeCompanyAddressActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("area", area);
                intent.putExtra("city", city);
                intent.putExtra("policy", policy);
                startActivityForResult(intent, COMPANY);
                break;
            case R.id.home_edit_rlt:
                intent = new Intent(ChooseCarAddressActivity.this, EditHomeCompanyAddressActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("area", area);
                intent.putExtra("city", city);
                intent.putExtra("policy", policy);
                startActivityForResult(intent, HOME);
                break;
            // The collected-address screen either returns a chosen address or the flag "back"; see
            // the COLLECTED_CODE branch below.
            case R.id.shoucang_img:
                intent = new Intent(ChooseCarAddressActivity.this, MyCollectedAddressActivity.class);
                startActivityForResult(intent, COLLECTED_CODE);
                break;
            // Passes the current city so the chooser can start from it; the reply updates city in
            // onActivityResult.
            case R.id.choose_city_tv:
                intent = new Intent(ChooseCarAddressActivity.this, ChooseCityActivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, CITY_CODE);
                break;
        }
    }

    /**
     * resultCode is not checked; each branch acts on the request code alone, and data is
     * null-checked where it is read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The new city changes the cityName sent by later getSuggestionAddress calls; getPois
            // does not use city.
            case CITY_CODE:
                if (data != null) {
                    city = data.getStringExtra("city");
                    choose_city_tv.setText(data.getStringExtra("city"));
                }
                break;
            case COLLECTED_CODE:
                // Flag "back" means nothing was chosen, but stored addresses may have changed
                // there, so both the shortcuts and the nearby list (with its collected flags) are
                // reloaded.
                if (data != null) {
                    if (data.getStringExtra("flag") != null && data.getStringExtra("flag").equals("back")) {
                        getCollectAddress();
                        getPois();
                    } else {//选中了收藏地址
                        intentBack((AddressBean) data.getSerializableExtra("item"));
                    }
                }
                break;
            // After the home or company editor closes, the shortcuts are refreshed whether or not
            // anything was saved.
            case HOME:
                getCollectAddress();
                break;
            case COMPANY:
                getCollectAddress();
                break;
        }
    }

    /**
     * Common exit path: result code 1 with the address under "item", then the screen closes.
     */
    public void intentBack(AddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("item", bean);
        setResult(1, intent);
        ChooseCarAddressActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_address;
    }

    /**
     * Pulls the launch parameters before initView, which depends on policy and lat/lng being set.
     */
    @Override
    protected void initBefore() {
        super.initBefore();
        area = getIntent().getStringExtra("area");
        keyword = getIntent().getStringExtra("keyword");
        city = getIntent().getStringExtra("city");
        policy = getIntent().getIntExtra("policy", -1);
        lat = getIntent().getDoubleExtra("lat", -1);
        lng = getIntent().getDoubleExtra("lng", -1);
        choose_city_tv.setText(city);
    }

    @Override
    protected void initView() {
        super.initView();
        // Policy 10 shows nearby points as well as loading the stored addresses; any other policy
        // loads only the stored ones, and only policy 11 also shows them in the list.
        if (policy == 10) {
            getPois();
            getCollectAddress();
        } else {
            getCollectAddress();
        }

        // The requests above are asynchronous, so the adapter is assigned here before their
        // callbacks call notifyDataSetChanged on it.
        adapter = new ChooseAddressAdapter(R.layout.choose_address_item_layout, list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Cancels pending requests tagged with this activity (the suggestion and nearby
            // queries) so an older reply does not replace the list. A non-empty text searches;
            // clearing the box falls back to the nearby list.
            @Override
            public void afterTextChanged(Editable s) {
                OkGo.getInstance().cancelTag(ChooseCarAddressActivity.this);
                if (s.length() != 0) {
                    getSuggestionAddress(s.toString());
                } else {
                    getPois();
                }
            }
        });
        // Tapping a row returns it to the caller the same way intentBack does.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("item", (Serializable) list.get(position));
                setResult(1, intent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The collect icon toggles: a row whose type is false is stored as a common
                // address (type 0) after resolving its city id; a row already marked is deleted.
                if (view.getId() == R.id.collect_rlt) {
                    if (!list.get(position).getType()) {
                        getCityId(position, ADDRESS_COMMON_TYPE);

                    } else {
                        deleteCollect(position);
                    }
                }
            }
        });
    }

    /**
     * Removes a stored address by the addressId of the row at position. On success it only flips
     * that row's flag locally instead of reloading. The getContext check drops replies that arrive
     * after the screen is gone.
     */
    public void deleteCollect(final int position) {
        OkGo.<String>delete("https://www.taxi-service.example/elearnning/person/taxi/deleteTaxiAddress?addressId=" + list.get(position).getAddressId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getContext() == null) return;
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            if (rcode.equals("0000")) {
                                list.get(position).setType(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            // Parse failures and network errors both show the same "no network
                            // response" toast.
                            showToast("网络连接无响应");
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
     * Loads the user's stored addresses, keeping a progress dialog up until the reply or the error
     * arrives.
     */
    public void getCollectAddress() {
        showProgressDlg();
        OkGo.<String>get("https://www.taxi-service.example/elearnning/person/taxi/queryTaxiAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The dialog is closed before parsing, so a malformed body only logs a
                            // stack trace and leaves the dialog closed.
                            closeProgressDlg();
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            if (rcode.equals("0000")) {
                                // Shortcuts and their labels are reset first, so a home or company
                                // entry deleted elsewhere disappears on reload.
                                collectList.clear();
                                homeBean = null;
                                companyBean = null;
                                home_show_tv.setText("设置家的地址");
                                company_show_tv.setText("设置公司的地址");
                                CollectAddressBean bean = new Gson().fromJson(response.body(), CollectAddressBean.class);
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    collectList.add(bean.getData().get(i));
                                }
                                // If several entries share a type, the last one in the list wins.
                                // For example, types [1, 2, 1] leave homeBean as the third entry.
                                for (int i = 0; i < collectList.size(); i++) {
                                    if (collectList.get(i).getAddressType() == 1) {//家
                                        home_show_tv.setText(collectList.get(i).getAddress());
                                        homeBean = collectList.get(i);
                                    }
                                    if (collectList.get(i).getAddressType() == 2) {//公司
                                        company_show_tv.setText(collectList.get(i).getAddress());
                                        companyBean = collectList.get(i);
                                    }

                                }

                                // Only in this mode does the main list show the stored addresses,
                                // each marked as collected (type true).
                                if(policy == 11) {//收藏地址
                                    list.clear();
                                    for (int i = 0; i < collectList.size(); i++) {
                                        AddressBean addressbean = new AddressBean();
                                        addressbean.setType(true);
                                        addressbean.setAddressId(collectList.get(i).getAddressId() +"");
                                        addressbean.setLatitude(Double.parseDouble(collectList.get(i).getLat()));
                                        addressbean.setLongitude(Double.parseDouble(collectList.get(i).getLng()));
                                        addressbean.setCity(collectList.get(i).getCityName());
                                        addressbean.setAddressName(collectList.get(i).getAddressTitle());
                                        addressbean.setAddressDetails(collectList.get(i).getAddress());
                                        list.add(addressbean);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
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

    /**
     * Stores the row at position under the given addressType. Numeric fields are sent as strings,
     * so latitude 31.2 becomes "31.2". getCityId opened the progress dialog, and onFinish closes
     * it on success or failure.
     */
    public void addCollectAddress(final int position, final int addressType, final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", id + "");
        map.put("cityName", list.get(position).getCity());
        map.put("addressId", list.get(position).getAddressId());
        map.put("address", list.get(position).getAddressDetails());
        map.put("lat", list.get(position).getLatitude() + "");
        map.put("lng", list.get(position).getLongitude() + "");
        map.put("addressType", addressType + "");
        map.put("addressTitle", list.get(position).getAddressName());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://www.taxi-service.example/elearnning/person/taxi/storeTaxiAddress")
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            if (rcode.equals("0000")) {
                                // Marks the row as collected in place so its icon updates without
                                // another request.
                                list.get(position).setType(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Resolves the server city id for the row's coordinates. On rcode "0000" it passes data.cityid
     * to addCollectAddress, with the progress dialog shown for the save.
     */
    public void getCityId(final int position, final int type) {
        OkGo.<String>get("https://www.taxi-service.example/elearnning/person/taxi/getCityId")
                .params("lat", list.get(position).getLatitude())
                .params("lng", list.get(position).getLongitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getContext() == null) return;
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            if (rcode.equals("0000")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                showProgressDlg();
                                addCollectAddress(position, type, jsonObject.getInt("cityid"));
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
                        showToast("网络连接无响应");
                    }
                });
    }

    /**
     * Keyword search scoped by city, policy and the current coordinates. It is tagged with this
     * activity so the next keystroke can cancel it.
     */
    public void getSuggestionAddress(final String keyword) {
        OkGo.<String>get("https://www.taxi-service.example/elearnning/person/taxi/suggestionAddress")
                .tag(this)
                .params("cityName", this.city)
                .params("keyword", keyword)
                .params("policy", policy)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getContext() == null) return;
                        // Discards a reply whose keyword no longer matches the box. For example,
                        // the reply for "ab" is dropped once the text reads "abc".
                        if (!keyword.equals(address_edit.getText().toString())) return;
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            if (rcode.equals("0000")) {
                                list.clear();
                                // Each result carries its own collected flag, id, location, city,
                                // title and address. A missing field throws JSONException, which
                                // leaves the list already cleared.
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setType(jsonObject.getBoolean("collected"));
                                    addressBean.setAddressId(jsonObject.getString("id"));

                                    addressBean.setLatitude(jsonObject.getJSONObject("location").getDouble("lat"));
                                    addressBean.setLongitude(jsonObject.getJSONObject("location").getDouble("lng"));

                                    addressBean.setCity(jsonObject.getString("city"));
                                    addressBean.setAddressName(jsonObject.getString("title"));
                                    addressBean.setAddressDetails(jsonObject.getString("address"));
                                    list.add(addressBean);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Search failures are silent, unlike the other requests, which show a toast.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads points around lat/lng into the list, reading them from data.pois; the city comes from
     * each point's ad_info object.
     */
    public void getPois() {
        OkGo.<String>get("https://www.taxi-service.example/elearnning/person/taxi/currentAddress")
                .tag(this)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getContext() == null) return;
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            if (rcode.equals("0000")) {
                                list.clear();
                                JSONObject jsonObject = object.getJSONObject("data");
                                JSONArray array = jsonObject.getJSONArray("pois");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setType(jsonObject1.getBoolean("collected"));
                                    addressBean.setAddressId(jsonObject1.getString("id"));
                                    addressBean.setLatitude(jsonObject1.getJSONObject("location").getDouble("lat"));
                                    addressBean.setLongitude(jsonObject1.getJSONObject("location").getDouble("lng"));
                                    addressBean.setCity(jsonObject1.getJSONObject("ad_info").getString("city"));
                                    addressBean.setAddressName(jsonObject1.getString("title"));
                                    addressBean.setAddressDetails(jsonObject1.getString("address"));
                                    list.add(addressBean);
                                }
                            }
                            // Notifies even when rcode is not "0000", in which case the list keeps
                            // its previous contents.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


}
