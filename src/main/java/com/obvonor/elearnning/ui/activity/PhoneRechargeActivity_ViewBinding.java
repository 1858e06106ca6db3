/*
 * Connects the views of PhoneRechargeActivity to its fields from a root view and sends clicks on
 * the contacts row and the submit button to onViewClick. unbind clears those fields and listeners
 * so the views no longer reach the activity.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  private View mailListView;
  private View btnView;

  @UiThread
  public PhoneRechargeActivity_ViewBinding(PhoneRechargeActivity target) {
    // Uses the window's decor view as the root to search for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mail_list_rlt, "field 'mail_list_rlt' and method 'onViewClick'");
    target.mail_list_rlt = Utils.castView(view, R.id.mail_list_rlt, "field 'mail_list_rlt'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from this view.
    mailListView = view;
    // The debouncing listener drops a repeated click that comes too soon after the previous one
    // before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.phone_number_edt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phone_number_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.phone_address_tv = Utils.findRequiredViewAsType(source, R.id.phone_address_tv, "field 'phone_address_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.rlv = null;
    target.mail_list_rlt = null;
    target.phone_number_edt = null;
    target.btn = null;
    target.balance_tv = null;
    target.phone_address_tv = null;

    // Removing the listeners breaks their reference to the activity, so the views no longer hold
    // it.
    mailListView.setOnClickListener(null);
    mailListView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
