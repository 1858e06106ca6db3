/*
 * Lets the user write a free-text remark for a ride and hands it back to the calling screen.
 * initView pre-fills the box from the "remark" extra, and the text watcher keeps a character
 * counter in step with the box. Submit returns the text as a result and closes the screen; back
 * closes it with no result set.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class AddCommentsActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.intro_edt)
    EditText intro_edt;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;

    /**
     * Replaced in initView by whatever the intent carries under "remark".
     */
    private String remark = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_comments;
    }

    @OnClick({R.id.back_img,R.id.submit_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                // Checks the raw length, so whitespace-only text passes; empty text shows a toast
                // and keeps the screen open.
                if (intro_edt.getText().length() == 0){
                    showToast("请添加备注");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("remark",intro_edt.getText().toString());
                // Result code 1, with the text under the "remark" key; the caller must check for
                // that code and key to pick the remark up.
                setResult(1,intent);
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller is expected to pass "remark" (an empty string when there is none), since
        // length() is called on it directly.
        remark = getIntent().getStringExtra("remark");
        if (remark.length() != 0){
            intro_edt.setText(remark);
        }else {
            intro_edt.setText("");
            intro_edt.setHint("详细说明");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        intro_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 30, e.g. "12/30" for twelve
                // characters; both branches give "0/30" for empty text.
                if (editable.length() != 0){
                    tv_count.setText(editable.length()+"/30");
                }else {
                    tv_count.setText("0/30");
                }
            }
        });
    }
}
