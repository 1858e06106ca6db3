/*
 * Shows an order summary taken from the launching Intent's extras, collects a payment password in
 * a bottom popup and posts the order with that password to the server. initView copies the extras
 * into fields and fills the text views. The pay button opens showPay, whose password pad dismisses
 * the popup, stores the entered password in payPassword and then calls pay. pay sends the stored
 * fields as form parameters. A reply whose rcode is 0000 finishes with result code 0 and the
 * returnUrl extra, while the toolbar arrow and the hardware back key finish with result code 1 and
 * the URL from Preferences.getCreditMailsUrl.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.widgets.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MeiTuanPayActivity extends BaseActivity {

    /**
     * Order values copied from the launching Intent in initView and sent unchanged by pay;
     * getStringExtra leaves a field null when its extra is absent.
     */
    private String outOrderNo;
    private String amount;
    private String orderType;
    private String appid;
    private String productCategory;
    private String subject;
    private String sellerId;
    private String tradeInfo;
    private String returnUrl;
    private String notifyUrl;
    private String buyerOpenid;
    private String clientType;

    /**
     * Stays empty until the password pad reports finished input, which happens just before pay
     * reads it.
     */
    private String payPassword = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.order_name_tv)
    TextView order_name_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_total_tv)
    TextView order_total_tv;
    @BindView(R.id.order_true_pay_tv)
    TextView order_true_pay_tv;
    @BindView(R.id.coupon_account_tv)
    TextView coupon_account_tv;
    @BindView(R.id.dis_account_tv)
    TextView dis_account_tv;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.pay_btn)
    Button pay_btn;

    /**
     * Recreated on every showPay call; the field lets the anonymous listeners reach the current
     * popup to dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Only the pay button is listed, so only it reaches this method, and it opens the password
     * popup; the id check lets more ids be added to the annotation later.
     */
    @OnClick({R.id.pay_btn})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_btn) {
            showPay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mei_tuan_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "订单支付");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the arrow reports result code 1 with the URL from Preferences,
                // the same as onKeyDown, so the caller gets one result whichever way the user
                // backs out.
                Intent intent = new Intent();
                intent.putExtra("return_url", Preferences.getCreditMailsUrl());
                setResult(1, intent);
                finish();
            }
        });

        // Every extra is read as a string, including amount, which is shown and posted as text and
        // never parsed as a number.
        outOrderNo = getIntent().getStringExtra("outOrderNo");
        amount = getIntent().getStringExtra("amount");
        orderType = getIntent().getStringExtra("orderType");
        buyerOpenid = getIntent().getStringExtra("buyerOpenid");
        clientType = getIntent().getStringExtra("clientType");
        appid = getIntent().getStringExtra("appid");
        productCategory = getIntent().getStringExtra("productCategory");
        subject = getIntent().getStringExtra("subject");
        sellerId = getIntent().getStringExtra("sellerId");
        tradeInfo = getIntent().getStringExtra("tradeInfo");
        returnUrl = getIntent().getStringExtra("returnUrl");
        notifyUrl = getIntent().getStringExtra("notifyUrl");

        order_name_tv.setText(subject);
        order_number_tv.setText(outOrderNo);
        order_total_tv.setText(amount);
        // Nothing here computes a coupon or discount, so the total and paid rows show the same
        // amount and the coupon and discount rows are blanked.
        order_true_pay_tv.setText(amount);
        // Example: an amount extra of 12.50 is shown as ¥12.50.
        pay_tv.setText("¥" + amount);
        coupon_account_tv.setText("");
        dis_account_tv.setText("");
    }

    public void pay() {
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post("https://www.app-host.example/elearnning/person/meituan/pay").tag(this)
                .params("outOrderNo", outOrderNo)
                .params("payPassword", payPassword)
                .params("amount", amount)
                .params("orderType", orderType)
                .params("buyerOpenid", buyerOpenid)
                .params("appid", appid)
                .params("productCategory", productCategory)
                .params("subject", subject)
                .params("sellerId", sellerId)
                .params("tradeInfo", tradeInfo)
                .params("returnUrl", returnUrl)
                .params("notifyUrl", notifyUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns early when getContext yields null, so a late reply does nothing
                        // to the activity.
                        if (getContext() == null) {
                            return;
                        }
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // Success means only the rcode string 0000; any other code shows the
                            // server's desc text and keeps the screen open, so the user can press
                            // pay again.
                            if (jsonObject.getString("rcode").equals("0000")) {
                                Intent intent = new Intent();
                                // On success the caller receives result code 0 together with the
                                // returnUrl extra that came in at launch.
                                intent.putExtra("return_url", returnUrl);
                                setResult(0, intent);
                                finish();
                            } else {
                                showToast(jsonObject.getString("desc"));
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
                    }
                });
    }

    private void showPay() {
        // Inflated fresh on each call, so every popup gets a new password pad view.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        // Full screen and focusable; the transparent background drawable, together with
        // setOutsideTouchable below, lets a tap outside close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout pay_layout = (LinearLayout) view.findViewById(R.id.payView);
        ImageView back = (ImageView) view.findViewById(R.id.back);
        pay_layout.setVisibility(View.VISIBLE);
        PayView payBord = (PayView) view.findViewById(R.id.payBord);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Order matters: the popup is dismissed and the password stored before pay reads
        // payPassword.
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                payPassword = payBord.getPassword();
                pay();
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //窗口背景
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        // A detached view from another layout serves only as the anchor argument; Gravity.BOTTOM
        // with zero offsets places the popup at the bottom of the window.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null);
//显示window
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        //窗口背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(MeiTuanPayActivity.this, 1f);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event, so holding the key does not call finish again;
        // every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("return_url", Preferences.getCreditMailsUrl());
            setResult(1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
