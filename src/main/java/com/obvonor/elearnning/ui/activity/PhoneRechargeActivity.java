/*
 * Runs a phone top-up screen that chains three requests through the presenter: balance first, then
 * a home-region check of the entered number, then the list of top-up packages, each started from
 * onComplete when the previous one finishes. The user types a number or picks one from contacts,
 * and chooses an amount from a four-column grid. Submitting validates both and opens a password
 * popup, and a finished password sends the top-up request. A successful top-up refreshes the
 * balance, which runs the chain again. State shared across callbacks is list, which backs the
 * adapter, amount, the selected price and empty when nothing is chosen, and phoneIsRight, set by
 * the region check.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RechargeItemBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.PayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRechargeActivity extends BaseActivity implements Impl{

    /**
     * CONTACTS_CODE serves both as the request code for the contact picker and as the permission
     * flag checked in onPermissionSuccess.
     */
    public static final int CONTACTS_CODE = 100; //通讯录
    public static final int BALANCE_CODE = 102; //余额

    /**
     * These flags go to the presenter with each request and come back in onSuccess and onComplete,
     * so one callback pair can tell the replies apart.
     */
    public static final int PHONE_ADDRESS_CODE = 200; //手机归属地
    public static final int PHONE_RECHARGE_ITEM_CODE = 201; //话费充值项
    public static final int PHONE_RECHARGE_CODE = 202; //话费充值


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.mail_list_rlt)
    RelativeLayout mail_list_rlt;
    @BindView(R.id.phone_number_edt)
    EditText phone_number_edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    @BindView(R.id.phone_address_tv)
    TextView phone_address_tv;

    private RechargeAdapter adapter; //item适配器
    private List<RechargeItemBean> list = new ArrayList<>();
    private Presenter presenter; //网络请求
    /**
     * Holds the originalsPrice of the selected package and is the money sent with a top-up; it is
     * cleared whenever the package list is reloaded.
     */
    private String amount = "";
    private PopupWindow popupWindow;
    /**
     * Starts true, so submit is not blocked on it before any region reply has arrived.
     */
    private boolean phoneIsRight = true; //手机号是否正确
    /**
     * The checks run in order and stop at the first failure: empty number, length not 11 (so a
     * 10-digit "1380013800" gets the "enter a correct number" toast), a failed region check, then
     * no amount chosen.
     */
    @OnClick({R.id.mail_list_rlt,R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mail_list_rlt: //通讯录
                // On Marshmallow and later the picker needs READ_CONTACTS at runtime; when the
                // CONTACTS_CODE flag comes back granted, onPermissionSuccess opens it.
                if (isMarshmallow()) {
                    if (checkPermission(Manifest.permission.READ_CONTACTS, CONTACTS_CODE)) {
                        intentContacts();
                    }
                } else {
                    intentContacts();
                }
                break;

            case R.id.btn: //提交
                if (phone_number_edt.length()==0){
                    showToast("请输入手机号");
                    return;
                }

                if (phone_number_edt.length()!=11){
                    showToast("请输入正确的手机号");
                    return;
                }
                if (!phoneIsRight){
                    showToast("请输入正确的手机号");
                    return;
                }

                if (amount.length()==0){
                    showToast("请选择充值金额");
                    return;
                }

                showPay();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();

        // The presenter is created here because getBalance in initData, the text watcher and the
        // top-up all send requests through it.
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar,R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "话费充值");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps on the back arrow so finish is not called twice.
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }
    /**
     * Picks on the phone-number content type, so the chosen row carries the number itself in the
     * data1 column read back in onActivityResult.
     */
    public void intentContacts(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent,CONTACTS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contacts result is handled, and only when data is present.
        if (requestCode == CONTACTS_CODE && data != null) {
            try {
                Uri uri = data.getData();
                String phoneNumber = null;
                Cursor cursor = null;
                // 通过查询相应的ContentProvider,返回一个Cursor
                // 联系人的Uri
                if (uri != null) {
                    cursor = getContentResolver().query(uri, new String[]{"display_name", "data1"}, null, null, null);
                }
                // When several rows come back, the last row's number wins; the display name is
                // read but not used.
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex("display_name"));
                    phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
                // Worked example: "+86 138-0013-8000" becomes "+86 138 0013 8000", then
                // "+8613800138000", then after the +86 step "13800138000", 11 digits.
                if (phoneNumber != null) {
                    if (phoneNumber.contains("-")) {
                        phoneNumber = phoneNumber.replaceAll("-", " ");
                    }
                    if (phoneNumber.contains(" ")) {
                        phoneNumber = phoneNumber.replaceAll(" ", "");
                    }
                }
                if (phoneNumber == null) {
                    showToast("未获取到手机号");
                    return;
                }
                if (phoneNumber.contains("+86")){
                    phoneNumber = phoneNumber.replace("+86","");
                }
                // Setting the text fires the TextWatcher, which starts the region check once the
                // number has 11 characters.
                phone_number_edt.setText(phoneNumber);
                phone_number_edt.setSelection(phone_number_edt.getText().length());
            } catch (Exception e) {
                showToast("未获取到手机号");
            }
        }
    }


    @Override
    public void onPermissionSuccess(int flagCode) {
        super.onPermissionSuccess(flagCode);
        if (flagCode == CONTACTS_CODE) {
            intentContacts();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_recharge;
    }


    @Override
    protected void initView() {
        super.initView();
        // Shows the cached balance and mobile at once; the balance request later replaces the
        // cached balance.
        balance_tv.setText("可用余额:"+Preferences.getBalance());
        phone_number_edt.setText(Preferences.getMobile());
        phone_number_edt.clearFocus();
        phone_number_edt.setSelection(phone_number_edt.getText().length());
        // The adapter shares the list object, so replies must change it in place and call
        // notifyDataSetChanged rather than replace it.
        adapter = new RechargeAdapter(R.layout.phone_recharge_item,list);
        rlv.setLayoutManager(new GridLayoutManager(this,4));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the request chain; onComplete carries it on to the region check and the package
        // list.
        getBalance();
    }

    @Override
    protected void initListener() {
        super.initListener();

        phone_number_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves exactly 11 characters sends a new region check; any other
                // length hides the region label.
                if (s.length()==11){
                    getPhoneAddress();
                }else{
                    phone_address_tv.setVisibility(View.GONE);
                }

                // Only the look of the button changes here; it stays clickable and onViewClick
                // repeats the checks.
                if (amount.length()!=0&&s.length()==11){
                    btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                }else{
                    btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the item already chosen changes nothing; otherwise all flags are
                // cleared so exactly one item is selected.
                if (list.get(position).isSelect()){
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);

                amount = list.get(position).getOriginalsPrice();

                adapter.notifyDataSetChanged();

                if (amount.length()!=0&&phone_number_edt.getText().length()==11){
                    btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                }else{
                    btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
    }

    //验证手机号正确性
    public void getPhoneAddress(){
        // Sends the number under key "phone"; the reply sets phoneIsRight and the region label.
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone_number_edt.getText().toString());
        presenter.postParams(this,PHONE_ADDRESS_CODE,true, "https://www.recharge-service.example/elearnning/trade/util/getPhoneHome",map);
    }

    //话费充值项
    public void getPhoneRechargeItem(){
        HashMap<String,String> map = new HashMap<>();
        // Sent with an empty parameter map; the reply rebuilds list.
        presenter.postParams(this,PHONE_RECHARGE_ITEM_CODE,false, "https://www.recharge-service.example/elearnning/trade/util/getPhonePackage",map);
    }

    //话费充值
    public void phoneRecharge(String pwd){
        // Sends number, amount, the password from the popup and a fresh order number made by
        // createOrder.
        Map<String,String> map = new HashMap<>();
        map.put("phoneNo",phone_number_edt.getText().toString());
        map.put("money",amount);
        map.put("tradePassword",pwd);
        map.put("outOrderNo",createOrder());
        createOrder();
        presenter.postParams(this,PHONE_RECHARGE_CODE,true, "https://www.recharge-service.example/elearnning/trade/util/phoneChargesRecharge",map);
    }

    //生成订单
    public String createOrder(){
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (str.contains(" ")){
            str = str.replaceAll(" ","");
        }
        String order = str +getRandom()+ Preferences.getAccountNumber();
        if (order.contains("-")){
            order = order.replaceAll("-","");
        }
        if (order.contains(":")){
            order = order.replaceAll(":","");
        }
        if (order.contains(" ")){
            order = order.replaceAll(" ","_");
        }
        return order;
    }

    public String getRandom(){
        // Math.random is in [0,1), so the factor is in [1,10) and the cast yields 100000 to
        // 999999, always six digits; 0.5 gives 5.5 times 100000, 550000.
        int x = (int) ((Math.random()*9+1)*100000);
        return x+"";
    }

    public void getBalance(){
        HashMap<String,String> map = new HashMap<>();
        presenter.getParams(this,BALANCE_CODE,false, "https://www.recharge-service.example/elearnning/person/balance",map);
    }

    @Override
    public void onSuccess(int flag, String result) {
        try {
            JSONObject object = new JSONObject(result);
            switch (flag){
                case PHONE_ADDRESS_CODE: //手机归属地
                    // A missing or false "re" marks the number as wrong and hides the label;
                    // otherwise the label shows region and phoneHome.
                    if (!object.getJSONObject("data").has("re") || !object.getJSONObject("data").getBoolean("re")){
                        //无归属地
                        phoneIsRight = false;
                        phone_address_tv.setVisibility(View.GONE);
                    }else{
                        phoneIsRight = true;
                        phone_address_tv.setVisibility(View.VISIBLE);
                        phone_address_tv.setText("账户绑定号码("+object.getJSONObject("data").getString("region")
                                +" "+object.getJSONObject("data").getString("phoneHome")+")");
                    }
                    break;

                case PHONE_RECHARGE_ITEM_CODE: //话费充值项
                    // Reloading drops the old selection, so amount is cleared and the button
                    // greyed to match.
                    list.clear();
                    amount = "";
                    btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        RechargeItemBean bean = new RechargeItemBean();
                        bean.setTelecomOperators(jsonObject.getString("telecomOperators"));
                        // The price is read as an int and kept as text, so 50 becomes "50", the
                        // value later sent as money.
                        bean.setOriginalsPrice(jsonObject.getInt("originalsPrice")+"");
                        bean.setSelect(false);
                        list.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case PHONE_RECHARGE_CODE: //话费充值
                    showToast("充值成功");
                    // Refreshing the balance also reruns the region check and package reload
                    // through onComplete, which clears the chosen amount.
                    getBalance();
                    break;

                case BALANCE_CODE: //余额
                    try {
                        JSONObject json = new JSONObject(result);
                        // Caches the new balance so initView can show it next time before any
                        // reply.
                        Preferences.setBalance(json.getJSONObject("data").getString("balance"));
                        balance_tv.setText("可用余额:"+new JSONObject(result).getJSONObject("data").getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int flag) {
        switch (flag){
            case BALANCE_CODE: //余额
                getPhoneAddress();
                break;

            case PHONE_ADDRESS_CODE:
                getPhoneRechargeItem();
                break;
        }
    }

    private void showPay(){
        View anchorView = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        // 创建并显示popWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        LinearLayout payView = (LinearLayout) contentView.findViewById(R.id.payView);
        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        final PayView payBord = (PayView) contentView.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Once the password is complete, the popup closes and the top-up is sent with that
        // password.
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                phoneRecharge(payBord.getPassword());
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置PopupWindow的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //设置背景色
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);


        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(PhoneRechargeActivity.this, 1f);
            }
        });

    }

}
