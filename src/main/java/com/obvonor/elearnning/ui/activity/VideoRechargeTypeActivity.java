/*
 * Shows the video recharge types in a three-column grid, with a header that holds a rotating image
 * banner. initView builds the adapter over the shared list and adds the inflated header. initData
 * then starts two independent HTTP GETs. Their success callbacks refill the shared lists, then
 * refresh the grid or start the banner. Tapping a real type opens NewRechargeActivity with the
 * chosen RechargeTypeBean passed as a Parcelable. The placeholder entry with id -1, appended after
 * every successful load, ignores taps.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ChooseRechargeTypeAdapter;
import com.obvonor.elearnning.bean.RechargeBannerBean;
import com.obvonor.elearnning.bean.RechargeTypeBean;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRechargeTypeActivity extends BaseActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.recharge_record_tv)
    TextView recharge_record_tv;

    /**
     * Backing list shared by the adapter and the item click listener. It is mutated in place so
     * the adapter sees each change, and it is cleared on every response before being refilled.
     */
    private List<RechargeTypeBean> list = new ArrayList<>();
    private ChooseRechargeTypeAdapter adapter;
    /**
     * The image view and the banner are looked up in the header view inflated in initView, not
     * bound through annotations like the fields above.
     */
    private ImageView choose_classify_img;
    private Banner banner;
    /**
     * Banner image URLs, kept in the same order as bannerList so that index i in both lists refers
     * to the same banner entry. Both lists are cleared together.
     */
    private List<String> images = new ArrayList<>();
    private List<RechargeBannerBean.DataBean> bannerList = new ArrayList<>();
    /**
     * The back button closes the screen; a tap on the record text takes no action.
     */
    @OnClick({R.id.back_rlt, R.id.recharge_record_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.recharge_record_tv:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is built over the same list instance that getRechargeType later refills, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new ChooseRechargeTypeAdapter(R.layout.choose_recharge_list_itme,list);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rlv.setLayoutManager(manager);
        // The header is inflated without a parent and then handed to the adapter, so it scrolls
        // together with the grid rows.
        View head = LayoutInflater.from(this).inflate(R.layout.choose_recharge_type_head, null);
        choose_classify_img = head.findViewById(R.id.choose_classify_img);
        banner = head.findViewById(R.id.banner);
        adapter.addHeaderView(head);

        rlv.addItemDecoration(new BottomSpaceItemDecoration(1));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests run independently, so their callbacks may arrive in either order;
        // neither one depends on the other's data.
        getRechargeType();
        getBanner();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id -1 entry is the placeholder added at the end of each load; it carries no
                // type data, so a tap on it does nothing.
                if (list.get(position).getId() == -1) {
                    return;
                }
                Intent intent = new Intent(VideoRechargeTypeActivity.this, NewRechargeActivity.class);
                Bundle bundle = new Bundle();
                RechargeTypeBean rechargeTypeBean = list.get(position);
                // putParcelable requires RechargeTypeBean to be Parcelable; the bean goes under
                // the key "details".
                bundle.putParcelable("details", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recharge_type;
    }

    public void getRechargeType(){
        // The dialog opened here is closed in onFinish, which runs after either onSuccess or
        // onError.
        showProgressDlg();
        OkGo.<String>get("https://www.video-school.example/elearnning/person/videoCharge/queryVideoDetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns early when getContext() yields null, so nothing is parsed or
                        // shown.
                        if(getContext()==null){
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");
                            // The list is cleared before rcode is checked, so a non-success
                            // response still empties the backing list.
                            list.clear();
                            // "0000" is the only response code treated as success; for any other
                            // code, the server's desc text is shown as a toast.
                            if(rcode.equals("0000")){
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0 ; i < jsonArray.length(); i++){
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    RechargeTypeBean bean = new RechargeTypeBean();
                                    int id = obj.getInt("id");
                                    String itemName = obj.getString("itemName");
                                    String icon = obj.getString("icon");
                                    String desc1 = obj.getString("desc");
                                    String itemTips = obj.getString("itemTips");
                                    // Each element of "type" is an object whose keys name a type
                                    // and map to arrays of charge options. For example,
                                    // {"A":[{...},{...}]} yields one TypeBean with typeDetails "A"
                                    // and two TypeDetailsBean entries.
                                    JSONArray type = obj.getJSONArray("type");
                                    List<RechargeTypeBean.TypeBean> typeList = new ArrayList<>();
                                    for(int j = 0 ; j < type.length(); j++){
                                        RechargeTypeBean.TypeBean typeBean = new RechargeTypeBean.TypeBean();
                                        List<RechargeTypeBean.TypeBean.TypeDetailsBean> typeDetailsBean = new ArrayList<>();
                                        JSONObject jsonObject1 = type.getJSONObject(j);
                                        Iterator  itt =  jsonObject1.keys();
                                        while(itt.hasNext()){
                                            String  key = itt.next().toString();//得到key
                                            JSONArray   value = jsonObject1.getJSONArray(key);//得到json 内对象
                                            for(int k = 0;k < value.length();k++){//遍历内对象
                                                RechargeTypeBean.TypeBean.TypeDetailsBean typeDetailsBean1 = new RechargeTypeBean.TypeBean.TypeDetailsBean();
                                                JSONObject jsonObject2 = value.getJSONObject(k);
                                                String chargeId = jsonObject2.getString("chargeId");
                                                String chargeName = jsonObject2.getString("chargeName");
                                                String chargeTime = jsonObject2.getString("chargeTime");
                                                // getDouble and the getString calls above throw if a
                                                // field is missing. The exception is caught below
                                                // and ends the whole parse, leaving only the entries
                                                // built so far.
                                                double sellPrice = jsonObject2.getDouble("sellPrice");
                                                typeDetailsBean1.setChargeId(chargeId);
                                                typeDetailsBean1.setChargeName(chargeName);
                                                typeDetailsBean1.setChargeTime(chargeTime);
                                                typeDetailsBean1.setSellPrice(sellPrice);
                                                // Every option starts unselected; the flag is the
                                                // per-item selection state.
                                                typeDetailsBean1.setFlag(false);
                                                typeDetailsBean.add(typeDetailsBean1);
                                            }
                                            typeBean.setTypeDetails(key);
                                            typeBean.setFlag(false);
                                            typeBean.setTypeDetailsBean(typeDetailsBean);
                                        }
                                        typeList.add(typeBean);
                                    }
                                    bean.setId(id);
                                    bean.setItemName(itemName);
                                    bean.setIcon(icon);
                                    bean.setDesc(desc1);
                                    bean.setItemTips(itemTips);
                                    bean.setType(typeList);
                                    list.add(bean);
                                }
                                // The placeholder is added after all real entries, so it is always
                                // last. The click listener recognises it by its id of -1.
                                RechargeTypeBean bean = new RechargeTypeBean();
                                bean.setId(-1);
                                bean.setItemName("更多期待");
                                list.add(bean);
                                // The adapter is notified once, after the whole list is built,
                                // rather than once per added item.
                                adapter.notifyDataSetChanged();
                            }else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures show a fixed toast; the list keeps its previous
                        // contents.
                        showToast("网络连接无响应");
                    }



                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }
    /**
     * Sets up the banner from images. The loader, the images and the delay are set before start()
     * so the carousel uses them; the click listener is attached afterwards and does nothing.
     */
    public void setBanner(){
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<Integer> img = new ArrayList<>();
        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

    }
    //广告栏
    public void getBanner(){
        OkGo.<String>get("https://www.video-school.example/elearnning/Appshop/videoCharge/Banner")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(getContext()==null){
                            return;
                        }
                        try {
                            // Both banner lists are cleared before parsing, so a failed response
                            // leaves them empty.
                            images.clear();
                            bannerList.clear();
                            JSONObject object = new JSONObject(response.body());
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");

                            if(rcode.equals("0000")){
                                // The body is parsed twice: once as a JSONObject to read rcode,
                                // then with Gson into RechargeBannerBean to get the data entries.
                                RechargeBannerBean RechargeBannerBean = new Gson().fromJson(response.body(), RechargeBannerBean.class);
                                for (int i = 0; i < RechargeBannerBean.getData().size(); i++) {
                                    images.add(RechargeBannerBean.getData().get(i).getImageUrl());
                                    bannerList.add(RechargeBannerBean.getData().get(i));
                                }
                                // The banner is started only after a successful load; otherwise it
                                // is never configured.
                                setBanner();
                            }else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e){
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
}
