/*
 * Runs a login screen for an account and password and hands the logged-in account back to the
 * activity that opened it. Two text watchers keep the submit button's background in step with
 * whether both fields hold text. A submit click checks that both fields are non-empty, then
 * Login12306 strips all whitespace, posts the values with OkGo and reads `rcode` and `desc` from
 * the JSON reply. On code "0000" the credentials are saved through Preferences and the account is
 * returned with result code 1 before the screen finishes; any other code shows `desc` as a toast.
 * The progress dialog is opened before the request and closed again in onSuccess, onError and
 * onFinish.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Login12306Activity extends BaseActivity {

    /**
     * The view fields are filled by Login12306Activity_ViewBinding, whose lookups throw if the
     * layout lacks any of these ids.
     */
    @BindView(R.id.forget_12306_psw_tv)
    TextView forget_12306_psw_tv;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.problem_tv)
    TextView problem_tv;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.account_edt)
    EditText account_edt;
    @BindView(R.id.psw_edt)
    EditText psw_edt;
    /**
     * Set in Login12306 before the request and read back in onSuccess, so the saved and returned
     * values are the stripped ones that were posted.
     */
    String account;
    String psw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login12306;
    }

    @Override
    protected void initView() {

        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the background changes; the button still takes clicks, and onViewClick repeats the
        // empty checks. Example: account "a" with an empty password gives the un-clickable
        // background.
        account_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() == 0){
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }else {
                    if(psw_edt.length() != 0){
                        submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                    }else {
                        submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    }
                }
            }
        });

        // Mirrors the account watcher with the two fields swapped, so whichever field changes
        // last, both must be non-empty for the clickable background.
        psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() == 0){
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }else {
                    if(account_edt.length() != 0){
                        submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                    }else {
                        submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                    }
                }
            }
        });
    }

    @OnClick({R.id.forget_12306_psw_tv,R.id.back_img,R.id.problem_tv,R.id.submit_btn})
    public void onViewClick(View view) {

        // Routes the four views wired by the binding class; the two forget links open other
        // screens, back closes this one, and submit validates before logging in.
        switch (view.getId()) {
            case R.id.problem_tv:
                startActivity(new Intent(this, Forget12306QuestinoActivity.class));
                break;
            case R.id.forget_12306_psw_tv:
                startActivity(new Intent(this, Forget12306PswActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:

                // Length is checked before whitespace is stripped, so input made only of spaces
                // passes here and is posted as an empty string.
                if(account_edt.length() == 0){
                    showToast("请输入正确的账号");
                    return;
                }

                if(psw_edt.length() == 0){
                    showToast("请输入密码");
                    return;
                }

                Login12306();
                break;
        }
    }

    public  void Login12306(){


        // Closed in onSuccess, onError and onFinish, so after a success or an error it is closed
        // twice.
        showProgressDlg();

        account = account_edt.getText().toString();
        // The pattern `\s*` removes every whitespace character anywhere in the text, not just at
        // the ends; " ab c " becomes "abc".
        account = account.replaceAll("\\s*","");
        psw = psw_edt.getText().toString();
        psw = psw.replaceAll("\\s*","");

        // The stripped values go as form parameters `userName` and `password`.
        PostRequest<String> request = OkGo.<String>post("https://www.training-portal.example/elearnning/person/railway/passenger/login")
                .params("userName",account)
                .params("password",psw);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    // Closed before any parsing, so the dialog does not stay up when the activity
                    // is gone or the reply is malformed.
                    closeProgressDlg();

                    // Skips all UI work if the activity no longer has a context by the time the
                    // reply arrives.
                    if (getContext() == null)
                        return;

                    String result = response.body();
                    JSONObject resultObject = new JSONObject(result);
                    // getString throws JSONException when `rcode` or `desc` is missing, which
                    // lands in the catch below.
                    String rcode = resultObject.getString("rcode");
                    String desc = resultObject.getString("desc");

                    // Only "0000" counts as success; for any other code the server's `desc` text
                    // is shown as is.
                    if (rcode.equals("0000")) {
                        Preferences.set12306AccountName(account);
                        Preferences.set12306AccountPsw(psw);
                        resultObject.getJSONObject("data");
                        Intent i = new Intent();
                        // The caller receives the account under the extra key "12306MobileNo"
                        // together with result code 1.
                        i.putExtra("12306MobileNo",account);
                        Login12306Activity.this.setResult(1,i);
                        Login12306Activity.this.finish();
                    } else {
                        showToast(desc);
                    }

                } catch (JSONException e) {
                    // Bodies that are not JSON, or that lack the expected keys, end here with a
                    // generic failure toast.
                    e.printStackTrace();
                    showToast("登录失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network or HTTP failure only closes the dialog; no message is shown.
                super.onError(response);

                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                closeProgressDlg();
            }
        });
    }
}
