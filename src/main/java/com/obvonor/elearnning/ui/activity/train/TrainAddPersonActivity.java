/*
 * Shows the user's saved passengers from the server and lets them pick up to five, then hands the
 * picks back to the calling screen. initBefore reads the "type" and "list" extras. initData sends
 * the first query, and onSuccess rebuilds the visible rows from each response, filtered by the
 * search box. Row taps toggle a pick through addSelectList and removeSelect, which keep the row's
 * type flag and selectList in step. A delete posts a request and remembers deletePosition; the row
 * and its picks are removed only when that request succeeds. Submit returns selectList under
 * "list".
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.AddPersonAdapter;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainAddPersonActivity extends BaseActivity implements Impl {

    private Presenter presenter;
    private AddPersonAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<TrainPersonBean> list = new ArrayList<>();
    /**
     * Picked passengers: seeded from the caller's extras, changed by row taps and deletes, and
     * returned on submit.
     */
    private List<TrainPersonBean> selectList = new ArrayList<>();

    /**
     * Request codes for the add and edit screens; any result from either one reloads the list.
     */
    public static final int ADD_PASENGER_CODE = 101;
    public static final int EDIT_PASENGER_CODE = 102;
    /**
     * Tags passed to the presenter and handed back in onSuccess to tell the query response from
     * the delete response.
     */
    public static final int SEARCH_PERSON_CODE = 201;
    public static final int DELETE_PERSON_CODE = 202;
    /**
     * Index in list of the row whose delete request is pending; the delete branch of onSuccess
     * reads it.
     */
    public int deletePosition;

    /**
     * Either "1" or "2" in the checks below; "1" blocks picking the same ID card twice and
     * restores picks after a reload, "2" does neither.
     */
    private String type;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.serch_person_edt)
    EditText serch_person_edt;
    @BindView(R.id.add_link_img)
    ImageView add_link_img;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.have_choose_tv)
    TextView have_choose_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;


    @OnClick({R.id.img_back,R.id.add_link_img,R.id.submit_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.add_link_img:
                startActivityForResult(new Intent(this,AddNewLinkPersonActivity.class),ADD_PASENGER_CODE);
                break;
            case R.id.submit_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // selectList is an ArrayList, so the Serializable cast holds; the result code is
                // 1, not RESULT_OK.
                bundle.putSerializable("list", (Serializable) selectList);
                intent.putExtras(bundle);
                setResult(1,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even a cancelled add or edit screen triggers a fresh
        // query.
        switch (requestCode) {
            case ADD_PASENGER_CODE:
                getPerson();
                break;
            case EDIT_PASENGER_CODE:
                getPerson();
                break;

        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        // Callers must pass both the "type" string and the serializable "list" of current picks.
        type = getIntent().getStringExtra("type");

         List<TrainPersonBean> beans = (List<TrainPersonBean>) getIntent().getExtras().getSerializable("list");
        // The picks are copied into this activity's own selectList, which later taps change.
        for (int i = 0; i < beans.size(); i++) {
            selectList.add(beans.get(i));
        }

    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new AddPersonAdapter(R.layout.person_list_item,list,TrainAddPersonActivity.this);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(TrainAddPersonActivity.this));
    }

    public String getStr(){
        return serch_person_edt.getText().toString();
    }
    @Override
    protected void initData() {
        super.initData();
        getPerson();
    }

    public void getPerson(){
        // No filter parameters are sent; search filtering is done locally in onSuccess.
        presenter.getParams(TrainAddPersonActivity.this,SEARCH_PERSON_CODE,false, "https://www.train-service.example/elearnning/person/railway/passenger/appQueryTraveler",new HashMap<>());
    }
    public void deletePassenger(int deletePosition){
        Map<String,String> map = new HashMap<>();;
        // The row's id is sent as a string value in the POST form.
        map.put("id",list.get(deletePosition).getId()+"");
        presenter.postParams(TrainAddPersonActivity.this,DELETE_PERSON_CODE,false,"https://www.train-service.example/elearnning/person/railway/passenger/appDelTraveler",map);

    }
    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an empty ID card cannot be picked at all.
                if (list.get(position).getIdCard().length() == 0){
                    showToast("乘客信息不完整");
                    return;
                }


                // Type 1 marks a row as currently picked, so tapping it again un-picks it.
                if(list.get(position).getType() == 1){
                    removeSelect(position);
                }else{
                    // The cap applies only to new picks: with five chosen, a sixth tap shows a
                    // toast and changes nothing.
                    if(selectList.size() >= 5){
                        showToast("最多选5位乘客");
                        return;
                    }
                    addSelectList(position);
                }

                // The label shows the count, for example "已选择3位乘客" for three picks, or a prompt
                // when none are left.
                if(selectList.size() != 0){
                    have_choose_tv.setText("已选择"+selectList.size()+"位乘客");
                }else{
                    have_choose_tv.setText("请选择乘客");
                }
                adapter.notifyDataSetChanged();
            }


        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    // The edit screen gets the row's fields as extras; returning from it reloads
                    // the list through EDIT_PASENGER_CODE.
                    case R.id.edit_rlt:
                        Intent intent = new Intent(TrainAddPersonActivity.this,EditContactsActivity.class);
                        intent.putExtra("name",list.get(position).getPassengerName());
                        intent.putExtra("phone",list.get(position).getPhone());
                        intent.putExtra("idCardType",list.get(position).getIdType());
                        intent.putExtra("idCard",list.get(position).getIdCard());
                        intent.putExtra("id",list.get(position).getId());

                        startActivityForResult(intent,EDIT_PASENGER_CODE);

                        break;
                }
            }
        });
        adapter.setDeleteListener(new AddPersonAdapter.DeleteListener() {
            @Override
            public void setDeleteListener(int deletePosition) {


                    deletePassenger(deletePosition);
                    // The row is removed in onSuccess under DELETE_PERSON_CODE, which looks the
                    // row up by this stored index.
                    TrainAddPersonActivity.this.deletePosition = deletePosition;

            }
        });
        serch_person_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke posts its own reload 300 ms later and earlier ones are not
                // cancelled, so typing two letters sends two queries.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPerson();
                    }
                },300);



            }
        });
    }

    /**
     * With type "1", a pick is refused if selectList already holds the same ID card with
     * passengerType "1". With type "2" duplicates are allowed. The row object itself is appended,
     * so setting its passengerType also changes the visible row.
     */
    public void addSelectList(int position){

        boolean flag = false;
        for (int i =0;i<selectList.size();i++){
            if(selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(i).getPassengerType().equals("1") && type.equals("1")){
                flag = true;
            }
        }
        if(flag){
            showToast("该身份证号已在乘车列表中");
            return;
        }
        list.get(position).setType(1);
        selectList.add(list.get(position));
        selectList.get(selectList.size()-1).setPassengerType(type);


    }
    public void removeSelect(int position){
        if(type.equals("2")){
            // With type "2" the same ID card can appear more than once, so only the most recent
            // matching entry is removed, scanning from the end.
            for (int i=selectList.size()-1 ; i >= 0;i--){
                if(selectList.get(i).getIdCard().equals(list.get(position).getIdCard())){
                    selectList.remove(i);
                    break;
                }
            }


        }else{
            // Otherwise only the first entry with this ID card and passengerType "1" is removed.
            for (int i=0;i<selectList.size();i++){
                if(selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList.get(i).getPassengerType().equals("1")){
                    selectList.remove(i);
                    break;
                }
            }
        }
        // The row is unmarked even when no matching entry was found in selectList.
        list.get(position).setType(0);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the soft keyboard is hidden, and the press is
        // still dispatched normally.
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
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText focus can cause hiding; no focus or other focused views return false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            int left= leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Window coordinates are compared with strict inequalities. For a box at left 20, top
            // 100, sized 300x50, a touch at (50,120) is inside and keeps the keyboard. A touch at
            // (50,200) or exactly on an edge hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_add_person;
    }

    @Override
    public void onSuccess(int tag, String response) {
        switch (tag){
            case SEARCH_PERSON_CODE:
                // Each response fully replaces the rows; picks survive only in selectList.
                TrainAppPersonBean bean = new Gson().fromJson(response,TrainAppPersonBean.class);
                list.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    TrainAppPersonBean.DataBean data = bean.getData().get(i);
                    TrainPersonBean person = new TrainPersonBean();
                    person.setId(data.getId() + "");

                    person.setPassengerName(data.getPassengerName());
                    person.setPhone(data.getPassengerPhone());
                    person.setIdCard(data.getIdCardNo());
                    person.setIdType(data.getIdType());
                    // With type "1" a row reappears as picked if its ID card is in selectList with
                    // passengerType "1". With type "2" every row starts unpicked after each
                    // reload.
                    if(type.equals("1")){
                        person.setType(returnType(data.getIdCardNo()));
                    }else{
                        person.setType(0);
                        
                    }
                    // An empty search box keeps every passenger; otherwise the name must contain
                    // the typed text, and the match is case-sensitive.
                    if (serch_person_edt.getText().length()==0) {
                        list.add(person);
                    }else if (data.getPassengerName().contains(serch_person_edt.getText().toString())){
                        list.add(person);
                    }
                }

                adapter.notifyDataSetChanged();

                break;
            case DELETE_PERSON_CODE:
                // Every pick with the deleted row's ID card is dropped; i-- re-checks the index
                // that the removal shifted into.
                for (int i = 0; i < selectList.size(); i++) {
                    if(selectList.get(i).getIdCard().equals(list.get(deletePosition).getIdCard())){
                        selectList.remove(i);
                        i--;
                    }
                }
                // The row goes last, after its ID card has been read for the loop above.
                list.remove(deletePosition);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 判断该列表中是否存在该身份证
     * @param idCard
     * @return
     */
    public int  returnType(String idCard){

        // Returns 1 if any pick has this ID card with passengerType "1", otherwise 0, matching the
        // row type flag.
        int type = 0;
        for (int i =0;i<selectList.size();i++){
            if(selectList.get(i).getIdCard().equals(idCard) && selectList.get(i).getPassengerType().equals("1")){
                type = 1;
            }
        }
        return type;
    }
    /**
     * Nothing is done when a request ends, whatever its tag.
     */
    @Override
    public void onComplete(int tag) {

    }
}
