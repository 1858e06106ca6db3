/*
 * Wires the pay screen's views to the activity's fields by looking up each id under a root view,
 * throwing an error that names the field if a view is missing or has the wrong type. The pay
 * button also gets a debouncing click listener that forwards to onViewClick. unbind nulls every
 * bound field and detaches that listener, and it throws IllegalStateException if called again
 * after the bindings are cleared.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class MeiTuanPayActivity_ViewBinding implements Unbinder {
    private MeiTuanPayActivity target;

    /**
     * Holds the pay button so unbind can remove its click listener after the target's fields are
     * nulled.
     */
    private View view2131297079;

    @UiThread
    public MeiTuanPayActivity_ViewBinding(MeiTuanPayActivity target) {
        // Uses the window's decor view as the root, so every bound id must be present in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeiTuanPayActivity_ViewBinding(final MeiTuanPayActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.order_name_tv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'order_name_tv'", TextView.class);
        target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
        target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
        target.order_true_pay_tv = Utils.findRequiredViewAsType(source, R.id.order_true_pay_tv, "field 'order_true_pay_tv'", TextView.class);
        target.coupon_account_tv = Utils.findRequiredViewAsType(source, R.id.coupon_account_tv, "field 'coupon_account_tv'", TextView.class);
        target.dis_account_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_tv, "field 'dis_account_tv'", TextView.class);
        target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onViewClick'");
        target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
        view2131297079 = view;
        // The debouncing listener drops a second click until the first has been handled, so a
        // quick double tap does not open two password popups.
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
        MeiTuanPayActivity target = this.target;
        // Clearing target first makes a second unbind call fail here rather than null the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.order_name_tv = null;
        target.order_number_tv = null;
        target.order_total_tv = null;
        target.order_true_pay_tv = null;
        target.coupon_account_tv = null;
        target.dis_account_tv = null;
        target.pay_tv = null;
        target.pay_btn = null;

        view2131297079.setOnClickListener(null);
        view2131297079 = null;
    }
}
