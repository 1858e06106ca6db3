/*
 * Finds the back button, search field, add button, list, count label and submit button in the
 * given root view, and assigns them to the activity's annotated fields. Clicks on back, add and
 * submit all go to the activity's onViewClick, which switches on the view id. The search field,
 * list and label are only looked up, with no listener. unbind works once: it nulls all six fields,
 * then detaches the three click listeners through the views kept in this object. Calling it again
 * throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainAddPersonActivity_ViewBinding implements Unbinder {
  private TrainAddPersonActivity target;

  /**
   * The three view fields keep the clickable views here, so their listeners can be removed in
   * unbind after the activity's fields are nulled.
   */
  private View view2131296836;

  private View view2131296328;

  private View view2131297386;

  @UiThread
  public TrainAddPersonActivity_ViewBinding(TrainAddPersonActivity target) {
    // The decor view is the lookup root, so the binding must be created after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAddPersonActivity_ViewBinding(final TrainAddPersonActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method in the message so a
    // layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handling go through findRequiredViewAsType, which finds and casts in one
    // step.
    target.serch_person_edt = Utils.findRequiredViewAsType(source, R.id.serch_person_edt, "field 'serch_person_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_link_img, "field 'add_link_img' and method 'onViewClick'");
    target.add_link_img = Utils.castView(view, R.id.add_link_img, "field 'add_link_img'", ImageView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.have_choose_tv = Utils.findRequiredViewAsType(source, R.id.have_choose_tv, "field 'have_choose_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297386 = view;
    // Submit uses the same debounced path, so a quick double tap passes the result back once.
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
    TrainAddPersonActivity target = this.target;
    // Clearing this.target first is what makes a second unbind call hit the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.serch_person_edt = null;
    target.add_link_img = null;
    target.rlv = null;
    target.have_choose_tv = null;
    target.submit_btn = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
