/*
 * Connects MyCourseFragment's annotated view fields and its onViewClick handler to views found in
 * a source hierarchy, and undoes that in unbind. The constructor looks up each view, casts it to
 * the field's type, and for the four clickable views keeps a reference so their listener can be
 * removed later. Clicks pass through DebouncingOnClickListener before reaching onViewClick. unbind
 * works once: it clears the target first, throws on a second call, then nulls the fields and
 * detaches every listener.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields serve the
   * same purpose.
   */
  private View view2131296552;

  private View view2131297335;

  private View view2131296523;

  private View view2131296512;

  @UiThread
  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the view is absent, with the field name in the
    // message.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    // One lookup both fills clear_rlt and wires its click to onViewClick; sort_tv below is handled
    // the same way.
    view = Utils.findRequiredView(source, R.id.clear_rlt, "field 'clear_rlt' and method 'onViewClick'");
    target.clear_rlt = Utils.castView(view, R.id.clear_rlt, "field 'clear_rlt'", RelativeLayout.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_tv, "field 'sort_tv' and method 'onViewClick'");
    target.sort_tv = Utils.castView(view, R.id.sort_tv, "field 'sort_tv'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.total_money_tv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'total_money_tv'", TextView.class);
    target.choose_img = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'choose_img'", ImageView.class);
    // choose_all_llt and check_out_btn have no field in the fragment, so only their click handler
    // is wired.
    view = Utils.findRequiredView(source, R.id.choose_all_llt, "method 'onViewClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_out_btn, "method 'onViewClick'");
    view2131296512 = view;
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
    MyCourseFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails.
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.search_edt = null;
    target.clear_rlt = null;
    target.sort_tv = null;
    target.total_money_tv = null;
    target.choose_img = null;

    // Each stored view loses its listener, so it no longer calls into the fragment.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
