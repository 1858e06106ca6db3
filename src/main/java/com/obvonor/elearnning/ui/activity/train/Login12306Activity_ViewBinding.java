/*
 * Connects Login12306Activity's view fields to the views of its layout and sends clicks on four of
 * them to onViewClick. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any given root. Each clickable view is also kept in its own field so
 * unbind can detach its listener. After unbind clears the target, a second call throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class Login12306Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then also marks the binding as cleared.
   */
  private Login12306Activity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners; the edit
   * texts have no listener and are not kept.
   */
  private View view2131296749;

  private View view2131296424;

  private View view2131297134;

  private View view2131297386;

  @UiThread
  public Login12306Activity_ViewBinding(Login12306Activity target) {
    // Uses the whole window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login12306Activity_ViewBinding(final Login12306Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv' and method 'onViewClick'");
    target.forget_12306_psw_tv = Utils.castView(view, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv'", TextView.class);
    view2131296749 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a quick double tap on submit reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_tv, "field 'problem_tv' and method 'onViewClick'");
    target.problem_tv = Utils.castView(view, R.id.problem_tv, "field 'problem_tv'", TextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.psw_edt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'psw_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login12306Activity target = this.target;
    // The cleared target makes a repeated unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_12306_psw_tv = null;
    target.back_img = null;
    target.problem_tv = null;
    target.submit_btn = null;
    target.account_edt = null;
    target.psw_edt = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep it reachable.
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
