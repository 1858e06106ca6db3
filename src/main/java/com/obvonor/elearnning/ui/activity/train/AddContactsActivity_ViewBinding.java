/*
 * Wires AddContactsActivity to its layout: the constructor looks up the two input fields and the
 * two clickable views in the source view, stores them in the activity's fields and routes both
 * clicks to onViewClick. The clickable views are also kept here so that unbind can detach their
 * listeners and clear every reference; unbind may run only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  private View view7f090154;

  private View view7f090800;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    // With no explicit source, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    // The required lookup fails with an error naming this field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view7f090154 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so quick repeated taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view7f090800 = view;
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
    AddContactsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_edt = null;
    target.phone_edt = null;
    target.back_img = null;
    target.submit_btn = null;

    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
  }
}
