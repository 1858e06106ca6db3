/*
 * A screen for resetting a password. Five text fields (phone, document number, new password,
 * confirmation and verification code) each have a TextWatcher that switches the submit button's
 * background depending on whether all five are non-empty. A click on submit re-checks the fields
 * in order before closing the screen. Tapping the document-type label opens a full-screen bottom
 * PopupWindow; its entries are handled by onClick, which writes the chosen type back into that
 * label and dismisses the popup. Views reach the @BindView fields through
 * Forget12306PswActivity_ViewBinding, which also routes the three @OnClick ids to onViewClick.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;

public class Forget12306PswActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.choose_type_card_tv)
    TextView  choose_type_card_tv;
    @BindView(R.id.card_no_edt)
    EditText  card_no_edt;
    @BindView(R.id.psw_edt)
    EditText  psw_edt;
    @BindView(R.id.confirm_psw_edt)
    EditText  confirm_psw_edt;
    @BindView(R.id.yanzheng_edt)
    EditText  yanzheng_edt;
    @BindView(R.id.get_yanzheng_code_tv)
    TextView  get_yanzheng_code_tv;
    @BindView(R.id.submit_btn)
    Button    submit_btn;
    /**
     * Created on the first showPopupWindow call and reused afterwards. onClick dereferences it
     * without a null check, which holds because its item views only receive this listener once the
     * popup exists.
     */
    PopupWindow popupWindow;
    /**
     * Item views of the popup content. They are looked up again and re-wired on every
     * showPopupWindow call from the same reused content view.
     */
    private TextView id_card, passport, taibao_card, gangao_card, cancel_tv;

    /**
     * Handles clicks on back, the type label and submit. Submit runs its checks in a fixed order
     * and stops at the first failure with a toast, so an empty phone and an empty password report
     * only the phone message.
     */
    @OnClick({R.id.back_img, R.id.choose_type_card_tv, R.id.submit_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_type_card_tv:
                showPopupWindow(choose_type_card_tv);
                break;
            case R.id.submit_btn:
                // length() counts characters, so a field holding only spaces passes these
                // emptiness checks.
                if (phone_edt.length() == 0) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (card_no_edt.length() == 0) {
                    showToast("请输入证件号码");
                    return;
                }
                if (psw_edt.length() == 0) {
                    showToast("请输入密码");
                    return;
                }
                if (confirm_psw_edt.length() == 0) {
                    showToast("两次密码不一致");
                    return;
                }
                // Compares the full strings exactly. For example, "abc" against "abc " fails and
                // shows the mismatch toast.
                if (!psw_edt.getText().toString().equals(confirm_psw_edt.getText().toString())) {
                    showToast("两次密码不一致");
                    return;
                }
                if (yanzheng_edt.length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                // With every check passed, it shows a message and finishes the activity; nothing
                // else is done with the field values here.
                showToast("更改密码，返回到登录的界面");
                finish();
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget12306_psw;
    }


    /**
     * Registers one watcher per input. Each watcher tests its own edited text plus the other four
     * lengths, so after any edit the button style reflects all five fields. Only the background
     * changes: the button still receives clicks, and onViewClick performs the real checks.
     */
    @Override
    protected void initListener() {
        super.initListener();
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with the other four fields filled and the phone just cleared,
                // editable.length() is 0, so the unclickable background is set.
                if (editable.length() != 0 && card_no_edt.length() != 0 && psw_edt.length() != 0 && confirm_psw_edt.length() != 0 && yanzheng_edt.length() != 0) {
                    submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
        card_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0 && phone_edt.length() != 0 && psw_edt.length() != 0 && confirm_psw_edt.length() != 0 && yanzheng_edt.length() != 0) {
                    submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
        psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0 && phone_edt.length() != 0 && card_no_edt.length() != 0 && confirm_psw_edt.length() != 0 && yanzheng_edt.length() != 0) {
                    submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
        confirm_psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0 && phone_edt.length() != 0 && card_no_edt.length() != 0 && psw_edt.length() != 0 && yanzheng_edt.length() != 0) {
                    submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
        yanzheng_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0 && phone_edt.length() != 0 && card_no_edt.length() != 0 && psw_edt.length() != 0 && confirm_psw_edt.length() != 0) {
                    submit_btn.setBackgroundResource(R.drawable.btn_click_able_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.btn_un_click_bg);
                }
            }
        });
    }

    /**
     * Inflates card_type_popup_layout on the first call, wires its five items to this activity's
     * onClick, dims the window to 70% alpha and shows the popup at the bottom of the anchor's
     * window. The dismiss listener restores alpha to 1, so the dim ends whenever the popup closes.
     */
    public void showPopupWindow(View v) {

        if (popupWindow == null) {
            // MATCH_PARENT in both directions makes the popup cover the whole window, and the last
            // argument creates it non-focusable.
            popupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.card_type_popup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }

        View view = popupWindow.getContentView();

        id_card = view.findViewById(R.id.id_card);
        passport = view.findViewById(R.id.passport);
        taibao_card = view.findViewById(R.id.taibao_card);
        gangao_card = view.findViewById(R.id.gangao_card);
        cancel_tv = view.findViewById(R.id.cancel_tv);

        id_card.setOnClickListener(this);
        passport.setOnClickListener(this);
        taibao_card.setOnClickListener(this);
        gangao_card.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);


        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches disabled, the popup is closed by the dismiss calls in onClick.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // The cast requires mContext to be an Activity; the same cast is repeated in the dismiss
        // listener.
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }


    }

    /**
     * Handles the popup item clicks. Each document choice dismisses the popup if it is showing,
     * which also restores the alpha through the dismiss listener, and then writes that type's
     * label. cancel_tv only dismisses and leaves the previous label in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_card:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The label text is the only place the chosen document type is kept; the other
                // cases set passport, the Taiwan compatriot permit and the Hong Kong–Macau travel
                // permit in the same way.
                choose_type_card_tv.setText("二代身份证");
                break;
            case R.id.passport:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("护照");
                break;
            case R.id.taibao_card:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("台胞证");
                break;
            case R.id.gangao_card:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("港澳通行证");
                break;
            case R.id.cancel_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

        }
    }
}
