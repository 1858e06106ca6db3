/*
 * Wires CreditExchangeActivity's views by id and routes the button's clicks to onViewClick.
 * Unbinding nulls the fields and detaches the click listener, and it may be done only once.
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

public class CreditExchangeActivity_ViewBinding implements Unbinder {
  private CreditExchangeActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View btnView;

  @UiThread
  public CreditExchangeActivity_ViewBinding(CreditExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditExchangeActivity_ViewBinding(final CreditExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.exchange_account_edt = Utils.findRequiredViewAsType(source, R.id.exchange_account_edt, "field 'exchange_account_edt'", TextView.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.exchange_num_edt = Utils.findRequiredViewAsType(source, R.id.exchange_num_edt, "field 'exchange_num_edt'", EditText.class);
    // The button is found as a plain View first, so the same reference can both be cast into the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener drops taps that come in rapid succession, before the activity's own
    // isFastClick check.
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
    CreditExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.exchange_account_edt = null;
    target.balance_tv = null;
    target.exchange_num_edt = null;
    target.btn = null;

    // Removes the listener so it no longer holds the activity after unbinding.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
