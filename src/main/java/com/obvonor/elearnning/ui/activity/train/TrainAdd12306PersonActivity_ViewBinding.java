/*
 * Looks up the list, back and confirm views in the given root view, stores them in the activity's
 * fields, and routes clicks on back and confirm to the activity's onViewClick. unbind undoes this
 * once: it nulls the activity's fields and removes both click listeners.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainAdd12306PersonActivity_ViewBinding implements Unbinder {
  private TrainAdd12306PersonActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view after the activity's own field
   * has been cleared.
   */
  private View view2131296427;

  private View view2131297392;

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(TrainAdd12306PersonActivity target) {
    // The window's decor view is the root, so every id below must be found in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(final TrainAdd12306PersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // findRequiredView throws if the id is missing, so the layout must contain back_rlt.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297392 = view;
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
    TrainAdd12306PersonActivity target = this.target;
    // A second unbind call fails fast here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_rlt = null;
    target.sure_tv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity along with the
    // view references.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
