/*
 * Connects CarOrderDetailsActivity's annotated view fields to the views in its layout, and sends
 * clicks on the back and call-driver views to onViewClick. The constructor fills every field from
 * the given root, requiring each id to exist with the declared view type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears the target first, then every
 * field, and rejects a second call.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CarOrderDetailsActivity_ViewBinding implements Unbinder {
    private CarOrderDetailsActivity target;

    private View view2131296424;
    private View view2131296471;

    @UiThread
    public CarOrderDetailsActivity_ViewBinding(CarOrderDetailsActivity target) {
        // Defaults the root to the activity's decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarOrderDetailsActivity_ViewBinding(final CarOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Looking a clickable view up as a plain View first lets the same reference be cast to the
        // field type and also given a listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        // Stored only so unbind can remove the back button's listener.
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // findRequiredViewAsType both finds and casts; a missing id or a wrong view class fails
        // with the quoted field name in the message.
        target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
        target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
        target.driver_name_tv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driver_name_tv'", TextView.class);
        target.diver_car_type_tv = Utils.findRequiredViewAsType(source, R.id.diver_car_type_tv, "field 'diver_car_type_tv'", TextView.class);
        target.driver_img = Utils.findRequiredViewAsType(source, R.id.driver_img, "field 'driver_img'", ImageView.class);
        target.user_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_name_phone_tv, "field 'user_name_phone_tv'", TextView.class);
        target.source_tv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'source_tv'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.call_driver_phone, "field 'call_driver_phone' and method 'onViewClick'");
        target.call_driver_phone = Utils.castView(view, R.id.call_driver_phone, "field 'call_driver_phone'", ImageView.class);
        view2131296471 = view;
        // Clicks on the phone icon go through the same onViewClick as back; the id switch there
        // picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // driver_rlt and yuyue_rlt are cast to RelativeLayout, so the layout's views with these
        // ids must be of that class.
        target.driver_rlt = Utils.findRequiredViewAsType(source, R.id.driver_rlt, "field 'driver_rlt'", RelativeLayout.class);
        target.paizhao_tv = Utils.findRequiredViewAsType(source, R.id.paizhao_tv, "field 'paizhao_tv'", TextView.class);
        target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
        target.take_car_time_tv = Utils.findRequiredViewAsType(source, R.id.take_car_time_tv, "field 'take_car_time_tv'", TextView.class);
        target.yuyue_rlt = Utils.findRequiredViewAsType(source, R.id.yuyue_rlt, "field 'yuyue_rlt'", RelativeLayout.class);
        target.is_true_pay_tv = Utils.findRequiredViewAsType(source, R.id.is_true_pay_tv, "field 'is_true_pay_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOrderDetailsActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind; the target reference is the flag for whether the
            // bindings are live.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of these fields in the activity sees null, so code must not touch
        // the views after unbind.
        target.back_img = null;
        target.start_tv = null;
        target.end_tv = null;
        target.state = null;
        target.total_money = null;
        target.driver_name_tv = null;
        target.diver_car_type_tv = null;
        target.driver_img = null;
        target.user_name_phone_tv = null;
        target.source_tv = null;
        target.order_no = null;
        target.order_time = null;
        target.call_driver_phone = null;
        target.driver_rlt = null;
        target.paizhao_tv = null;
        target.remark_tv = null;
        target.take_car_time_tv = null;
        target.yuyue_rlt = null;
        target.is_true_pay_tv = null;

        // Removing the listeners drops the views' references to the anonymous listener objects,
        // which hold the activity.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296471.setOnClickListener(null);
        view2131296471 = null;
    }
}
