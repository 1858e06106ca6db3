/*
 * Wires PassExamFragment's annotated fields and click handler to views from the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id and stores it in
 * the target's fields. For the three buttons it keeps the view so unbind can later detach its
 * listener. Each listener forwards taps to target.onClick through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind may run once only: a second call finds target null and
 * throws.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PassExamFragment_ViewBinding implements Unbinder {
    private PassExamFragment target;
    /**
     * Each button view is kept so unbind can remove its click listener.
     */
    private View view7f09010c;
    private View view7f090187;
    private View view7f0900de;

    @UiThread
    public PassExamFragment_ViewBinding(final PassExamFragment target, View source) {
        this.target = target;

        View view;
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.edit_rlt = Utils.findRequiredViewAsType(source, R.id.edit_rlt, "field 'edit_rlt'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.choose_all_tv, "field 'choose_all_tv' and method 'onClick'");
        target.choose_all_tv = Utils.castView(view, R.id.choose_all_tv, "field 'choose_all_tv'", TextView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
        target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        view7f090187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PassExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail straight away.
        this.target = null;

        target.rlv = null;
        target.refresh = null;
        target.edit_rlt = null;
        target.choose_all_tv = null;
        target.delete_tv = null;
        target.cancel_tv = null;

        // Removing the listeners drops their reference to target, so the views no longer hold the
        // fragment.
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f090187.setOnClickListener(null);
        view7f090187 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
    }
}
