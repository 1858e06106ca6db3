/*
 * Looks up the activity's nine annotated views by id, assigns them to its fields and wires the
 * button to onViewClick. The button view is also kept in btnView so unbind can detach its listener
 * after the fields are cleared. Lookup fails if an id is missing from the layout or the view has a
 * different type.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  /**
   * Held only so unbind can remove the click listener, since the target's btn field is nulled
   * first.
   */
  private View btnView;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    target.bank_icon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bank_icon'", ImageView.class);
    target.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
    target.next_rlt = Utils.findRequiredViewAsType(source, R.id.next_rlt, "field 'next_rlt'", RelativeLayout.class);
    target.available_balance_tv = Utils.findRequiredViewAsType(source, R.id.available_balance_tv, "field 'available_balance_tv'", TextView.class);
    // The button is found first and then cast because the same view serves both as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted reset runs, so
    // rapid taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.cash_edt = Utils.findRequiredViewAsType(source, R.id.cash_edt, "field 'cash_edt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.true_cash_tv = Utils.findRequiredViewAsType(source, R.id.true_cash_tv, "field 'true_cash_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_icon = null;
    target.bank_name_tv = null;
    target.next_rlt = null;
    target.available_balance_tv = null;
    target.btn = null;
    target.cash_edt = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.true_cash_tv = null;

    // Removing the listener stops the button from calling into the activity after unbinding.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
