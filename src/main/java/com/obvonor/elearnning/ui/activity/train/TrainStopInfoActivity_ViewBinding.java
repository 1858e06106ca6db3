/*
 * Binds the stop-list activity's RecyclerView and back image to its fields and routes clicks on
 * both to onViewClick. unbind removes the listeners and clears the fields.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainStopInfoActivity_ViewBinding implements Unbinder {
  private TrainStopInfoActivity target;

  private View view2131297242;

  private View view2131296424;

  @UiThread
  public TrainStopInfoActivity_ViewBinding(TrainStopInfoActivity target) {
    // The decor view as root covers the whole window, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainStopInfoActivity_ViewBinding(final TrainStopInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, and castView checks the type before the
    // field is set.
    view = Utils.findRequiredView(source, R.id.rlv, "field 'rlv' and method 'onViewClick'");
    target.rlv = (RecyclerView)Utils.castView(view, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = (ImageView)Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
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
    TrainStopInfoActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_img = null;

    // Detaching the listeners drops the anonymous classes holding target, so the views and the
    // activity can be released independently.
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
