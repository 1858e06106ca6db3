/*
 * Loads one existing contact into an edit screen and posts the edited values back to a server.
 * initBefore reads name, phone, document type, document number and record id from the launching
 * Intent. initView builds a RecyclerView whose header holds the name, phone, sex and tip controls,
 * and initData fills the adapter's list with a single document row. Bound views route taps through
 * onViewClick, while views looked up by hand use onClick to toggle sex, pick a document type in a
 * bottom popup or open a tip popup. Save copies the header fields and edit() posts them as JSON; a
 * success code sets result 1 and finishes.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The setup hooks depend on running in the order initBefore, initView, initData: initView writes
 * the Intent values into the header and creates the adapter that addData later notifies.
 */
public class EditContactsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.save_tv)
    TextView save_tv;
    @BindView(R.id.add_card_no_rlt)
    RelativeLayout add_card_no_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private AddNewLinkPersonAdapter adapter;
    PopupWindow popupWindow;
    PopupWindow popupWindow2;
    /**
     * Handed to the adapter by reference in initView, so addData refills this same list in place
     * and then notifies the adapter instead of passing it a new one.
     */
    private List<CertificateCardBean> list = new ArrayList<>();//保存联系人的证件信息
    private EditText name_tv;
    private EditText phone_edt;
    private TextView id_card;
    private TextView passport;
    private TextView taibao_card;
    private TextView gangao_card;
    private TextView cancel_tv;
    private TextView close_tv;
    private ImageView sex_img;//性别
    private ImageView tip_img;//说明
    /**
     * name and phone start as the Intent extras and are overwritten from the header EditTexts only
     * when save is tapped, so edit() sends what was on screen at that moment.
     */
    String name;//联系人姓名
    String phone;//手机号
    /**
     * idCardType is replaced whenever a type is picked in the card popup; idCard is replaced by
     * every text change the adapter reports.
     */
    String idCardType;//证件类型
    String idCard;//证件号码
    /**
     * Identifies the record to update and is sent unchanged as the id field.
     */
    String id;
    /**
     * Set to true in initView and flipped by each tap on sex_img, where it only chooses the icon;
     * edit() does not send it.
     */
    private boolean sex;//true 男  false 女

    @OnClick({R.id.back_img, R.id.save_tv, R.id.add_card_no_rlt})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_tv:
                // The EditTexts are read here rather than tracked while typing, so the values are
                // current just before the request is built.
                name = name_tv.getText().toString();
                phone = phone_edt.getText().toString();
                edit();
                break;
            case R.id.add_card_no_rlt:
                // The card type popup is anchored to this row and shown at the bottom of the
                // window.
                showPopupWindow(add_card_no_rlt);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contacts;
    }

    @Override
    protected void initView() {
        sex = true;
        View headView = View.inflate(this, R.layout.contacts_headview, null);
        View footView = View.inflate(this, R.layout.contacts_footview, null);
        adapter = new AddNewLinkPersonAdapter(R.layout.add_new_link_person_item, list);

        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(EditContactsActivity.this));
        // These views live inside headView, not in the activity layout, so they are looked up on
        // headView instead of being bound by annotations.
        name_tv = (EditText) headView.findViewById(R.id.name_tv);
        phone_edt = (EditText) headView.findViewById(R.id.phone_edt);
        sex_img = (ImageView) headView.findViewById(R.id.sex_img);
        tip_img = (ImageView) headView.findViewById(R.id.tip_img);
        sex_img.setOnClickListener(this);
        tip_img.setOnClickListener(this);
        // Prefills the fields from the values initBefore read; a missing extra is null, which
        // setText shows as empty text.
        name_tv.setText(name);
        phone_edt.setText(phone);
        // The adapter reports each edit of the document number; only the number is taken here, and
        // the type is not changed.
        adapter.setTextChangeListener(new AddNewLinkPersonAdapter.TextChangeListener() {
            @Override
            public void setTextChangeListener(String idCardNo) {
                idCard = idCardNo;
            }
        });
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // getStringExtra returns null for any extra the caller did not put, and that null then
        // flows into the fields and the request.
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        idCardType = getIntent().getStringExtra("idCardType");
        idCard = getIntent().getStringExtra("idCard");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        super.initData();
        addData();
    }

    private void addData() {
        list.clear();

        // Builds exactly one row from the Intent's type and number, which the adapter shows
        // between the header and the footer.
        for (int i = 0; i < 1; i++) {
            CertificateCardBean bean = new CertificateCardBean();
            bean.setIdType(idCardType);
            bean.setIdNo(idCard);
            list.add(bean);
        }
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void initListener() {
        super.initListener();
        sex_img.setOnClickListener(this);
        tip_img.setOnClickListener(this);
    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard when the focused view is an EditText and the
     * touch falls outside it, then dispatches as usual. All other actions go to the window first
     * and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at window position (100, 200) sized 300x80 spans x 100 to 400
            // and y 200 to 280. A tap at (250, 240) is inside, so this returns false and the
            // keyboard stays open; a tap at (50, 240) returns true. The comparisons are strict, so
            // a tap exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    public void showPopupWindow(View v) {
        // The popup is created once and reused; every later call only rebinds listeners and shows
        // it again.
        if (popupWindow == null) {
            View contentView =
                    LayoutInflater.from(mContext).inflate(R.layout.card_type_popup_layout, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        View rootView = popupWindow.getContentView();
        // The views are looked up again on every call, and onClick tells the chosen item apart by
        // view id.
        id_card = (TextView) rootView.findViewById(R.id.id_card);
        passport = (TextView) rootView.findViewById(R.id.passport);
        taibao_card = (TextView) rootView.findViewById(R.id.taibao_card);
        gangao_card = (TextView) rootView.findViewById(R.id.gangao_card);
        cancel_tv = (TextView) rootView.findViewById(R.id.cancel_tv);
        id_card.setOnClickListener(this);
        passport.setOnClickListener(this);
        taibao_card.setOnClickListener(this);
        gangao_card.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);

        //设置背景为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //设置动画
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // Dims the activity to 0.7 alpha while the popup is up; the dismiss listener restores full
        // alpha however the popup is closed.
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showTipPopupWindow(View v) {
        // Follows the same create-once, dim-then-restore pattern as showPopupWindow, using the tip
        // layout and its close button.
        if (popupWindow2 == null) {
            View contentView =
                    LayoutInflater.from(mContext).inflate(R.layout.tip_layout, null);
            popupWindow2 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        View rootView = popupWindow2.getContentView();
        close_tv = (TextView) rootView.findViewById(R.id.close_tv);
        close_tv.setOnClickListener(this);
        //设置背景为透明
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
        // 点击窗口外边窗口不消失
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setFocusable(false);
        //设置动画
        popupWindow2.setAnimationStyle(R.style.pop_anim);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Handles both the popup items and the header's sex and tip icons, all of which are registered
     * with this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_card:
                // Only the idCardType field changes; edit() sends it as idType.
                idCardType = "sfz";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.passport:
                idCardType = "hz";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.taibao_card:
                idCardType = "tbz";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.gangao_card:
                idCardType = "gatxz";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.cancel_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // close_tv is only reachable inside popupWindow2, so the window exists whenever this
            // case runs.
            case R.id.close_tv:
                popupWindow2.dismiss();
                break;
            case R.id.sex_img:
                sex = !sex;
                if (sex) {
                    sex_img.setImageResource(R.mipmap.personal_icon_buttom_man);
                } else {
                    sex_img.setImageResource(R.mipmap.personal_icon_buttom_women);
                }
                break;
            case R.id.tip_img:
                showTipPopupWindow(tip_img);
                break;
        }
    }

    //修改联系人
    public void edit() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("idType", idCardType);
        map.put("idNo", idCard);
        map.put("phone", phone);


        // The map becomes the JSON body of the POST; the response arrives asynchronously in the
        // callback below.
        JSONObject object = new JSONObject(map);
        String url = "https://www.service.example/elearnning/person/railway/passenger/appUpdateTraveler";
        OkGo.<String>post(url)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns without touching the UI when getContext() yields null.
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject resultObj = new JSONObject(response.body());
                            String rcode = resultObj.getString("rcode");
                            String desc = resultObj.getString("desc");
                            // Only rcode "0000" is treated as success: result code 1 goes to the
                            // caller and the activity finishes. Every other code keeps the screen
                            // open, and desc is shown as a toast in both cases.
                            if (rcode.equals("0000")) {
                                Intent intent = new Intent();

                                setResult(1, intent);
                                finish();
                                showToast(desc);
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
                        // A failed request shows a fixed message; the screen stays open so the
                        // user can retry the save.
                        showToast("网络连接无响应");
                    }
                });
    }
}
