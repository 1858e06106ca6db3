/*
 * Binds ReSetTradePswActivity's view fields and routes clicks on its two buttons to onViewClick.
 * The constructor looks up each view by id, checks that it is present and casts it to the field's
 * type. The two clickable views are kept so unbind can detach their listeners. unbind nulls every
 * bound field and can run only once per binding.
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

public class ReSetTradePswActivity_ViewBinding implements Unbinder {
  private ReSetTradePswActivity target;

  private View viewBtn;

  private View viewGetCodeBtn;

  @UiThread
  public ReSetTradePswActivity_ViewBinding(ReSetTradePswActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetTradePswActivity_ViewBinding(final ReSetTradePswActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.trade_psw_tv = Utils.findRequiredViewAsType(source, R.id.trade_psw_tv, "field 'trade_psw_tv'", EditText.class);
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    // get_code_btn serves as both a field and a click target, so the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'get_code_btn' and method 'onViewClick'");
    target.get_code_btn = Utils.castView(view, R.id.get_code_btn, "field 'get_code_btn'", Button.class);
    viewGetCodeBtn = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // passing them to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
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
    ReSetTradePswActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.account_tv = null;
    target.phone_tv = null;
    target.trade_psw_tv = null;
    target.code_edt = null;
    target.get_code_btn = null;
    target.btn = null;

    // Removing the listeners breaks the views' reference back to the activity through the click
    // callbacks.
    viewGetCodeBtn.setOnClickListener(null);
    viewGetCodeBtn = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
