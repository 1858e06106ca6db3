/*
 * Withdrawal screen: it loads the user's bank details, shows the stored available balance and
 * submits an amount the user types. Each text change updates the shown amount at once. Through a
 * Handler, the button background changes only after typing pauses for INTERVAL milliseconds. A
 * click validates the amount, then cash posts it with an order number from createOrder. Success
 * triggers getBalance, whose reply stores and shows the new balance, and onSuccess dispatches
 * every reply by request code.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.CashierInputFilter;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.MoneyValueFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.bank_icon)
    ImageView bank_icon;
    @BindView(R.id.bank_name_tv)
    TextView bank_name_tv;
    @BindView(R.id.next_rlt)
    RelativeLayout next_rlt;
    @BindView(R.id.available_balance_tv)
    TextView available_balance_tv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.cash_edt)
    EditText cash_edt;
    /**
     * Amount text with spaces removed by TextUtils.replaceTrim. The debounce handler sets it, the
     * click sets it again, and cash reads it.
     */
    private String cashMoney;
    @BindView(R.id.true_cash_tv)
    TextView true_cash_tv;

    private Presenter presenter;
    public static final int CASH_CODE = 200;
    /**
     * Each request code must differ from the others because onSuccess tells replies apart only by
     * this code.
     */
    public static final int BALANCE_CODE = 102;
    public static final int BANK_LIST_CODE = 201;
    String bankName;
    String bankDetails;
    String bankCardNo;
    /**
     * Message code for the debounce; it only has to be unique within mHandler.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;//300毫秒间隔

    /**
     * Created on the activity's thread, so its messages run on the UI thread and may touch views.
     * It only sets the button background, choosing the selected image when the trimmed amount is
     * non-empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                cashMoney = TextUtils.replaceTrim(cash_edt.getText().toString());
                if (TextUtils.isEmpty(cashMoney)) {
                    btn.setBackgroundResource(R.mipmap.btn_unselect_bg);
                } else {
                    btn.setBackgroundResource(R.mipmap.btn_select_bg);
                }
            }
        }
    };

    @OnClick({R.id.btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                cashMoney = cash_edt.getText().toString();
                cashMoney = TextUtils.replaceTrim(cashMoney);
                if (TextUtils.isEmpty(cashMoney)) {
                    showToast("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
                    return;
                }
                // Amounts of zero or less, such as 0 or 0.00, are rejected before any request is
                // sent.
                if (Double.parseDouble(cashMoney) <= 0) {
                    showToast("\u8f93\u5165\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e0");
                    return;
                }
                cash();
                break;
        }
    }

    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();

        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "\u8d26\u6237\u63d0\u73b0");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                finish();
            }
        });
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getBankList();
    }

    @Override
    protected void initView() {
        super.initView();
        // setFilters replaces the whole filter array, so the later call in initListener leaves
        // only CashierInputFilter on this field if it runs after this one.
        cash_edt.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void initListener() {
        super.initListener();

        InputFilter[] filters = {new CashierInputFilter()};
        cash_edt.setFilters(filters);

        cash_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The shown amount follows the raw text at once, while the button state waits for
                // the debounce.
                true_cash_tv.setText("\u00a5" + cash_edt.getText().toString());
                canSubmit();
            }
        });
    }

    /**
     * Each keystroke cancels any pending message and schedules a new one, so the button updates
     * once, 300 ms after the last change.
     */
    public void canSubmit() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    public void getBankList() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.getAccountNumber());
        presenter.getParams(this, BANK_LIST_CODE, true, "https://www.platform.example/elearnning/person/queryPersonDetail", map);
    }

    public void cash() {
        Map<String, String> map = new HashMap<>();
        map.put("amount", cashMoney);
        map.put("orderNo", createOrder());
        // Sent with postParams, while the other requests here use getParams.
        presenter.postParams(this, CASH_CODE, true, "https://www.platform.example/elearnning/person/withDrawCash", map);
    }

    @Override
    public void onSuccess(int requestCode, String json) {
        // Every reply is parsed into jsonObject once. A JSONException from any branch is caught
        // below and leaves the views unchanged.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            switch (requestCode) {
                case BALANCE_CODE:
                    JSONObject obj = new JSONObject(json);
                    JSONObject object = obj.getJSONObject("data");
                    String balance = object.getString("balance");
                    Preferences.setBalance(balance);
                    available_balance_tv.setText("\u53ef\u63d0\u73b0\u91d1\u989d\u00a5" + NumberFormat.keepTwo(Preferences.getBalance()) + "\u5143");
                    break;
                case CASH_CODE:
                    showToast("\u63d0\u73b0\u6210\u529f");
                    getBalance();
                    break;
                case BANK_LIST_CODE:
                    // Only the first element of the data array is read.
                    JSONObject object1 = jsonObject.getJSONArray("data").getJSONObject(0);
                    if (object1.has("bankName")) {
                        bankName = object1.getString("bankName");
                    } else {
                        bankName = "";
                    }

                    if (object1.has("bankCardNo")) {
                        bankCardNo = object1.getString("bankCardNo");
                        // Keeps the last four characters of the card number for display. For
                        // example, "12345678" becomes "5678" and the label reads bankName(5678); a
                        // number shorter than four characters is shown whole.
                        bankDetails = bankCardNo.length() >= 4 ? bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) : bankCardNo;
                    } else {
                        bankCardNo = "";
                        bankDetails = "";
                    }

                    bank_name_tv.setText(bankName + "(" + bankDetails + ")");
                    available_balance_tv.setText("\u53ef\u63d0\u73b0\u91d1\u989d\u00a5" + NumberFormat.keepTwo(Preferences.getBalance()) + "\u5143");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        presenter.getParams(this, BALANCE_CODE, false, "https://www.platform.example/elearnning/person/creditBalance", map);
    }

    /**
     * Builds an order number from the current time, a random number and the account number. Once
     * the space, dashes and colons are removed, the time pattern yields 14 digits, followed by six
     * random digits and then the account number.
     */
    public String createOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String orderNo = sdf.format(new Date());
        if (orderNo.contains(" ")) {
            //重新定义 orderNo 为去掉空格的字符串
            orderNo = orderNo.replaceAll(" ", "");
        }
        orderNo = orderNo + getRandom() + Preferences.getAccountNumber();
        if (orderNo.contains("-")) {
            //重新定义 orderNo 为去掉-的字符串
            orderNo = orderNo.replaceAll("-", "");
        }
        if (orderNo.contains(":")) {
            //重新定义 orderNo 为去掉:的字符串
            orderNo = orderNo.replaceAll(":", "");
        }
        // The timestamp's space is already gone by this point, so any remaining space came from
        // the account number and becomes an underscore.
        if (orderNo.contains(" ")) {
            //重新定义 orderNo 为空格替换成_的字符串
            orderNo = orderNo.replaceAll(" ", "_");
        }
        return orderNo;
    }

    /**
     * Math.random is in [0, 1), so d falls in [1, 10) and then in [100000, 1000000); the cast
     * gives six digits. For example, 0.5 gives 5.5, then 550000.
     */
    public String getRandom() {
        double d = Math.random() * 9 + 1;
        d = d * 100000;
        return (int) d + "";
    }
}
