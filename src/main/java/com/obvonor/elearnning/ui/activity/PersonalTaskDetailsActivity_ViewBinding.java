/*
 * Binds PersonalTaskDetailsActivity's toolbar, task and invoice text views, and address row from
 * the given view tree. It also forwards clicks on the root view itself to onViewClick. unbind
 * clears those fields and the root listener exactly once; calling it again throws.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class PersonalTaskDetailsActivity_ViewBinding implements Unbinder {
  private PersonalTaskDetailsActivity target;

  /**
   * The root view that received the click listener, kept so unbind can remove it.
   */
  private View viewSource;

  @UiThread
  public PersonalTaskDetailsActivity_ViewBinding(PersonalTaskDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTaskDetailsActivity_ViewBinding(final PersonalTaskDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class. A layout that
    // drops one of these ids therefore fails at bind time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.demand_type_tv = Utils.findRequiredViewAsType(source, R.id.demand_type_tv, "field 'demand_type_tv'", TextView.class);
    target.demand_title_tv = Utils.findRequiredViewAsType(source, R.id.demand_title_tv, "field 'demand_title_tv'", TextView.class);
    target.demand_desc_tv = Utils.findRequiredViewAsType(source, R.id.demand_desc_tv, "field 'demand_desc_tv'", TextView.class);
    target.demand_address_tv = Utils.findRequiredViewAsType(source, R.id.demand_address_tv, "field 'demand_address_tv'", TextView.class);
    target.demand_money_tv = Utils.findRequiredViewAsType(source, R.id.demand_money_tv, "field 'demand_money_tv'", TextView.class);
    target.demand_num_tv = Utils.findRequiredViewAsType(source, R.id.demand_num_tv, "field 'demand_num_tv'", TextView.class);
    target.demand_day_tv = Utils.findRequiredViewAsType(source, R.id.demand_day_tv, "field 'demand_day_tv'", TextView.class);
    target.invoice_type_tv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'invoice_type_tv'", TextView.class);
    target.invoice_subject_tv = Utils.findRequiredViewAsType(source, R.id.invoice_subject_tv, "field 'invoice_subject_tv'", TextView.class);
    target.invoice_nature_tv = Utils.findRequiredViewAsType(source, R.id.invoice_nature_tv, "field 'invoice_nature_tv'", TextView.class);
    target.link_person_tv = Utils.findRequiredViewAsType(source, R.id.link_person_tv, "field 'link_person_tv'", TextView.class);
    target.demand_address_llt = Utils.findRequiredViewAsType(source, R.id.demand_address_llt, "field 'demand_address_llt'", LinearLayout.class);
    viewSource = source;
    // No per-view ids are bound here. The listener sits on source, so onViewClick receives the
    // root view whenever it is tapped, with rapid repeats debounced.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTaskDetailsActivity target = this.target;
    // target is read into a local and cleared before the fields, so a second unbind reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.company_tv = null;
    target.demand_type_tv = null;
    target.demand_title_tv = null;
    target.demand_desc_tv = null;
    target.demand_address_tv = null;
    target.demand_money_tv = null;
    target.demand_num_tv = null;
    target.demand_day_tv = null;
    target.invoice_type_tv = null;
    target.invoice_subject_tv = null;
    target.invoice_nature_tv = null;
    target.link_person_tv = null;
    target.demand_address_llt = null;

    // Removing the listener drops the reference from the root view back to the activity through
    // the anonymous class.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
