/*
 * Shows one task's details. It first fetches the taskType dictionary, then requests the task by
 * the id passed in the launching intent and fills the text views from the JSON reply. Both
 * requests go through a Presenter with this activity attached as the Impl callback. Replies arrive
 * in onSuccess keyed by request code, and onComplete starts the detail request once the dictionary
 * request finishes. taskTypeList is the shared state: returnState uses it to turn the task's raw
 * type value into a display name, so the dictionary has to come first.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.TaskTypeBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.TextUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalTaskDetailsActivity extends BaseActivity implements  Impl{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.demand_type_tv)
    TextView demand_type_tv;
    @BindView(R.id.demand_title_tv)
    TextView demand_title_tv;
    @BindView(R.id.demand_desc_tv)
    TextView demand_desc_tv;
    @BindView(R.id.demand_address_tv)
    TextView demand_address_tv;
    @BindView(R.id.demand_money_tv)
    TextView demand_money_tv;
    @BindView(R.id.demand_num_tv)
    TextView demand_num_tv;
    @BindView(R.id.demand_day_tv)
    TextView demand_day_tv;
    @BindView(R.id.invoice_type_tv)
    TextView invoice_type_tv;
    @BindView(R.id.invoice_subject_tv)
    TextView invoice_subject_tv;
    @BindView(R.id.invoice_nature_tv)
    TextView invoice_nature_tv;
    @BindView(R.id.link_person_tv)
    TextView link_person_tv;
    @BindView(R.id.demand_address_llt)
    LinearLayout demand_address_llt;
    private int taskId;
    private Presenter presenter;
    /**
     * These request codes tell onSuccess and onComplete which call a callback belongs to.
     */
    public final static int DETAILS_CODE = 200,GET_STATE_CODE = 202;

    //任务类型
    private List<TaskTypeBean.DataBean> taskTypeList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_task_details;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black,"任务详细信息");
        // -1 marks a missing extra. getTaskDetails checks for it before any detail request is
        // sent.
        taskId = getIntent().getIntExtra("taskId", -1);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the dictionary request starts here; the detail request waits for onComplete.
        getState();
    }

    public void getTaskDetails(){
        Map<String, String> map = new HashMap<>();
        // With no id, the screen shows a toast and closes instead of querying the server.
        if (taskId == -1) {
            showToast("任务不存在");
            finish();
        }else {
            // The id is sent as a string form parameter, e.g. 37 becomes "37".
            map.put("taskId",taskId+"" );
            presenter.getParams(this, DETAILS_CODE, true, "https://www.learning-platform.example/elearnning/person/task/queryDemandDetail", map);
        }
    }

    public void getState(){
        Map<String, String> map1 = new HashMap<>();
        map1.put("dictTypeId", "taskType");
        presenter.getParams(this, GET_STATE_CODE, false, "https://www.learning-platform.example/elearnning/dict/dictEntryDeep", map1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If isFastClick reports a rapid repeat, the tap is ignored and the screen stays
                // open.
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @OnClick
    public void onViewClick(View view) {
        if (isFastClick()) {
            return;
        }
    }
    @Override
    public void onSuccess(int code, String strEntity) {
        try {
            JSONObject object = new JSONObject(strEntity);
            switch (code) {
                case DETAILS_CODE:
                    // Task fields come from data.task, while the company name and contact number
                    // come from data.customer. A missing key throws JSONException, which the catch
                    // below logs. Views set before the failing key keep their new text, and the
                    // later ones stay unchanged.
                    JSONObject jsonObject = object.getJSONObject("data").getJSONObject("task");
                    company_tv.setText(object.getJSONObject("data").getJSONObject("customer").getString("userName"));
                    demand_type_tv.setText(returnState(jsonObject.getString("taskType1")));
                    demand_title_tv.setText(jsonObject.getString("title"));
                    demand_desc_tv.setText(jsonObject.getString("titleDesc"));
                    // org.json returns the text "null" for a JSON null. A missing key, that null
                    // marker and an empty string all hide the whole address row instead of showing
                    // a blank one.
                    if (jsonObject.has("workAddressDetail") && !jsonObject.getString("workAddressDetail").equals("null")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("workAddressDetail"))) {
                            demand_address_llt.setVisibility(View.VISIBLE);
                            demand_address_tv.setText(jsonObject.getString("workAddressDetail"));
                        } else {
                            demand_address_llt.setVisibility(View.GONE);
                        }
                    }else {
                        demand_address_llt.setVisibility(View.GONE);
                    }
                    // The amount is passed through NumberFormat.keepTwo before display.
                    demand_money_tv.setText(NumberFormat.keepTwo(jsonObject.getString("amount")));
                    demand_num_tv.setText(jsonObject.getString("workUser"));
                    demand_day_tv.setText(jsonObject.getString("workDay"));
                    link_person_tv.setText(object.getJSONObject("data").getJSONObject("customer").getString("mobile"));
                    break;
                case GET_STATE_CODE:
                    TaskTypeBean bean = new Gson().fromJson(strEntity, TaskTypeBean.class);
                    // Dictionary entries are appended in server order; returnState scans them in
                    // that same order.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        taskTypeList.add(bean.getData().get(i));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
        switch (code){
            case GET_STATE_CODE:
                // The detail request starts only after the dictionary request has completed. This
                // ordering is what lets returnState find type names when the details are shown.
                getTaskDetails();
                break;
        }
    }

    /**
     * Scans every entry without stopping, so if several share a value, the last one's name wins.
     * With no match or an empty list, the raw value is returned. For example, "3" with an entry
     * {value "3", name N} gives N, while "9" stays "9".
     */
    public String returnState(String state){
        String aa = state;
        for (int i = 0; i < taskTypeList.size(); i++) {
            if (state.equals(taskTypeList.get(i).getValue())) {
                aa = taskTypeList.get(i).getName();
            }
        }
        return aa;
    }
}
