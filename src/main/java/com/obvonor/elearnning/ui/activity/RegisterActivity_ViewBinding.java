/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to onViewClick through debouncing listeners. The constructor looks up each view by
 * id, checks its type and keeps the clickable ones. unbind later nulls the activity's fields and
 * detaches those listeners, and it may run only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131297614;

  private View view2131297299;

  private View view2131296940;

  private View view2131297321;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, and
    // castView does the same when the view has another type. The lookups stop at the first
    // failure.
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onViewClick'");
    target.user_agreement_tv = Utils.castView(view, R.id.user_agreement_tv, "field 'user_agreement_tv'", TextView.class);
    view2131297614 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, in addition to
    // the isFastClick check in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // logoImg has no listener, so it is looked up and cast in one call.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_hide_img, "field 'show_hide_img' and method 'onViewClick'");
    target.show_hide_img = Utils.castView(view, R.id.show_hide_img, "field 'show_hide_img'", ImageView.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.confirm_password_edt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'confirm_password_edt'", EditText.class);
    target.user_name_edt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'user_name_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind is refused with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the check above trips on any later call.
    this.target = null;

    target.user_agreement_tv = null;
    target.logoImg = null;
    target.sendCodeTv = null;
    target.loginBtn = null;
    target.phone_edt = null;
    target.code_edt = null;
    target.password_edt = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.show_hide_img = null;
    target.confirm_password_edt = null;
    target.user_name_edt = null;

    // Listeners are removed from the stored views before the references are dropped, so these
    // views no longer reach the activity through the listeners.
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
  }
}
