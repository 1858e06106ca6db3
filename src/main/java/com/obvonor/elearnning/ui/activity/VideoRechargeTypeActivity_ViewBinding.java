/*
 * Binds VideoRechargeTypeActivity to its layout. The constructor looks up rlv, back_rlt and
 * recharge_record_tv in the source view, assigns them to the target's fields, and routes clicks on
 * the last two to onViewClick. unbind reverses every step. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.obvonor.elearnning.ui.activity;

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

public class VideoRechargeTypeActivity_ViewBinding implements Unbinder {
  private VideoRechargeTypeActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296427;

  private View view2131297182;

  @UiThread
  public VideoRechargeTypeActivity_ViewBinding(VideoRechargeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRechargeTypeActivity_ViewBinding(final VideoRechargeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_record_tv, "field 'recharge_record_tv' and method 'onViewClick'");
    target.recharge_record_tv = Utils.castView(view, R.id.recharge_record_tv, "field 'recharge_record_tv'", TextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRechargeTypeActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_rlt = null;
    target.recharge_record_tv = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
