/*
 * Connects CheckInfoActivity's annotated fields to views in its layout and routes clicks on the
 * get-code and confirm buttons to onViewClick. The one-argument constructor binds against the
 * window's decor view; the two-argument one looks up each id under source and fails if a required
 * view is missing or has the wrong type. unbind clears every field and both listeners, and may run
 * only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CheckInfoActivity_ViewBinding implements Unbinder {
  private CheckInfoActivity target;

  /**
   * Kept so unbind can detach the get-code button's click listener.
   */
  private View view2131296760;

  /**
   * Kept so unbind can detach the confirm button's click listener.
   */
  private View view2131296462;

  @UiThread
  public CheckInfoActivity_ViewBinding(CheckInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInfoActivity_ViewBinding(final CheckInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'get_code_btn' and method 'onViewClick'");
    target.get_code_btn = Utils.castView(view, R.id.get_code_btn, "field 'get_code_btn'", Button.class);
    view2131296760 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInfoActivity target = this.target;
    // A second unbind fails with IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.get_code_btn = null;
    target.code_edt = null;
    target.btn = null;
    target.phone_tv = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
