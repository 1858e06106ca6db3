/*
 * Shows the user's saved taxi addresses in a list and hands a chosen one back to the calling
 * screen. initData loads the addresses from the server into the shared list, which the adapter
 * built in initView renders. The load and delete callbacks both change that same list and then
 * notify the adapter. Tapping a row finishes with result code 1 and an AddressBean under "item";
 * the back button finishes with the same code 1 and "flag" set to "back", so the caller tells them
 * apart by the extras.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCollectedAddressActivity extends BaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private MyCollectAddressAdapter adapter;
    /**
     * Backing data for the adapter, which was built over this reference, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<CollectAddressBean.DataBean> list = new ArrayList<>();

    @OnClick({R.id.back_rlt})
    public void onViewClick(View view){
        if(view.getId() == R.id.back_rlt){
            Intent intent = new Intent();
            intent.putExtra("flag","back");
            setResult(1,intent);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyCollectAddressAdapter(R.layout.mycollect_address_item_layout,list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        getCollectAddress();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                AddressBean addressBean = new AddressBean();
                // Every entry loaded by getCollectAddress is marked collected, so type comes out
                // true for server rows. Longitude and latitude arrive as strings, and
                // Double.parseDouble throws NumberFormatException if either is not numeric.
                addressBean.setType(list.get(position).isCollected());
                addressBean.setCity(list.get(position).getCityName());
                addressBean.setLongitude(Double.parseDouble(list.get(position).getLng()));
                addressBean.setLatitude(Double.parseDouble(list.get(position).getLat()));
                addressBean.setAddressId(list.get(position).getAddressId());
                addressBean.setAddressDetails("");
                addressBean.setAddressName(list.get(position).getAddress());
                intent.putExtra("item",addressBean);
                setResult(1,intent);
                finish();

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the collect_rlt child deletes, and only while the row is still marked
                // collected; clicks on other child views are ignored.
                if(view.getId() == R.id.collect_rlt){
                    if(list.get(i).isCollected())
                    deleteCollect(i);
                }
            }
        });
    }

    /**
     * Loads all saved addresses in one unpaged GET. On rcode "0000" the list is replaced with the
     * response's data; any other rcode shows the server's desc as a toast and leaves the list as
     * it was.
     */
    public void getCollectAddress(){
        showProgressDlg();
        OkGo.<String>get("https://api.example/elearnning/person/taxi/queryTaxiAddress").
                execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns before any UI work if the activity no longer has a context.
                        if(getContext() == null) return;
                        try {
                            // The dialog is closed before parsing, so a body that fails to parse
                            // still leaves it dismissed; the exception is only printed.
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("0000")) {
                                list.clear();
                                CollectAddressBean collectAddressBean = new Gson().fromJson(response.body(), CollectAddressBean.class);
                                for(int i = 0; i < collectAddressBean.getData().size(); i++){
                                    list.add(collectAddressBean.getData().get(i));
                                    // Index i points at the element just added only because the
                                    // list was cleared first; with three addresses, i runs 0 to 2
                                    // and each new entry is flagged collected.
                                    list.get(i).setCollected(true);
                                }
                                adapter.notifyDataSetChanged();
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
     * Deletes one saved address on the server, sending its addressId both in the query string and
     * as the "id" param. The row leaves the list only after a "0000" response; another rcode or an
     * unparsable body shows a toast and keeps the row.
     */
    public void deleteCollect(int pos){
        // The bean is captured now and later removed by reference, so the right row is removed
        // even if list indexes have shifted by the time the response arrives.
        final CollectAddressBean.DataBean item = list.get(pos);
        OkGo.<String>delete("https://api.example/elearnning/person/taxi/deleteTaxiAddress?addressId=" + list.get(pos).getAddressId()).
                params("id", list.get(pos).getAddressId()).
                execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("0000")) {
                                list.remove(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collected_address;
    }


}
