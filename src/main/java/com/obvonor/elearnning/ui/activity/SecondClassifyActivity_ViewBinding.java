/*
 * Binds the four header views of SecondClassifyActivity and routes clicks on the title and the
 * search icon to its onViewClick. Both clickable views are also kept in fields of this class.
 * unbind uses them to remove the listeners and sets the activity's fields to null.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class SecondClassifyActivity_ViewBinding implements Unbinder {
  private SecondClassifyActivity target;

  /**
   * Holds the title view so unbind can remove its click listener.
   */
  private View view2131297446;

  /**
   * Holds the search icon view for the same reason.
   */
  private View view2131297275;

  @UiThread
  public SecondClassifyActivity_ViewBinding(SecondClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondClassifyActivity_ViewBinding(final SecondClassifyActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'onViewClick'");
    target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
    view2131297446 = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener to onViewClick, with the clicked
    // view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.top_vv = Utils.findRequiredView(source, R.id.top_vv, "field 'top_vv'");
    target.top_rlt = Utils.findRequiredViewAsType(source, R.id.top_rlt, "field 'top_rlt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'search_img' and method 'onViewClick'");
    target.search_img = Utils.castView(view, R.id.search_img, "field 'search_img'", ImageView.class);
    view2131297275 = view;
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
    SecondClassifyActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.top_vv = null;
    target.top_rlt = null;
    target.search_img = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity.
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
