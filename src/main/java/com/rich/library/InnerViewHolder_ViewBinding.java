/*
 * Binds seven views of an InnerViewHolder from a root view and clears them again with
 * ButterKnife's Unbinder. The constructor looks up each view by id and stores it on the target,
 * and unbind later sets those same fields back to null. Unbind works only once per binding.
 */
package com.rich.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InnerViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind call fail.
   */
  private InnerViewHolder target;

  @UiThread
  public InnerViewHolder_ViewBinding(InnerViewHolder target, View view) {
    this.target = target;

    // A required lookup throws if the id is absent under view, and its message names the field;
    // the AsType variants also cast the view to the given class.
    target.leftView = Utils.findRequiredView(view, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(view, R.id.right_view, "field 'rightView'");
    target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    target.dot = Utils.findRequiredView(view, R.id.dot, "field 'dot'");
    target.go_out_tv = Utils.findRequiredViewAsType(view, R.id.go_out_tv, "field 'go_out_tv'", TextView.class);
    target.date_rlt = Utils.findRequiredViewAsType(view, R.id.date_rlt, "field 'date_rlt'", RelativeLayout.class);
    target.today_tv = Utils.findRequiredViewAsType(view, R.id.today_tv, "field 'today_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerViewHolder target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.rightView = null;
    target.date = null;
    target.dot = null;
    target.go_out_tv = null;
    target.date_rlt = null;
    target.today_tv = null;
  }
}
