/*
 * Converts the user's credit points into an exchange in three server steps. On start it fetches
 * the balance into balance_tv. A button click checks the typed amount against that balance and
 * then asks the server to create an order under a locally built merchant number. When the order
 * number comes back, a popup password pad opens, and finishing the password sends the order number
 * and password to complete the payment. A success refreshes the balance. Typing is debounced
 * through a Handler, which switches the button's background between enabled and disabled looks
 * once input has paused.
 */
package com.obvonor.elearnning.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.CashierInputFilter;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.PayView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditExchangeActivity extends BaseActivity implements Impl {

    /**
     * 积分兑换的请求码
     */
    public static final int EXCHANGE_CODE = 200;
    /**
     * 获取余额（可用积分）的请求码
     */
    public static final int BALANCE_CODE = 201;
    /**
     * 生成订单的请求码
     */
    public static final int MAKE_ORDER_CODE = 202;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.exchange_account_edt)
    TextView exchange_account_edt;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    @BindView(R.id.exchange_num_edt)
    EditText exchange_num_edt;
    @BindView(R.id.btn)
    Button btn;

    /**
     * 兑换账户
     */
    private String exchangeAccount = "";
    /**
     * 兑换金额
     */
    private String exchangeNum = "";
    private Presenter presenter;
    /**
     * 弹窗
     */
    private PopupWindow popupWindow;
    /**
     * Merchant order number from createOrder; it is rebuilt on every order request and sent to the
     * server.
     */
    private String outOrderNo = "";
    /**
     * 交易密码
     */
    private String tradePassword = "";
    /**
     * 订单号
     */
    private String orderNo = "";

    /**
     * 输入停顿检查的消息码
     */
    private final int RC_SEARCH = 1;
    /**
     * 判定时间
     */
    private final int INTERVAL = 300;

    /**
     * Runs on the main thread, so it can touch views; it handles only RC_SEARCH messages, which
     * handle posts after a typing pause.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {

                // An empty trimmed amount shows the disabled background; any other text shows the
                // enabled one. Only the look changes: clicks are still checked in onViewClick.
                exchangeNum = TextUtils.replaceTrim(exchange_num_edt.getText().toString());
                if (TextUtils.isEmpty(exchangeNum)) {
                    btn.setBackground(ContextCompat.getDrawable(CreditExchangeActivity.this, R.drawable.btn_un_click_bg));
                } else {
                    btn.setBackground(ContextCompat.getDrawable(CreditExchangeActivity.this, R.drawable.btn_click_able_bg));
                }

            }
        }
    };

    @OnClick(value = {R.id.btn})
    public void onViewClick(View view) {
        // Repeated taps within isFastClick's window are dropped before any checks run.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn:
                exchangeNum = TextUtils.replaceTrim(exchange_num_edt.getText().toString());
                if (TextUtils.isEmpty(exchangeAccount) && TextUtils.isEmpty(exchangeNum)) {
                    return;
                }
                // The checks run in order: the amount must be above zero, a balance must have
                // loaded, and the amount must not exceed that balance. Only then is an order
                // created.
                if (Double.parseDouble(exchangeNum) <= 0) {
                    showToast("兑换金额不能为0");
                    return;
                }
                if (TextUtils.isEmpty(balance_tv.getText().toString())) {
                    return;
                }
                // Compares against the balance text the server put in balance_tv; for example,
                // typing 50 with a shown balance of 30 shows the toast and stops.
                if (Double.parseDouble(exchangeNum) > Double.parseDouble(balance_tv.getText().toString())) {
                    showToast("兑换金额大于可用匠励");
                    return;
                }
                makeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 生成订单
     */
    public void makeOrder() {
        outOrderNo = createOrder();
        Map<String, String> map = new HashMap<>();
        // Sends the typed amount as a string, together with a new merchant order number, and uses
        // the user's account as the receiving id.
        map.put("transferScore", exchangeNum);
        map.put("outOrderNo", outOrderNo);
        map.put("toCustomId", Preferences.getAccountNumber());
        presenter.postParams(this, MAKE_ORDER_CODE, false, "https://api.elearning.example/elearnning/trade/util/eduScoreExchange", map);
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "匠励兑换");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        exchange_account_edt.setText(Preferences.getAccountNumber());
    }

    @Override
    protected void initData() {
        super.initData();

        getBalance();
    }

    /**
     * Sends the server's order number and the password typed in the popup; its success leads to
     * the toast and a balance refresh in onSuccess.
     */
    public void exchange() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("tradePassword", tradePassword);
        presenter.postParams(this, EXCHANGE_CODE, true, "https://api.elearning.example/elearnning/trade/util/eduScoreExchangePay", map);
    }


    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        presenter.getParams(this, BALANCE_CODE, false, "https://api.elearning.example/elearnning/person/balance", map);
    }


    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, String jsonData) {
        switch (requestCode) {
            case BALANCE_CODE:
                try {
                    //初始的余额
                    balance_tv.setText(new JSONObject(jsonData).getJSONObject("data").getString("balance"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EXCHANGE_CODE:
                showToast("兑换成功");
                getBalance();
                break;
            case MAKE_ORDER_CODE:
                try {
                    // Only a reply carrying data.orderNo opens the password popup; any parse
                    // failure is printed, and no popup appears.
                    orderNo = new JSONObject(jsonData).getJSONObject("data").getString("orderNo");
                    showPay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The cashier filter is set before the watcher, so the watcher only sees text the filter
        // accepted.
        InputFilter[] filters = {new CashierInputFilter()};
        exchange_num_edt.setFilters(filters);
        exchange_num_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each keystroke restarts the pause timer in handle.
                handle();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_exchange;
    }


    /**
     * Debounces input: each call drops any pending RC_SEARCH and posts a new one 300 ms ahead. For
     * example, keys typed at 0, 100 and 200 ms lead to one check at 500 ms.
     */
    public void handle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }


    /**
     * 弹出密码框
     */
    private void showPay() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pay_pop_layout, null, false);
        //设置popWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background drawable is set before showing, so the popup has a background
        // set when outside touches are turned on below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //获取弹窗中的布局
        LinearLayout payView = popupView.findViewById(R.id.payView);
        ImageView back = popupView.findViewById(R.id.back);
        payView.setVisibility(View.VISIBLE);
        PayView payBord = popupView.findViewById(R.id.payBord);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Dismissing first also fires the dismiss listener, which puts the window alpha
                // back before the payment request starts.
                popupWindow.dismiss();
                tradePassword = payBord.getPassword();
                exchange();
            }
        });
        //设置popWindow的弹出和消失效果
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //设置背景变暗
        BackgroundAlpha.setBackgroundAlpha(this, 0.5f);
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_credit_exchange, null, false);
        //显示popupwindow
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha(CreditExchangeActivity.this, 1.0f);
            }
        });
    }

    /**
     * 生成商户订单号
     */
    public String createOrder() {
        // Removing spaces, hyphens and colons turns the time into 14 digits in year, month, day,
        // hour, minute, second order; then six random digits and the account number are added.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        if (time.contains(" ")) {
            time = time.replaceAll(" ", "");
        }
        String result = "";
        result = time + getRandom() + Preferences.getAccountNumber();
        if (result.contains("-")) {
            result = result.replaceAll("-", "");
        }
        if (result.contains(":")) {
            result = result.replaceAll(":", "");
        }
        // Spaces were already removed from the time, so this replacement touches only spaces that
        // came from the account number, turning them into underscores.
        if (result.contains(" ")) {
            result = result.replaceAll(" ", "_");
        }
        return result;
    }


    public String getRandom() {
        // Math.random() is in [0, 1), so this value is in [100000, 1000000); for example, 0.5
        // gives 5.5 × 100000 = 550000, which is always six digits once cast.
        double random = ((Math.random() * 9 + 1) * 100000);
        int result = (int) random;
        return result + "";
    }


}
