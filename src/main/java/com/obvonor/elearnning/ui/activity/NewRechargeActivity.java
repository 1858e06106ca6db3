/*
 * Shows a recharge screen for one RechargeTypeBean passed in the intent under "details". A footer
 * grid of categories chooses which recharge items fill the main grid. The user picks one item and
 * types an account, and submitting opens a payment-password popup; finishing the password posts an
 * order with OkGo. The fields chargeId, chargeName and amount hold the current item choice, and
 * the item listener, category listener, text watcher and submit check all share them; they are
 * reset whenever the choice is undone or the category changes. initView builds the adapters that
 * initListener and initData use, and all of them read the typeBean set in initBefore.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import com.obvonor.elearnning.adapter.RechargeItmeAdapter;
import com.obvonor.elearnning.adapter.RechargeTypeAdapter;
import com.obvonor.elearnning.bean.RechargeTypeBean;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.ConfirmDialog;
import com.obvonor.elearnning.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRechargeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Items of the currently selected category, shown in rlv. It holds the same bean objects as
     * typeBean, so flag changes made through it stay on typeBean's beans.
     */
    private List<RechargeTypeBean.TypeBean.TypeDetailsBean> list = new ArrayList<>();
    RechargeItmeAdapter adapter;
    /**
     * Cell width in pixels shared by both grids, computed in initBefore.
     */
    private int width;
    private int heigth;
    private RechargeTypeBean typeBean;
    private EditText account_number_edt;
    private ImageView recharge_icon;
    private TextView recharge_type_tv;
    RelativeLayout clear_rlt;
    private Button submit_btn;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.recharge_record_tv)
    TextView recharge_record_tv;
    /**
     * Categories shown in the footer grid, filled from typeBean in initData; after initData and
     * after each footer tap, only one of them has its flag set.
     */
    private List<RechargeTypeBean.TypeBean> foorList = new ArrayList<>();
    RechargeTypeAdapter footAdapter;
    private RecyclerView foot_rlv;
    TextView dis_account_name_tv, dis_account_endtime_tv;
    /**
     * Current item choice: 0.0 and empty strings mean no item is chosen, which onClick rejects.
     */
    private double amount = 0.0;
    private String chargeId = "";
    /**
     * Whitespace-stripped account, captured only when submit is tapped and later sent by
     * makeOrder.
     */
    private String chargeAccount = "";
    private String chargeName = "";
    private String itemName = "";

    @OnClick({R.id.back_rlt, R.id.recharge_record_tv})
    public void onViewClick(View view) {
        // Only back_rlt has a case, so clicks on recharge_record_tv match nothing here.
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        // Screen width minus a 60dp margin, split into three columns; e.g. 1080px at density 3
        // gives (1080 - 180) / 3 = 300px.
        width = (metric.widthPixels - dpToPx(this, 60)) / 3;
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so the activity must be
        // started with a "details" parcelable; every later init step uses typeBean without a
        // check.
        typeBean = getIntent().getExtras().getParcelable("details");
        itemName = typeBean.getItemName();
    }
    /**
     * Multiplies dp by the display density and rounds; e.g. 60dp at density 2.75 is 165px.
     */
    public static int dpToPx(Context context, int i) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        int px = Math.round(i * screenDensity);
        return px;
    }
    @Override
    protected void initView() {
        super.initView();
        title_tv.setText(typeBean.getDesc());

        // Both adapters take the width from initBefore, so that step must run before this one.
        adapter = new RechargeItmeAdapter(R.layout.recharge_item, list, width);
        rlv.setLayoutManager(new GridLayoutManager(this, 3));
        // The header holds the account input, and the footer holds the category grid and the
        // submit button; both are attached to the item adapter, so they scroll together with the
        // items in rlv.
        View headView = LayoutInflater.from(this).inflate(R.layout.new_recharge_head_layout, null);
        account_number_edt = (EditText) headView.findViewById(R.id.account_number_edt);
        recharge_type_tv = (TextView) headView.findViewById(R.id.recharge_type_tv);
        clear_rlt = (RelativeLayout) headView.findViewById(R.id.clear_rlt);
        View footView = LayoutInflater.from(this).inflate(R.layout.new_recharge_foot_layout, null);
        foot_rlv = (RecyclerView) footView.findViewById(R.id.foot_rlv);
        submit_btn = (Button) footView.findViewById(R.id.submit_btn);
        dis_account_name_tv = (TextView) footView.findViewById(R.id.dis_account_name_tv);
        dis_account_endtime_tv = (TextView) footView.findViewById(R.id.dis_account_endtime_tv);
        // Submit clicks are handled by this activity's onClick.
        submit_btn.setOnClickListener(this);
        footAdapter = new RechargeTypeAdapter(R.layout.new_recharge_foot_item, foorList, width);
        foot_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        foot_rlv.setAdapter(footAdapter);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        rlv.setAdapter(adapter);
        recharge_type_tv.setText(typeBean.getDesc() + "账号");
        account_number_edt.setHint(typeBean.getItemTips());
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item deselects it and clears the choice; tapping any other
                // item makes it the only selected one.
                if (list.get(position).isFlag()) {
                    list.get(position).setFlag(false);
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    chargeId = "";
                    chargeName = "";
                    amount = 0.0;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFlag(false);
                    }
                    list.get(position).setFlag(true);
                    chargeId = list.get(position).getChargeId();
                    amount = list.get(position).getSellPrice();
                    chargeName = list.get(position).getChargeName();
                    // All whitespace is removed, so an input of only spaces counts as empty; e.g.
                    // " 12 34 " becomes "1234".
                    String accountNum = account_number_edt.getText().toString().replaceAll("\\s*", "");
                    if (accountNum == null || accountNum.length() == 0)
                        submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    else
                        submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                }
                // Refreshes every row so the previous item's highlight is cleared as well.
                NewRechargeActivity.this.adapter.notifyDataSetChanged();
            }
        });
        footAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current category again does nothing, so the chosen item is kept.
                if (foorList.get(position).isFlag()) {
                    return;
                } else {
                    for (int i = 0; i < foorList.size(); i++) {
                        foorList.get(i).setFlag(false);
                    }
                    foorList.get(position).setFlag(true);
                    // Reloads rlv with the details of the category at the same index in
                    // typeBean.getType(). Flags are cleared because these beans may still be
                    // flagged from an earlier visit.
                    list.clear();
                    for (int i = 0; i < typeBean.getType().get(position).getTypeDetailsBean().size(); i++) {
                        list.add(typeBean.getType().get(position).getTypeDetailsBean().get(i));
                        list.get(i).setFlag(false);
                    }
                    // The old choice belonged to another category, so it is dropped and the button
                    // is shown as unavailable.
                    chargeId = "";
                    chargeName = "";
                    amount = 0.0;
                    NewRechargeActivity.this.adapter.notifyDataSetChanged();
                    footAdapter.notifyDataSetChanged();
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });

        account_number_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, which hides the clear control. Otherwise
                // the button shows as available only if some item in list is flagged.
                if (s.toString().replaceAll("\\s*", "").length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                    boolean isFlag = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isFlag())
                            isFlag = true;
                    }
                    if (isFlag)
                        submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                    else
                        submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
            }
        });
        clear_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText also triggers afterTextChanged above, and that hides clear_rlt.
                account_number_edt.setText("");
                submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // Clears both lists so they are rebuilt from typeBean instead of being appended to.
        foorList.clear();
        list.clear();
        // Selects the first category by default and clears the flags of all the others.
        for (int i = 0; i < typeBean.getType().size(); i++) {
            foorList.add(typeBean.getType().get(i));
            if (i == 0)
                foorList.get(i).setFlag(true);
            else
                foorList.get(i).setFlag(false);
        }

        // Assumes at least one category; the item grid starts with category 0's details.
        for (int i = 0; i < typeBean.getType().get(0).getTypeDetailsBean().size(); i++) {
            list.add(typeBean.getType().get(0).getTypeDetailsBean().get(i));
        }
        adapter.notifyDataSetChanged();
        footAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The button stays clickable even when its background shows it as unavailable, so
                // each condition is checked again here, and any failing check returns without a
                // message.
                chargeAccount = account_number_edt.getText().toString();
                chargeAccount = chargeAccount.replaceAll("\\s*", "");
                if (chargeAccount == null || chargeAccount.length() == 0 || chargeAccount.equals(""))
                    return;
                if (chargeId == null || chargeId.length() == 0 || chargeId.equals(""))
                    return;
                if (chargeName == null || chargeName.length() == 0 || chargeName.equals(""))
                    return;
                // amount is 0 when no item is chosen, or when the chosen item's sell price is 0.
                if (amount == 0)
                    return;
                showPay();
                break;
        }
    }

    private PopupWindow popupWindow;

    private void showPay() {
        final View pop = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        // Full-screen popup; the last argument makes it focusable so the password view receives
        // input.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout payView = (LinearLayout) pop.findViewById(R.id.payView);
        ImageView back = (ImageView) pop.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = (PayView) pop.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Dismissing first restores the alpha through the dismiss listener; the entered
                // password is then sent with the current choice.
                popupWindow.dismiss();
                makeOrder(payBord.getPassword());
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the activity to half alpha while the popup shows. The dismiss listener below
        // restores full alpha, so closing by back, by outside touch or by finished input all undo
        // it.
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(NewRechargeActivity.this, 1f);
            }
        });
    }

    /**
     * Posts the password together with the choice made on this screen as a JSON body; the reply is
     * shown in a dialog.
     */
    public void makeOrder(String tradepassword) {
        showProgressDlg();
        Map<String, String> map = new HashMap<>();
        map.put("tradePassword", tradepassword);
        // Turned into text by string concatenation; e.g. 30.0 becomes "30.0".
        map.put("amount", "" + amount);
        map.put("chargeAccount", chargeAccount);
        map.put("chargeId", chargeId);
        map.put("welfareName", "video");

        String s = new Gson().toJson(map);
        OkGo.<String>post("https://api.example/elearnning/person/videoCharge/order")
                .upJson(new Gson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Ignores the reply when the activity's context is gone, so no dialog is
                        // built on it.
                        if (getContext() == null) return;
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            // getString throws JSONException when a key is missing; the catch
                            // below only logs it, and no dialog appears.
                            String rcode = object.getString("rcode");
                            String desc = object.getString("desc");

                            ConfirmDialog confirmDialog = new ConfirmDialog(NewRechargeActivity.this);
                            confirmDialog.setTitle("提示");
                            // Only rcode "0000" shows the fixed message; any other code shows the
                            // server's desc.
                            if (rcode.equals("0000")) {
                                confirmDialog.setMessage("充值成功");
                            } else {
                                confirmDialog.setMessage(desc);
                            }
                            confirmDialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure only a toast is shown, and the response body is not
                        // read.
                        showToast("网络连接无响应");
                    }
                });
    }

    // Order number: timestamp digits, a random six-digit part and the account number
    public String createOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String format = sdf.format(date);
        String orderNo;
        // The date pattern always contains a space, so this branch is the one that runs.
        if (format.contains(" ")) {
            String replace = format.replaceAll(" ", "");
            orderNo = replace + getRandom() + Preferences.getAccountNumber();
        } else orderNo = format + getRandom() + Preferences.getAccountNumber();

        // These removals also strip any dashes or colons from the account number part.
        if (orderNo.contains("-"))
            orderNo = orderNo.replaceAll("-", "");
        if (orderNo.contains(":"))
            orderNo = orderNo.replaceAll(":", "");
        // The date part no longer has spaces and getRandom returns only digits, so any space here
        // comes from the account number and becomes an underscore.
        if (orderNo.contains(" "))
            orderNo = orderNo.replaceAll(" ", "_");
        return orderNo;
    }

    public String getRandom() {
        // Math.random() is in [0, 1), so a is in [1, 10) and then in [100000, 1000000), which
        // gives a six-digit int; e.g. 0.5 gives 5.5 and then 550000.
        double a = Math.random() * 9 + 1;
        a = a * 100000;
        int i = (int) a;
        return i + "";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_recharge;
    }
}
