/*
 * Connects ForgetPswActivity's fields and click handling to its layout. The constructor looks up
 * each required view in the source and assigns it to the matching activity field. The four
 * clickable views also get a debouncing listener that forwards to onViewClick, and their
 * references are kept. unbind clears the fields, detaches those listeners and refuses a second
 * call.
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

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View view2131297299;

  private View view2131296940;

  private View view2131297321;

  private View view2131297320;

  /**
   * Uses the window's decor view as the root to search, so every bound id must be somewhere in the
   * activity's content.
   */
  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error Butter Knife raises if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    // The reference is kept only so unbind can remove this listener later.
    view2131297299 = view;
    // The debouncing listener forwards the clicked view, so onViewClick can switch on its id.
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
    // These views take no clicks, so they are looked up and cast in a single step and no reference
    // is kept.
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_password_edt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'confirm_password_edt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.show_confirm_hide_img, "field 'show_confirm_hide_img' and method 'onViewClick'");
    target.show_confirm_hide_img = Utils.castView(view, R.id.show_confirm_hide_img, "field 'show_confirm_hide_img'", ImageView.class);
    view2131297320 = view;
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
    ForgetPswActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the views; using a field after unbind fails.
    target.sendCodeTv = null;
    target.loginBtn = null;
    target.phone_edt = null;
    target.account_edt = null;
    target.code_edt = null;
    target.password_edt = null;
    target.confirm_password_edt = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.show_hide_img = null;
    target.show_confirm_hide_img = null;

    // Each kept view has its listener removed, so it no longer calls back into the activity.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
  }
}
