/*
 * Connects an AddNewLinkPersonActivity to its views. The constructor finds the RecyclerView and
 * three clickable views under the given root and stores them in the activity's fields. Clicks on
 * those three views go to the activity's single onViewClick method through debouncing listeners,
 * which suppress near-simultaneous repeat clicks. The clickable views are also kept here so that
 * unbind can later detach their listeners. unbind may run only once and clears both the activity's
 * fields and the kept views.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AddNewLinkPersonActivity_ViewBinding implements Unbinder {
  private AddNewLinkPersonActivity target;

  /**
   * Holds the back button view only so unbind can remove its listener; the two fields below do the
   * same for the save text and the card-number row.
   */
  private View view7f090154;

  private View view7f090819;

  private View view7f0901bf;

  @UiThread
  public AddNewLinkPersonActivity_ViewBinding(AddNewLinkPersonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewLinkPersonActivity_ViewBinding(final AddNewLinkPersonActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    // castView throws if the found view is not an ImageView.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // clears it.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'onViewClick'");
    target.save_tv = Utils.castView(view, R.id.save_tv, "field 'save_tv'", TextView.class);
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_card_no_rlt, "field 'add_card_no_rlt' and method 'onViewClick'");
    target.add_card_no_rlt = Utils.castView(view, R.id.add_card_no_rlt, "field 'add_card_no_rlt'", RelativeLayout.class);
    view7f0901bf = view;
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
    AddNewLinkPersonActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_img = null;
    target.save_tv = null;
    target.add_card_no_rlt = null;

    // Detaching the listeners stops the views from calling back into, or holding on to, the
    // unbound activity.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
  }
}
