/*
 * Binds TrainDetailsActivity's view fields to views found by id and routes taps on six of them to
 * the activity's OnViewClick method. The constructor does every lookup up front and stops at the
 * first missing or mistyped view. For each clickable view, it keeps a private reference so the
 * click can be detached later. unbind reverses the work: it nulls the activity's fields, then
 * removes each listener. The binding is meant for one bind followed by one unbind.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled in; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private TrainDetailsActivity target;

    @UiThread
    public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
        // Looks ids up in the whole window's decor view, so the activity's content view must
        // already be set, or the first required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainDetailsActivity_ViewBinding(final TrainDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting the description string when the id is
        // absent, and castView throws when the view is not an ImageView, so a layout mismatch
        // fails here at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'OnViewClick'");
        target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
        // The view is also kept in its own field so unbind can still detach the listener after the
        // activity's field has been nulled.
        view7f090110 = view;
        // Repeated taps that come too quickly are dropped. Every clickable view here forwards to
        // the same OnViewClick, which must tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'OnViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        view7f0900a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // Display-only views are found and cast in one call, with no listener and no extra
        // reference kept.
        target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
        target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
        target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
        target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
        target.train_no_tv = Utils.findRequiredViewAsType(source, R.id.train_no_tv, "field 'train_no_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_info_tv, "field 'stop_info_tv' and method 'OnViewClick'");
        target.stop_info_tv = Utils.castView(view, R.id.stop_info_tv, "field 'stop_info_tv'", TextView.class);
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'OnViewClick'");
        target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'OnViewClick'");
        target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'OnViewClick'");
        target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
        view7f090053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // rlv is bound with no adapter or layout manager; the activity must supply those.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target and setting the field to null before anything else makes a second unbind
        // call throw instead of working on an already released activity.
        TrainDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.choose_date_img = null;
        target.back_img = null;
        target.start_name_tv = null;
        target.end_name_tv = null;
        target.start_time_tv = null;
        target.end_time_tv = null;
        target.start_date_tv = null;
        target.end_date_tv = null;
        target.use_time_tv = null;
        target.train_no_tv = null;
        target.stop_info_tv = null;
        target.before_tv = null;
        target.date_tv = null;
        target.after_day = null;
        target.rlv = null;

        // Each anonymous listener captured target, so leaving them on the views would keep the
        // activity reachable after unbind. These fields are all non-null here, because a
        // constructor that returned set every one of them.
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f090053.setOnClickListener(null);
        view7f090053 = null;
    }

    private View view7f090110;
    private View view7f0900a8;
    private View view7f090463;
    private View view7f0900bb;
    private View view7f09017e;
    private View view7f090053;
}
