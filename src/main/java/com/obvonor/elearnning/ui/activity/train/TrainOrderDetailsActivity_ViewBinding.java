/*
 * Binds TrainOrderDetailsActivity's order-detail views, the list and the refresh layout to fields
 * by id, and sends taps on six views to the activity's onViewClick. The constructor resolves every
 * id eagerly and fails on the first missing or mistyped view. Each clickable view is also kept in
 * a private field. unbind first nulls the activity's fields, then detaches those listeners, and it
 * may run only once. The more_tv view is bound only for its click and has no field in the
 * activity.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainOrderDetailsActivity_ViewBinding implements Unbinder {
    private TrainOrderDetailsActivity target;

    @UiThread
    public TrainOrderDetailsActivity_ViewBinding(TrainOrderDetailsActivity target) {
        // Searches the window's decor view, so this form needs the content view set before it
        // runs; otherwise a required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainOrderDetailsActivity_ViewBinding(final TrainOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing back_rlt id produces
        // an error that points at both the field and the method.
        view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
        target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
        // Kept separately so unbind can remove the listener even after target.back_rlt has been
        // cleared.
        view7f0900ab = view;
        // Closely spaced repeat taps are dropped. All six clickable views share onViewClick, which
        // has to branch on the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rlv gets no listener or adapter here; the activity must configure it after binding.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
        target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
        target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
        view7f090461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These views are display only, so each is found and cast in one call and no reference is
        // kept for unbind.
        target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
        target.start_area_tv = Utils.findRequiredViewAsType(source, R.id.start_area_tv, "field 'start_area_tv'", TextView.class);
        target.end_area_tv = Utils.findRequiredViewAsType(source, R.id.end_area_tv, "field 'end_area_tv'", TextView.class);
        target.ticket_no_tv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticket_no_tv'", TextView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
        target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
        target.arrive_date_tv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'arrive_date_tv'", TextView.class);
        target.contact_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_phone_tv, "field 'contact_name_phone_tv'", TextView.class);
        target.make_order_date_tv = Utils.findRequiredViewAsType(source, R.id.make_order_date_tv, "field 'make_order_date_tv'", TextView.class);
        target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
        target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
        target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
        // The field is refreshLayout while the layout id is refresh; the description uses the
        // field name, so a failure names the Java field rather than the id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // more_tv is needed only for its click, so nothing is assigned on the activity, and
        // view7f0902dd is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClick'");
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainOrderDetailsActivity target = this.target;
        // Clearing target before the work makes any second unbind call throw rather than repeat
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity that still reads these fields gets null, and so a
        // NullPointerException, instead of reaching views that are no longer bound.
        target.back_rlt = null;
        target.rlv = null;
        target.money_rlt = null;
        target.submit_btn = null;
        target.stop_info = null;
        target.up_down_img = null;
        target.start_area_tv = null;
        target.end_area_tv = null;
        target.ticket_no_tv = null;
        target.start_time_tv = null;
        target.arrive_time_tv = null;
        target.start_date_tv = null;
        target.arrive_date_tv = null;
        target.contact_name_phone_tv = null;
        target.make_order_date_tv = null;
        target.order_no_tv = null;
        target.money_tv = null;
        target.use_time_tv = null;
        target.cancel_tv = null;
        target.order_state = null;
        target.refreshLayout = null;

        // Each listener captured the final target parameter, so removing them stops the views from
        // holding the activity after unbind.
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f090461.setOnClickListener(null);
        view7f090461 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
    }

    /**
     * One reference per clickable view, including more_tv, which has no matching field in the
     * activity.
     */
    private View view7f0900ab;
    private View view7f0902d6;
    private View view7f09046a;
    private View view7f090461;
    private View view7f0900de;
    private View view7f0902dd;
}
