/*
 * Binds an ExamActivity's views to its fields and routes clicks to it, as a ButterKnife Unbinder.
 * The constructor looks up six toolbar and text views and five clickable views in the source view,
 * and assigns each to a field on the target. Each clickable view gets a debounced listener that
 * calls target.onViewClick with the view that was clicked. Those five views are also kept in
 * private fields so unbind can detach their listeners. unbind may run only once, and it leaves the
 * target's bound fields null.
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

public class ExamActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private ExamActivity target;

  /**
   * Each clickable view is held in one of these fields, next to its target field, only so unbind
   * can later remove its listener.
   */
  private View view7f0900be;

  private View view7f09010d;

  private View view7f090134;

  private View view7f09019f;

  private View view7f0901af;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout that drops any of these ids therefore breaks binding at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.submit_question_tv = Utils.findRequiredViewAsType(source, R.id.submit_question_tv, "field 'submit_question_tv'", TextView.class);
    target.bt_load_anwer = Utils.findRequiredViewAsType(source, R.id.bt_load_anwer, "field 'bt_load_anwer'", TextView.class);
    target.right_question_tv = Utils.findRequiredViewAsType(source, R.id.right_question_tv, "field 'right_question_tv'", TextView.class);
    target.wrong_question_tv = Utils.findRequiredViewAsType(source, R.id.wrong_question_tv, "field 'wrong_question_tv'", TextView.class);
    // The raw view is kept for the listener and cast separately for the field. The description
    // names both uses, so a lookup error reports both.
    view = Utils.findRequiredView(source, R.id.right_question_rlt, "field 'right_question_rlt' and method 'onViewClick'");
    target.right_question_rlt = Utils.castView(view, R.id.right_question_rlt, "field 'right_question_rlt'", RelativeLayout.class);
    view7f09019f = view;
    // The debounced listener ignores a click that arrives while another debounced click is still
    // pending. The anonymous class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_question_rlt, "field 'wrong_question_rlt' and method 'onViewClick'");
    target.wrong_question_rlt = Utils.castView(view, R.id.wrong_question_rlt, "field 'wrong_question_rlt'", RelativeLayout.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_question_rlt, "field 'submit_question_rlt' and method 'onViewClick'");
    target.submit_question_rlt = Utils.castView(view, R.id.submit_question_rlt, "field 'submit_question_rlt'", RelativeLayout.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_btn, "field 'up_btn' and method 'onViewClick'");
    target.up_btn = Utils.castView(view, R.id.up_btn, "field 'up_btn'", Button.class);
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onViewClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    view7f0900be = view;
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
    ExamActivity target = this.target;
    // Clearing this.target first makes any later unbind call fail here instead of nulling
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.submit_question_tv = null;
    target.bt_load_anwer = null;
    target.right_question_tv = null;
    target.wrong_question_tv = null;
    target.right_question_rlt = null;
    target.wrong_question_rlt = null;
    target.submit_question_rlt = null;
    target.up_btn = null;
    target.next_btn = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured,
    // so these views no longer keep the activity reachable.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
