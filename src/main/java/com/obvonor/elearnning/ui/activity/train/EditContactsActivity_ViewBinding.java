/*
 * Connects EditContactsActivity's annotated fields and its onViewClick method to real views. The
 * constructor finds back_img, save_tv, add_card_no_rlt and rlv in the source view, casts each to
 * its field type, and gives the first three click listeners that forward to onViewClick. unbind
 * undoes this and may run only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class EditContactsActivity_ViewBinding implements Unbinder {
    private EditContactsActivity target;

    /**
     * These are kept so unbind can remove the listeners from the same views they were set on.
     */
    private View view2131296424;
    private View view2131297255;
    private View view2131296323;

    @UiThread
    public EditContactsActivity_ViewBinding(EditContactsActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditContactsActivity_ViewBinding(final EditContactsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw with this description when the id is absent or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        view2131296424 = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'onViewClick'");
        target.save_tv = Utils.castView(view, R.id.save_tv, "field 'save_tv'", TextView.class);
        view2131297255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_card_no_rlt, "field 'add_card_no_rlt' and method 'onViewClick'");
        target.add_card_no_rlt = Utils.castView(view, R.id.add_card_no_rlt, "field 'add_card_no_rlt'", RelativeLayout.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rlv has no click handler, so it is only found and cast.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditContactsActivity target = this.target;
        // A second call throws because target was cleared to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_img = null;
        target.save_tv = null;
        target.add_card_no_rlt = null;
        target.rlv = null;

        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131297255.setOnClickListener(null);
        view2131297255 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
    }
}
