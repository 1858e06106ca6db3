/*
 * Binds each TrainPersonBean to a row showing name, ID type and number (or a red prompt when
 * missing), phone and selection image. Edit taps go to the page through the child-click callback
 * on edit_rlt. Delete taps open a confirmation dialog here and report the confirmed position to
 * the page through DeleteListener, without removing the item from the adapter's data.
 */
package com.obvonor.elearnning.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.TrainPersonBean;

import java.util.List;

/**
 * 常用乘客列表（TrainAddPersonActivity）：选中状态、姓名、证件和手机号；
 * 编辑按钮交给页面的子控件点击，删除先确认再交给 DeleteListener
 */
public class AddPersonAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {

    /**
     * Used both for colors and as the dialog's context.
     */
    private Context context;
    private DeleteListener deleteListener;

    public AddPersonAdapter(int layoutResId, @Nullable List<TrainPersonBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TrainPersonBean item) {
        helper.setText(R.id.name_tv, item.getPassengerName());
        // Both branches set the text color, so a recycled row never keeps the red of a previous
        // item.
        if (item.getIdCard() == null || item.getIdCard().length() == 0) {
            helper.setText(R.id.id_no_tv, "证件信息不完整，请补充");
            helper.setTextColor(R.id.id_no_tv, ContextCompat.getColor(context, R.color.red));
        } else {
            helper.setText(R.id.id_no_tv, idTypeName(item.getIdType()) + " " + item.getIdCard());
            helper.setTextColor(R.id.id_no_tv, ContextCompat.getColor(context, R.color.text_gray));
        }
        // A null phone shows nothing; otherwise it is prefixed with "手机 ".
        helper.setText(R.id.phone_tv, item.getPhone() == null ? "" : "手机 " + item.getPhone());
        if (item.getType() == 1) {
            helper.setImageResource(R.id.choose_img, R.mipmap.train_order_insurance_select);
        } else {
            helper.setImageResource(R.id.choose_img, R.mipmap.train_order_insurance);
        }
        helper.addOnClickListener(R.id.edit_rlt);
        // A new listener is set on every bind, replacing the one left on a recycled view.
        helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the row is bound, so it
                // follows later inserts and removals; a detached row gives a negative value, which
                // the bounds check rejects.
                final int position = helper.getLayoutPosition();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                // Cancel only closes the dialog; confirming reports the position captured at tap
                // time.
                new AlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage("确定删除乘客" + mData.get(position).getPassengerName() + "？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If no listener has been set, confirming has no effect.
                                if (deleteListener != null) {
                                    deleteListener.setDeleteListener(position);
                                }
                            }
                        }).create().show();
            }
        });
    }

    /**
     * 证件类型：sfz 身份证 hz 护照 tbz 台胞证 gatxz 港澳通行证
     */
    public static String idTypeName(String idType) {
        // Any other code, including null or "sfz", falls back to the ID card label.
        if ("hz".equals(idType)) {
            return "护照";
        } else if ("tbz".equals(idType)) {
            return "台胞证";
        } else if ("gatxz".equals(idType)) {
            return "港澳通行证";
        }
        return "身份证";
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 确认删除第 deletePosition 个乘客
     */
    public interface DeleteListener {
        /**
         * Receives the adapter position of the confirmed passenger; mData is left unchanged by the
         * adapter.
         */
        void setDeleteListener(int deletePosition);
    }
}
