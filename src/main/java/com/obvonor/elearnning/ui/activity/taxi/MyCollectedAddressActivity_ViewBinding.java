/*
 * Binds MyCollectedAddressActivity's back_rlt and rlv views by id and routes back_rlt clicks to
 * its onViewClick; unbind undoes all of this and may be called only once.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class MyCollectedAddressActivity_ViewBinding implements Unbinder {
  private MyCollectedAddressActivity target;

  private View back_rltView;

  @UiThread
  public MyCollectedAddressActivity_ViewBinding(MyCollectedAddressActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectedAddressActivity_ViewBinding(final MyCollectedAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_rlt is absent, so the layout must contain both bound ids.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    back_rltView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectedAddressActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;

    back_rltView.setOnClickListener(null);
    back_rltView = null;
  }
}
