/*
 * Shows a dialog with up to three price rows, one per berth level, and hides any row whose price
 * is not above zero. Callers set prices through the setters before showing it. onCreate finds the
 * views once, and onStart writes the current prices into them on every show. Prices set after the
 * dialog is already showing appear only the next time it is shown. The close view calls the
 * supplied listener, or dismisses the dialog when none is set.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.elearnning.R;

/**
 * 卧铺上、中、下铺的票价说明；没有的铺位（价格为 0）不显示
 */
public class TrainTicketsDialog extends Dialog {

    /**
     * All default to 0, so a price never set leaves its row hidden.
     */
    private double upPrice, middlePrice, downPrice;
    private TextView up_price_tv, middle_price_tv, down_price_tv, close_tv;
    private RelativeLayout up_price_rlt, middle_price_rlt, down_price_rlt;
    /**
     * Optional; when set, the close view no longer dismisses the dialog, so the listener must call
     * dismiss itself.
     */
    private onCloseOnclickListener onCloseOnclickListener;

    public TrainTicketsDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    public void setUpPrice(double upPrice) {
        this.upPrice = upPrice;
    }

    public void setMiddlePrice(double middlePrice) {
        this.middlePrice = middlePrice;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }

    public void setCloseOnclickListener(onCloseOnclickListener onCloseOnclickListener) {
        this.onCloseOnclickListener = onCloseOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_tickets_dialog_layout);
        up_price_rlt = findViewById(R.id.up_price_rlt);
        middle_price_rlt = findViewById(R.id.middle_price_rlt);
        down_price_rlt = findViewById(R.id.down_price_rlt);
        up_price_tv = findViewById(R.id.up_price_tv);
        middle_price_tv = findViewById(R.id.middle_price_tv);
        down_price_tv = findViewById(R.id.down_price_tv);
        close_tv = findViewById(R.id.close_tv);
        // The listener replaces the default behaviour rather than adding to it; only one of the
        // two branches runs.
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseOnclickListener != null) {
                    onCloseOnclickListener.onCloseClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done here rather than in onCreate because onCreate runs once per dialog instance, while
        // onStart runs each time it is shown.
        setPrice(up_price_rlt, up_price_tv, upPrice);
        setPrice(middle_price_rlt, middle_price_tv, middlePrice);
        setPrice(down_price_rlt, down_price_tv, downPrice);
    }

    private void setPrice(RelativeLayout row, TextView priceTv, double price) {
        // Example: 0 or any negative value hides the row; 553.0 shows "¥553" and 276.5 shows
        // "¥276.5".
        if (price > 0) {
            row.setVisibility(View.VISIBLE);
            priceTv.setText("¥" + TrainTicketsDetailsAdapter.formatPrice(price));
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * Single-callback contract for the close view; see the click handler in onCreate for when it
     * runs.
     */
    public interface onCloseOnclickListener {
        void onCloseClick();
    }
}
