/*
 * A non-cancelable dialog that shows a fixed consent text with two tappable links and yes/no
 * buttons. Callers register optional callbacks and button labels before the dialog is first shown,
 * because onCreate reads them once. Every tap only forwards to the matching callback; closing the
 * dialog is left to those callbacks.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.elearnning.R;

/**
 * 登录后账号尚未同意隐私政策时弹出：同意后继续登录，不同意则退出；
 * 文中《用户协议》《隐私政策》可点击查看
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Any of these callbacks may be null. Each click handler checks for null and otherwise does
     * nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private onPricyClick pricyClick;
    private onAgreement agreementClick;
    /**
     * A null label keeps whatever text the layout gives the button.
     */
    private String yesStr, noStr;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Despite its method name, this callback is what the privacy-policy link calls.
     */
    public interface onPricyClick {
        void onNoClick();
    }

    public interface onAgreement {
        void onClick();
    }

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
        // The back key and outside taps cannot close it, and neither button dismisses it. A
        // callback must call dismiss().
        setCancelable(false);
    }

    /**
     * Must be called before the first show, because onCreate copies the label onto the button only
     * once. A null label leaves any earlier label in place.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener noOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setPricyClick(onPricyClick pricyClick) {
        this.pricyClick = pricyClick;
    }

    public void setAgreementClick(onAgreement agreementClick) {
        this.agreementClick = agreementClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_privacy_policy_dialog);
        TextView titleTv = findViewById(R.id.title);
        TextView messageTv = findViewById(R.id.message);
        Button yes = findViewById(R.id.yes);
        Button no = findViewById(R.id.no);

        titleTv.setText("隐私政策");
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

        String part1 = "为了更好地保障您的合法权益，请您阅读并同意";
        String part2 = "《用户协议》";
        String part3 = "和";
        String part4 = "《隐私政策》";
        String part5 = "。点击“同意”即表示您已阅读并同意上述协议的全部内容；如不同意，将无法继续使用我们的服务。";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(part1).append(part2).append(part3).append(part4).append(part5);
        // Link ranges are worked out from the part lengths, so editing any part's wording moves
        // them automatically. part1 has 21 characters, so the agreement link covers 21 to 27.
        // part3 is one character, so the privacy link covers 28 to 34, with each end exclusive.
        int agreementStart = part1.length();
        int agreementEnd = agreementStart + part2.length();
        int privacyStart = agreementEnd + part3.length();
        int privacyEnd = privacyStart + part4.length();
        style.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (agreementClick != null) {
                    agreementClick.onClick();
                }
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (pricyClick != null) {
                    pricyClick.onNoClick();
                }
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(style);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans,
        // and the links do nothing.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the tapped link from flashing the default highlight colour.
        messageTv.setHighlightColor(Color.TRANSPARENT);

        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * 协议链接：主题色、无下划线
     */
    private abstract class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setUnderlineText(false);
            paint.setColor(getContext().getResources().getColor(R.color.yzcgcolor));
        }
    }
}
