/*
 * Binds ExamDetailsActivity's views to its fields and routes clicks on next_btn, up_btn and
 * exam_list_rlt to its onClick, as a ButterKnife Unbinder. The constructor fills the target's
 * fields from the source view. It also keeps the three clickable views so unbind can detach their
 * listeners. unbind clears everything the constructor set and may run only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ExamDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which makes a second unbind throw.
   */
  private ExamDetailsActivity target;

  private View view7f0900be;

  private View view7f09010d;

  /**
   * Holds exam_list_rlt, which has a listener but no target field, so unbind only removes its
   * listener.
   */
  private View view7f0901a3;

  @UiThread
  public ExamDetailsActivity_ViewBinding(ExamDetailsActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailsActivity_ViewBinding(final ExamDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.question_desc_tv = Utils.findRequiredViewAsType(source, R.id.question_desc_tv, "field 'question_desc_tv'", TextView.class);
    target.question_analytical_tv = Utils.findRequiredViewAsType(source, R.id.question_analytical_tv, "field 'question_analytical_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    view7f0900be = view;
    // All three listeners call the same onClick, which tells the views apart by id. The debounced
    // listener ignores a click that arrives while another debounced click is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_btn, "field 'up_btn' and method 'onClick'");
    target.up_btn = Utils.castView(view, R.id.up_btn, "field 'up_btn'", Button.class);
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right_question_tv = Utils.findRequiredViewAsType(source, R.id.right_question_tv, "field 'right_question_tv'", TextView.class);
    target.wrong_question_tv = Utils.findRequiredViewAsType(source, R.id.wrong_question_tv, "field 'wrong_question_tv'", TextView.class);
    target.bt_load_anwer = Utils.findRequiredViewAsType(source, R.id.bt_load_anwer, "field 'bt_load_anwer'", TextView.class);
    target.user_answer_tv = Utils.findRequiredViewAsType(source, R.id.user_answer_tv, "field 'user_answer_tv'", TextView.class);
    // Only the handler is named in the description, because this view is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.exam_list_rlt, "method 'onClick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailsActivity target = this.target;
    // Nulling this.target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.question_desc_tv = null;
    target.question_analytical_tv = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.up_btn = null;
    target.right_question_tv = null;
    target.wrong_question_tv = null;
    target.bt_load_anwer = null;
    target.user_answer_tv = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
