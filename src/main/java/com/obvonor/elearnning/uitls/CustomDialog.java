/*
 * Confirmation dialog with an image, a message and two buttons whose clicks go to optional yes and
 * no listeners. Views are looked up once in the constructor, so the setters work before or after
 * show. Touches outside do not close it, and neither button dismisses it by itself, so closing
 * after a button press is up to the listener.
 */
package com.obvonor.elearnning.uitls;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.elearnning.R;

/**
 * 带提示图片的确认框：一张图、一段提示和左右两个按钮（如取消叫车时的 "暂不取消" / "确认取消"），
 * 文字、图片和按钮在显示前后都可以设置
 */
public class CustomDialog extends Dialog {

    private final ImageView hintImg;
    private final TextView messageTv;
    private final Button yes;
    private final Button no;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
        // The content is set in the constructor, so the findViewById calls below already find the
        // views before show.
        setContentView(R.layout.custom_dialog_layout);
        setCanceledOnTouchOutside(false);
        hintImg = findViewById(R.id.hint_img);
        messageTv = findViewById(R.id.message_tv);
        yes = findViewById(R.id.yes_btn);
        no = findViewById(R.id.no_btn);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setHintImg(int resId) {
        hintImg.setImageResource(resId);
        // Visibility is only changed here. Until an image is set, the image view keeps the
        // layout's own visibility.
        hintImg.setVisibility(View.VISIBLE);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        // A null label keeps the button's current text but still replaces the listener.
        if (str != null) {
            yes.setText(str);
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener noOnclickListener) {
        if (str != null) {
            no.setText(str);
        }
        this.noOnclickListener = noOnclickListener;
    }
}
