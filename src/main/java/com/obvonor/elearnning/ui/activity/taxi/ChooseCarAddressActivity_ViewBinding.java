/*
 * Binds the views of ChooseCarAddressActivity's layout onto its fields and sends clicks on seven
 * of them to the activity's onViewClick. The two-argument constructor finds each view by id under
 * a source view and casts it to the field's type. For a clickable view it also keeps the view in a
 * private field and attaches a debounced click listener. unbind may run only once; it clears the
 * activity's view fields and removes the kept views' listeners so the activity can be released.
 */
package com.obvonor.elearnning.ui.activity.taxi;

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

public class ChooseCarAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChooseCarAddressActivity target;

  /**
   * These are the kept views for the seven clickable targets. Each one is held only so unbind can
   * remove its click listener.
   */
  private View view2131296424;

  private View view2131296525;

  private View view2131297315;

  private View view2131296802;

  private View view2131296572;

  private View view2131296568;

  private View view2131296799;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs. Otherwise the required lookups fail.
   */
  @UiThread
  public ChooseCarAddressActivity_ViewBinding(ChooseCarAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarAddressActivity_ViewBinding(final ChooseCarAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate calls here because the same view is needed twice:
    // as the typed field, and as the plain View that receives the listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    // The clicked view itself is passed to onViewClick, so the activity tells the seven sources
    // apart by view id. The debouncing base class collapses rapid repeat clicks into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_tv, "field 'choose_city_tv' and method 'onViewClick'");
    target.choose_city_tv = Utils.castView(view, R.id.choose_city_tv, "field 'choose_city_tv'", TextView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_img, "field 'shoucang_img' and method 'onViewClick'");
    target.shoucang_img = Utils.castView(view, R.id.shoucang_img, "field 'shoucang_img'", ImageView.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These six views are only looked up and typed, with no click handling. unbind therefore
    // clears them as fields but has no listener to remove from them.
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.home_edit_icon = Utils.findRequiredViewAsType(source, R.id.home_edit_icon, "field 'home_edit_icon'", ImageView.class);
    target.company_edit_icon = Utils.findRequiredViewAsType(source, R.id.company_edit_icon, "field 'company_edit_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_rlt, "field 'home_rlt' and method 'onViewClick'");
    target.home_rlt = Utils.castView(view, R.id.home_rlt, "field 'home_rlt'", RelativeLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_rlt, "field 'company_rlt' and method 'onViewClick'");
    target.company_rlt = Utils.castView(view, R.id.company_rlt, "field 'company_rlt'", RelativeLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.home_show_tv = Utils.findRequiredViewAsType(source, R.id.home_show_tv, "field 'home_show_tv'", TextView.class);
    target.company_show_tv = Utils.findRequiredViewAsType(source, R.id.company_show_tv, "field 'company_show_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_edit_rlt, "field 'company_edit_rlt' and method 'onViewClick'");
    target.company_edit_rlt = Utils.castView(view, R.id.company_edit_rlt, "field 'company_edit_rlt'", RelativeLayout.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_edit_rlt, "field 'home_edit_rlt' and method 'onViewClick'");
    target.home_edit_rlt = Utils.castView(view, R.id.home_edit_rlt, "field 'home_edit_rlt'", RelativeLayout.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls target. After it,
   * the activity's bound fields are null and must not be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseCarAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.choose_city_tv = null;
    target.shoucang_img = null;
    target.address_edit = null;
    target.rlv = null;
    target.home_edit_icon = null;
    target.company_edit_icon = null;
    target.home_rlt = null;
    target.company_rlt = null;
    target.home_show_tv = null;
    target.company_show_tv = null;
    target.company_edit_rlt = null;
    target.home_edit_rlt = null;

    // Listeners are removed as well because each anonymous listener captures the final target
    // parameter. Left in place, they would keep the activity reachable through its views.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
