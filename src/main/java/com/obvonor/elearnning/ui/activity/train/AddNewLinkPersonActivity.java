/*
 * Builds a form for a new passenger: the name, phone, sex and tip controls sit in a RecyclerView
 * header, the single certificate row is the adapter's one list item, and a footer follows. The
 * certificate type is picked from a bottom popup and kept both in idCardType and in the row's
 * bean, while the number reaches idCard through the adapter's text listener and is read again from
 * the row's EditText on save. save validates name and number, posts the fields as JSON with OkGo
 * and, when rcode is "0000", sets result 1 and closes.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.AddPersonAdapter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加常用乘客（姓名、手机号、性别、证件类型和号码），保存后返回乘客列表
 */
public class AddNewLinkPersonActivity extends BaseActivity implements View.OnClickListener {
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
     * Holds exactly one bean after initData; chooseCardType writes to index 0.
     */
    private List<CertificateCardBean> list = new ArrayList<>();//联系人的证件信息
    private EditText name_tv;
    private EditText phone_edt;
    private TextView card_type_tv;
    private TextView close_tv;
    private ImageView sex_img;//性别
    private ImageView tip_img;//说明
    private String idCardType = "sfz";//证件类型
    /**
     * Updated by the adapter's text listener and overwritten from the row's EditText in save.
     */
    private String idCard = "";//证件号码
    /**
     * Sent as "1" for true and "2" for false.
     */
    private boolean sex;//true 男  false 女

    @OnClick({R.id.back_img, R.id.save_tv, R.id.add_card_no_rlt})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_tv:
                save();
                break;
            case R.id.add_card_no_rlt:
                showPopupWindow(add_card_no_rlt);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_link_person;
    }

    @Override
    protected void initView() {
        super.initView();
        // The form starts on male; each tap on sex_img flips it.
        sex = true;
        // The type label lives in the activity layout, not in the header, so it is looked up on
        // the activity.
        card_type_tv = (TextView) findViewById(R.id.card_type_tv);
        View headView = View.inflate(this, R.layout.contacts_headview, null);
        View footView = View.inflate(this, R.layout.contacts_footview, null);
        adapter = new AddNewLinkPersonAdapter(R.layout.add_new_link_person_item, list);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The header fields exist only after headView is inflated, so they are looked up here
        // rather than bound with BindView.
        name_tv = (EditText) headView.findViewById(R.id.name_tv);
        phone_edt = (EditText) headView.findViewById(R.id.phone_edt);
        sex_img = (ImageView) headView.findViewById(R.id.sex_img);
        tip_img = (ImageView) headView.findViewById(R.id.tip_img);
        // Keeps idCard in step with each edit of the certificate number in the row.
        adapter.setTextChangeListener(new AddNewLinkPersonAdapter.TextChangeListener() {
            @Override
            public void setTextChangeListener(String idCardNo) {
                idCard = idCardNo;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps the list at one row even if initData runs again.
        list.clear();
        CertificateCardBean bean = new CertificateCardBean();
        bean.setIdType(idCardType);
        bean.setIdNo("");
        list.add(bean);
        adapter.notifyDataSetChanged();
        // The label is filled from idCardType, which is "sfz" at start, so the row and the label
        // agree.
        card_type_tv.setText(idTypeName(idCardType));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // sex_img and tip_img are assigned in initView and stay null until it has run.
        sex_img.setOnClickListener(this);
        tip_img.setOnClickListener(this);
    }

    /**
     * 二代身份证、护照、台胞证、港澳通行证
     */
    private String idTypeName(String idType) {
        String name = AddPersonAdapter.idTypeName(idType);
        // Only the ID card name is replaced by the second-generation label; every other type keeps
        // the adapter's name.
        return name.equals("身份证") ? "二代身份证" : name;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when isShouldHideInput returns true for the
        // focused view and this event, then the event goes through normal dispatch.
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
        // Other actions go straight to the window and fall back to onTouchEvent when nothing in
        // the window consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public void showPopupWindow(View v) {
        // The popup and its five click targets are built once; later calls reuse it and only
        // reapply the settings below.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.card_type_popup_layout, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            contentView.findViewById(R.id.id_card).setOnClickListener(this);
            contentView.findViewById(R.id.passport).setOnClickListener(this);
            contentView.findViewById(R.id.taibao_card).setOnClickListener(this);
            contentView.findViewById(R.id.gangao_card).setOnClickListener(this);
            contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches do not dismiss it; it is closed by choosing a type or by cancel_tv.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // The page is dimmed to 0.7 alpha while the popup shows and restored to full alpha on
        // dismiss, whichever way it closes.
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void showTipPopupWindow(View v) {
        // Built once like the type popup; close_tv dismisses it through onClick.
        if (popupWindow2 == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.tip_layout, null);
            popupWindow2 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            close_tv = (TextView) contentView.findViewById(R.id.close_tv);
            close_tv.setOnClickListener(this);
        }
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setFocusable(false);
        popupWindow2.setAnimationStyle(R.style.pop_anim);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        popupWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void chooseCardType(String idType) {
        idCardType = idType;
        // The bean at index 0 is changed too, so the list data matches the chosen type.
        list.get(0).setIdType(idType);
        card_type_tv.setText(idTypeName(idType));
        // chooseCardType is reached only from the popup's type buttons, so popupWindow is already
        // built here.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the type popup, the tip popup and the header's sex and tip images,
        // told apart by view id.
        switch (v.getId()) {
            case R.id.id_card:
                chooseCardType("sfz");
                break;
            case R.id.passport:
                chooseCardType("hz");
                break;
            case R.id.taibao_card:
                chooseCardType("tbz");
                break;
            case R.id.gangao_card:
                chooseCardType("gatxz");
                break;
            case R.id.cancel_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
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

    //添加乘客
    public void save() {
        String name = name_tv.getText().toString().trim();
        String phone = phone_edt.getText().toString().trim();
        // 以输入框当前内容为准（清空后监听不会回调）
        EditText idNoEdt = (EditText) rlv.findViewById(R.id.id_no_edt);
        if (idNoEdt != null) {
            idCard = idNoEdt.getText().toString();
        }
        // Spaces are stripped from the number wherever they are, e.g. "12 34" becomes "1234".
        idCard = idCard.replaceAll("\\s*", "");
        if (name.length() == 0) {
            showToast("请输入乘客姓名");
            return;
        }
        if (idCard.length() == 0) {
            showToast("请输入证件号码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("idType", idCardType);
        map.put("isSelf", "0");
        map.put("idNo", idCard);
        map.put("phone", phone);
        // e.g. the default true sends "1", and one tap on sex_img makes it false and sends "2".
        map.put("sex", sex ? "1" : "2");
        // The dialog shown here is closed in both onSuccess and onError.
        showProgressDlg();
        OkGo.<String>post("https://www.service.example/elearnning/person/railway/passenger/appAddTraveler")
                .upJson(new JSONObject(map))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        // No UI work is done once getContext() returns null.
                        if (getContext() == null) {
                            return;
                        }
                        try {
                            JSONObject resultObj = new JSONObject(response.body());
                            // getString throws when rcode or desc is missing; the catch below then
                            // only logs it and no toast appears.
                            String rcode = resultObj.getString("rcode");
                            String desc = resultObj.getString("desc");
                            if (rcode.equals("0000")) {
                                // On success the result is set and the page finishes before the
                                // toast, which still shows desc.
                                setResult(1, new Intent());
                                finish();
                            }
                            showToast(desc);
                        } catch (JSONException e) {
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
}
