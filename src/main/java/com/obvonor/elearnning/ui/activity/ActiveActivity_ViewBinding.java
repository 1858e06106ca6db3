/*
 * Connects ActiveActivity to its views. The constructor looks up each view by id in a root view
 * and stores it in the matching activity field. It routes clicks on the send-code text and the
 * activation button into onViewClick. unbind later clears the fields and listeners, and a second
 * call throws.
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

public class ActiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ActiveActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131297299;

  private View view2131296312;

  @UiThread
  public ActiveActivity_ViewBinding(ActiveActivity target) {
    // With no root given, the activity's decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.user_name_edt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'user_name_edt'", EditText.class);
    target.company_edt = Utils.findRequiredViewAsType(source, R.id.company_edt, "field 'company_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    // Found once and then cast, because the same view is needed both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onViewClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    view2131297299 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before passing a
    // click to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_psw_edt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_edt, "field 'confirm_psw_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.active_btn, "field 'active_btn' and method 'onViewClick'");
    target.active_btn = Utils.castView(view, R.id.active_btn, "field 'active_btn'", Button.class);
    view2131296312 = view;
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
    ActiveActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.account_edt = null;
    target.user_name_edt = null;
    target.company_edt = null;
    target.phone_edt = null;
    target.send_code_tv = null;
    target.code_edt = null;
    target.password_edt = null;
    target.confirm_psw_edt = null;
    target.active_btn = null;

    // The listeners capture the activity, so they are removed before the references are dropped.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
