/*
 * Collects a passenger's name and phone number and returns them to the activity that started this
 * one. The user can type both in or pick them from the device contacts. Tapping the contacts label
 * checks READ_CONTACTS on Marshmallow and later before opening the picker; if the permission still
 * has to be granted, onPermissionSuccess opens the picker afterwards. onActivityResult copies the
 * picked contact into the two edit fields, and the confirm button returns both fields as extras.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class ChoosePersonActivity extends BaseActivity {
    /**
     * Request code shared by the permission request and the contact-pick launch, so both callbacks
     * recognise their own result.
     */
    public static final int CONTACTS_CODE = 100;
    @BindView(R.id.tongxunlu)
    TextView tongxunlu;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.back_img)
    ImageView back_img;

    @OnClick({R.id.tongxunlu,R.id.sure_btn,R.id.back_img})
    public void onClickView(View view){
           switch (view.getId()){
               case R.id.tongxunlu:
                   if(isMarshmallow()){
                       // When checkPermission returns false the click ends here. The picker is
                       // started later from onPermissionSuccess, using the same code.
                       if(!checkPermission(Manifest.permission.READ_CONTACTS,CONTACTS_CODE)){
                            return ;
                       }else{
                           intentContacts();
                       }
                   }else{
                       intentContacts();
                   }
                   break;
               case R.id.sure_btn:
                   // Both fields must be non-empty. A field holding only spaces still passes this
                   // length check.
                   if(name_edt.length()==0){
                        showToast("请输入乘车人姓名");
                        return ;
                   }
                   if(phone_edt.length()==0){
                       showToast("请输入乘车人联系方式");
                       return ;
                   }
                   Intent  intent =new Intent();
                   intent.putExtra("userName",name_edt.getText().toString());
                   intent.putExtra("userPhone",phone_edt.getText().toString());
                   // The starting activity receives result code 1 with the extras userName and
                   // userPhone. back_img, by contrast, finishes without setting any result.
                   setResult(1,intent);
                   finish();
                   break;
               case R.id.back_img:
                   finish();
                   break;
           }


    }

    /**
     * Opens the system picker restricted to phone-number entries, so the returned Uri points at
     * one phone data row rather than at a whole contact.
     */
    public void  intentContacts(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, CONTACTS_CODE);

    }

    //这里获得返回的电话号码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted here. A cancelled pick normally comes back with null data
        // and is skipped.
        if (requestCode == CONTACTS_CODE && data != null) {

            try {
                Uri uri = data.getData();
                String name = null;
                // 创建内容解析者
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = null;
                String phone = null;
                if (uri != null) {
                    // display_name and data1 are contacts-provider columns; on a phone row, data1
                    // holds the number. If the cursor yields several rows, the last one wins.
                    cursor = contentResolver.query(uri,
                            new String[]{"display_name", "data1"}, null, null, null);
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex("display_name"));
                        phone = cursor.getString(cursor.getColumnIndex("data1"));
                    }
                    cursor.close();
                }

                if (phone != null) {
                    // Dashes are first turned into spaces, then all spaces are removed, so a
                    // number written with dashes or spaces becomes one unbroken string. A +86
                    // prefix is stripped next.
                    phone = phone.replaceAll("-", " ").replaceAll(" ", "");
                }
                if(phone.contains("+86")){
                     phone =phone.replace("+86","");
                }
                name_edt.setText(name);
                phone_edt.setText(phone);
                // Puts the text cursor at the end of the filled-in number.
                phone_edt.setSelection(phone.length());

            }catch (Exception e){
                // Any exception while querying or cleaning the contact ends in this toast, and the
                // activity stays open.
                showToast("获取联系人信息失败");
            }

        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if(requestCode==CONTACTS_CODE){
            intentContacts();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_person;
    }




}
