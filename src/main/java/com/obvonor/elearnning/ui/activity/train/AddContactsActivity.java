/*
 * Collects a contact's name and phone number, checks both on submit and posts them as JSON through
 * the Presenter, which answers through the Impl callbacks. The Presenter is attached in
 * initBefore, so it exists before any click can reach addContacts. When the reply's rcode is
 * "0000" the activity sets result 1 and closes; any other reply only shows its desc message.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加常用联系人（姓名、手机号），保存成功后返回联系人列表刷新
 */
public class AddContactsActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Request code passed with the upload; there is only one request type here, so onSuccess does
     * not need to tell codes apart.
     */
    public static final int ADD_CONTACTS_CODE = 200;
    private Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @OnClick({R.id.back_img, R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                String name = name_edt.getText().toString().trim();
                // All whitespace is removed, not just trimmed, so a number typed in groups of
                // three, four and four digits still becomes 11 digits and can pass the check
                // below.
                String phone = phone_edt.getText().toString().replaceAll("\\s*", "");
                if (name.length() == 0) {
                    showToast("请输入联系人姓名");
                    return;
                }
                // Accepts exactly 11 digits starting with 1; 10 or 12 digits, or any letter, is
                // rejected with a toast.
                if (!phone.matches("1\\d{10}")) {
                    showToast("请输入正确的手机号");
                    return;
                }
                addContacts(name, phone);
                break;
        }
    }

    /**
     * 联系人只需姓名和手机号，不带证件
     */
    public void addContacts(String name, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        // The contact record reuses the traveler fields: idType is fixed to "sfz", isSelf to "0"
        // and idNo is sent empty.
        map.put("idType", "sfz");
        map.put("isSelf", "0");
        map.put("idNo", "");
        map.put("phone", phone);
        presenter.upJson(this, ADD_CONTACTS_CODE, true,
                "https://service.example/elearnning/person/railway/passenger/appAddTraveler", new Gson().toJson(map));
    }

    @Override
    public void onSuccess(int code, String result) {
        try {
            JSONObject object = new JSONObject(result);
            // desc is toasted for every parsed reply, success or not; optString yields an empty
            // string when the key is missing.
            showToast(object.optString("desc"));
            if ("0000".equals(object.optString("rcode"))) {
                setResult(1, new Intent());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {

    }
}
