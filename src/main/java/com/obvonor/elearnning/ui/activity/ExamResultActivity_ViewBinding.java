/*
 * Binds the exam result screen's text views and both buttons into the activity's fields and routes
 * clicks on the two buttons to its onViewClick. Each view is looked up by id from the source view,
 * and the lookup fails with an exception naming the field if the view is missing or of the wrong
 * type. The buttons are also kept here, so unbind can remove their listeners once the activity's
 * fields are nulled. unbind may run only once per binding.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  private View view7f080122;

  private View view7f080123;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.result_tv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'result_tv'", TextView.class);
    target.result_hint_tv = Utils.findRequiredViewAsType(source, R.id.result_hint_tv, "field 'result_hint_tv'", TextView.class);
    target.right_num_tv = Utils.findRequiredViewAsType(source, R.id.right_num_tv, "field 'right_num_tv'", TextView.class);
    target.wrong_num_tv = Utils.findRequiredViewAsType(source, R.id.wrong_num_tv, "field 'wrong_num_tv'", TextView.class);
    target.un_select_num_tv = Utils.findRequiredViewAsType(source, R.id.un_select_num_tv, "field 'un_select_num_tv'", TextView.class);
    // Fetched untyped first so the one view can be both cast into left_btn and given the click
    // listener; the description string appears in any failure message.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'left_btn' and method 'onViewClick'");
    target.left_btn = Utils.castView(view, R.id.left_btn, "field 'left_btn'", Button.class);
    view7f080122 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClick, which tells
    // the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onViewClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", Button.class);
    view7f080123 = view;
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
    ExamResultActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.result_tv = null;
    target.result_hint_tv = null;
    target.right_num_tv = null;
    target.wrong_num_tv = null;
    target.un_select_num_tv = null;
    target.left_btn = null;
    target.right_btn = null;

    // Detaching the listeners through the stored views drops the listener objects' hold on the
    // activity after its fields are already null.
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
  }
}
