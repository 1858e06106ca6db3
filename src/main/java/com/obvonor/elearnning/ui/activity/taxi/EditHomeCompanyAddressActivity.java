/*
 * Lets the user search for an address by keyword, lists the server's suggestions, and saves the
 * tapped one under the address type passed in by the caller. Each text change empties the shared
 * list and, for non-empty text, calls getSearchPoi with the current city and policy; replies that
 * no longer match the field are dropped. Tapping a row calls getCityId with that row's
 * coordinates. Its reply feeds addCollectAddress, which on success sets result code 1 and
 * finishes. The city starts from the launching Intent and can be replaced through
 * ChooseCityActivity.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改公司 | 家地址
 */
public class EditHomeCompanyAddressActivity extends BaseActivity {


    /**
     * Filled by EditHomeCompanyAddressActivity_ViewBinding, which throws at bind time if any of
     * these ids is missing from the layout.
     */
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.address_edt)
    EditText address_edt;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private EditHomeCompanyAdapter adapter;
    /**
     * This is the one list the adapter was given, and it is never reassigned. The watcher and the
     * callbacks change it only by clear and add, each followed by notifyDataSetChanged.
     */
    private List<AddressBean> list = new ArrayList<>();
    String area;
    String city;
    private String type;
    /**
     * Request code for the city chooser; onActivityResult reads a reply only when it comes back
     * with this code.
     */
    public static final int CITY_CODE = 1001;

    private int policy;

    /**
     * Back finishes without calling setResult, so the caller gets the default cancelled result.
     * City waits for a reply under CITY_CODE.
     */
    @OnClick({R.id.back_tv, R.id.city_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.city_tv:
                Intent intent = new Intent(EditHomeCompanyAddressActivity.this, ChooseCityActivity.class);
                startActivityForResult(intent, CITY_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Any reply that carries an Intent replaces both the label and
        // the city used by the next suggestion request, and a null Intent leaves both unchanged.
        if (requestCode == CITY_CODE && data != null) {
            city_tv.setText(data.getStringExtra("city"));
            city = data.getStringExtra("city");
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();

        // These extras are kept for later use. city goes to getSearchPoi, type goes to
        // addCollectAddress as addressType, and policy (-1 when the extra is absent) goes to
        // getSearchPoi unchanged.
        area = getIntent().getStringExtra("area");
        city = getIntent().getStringExtra("city");
        type = getIntent().getStringExtra("type");
        policy = getIntent().getIntExtra("policy",-1);



    }


    @Override
    protected void initView() {
        super.initView();

        // The adapter shows list directly, so any change to list needs a notify call before it
        // appears.
        adapter = new EditHomeCompanyAdapter(R.layout.choose_address_item_layout, list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();

        address_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit empties the list first, so rows from an older keyword vanish at once.
                // Emptying the field sends no request and leaves the list empty.
                if (editable.length() != 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getSearchPoi(editable.toString());
                }else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list as it stands at the moment of the tap; type is the Intent
                // extra read in initBefore.
                getCityId(position, type);
            }
        });
    }


    public void getCityId(final int position, final String type) {
        String url = "https://www.taxi-service.example/elearnning/person/taxi/getCityId";
        GetRequest<String> getRequest = OkGo.get(url);
        // The bean is captured here because typing before the reply arrives clears list. The
        // callback still saves the address that was tapped.
        final AddressBean bean = list.get(position);
        getRequest.params("lat", list.get((position)).getLatitude());
        getRequest.params("lng", list.get((position)).getLongitude());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply that arrives while getContext returns null is ignored.
                if (getContext() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // rcode "0000" is the success code in all three replies handled in this class;
                    // any other code shows desc instead.
                    if (rcode.equals("0000")) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        // The dialog opens only once the city id is known and is closed in
                        // addCollectAddress's onFinish, so these two calls must stay paired. A
                        // missing cityid throws into the catch before any dialog opens.
                        showProgressDlg();
                        addCollectAddress(bean, type, data.getInt("cityid"));

                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, with no toast and no dialog.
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

    //收藏地址
    public void addCollectAddress(final AddressBean bean, final String type, int cityId) {
        // Every value is sent as a string. cityId 110 becomes "110", the coordinates use Double's
        // text form, and a null type becomes "null".
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("cityName", bean.getCity());
        params.put("addressId", bean.getAddressId());
        params.put("address", bean.getAddressDetails());
        params.put("lat", bean.getLatitude() + "");
        params.put("lng", bean.getLongitude() + "");
        params.put("addressType", type + "");
        params.put("addressTitle", bean.getAddressName());

        // The map becomes the JSON body that upJson posts.
        JSONObject jsonObject = new JSONObject(params);

        String url = "https://www.taxi-service.example/elearnning/person/taxi/storeTaxiAddress";

        PostRequest<String> request = OkGo.post(url);
        request.upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("0000")) {

                        Intent intent = new Intent();
                        // Result code 1 with an empty Intent tells the caller the address was
                        // stored; no address data is returned.
                        setResult(1, intent);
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
                showToast("网络连接无响应");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
            }
        });

    }

    //地址推荐
    public void getSearchPoi(final String addressName) {
        String url = "https://www.taxi-service.example/elearnning/person/taxi/suggestionAddress";
        GetRequest<String> getRequest = OkGo.get(url);
        // city may have been replaced by the chooser since launch. policy is sent as the int read
        // from the Intent.
        getRequest.params("cityName", city);
        getRequest.params("keyword", addressName);
        getRequest.params("policy", policy);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops stale replies. If "ab" was sent and the field reads "abc" when the reply
                // lands, those rows are discarded.
                if (!addressName.equals(address_edt.getText().toString())) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("0000")) {
                        // Cleared again because two requests for the same text can both pass the
                        // check above. For example, typing "ab", deleting "b" and typing it back
                        // sends "ab" twice, and without this clear the second reply would append
                        // duplicate rows.
                        list.clear();

                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject jsonObject1 = data.getJSONObject(i);

                            AddressBean addressBean = new AddressBean();

                            // collected becomes the bean's type flag, which EditHomeCompanyAdapter
                            // uses to choose the collect icon.
                            if (jsonObject1.getBoolean("collected")){
                                addressBean.setType(true);
                            }else {
                                addressBean.setType(false);
                            }

                            addressBean.setAddressId(jsonObject1.getString("id"));
                            // Coordinates sit in a nested location object. They are sent later to
                            // getCityId and then to addCollectAddress.
                            addressBean.setLatitude(jsonObject1.getJSONObject("location").getDouble("lat"));
                            addressBean.setLongitude(jsonObject1.getJSONObject("location").getDouble("lng"));
                            addressBean.setCity(jsonObject1.getString("city"));
                            addressBean.setAddressName(jsonObject1.getString("title"));
                            addressBean.setAddressDetails(jsonObject1.getString("address"));
                            list.add(addressBean);
                        }

                        // The list is refreshed once, after the whole array has been read.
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

            // Failures show nothing. The list keeps what it held, which is normally empty after
            // the watcher's clear.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_home_company_address;
    }
}
