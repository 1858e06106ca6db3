/*
 * Binds the toolbar, title, three password fields and the submit button of the trade-password
 * layout into ModifyTradePswActivity, and sends debounced clicks on btn to onViewClick. Each
 * lookup throws IllegalStateException if its id is absent or the view type does not match. The
 * one-argument constructor searches the decor view. unbind nulls every field, detaches the
 * listener, and throws if it is called again.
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

public class ModifyTradePswActivity_ViewBinding implements Unbinder {
  private ModifyTradePswActivity target;

  /**
   * Kept apart from target.btn so the listener can still be removed after unbind has cleared that
   * field.
   */
  private View btnView;

  @UiThread
  public ModifyTradePswActivity_ViewBinding(ModifyTradePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTradePswActivity_ViewBinding(final ModifyTradePswActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.old_psw_edt = Utils.findRequiredViewAsType(source, R.id.old_psw_edt, "field 'old_psw_edt'", EditText.class);
    target.new_psw_edt = Utils.findRequiredViewAsType(source, R.id.new_psw_edt, "field 'new_psw_edt'", EditText.class);
    target.confirm_new_psw_edt = Utils.findRequiredViewAsType(source, R.id.confirm_new_psw_edt, "field 'confirm_new_psw_edt'", EditText.class);
    // A single lookup returns the untyped view for the listener, and castView checks that it is a
    // Button before storing it.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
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
    ModifyTradePswActivity target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.old_psw_edt = null;
    target.new_psw_edt = null;
    target.confirm_new_psw_edt = null;
    target.btn = null;

    // Detaching the listener ends the listener's reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
