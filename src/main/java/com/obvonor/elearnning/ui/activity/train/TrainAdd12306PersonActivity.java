/*
 * Lets the user pick up to five passengers from the passenger list of the account stored in
 * Preferences, and returns the picks to the caller. initBefore copies the caller's current
 * selection and reads type. initData asks the presenter for the account's passengers, and
 * onSuccess turns the reply into list, marking rows that are already selected. Tapping a row
 * toggles it between list and selectList; a row whose id number contains '*' first asks for the
 * full number and uploads it through update12306Info. The sure button returns selectList under
 * "list" with result code 1.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.Add12306PersonAdapter;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//添加乘客12306
public class TrainAdd12306PersonActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;

    private Presenter presenter;
    /**
     * type is the string passed in by the caller ("1" adult, "2" child). It
     * decides the duplicate check in addSelectList, which rows start marked in onSuccess, and
     * which entry removeSelect takes out.
     */
    private String type;

    private Add12306PersonAdapter adapter;
    /**
     * Entries added here are the same objects as the rows in list, so setType or setPassengerType
     * on one also changes the other.
     */
    private List<TrainPersonBean> selectList = new ArrayList<>();//已经选中的乘客
    /**
     * Rows shown by the adapter. Only onSuccess fills it, by appending.
     */
    private List<TrainPersonBean> list = new ArrayList<>();

    @OnClick({R.id.back_rlt, R.id.sure_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.sure_tv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) selectList);
                intent.putExtras(bundle);
                // Result code 1 marks a confirmed choice; back_rlt finishes without setting any
                // result.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_add12306_person;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);

        // The "type" and "list" extras must both be present. The incoming list is copied element
        // by element, so selectList is a separate list holding the same bean objects the caller
        // sent.
        type = getIntent().getStringExtra("type");
        List<TrainPersonBean> personBeans = (List<TrainPersonBean>) getIntent().getExtras().getSerializable("list");
        for (int i = 0; i < personBeans.size(); i++) {
            selectList.add(personBeans.get(i));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter wraps list directly, so rows are refreshed by changing list and calling
        // notifyDataSetChanged. initListener needs the adapter built here first.
        adapter = new Add12306PersonAdapter(R.layout.train_12306_person_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.choose_rlt:
                        // A row whose id number contains '*' cannot be toggled directly. The user
                        // must first enter the full number, which update12306Info uploads and then
                        // writes back into the row.
                        if (list.get(position).getIdCard().contains("*")) {
                            InputIdCardDialog dialog = new InputIdCardDialog(TrainAdd12306PersonActivity.this);
                            dialog.setNextOnclickListener(new InputIdCardDialog.onNextOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // Empty input keeps the dialog open with a prompt; any
                                    // non-empty text is sent as is.
                                    if (dialog.editStr().length() == 0) {
                                        showToast("请输入身份证号");
                                    } else {
                                        update12306Info(dialog.editStr(), position);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.setOnCancelOnClickListener(new InputIdCardDialog.OnCancelOnClickListener() {
                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // type 0 on a row means unselected. A tap adds the row if getCanByNow
                            // is "Y" and fewer than five are already selected. For example, with
                            // five chosen, a sixth tap shows a toast and returns before
                            // notifyDataSetChanged. Any other type removes the row.
                            if (list.get(position).getType() == 0) {
                                //未选中状态
                                if (list.get(position).getCanByNow().equals("Y")) {
                                    //可以购买
                                    if (selectList.size() >= 5) {
                                        showToast("最多选5位乘客");
                                        return;
                                    }
                                    addSelectList(position);
                                } else {
                                    showToast("乘客信息不完整");
                                }
                            } else {
                                //选中状态
                                removeSelect(position);
                            }
                            // Refreshes after every toggle so the row shows its new type. The
                            // dialog branch skips this and relies on the refresh inside
                            // update12306Info.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    //URL编码查询参数
    private static String encodeParam(Object value) {
        // Percent-encodes the value's string form as UTF-8 for the query string, so a space
        // becomes '+'. If the encoding is refused, the raw text is used instead.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    //完善乘客信息
    public void update12306Info(final String idCard, final int position) {
        // Every value goes into the query string of a POST through encodeParam, so spaces or
        // non-ASCII characters survive. The progress dialog opened here is closed in both
        // callbacks.
        showProgressDlg();
        String url = "https://api.elearning.example/elearnning/person/railway/passenger/" + "updateSpecialPassenger?userName="
                + encodeParam(Preferences.get12306AccountName()) + "&passengerName=" + encodeParam(list.get(position).getPassengerName())
                + "&certNo=" + encodeParam(idCard) + "&certType=" + encodeParam(list.get(position).getIdType())
                + "&passengerType=" + encodeParam(list.get(position).getPassengerType());
        // Tagging the request with this activity lets its OkGo requests be found and cancelled by
        // tag.
        OkGo.<String>post(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    closeProgressDlg();
                    // Drops the reply if the context is gone; the progress dialog has already been
                    // closed by then.
                    if (getContext() == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(response.body());
                    // Only rcode "0000" counts as success. The full number then replaces the
                    // starred one, so the next tap selects the row; any other code shows the
                    // server's desc text. A body that is not JSON is only logged.
                    if (object.getString("rcode").equals("0000")) {
                        list.get(position).setIdCard(idCard);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(object.getString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接无响应");
                closeProgressDlg();
            }
        });
    }

    //添加到已选择列表
    public void addSelectList(int position) {
        // A duplicate is refused only when type is "1" and an existing entry with the same id
        // number has passenger type "1". With type "2" the same person can be added again, and
        // with type "1" a match of passenger type "2" does not block.
        boolean isIn = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard())) {
                if (selectList.get(i).getPassengerType().equals("1") && type.equals("1")) {
                    isIn = true;
                }
            }
        }
        if (isIn) {
            showToast("该乘客已在乘车列表中");
        } else {
            list.get(position).setType(1);
            selectList.add(list.get(position));
            // The added entry is the row object itself, so this also overwrites the row's
            // passenger type with type.
            selectList.get(selectList.size() - 1).setPassengerType(type);
        }
    }

    public void removeSelect(int position) {
        // With type "2", the last entry with the same id number is removed, whatever its passenger
        // type. Otherwise the first such entry with passenger type "1" is removed.
        if (type.equals("2")) {
            for (int i = selectList.size() - 1; i >= 0; i--) {
                if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard())) {
                    selectList.remove(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard())) {
                    if (selectList.get(i).getPassengerType().equals("1")) {
                        selectList.remove(i);
                        break;
                    }
                }
            }
        }
        // The row is marked unselected even if no entry matched.
        list.get(position).setType(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // The account name and password come from Preferences. Request code 200 is passed, but
        // onSuccess does not check it.
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.get12306AccountName());
        map.put("password", Preferences.get12306AccountPsw());
        presenter.postParams(this, 200,
                false, "https://api.elearning.example/elearnning/person/railway/passenger/" + "queryTraveler", map);
    }

    /**
     * Returns 1 if any selected entry has id number id and passenger type "1", otherwise 0.
     */
    public int returnType(String id) {
        int type = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(id)) {
                if (selectList.get(i).getPassengerType().equals("1")) {
                    type = 1;
                }
            }
        }
        return type;
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Each memberLinkers entry in the reply becomes a TrainPersonBean row. With type "1", a
        // row starts selected when returnType finds it; with any other type, every row starts
        // unselected.
        Train12306PersonBean personBean = new Gson().fromJson(result, Train12306PersonBean.class);
        for (int i = 0; i < personBean.getData().getMemberLinkers().size(); i++) {
            Train12306PersonBean.DataBean.MemberLinkersBean memberLinkersBean = personBean.getData().getMemberLinkers().get(i);
            TrainPersonBean bean = new TrainPersonBean();
            bean.setPassengerName(memberLinkersBean.getPassengerName());
            bean.setIdType(memberLinkersBean.getCertType());
            bean.setIdCard(memberLinkersBean.getCertNo());
            bean.setPassengerType(memberLinkersBean.getPassengerType());
            if (type.equals("1")) {
                bean.setType(returnType(memberLinkersBean.getCertNo()));
            } else {
                bean.setType(0);
            }
            bean.setCheckStatus(memberLinkersBean.getCheckStatus());
            // The value from getCanBuyNow is stored through setCanByNow, and the "Y" check on
            // selection reads it back.
            bean.setCanByNow(memberLinkersBean.getCanBuyNow());
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
