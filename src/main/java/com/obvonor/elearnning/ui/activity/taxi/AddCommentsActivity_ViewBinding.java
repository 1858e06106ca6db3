/*
 * Wires AddCommentsActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id in the given root and stores it in the activity. Clicks on the back and
 * submit views are routed to onViewClick. unbind undoes all of this and may run only once.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AddCommentsActivity_ViewBinding implements Unbinder {
    private AddCommentsActivity target;

    private View view2131296424;
    private View view2131297386;

    @UiThread
    public AddCommentsActivity_ViewBinding(AddCommentsActivity target) {
        // With no explicit root, the activity window's decor view is searched, so binding must
        // happen after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCommentsActivity_ViewBinding(final AddCommentsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method if the layout lacks
        // this id, so the layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        // Kept only so unbind can remove the click listener again.
        view2131296424 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to
        // onViewClick, whose id switch picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.intro_edt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'intro_edt'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view2131297386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rg_bottom is bound but gets no listener, so unbind only has to null it.
        target.rg_bottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCommentsActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        target.back_img = null;
        target.intro_edt = null;
        target.tv_count = null;
        target.submit_btn = null;
        target.rg_bottom = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listener objects after unbind.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131297386.setOnClickListener(null);
        view2131297386 = null;
    }
}
