/*
 * Shows the server's saved contacts in a list, lets the user mark one, and returns that contact's
 * name and phone to the caller. Contacts reach the server in two ways: through
 * AddContactsActivity, after which the list reloads, or by a pick from the phone's address book,
 * whose name and number are posted by addPassenger. Every server reply arrives in onSuccess, keyed
 * by SEARCH_PERSON_CODE or ADD_PASSENGER_CODE. A search reply rebuilds list in place, and an add
 * reply triggers a new search. Filtering by the search box happens on the client after each full
 * reload.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseContactsActivity extends BaseActivity implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.add_contacts_rlt)
    RelativeLayout add_contacts_rlt;
    @BindView(R.id.mail_list_rlt)
    RelativeLayout mail_list_rlt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.serch_person_edt)
    EditText serch_person_edt;
    //添加常用联系人
    public  static final int ADD_CONTACTS = 101;
    /**
     * The contacts data table; onActivityResult queries it by raw contact id to find the picked
     * contact's phone.
     */
    private Uri uri_DATA = Uri.parse("content://com.android.contacts/data");
    private ContactsAdapter adapter;
    private Presenter presenter;
    /**
     * Shared with the adapter and only cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new rows. Type 1 marks the selected row and 0 marks the rest.
     */
    private List<TrainPersonBean> list = new ArrayList<>();

    @OnClick({R.id.back_img,R.id.add_contacts_rlt,R.id.mail_list_rlt,R.id.submit_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.add_contacts_rlt://添加联系人
                startActivityForResult(new Intent(ChooseContactsActivity.this,AddContactsActivity.class),ADD_CONTACTS);
                break;
            case R.id.mail_list_rlt://从通讯录中选择
                open();
                break;
            case R.id.submit_btn:
                // The loop keeps the last row whose type is 1, and the item click handler leaves
                // at most one such row. With nothing selected, the activity finishes without
                // setting a result.
                int index = -1;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getType()==1){
                        index = i;
                    }
                }
                if(index!=-1){
                    Intent intent = new Intent();
                    intent.putExtra("linkManName",list.get(index).getPassengerName());
                    intent.putExtra("linkManPhone",list.get(index).getPhone());
                    // Result code 1 is the value of Activity.RESULT_FIRST_USER.
                    setResult(1,intent);
                }
                finish();
                break;
        }
    }

    /**
     * 打开自带联系人界面
     */
    public void open()
    {
        // Below API 23 the permission is granted at install, so the picker opens directly. From 23
        // on, a missing READ_CONTACTS grant is requested with code 99, and
        // onRequestPermissionsResult opens the picker once it is granted.
        if(Build.VERSION.SDK_INT>=23){
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_CONTACTS);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS},99);
            }else{
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK,uri);
                // Request code 0 is the pick result handled in onActivityResult.
                startActivityForResult(intent, 0);
            }
        }else{
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK,uri);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 99){
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK,uri);
                startActivityForResult(intent, 0);
            }else{
                Toast.makeText(mContext,"请手动开启通讯录权限",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // No data, as when the picker is left without a choice, means nothing is added.
            if (data == null) {
                return;
            }
            try {
                phonenums = null;
                Uri contactData = data.getData();
                // The picked contact URI yields its Contacts row, and name_raw_contact_id from
                // that row keys the data-table query below.
                Cursor cursor = getContentResolver().query(contactData, null, null, null, null);//从通讯录界面获取联系人
                while (cursor.moveToNext()) //游标移到第一条记录当中
                {
                    String contactId = cursor.getString(cursor.getColumnIndex("name_raw_contact_id")); //获取这个联系人的id号
                    Cursor phone = getContentResolver().query(uri_DATA,
                            null,
                            "raw_contact_id = ? and mimetype_id = 5",
                            new String[]{contactId}, null); //获取这个联系人 mimetype_id 为 5 的数据
                    // Only the first matching data row is used, so a contact with several numbers
                    // contributes just one.
                    if (phone.moveToFirst()) {
                        String str_phone = phone.getString(phone.getColumnIndex(ContactsContract.Data.DATA1)); //取出电话号码
                        if(str_phone!=null&&!str_phone.equals("")){
                            // Separators are stripped, so "12-34 56" becomes "123456". When no
                            // number is found, phonenums stays null and addPassenger is not
                            // called.
                            str_phone = str_phone.replace("-", "");//去掉-
                            str_phone = str_phone.replace(" ", "");//去掉空格
                            phonenums = str_phone;
                        }else{
                            showToast("未找到手机号");
                        }
                    }
                    // The name is taken from the picked row even when no phone was found.
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//取出联系人名字
                    phone.close();
                }
                cursor.close();
                if (phonenums != null) {
                    addPassenger();//给后台添加联系人
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("未找到手机号");
            }
        }else if(requestCode == ADD_CONTACTS){
            // Only the presence of data is checked, not resultCode, before reloading the list.
            if(data != null){
                getPerson();
            }
        }
    }

    /**
     * 添加联系人
     */
    String  phonenums;
    String name;
    /**
     * Posts the picked contact as JSON with fixed idType "sfz", isSelf "1" and an empty idNo. The
     * reply is handled in onSuccess under ADD_PASSENGER_CODE, which reloads the list.
     */
    public void addPassenger(){
        Map<String,String> map = new HashMap<>();
        map.put("name",name);
        map.put("idType","sfz");
        map.put("isSelf","1");
        map.put("idNo","");
        map.put("phone",phonenums);
        Gson gson = new Gson();
        String s = gson.toJson(map);
        presenter.upJson(this,ADD_PASSENGER_CODE,false,"https://service.example/elearnning/person/railway/passenger/appAddTraveler",s);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contacts;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // getPerson and addPassenger both go through presenter, so it has to be created before
        // either is called.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter holds the same list instance that onSuccess refills.
        adapter = new ContactsAdapter(R.layout.contacts_list_item,list,this);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        getPerson();
    }

    /**
     * 加载常用联系人
     */
    public void getPerson(){
        Map<String,String> params = new HashMap<>();
        // No filter is sent: the full contact set is fetched, and onSuccess filters it by the
        // search text.
        presenter.getParams(this,SEARCH_PERSON_CODE,false,"https://service.example/elearnning/person/railway/passenger/appQueryTraveler",params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every row is reset to type 0 before the tapped row is set to
                // 1.
                for(int i=0;i<list.size();i++){
                    list.get(i).setType(0);
                }
                list.get(position).setType(1);
                adapter.notifyDataSetChanged();
            }
        });
        serch_person_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit schedules its own reload after 300 ms, and earlier ones are not
                // cancelled, so typing three characters sends three requests. Each reply filters
                // by the text present when it arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPerson();
                    }
                },300);

            }
        });
    }

    /**
     * Request codes passed with presenter calls so onSuccess can tell search replies from add
     * replies.
     */
    public static final int SEARCH_PERSON_CODE = 201;
    public static final int ADD_PASSENGER_CODE = 200;

    public String getStr(){
        String search = serch_person_edt.getText().toString();
       return search;
    }

    @Override
    public void onSuccess(int what, String json) {
        switch (what){
            case SEARCH_PERSON_CODE:
                Gson gson = new Gson();
                // Search replies are parsed into TrainAppPersonBean and copied into
                // TrainPersonBean rows with type 0, which clears any earlier selection.
                TrainAppPersonBean personBean = gson.fromJson(json,TrainAppPersonBean.class);
                list.clear();
                for(int i=0;i<personBean.getData().size();i++){
                    TrainAppPersonBean.DataBean dataBean = personBean.getData().get(i);
                    TrainPersonBean tpb = new TrainPersonBean();
                    tpb.setId(dataBean.getId()+"");
                    tpb.setPassengerName(dataBean.getPassengerName());
                    tpb.setPhone(dataBean.getPassengerPhone());
                    tpb.setIdCard(dataBean.getIdCardNo());
                    tpb.setIdType(dataBean.getIdType());
                    tpb.setType(0);
                    if(serch_person_edt.getText().length()==0){
                        list.add(tpb);
                    }else{
                        // Case-sensitive substring match on the name: "ab" keeps "cab" but not
                        // "AB".
                        if(dataBean.getPassengerName().contains(serch_person_edt.getText().toString())){
                            list.add(tpb);
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                break;
            case ADD_PASSENGER_CODE:
                getPerson();
                break;
        }
    }

    @Override
    public void onComplete(int what) {

    }
}
