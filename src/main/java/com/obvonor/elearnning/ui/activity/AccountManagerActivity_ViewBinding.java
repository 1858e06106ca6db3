/*
 * Butter Knife binder for AccountManagerActivity: it finds the toolbar, title, phone row, phone
 * text and logout button in the window, assigns them to the activity's fields, and sends clicks on
 * the phone row and the logout button to onViewClick. unbind clears every field and removes both
 * listeners.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Held so unbind can clear this view's click listener.
   */
  private View changePhoneRltView;

  private View loginOutBtnView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Lookups start from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // One lookup binds both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.change_phone_rlt, "field 'change_phone_rlt' and method 'onViewClick'");
    target.change_phone_rlt = Utils.castView(view, R.id.change_phone_rlt, "field 'change_phone_rlt'", RelativeLayout.class);
    changePhoneRltView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not open CheckInfoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'login_out_btn' and method 'onViewClick'");
    target.login_out_btn = Utils.castView(view, R.id.login_out_btn, "field 'login_out_btn'", Button.class);
    loginOutBtnView = view;
    // A debounced click on logout goes to the same onViewClick switch as the phone row.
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
    AccountManagerActivity target = this.target;
    // Unbinding twice throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.change_phone_rlt = null;
    target.phone_tv = null;
    target.login_out_btn = null;

    // Listeners are removed so the views no longer keep a reference to the activity.
    changePhoneRltView.setOnClickListener(null);
    changePhoneRltView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
  }
}
