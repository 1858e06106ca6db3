/*
 * Connects BookingTrainTicketsRulesActivity to its views. For each of the seven sections it finds
 * the header, body and arrow by id and assigns them to the activity's fields. The back button and
 * the seven headers get debouncing click listeners that call the activity's onViewClick, which
 * then switches on the view id. Every lookup is required, so a missing id or a view of the wrong
 * class throws during construction. Each clickable view is also held here so unbind can remove its
 * listener. unbind clears these and all 22 activity fields, and may run only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class BookingTrainTicketsRulesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BookingTrainTicketsRulesActivity target;

  /**
   * The eight View fields here hold the clickable views only so unbind can detach them. Their
   * order differs from the order of assignment, so the pairing of field to view must be read from
   * the constructor.
   */
  private View view7f090154;

  private View view7f0906d7;

  private View view7f090603;

  private View view7f0906cf;

  private View view7f0906d1;

  private View view7f0906db;

  private View view7f0906d9;

  private View view7f0906dd;

  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(BookingTrainTicketsRulesActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(final BookingTrainTicketsRulesActivity target,
      View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    View view;
    // findRequiredView returns a plain View because the same object is needed both for the typed
    // field and for the listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClick, and the activity tells the buttons apart
        // by view id.
        target.onViewClick(p0);
      }
    });
    // Headers are found with findRequiredView plus castView because they also get a listener.
    view = Utils.findRequiredView(source, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt' and method 'onViewClick'");
    target.get_ticket_explain_rlt = Utils.castView(view, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt'", RelativeLayout.class);
    // The ticket-collection header is held in this field, and unbind clears its listener through
    // it.
    view7f0906cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bodies and arrows are not clickable, so findRequiredViewAsType does the lookup and type
    // check in one step and nothing is kept here for them.
    target.get_ticket_explain_llt = Utils.findRequiredViewAsType(source, R.id.get_ticket_explain_llt, "field 'get_ticket_explain_llt'", LinearLayout.class);
    target.get_img = Utils.findRequiredViewAsType(source, R.id.get_img, "field 'get_img'", ImageView.class);
    // The verification header follows the same pattern, held in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.verification_explain_rlt, "field 'verification_explain_rlt' and method 'onViewClick'");
    target.verification_explain_rlt = Utils.castView(view, R.id.verification_explain_rlt, "field 'verification_explain_rlt'", RelativeLayout.class);
    view7f090603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verification_explain_llt = Utils.findRequiredViewAsType(source, R.id.verification_explain_llt, "field 'verification_explain_llt'", LinearLayout.class);
    target.verification_img = Utils.findRequiredViewAsType(source, R.id.verification_img, "field 'verification_img'", ImageView.class);
    // The same header, body and arrow sequence repeats for the buying section and for each section
    // after it.
    view = Utils.findRequiredView(source, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt' and method 'onViewClick'");
    target.buy_ticket_rlt = Utils.castView(view, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt'", RelativeLayout.class);
    view7f0906d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.buy_ticket_llt = Utils.findRequiredViewAsType(source, R.id.buy_ticket_llt, "field 'buy_ticket_llt'", LinearLayout.class);
    target.buy_img = Utils.findRequiredViewAsType(source, R.id.buy_img, "field 'buy_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt' and method 'onViewClick'");
    target.refund_ticket_rlt = Utils.castView(view, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt'", RelativeLayout.class);
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_llt, "field 'refund_ticket_llt'", LinearLayout.class);
    target.refund_img = Utils.findRequiredViewAsType(source, R.id.refund_img, "field 'refund_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt' and method 'onViewClick'");
    target.refund_ticket_charge_rlt = Utils.castView(view, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt'", RelativeLayout.class);
    view7f0906d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_charge_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_charge_llt, "field 'refund_ticket_charge_llt'", LinearLayout.class);
    target.refund_charge_img = Utils.findRequiredViewAsType(source, R.id.refund_charge_img, "field 'refund_charge_img'", ImageView.class);
    // The alter-and-adjust header is held in view7f0906dd, and its body and arrow are bound right
    // after.
    view = Utils.findRequiredView(source, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt' and method 'onViewClick'");
    target.refund_alter_adjust_rlt = Utils.castView(view, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt'", RelativeLayout.class);
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_alter_adjust_llt = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_llt, "field 'refund_alter_adjust_llt'", LinearLayout.class);
    target.refund_alter_adjust_img = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_img, "field 'refund_alter_adjust_img'", ImageView.class);
    // The statement header is held in view7f0906d1, which ties it to the later unbind step for
    // that field.
    view = Utils.findRequiredView(source, R.id.statement_rlt, "field 'statement_rlt' and method 'onViewClick'");
    target.statement_rlt = Utils.castView(view, R.id.statement_rlt, "field 'statement_rlt'", RelativeLayout.class);
    view7f0906d1 = view;
    // Because the anonymous listener captures target, it keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.statement_llt = Utils.findRequiredViewAsType(source, R.id.statement_llt, "field 'statement_llt'", LinearLayout.class);
    target.statement_img = Utils.findRequiredViewAsType(source, R.id.statement_img, "field 'statement_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingTrainTicketsRulesActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.back_img = null;
    target.get_ticket_explain_rlt = null;
    target.get_ticket_explain_llt = null;
    target.get_img = null;
    target.verification_explain_rlt = null;
    target.verification_explain_llt = null;
    target.verification_img = null;
    target.buy_ticket_rlt = null;
    target.buy_ticket_llt = null;
    target.buy_img = null;
    target.refund_ticket_rlt = null;
    target.refund_ticket_llt = null;
    target.refund_img = null;
    target.refund_ticket_charge_rlt = null;
    target.refund_ticket_charge_llt = null;
    target.refund_charge_img = null;
    target.refund_alter_adjust_rlt = null;
    target.refund_alter_adjust_llt = null;
    target.refund_alter_adjust_img = null;
    target.statement_rlt = null;
    target.statement_llt = null;
    target.statement_img = null;

    // Detaching each listener stops the views from calling onViewClick on the unbound activity or
    // keeping it reachable; the fields are then nulled so this object no longer holds the views.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f0906cf.setOnClickListener(null);
    view7f0906cf = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f0906d7.setOnClickListener(null);
    view7f0906d7 = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f0906d9.setOnClickListener(null);
    view7f0906d9 = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
    // The statement header's listener is removed last, matching its field declaration order rather
    // than the order it was bound in.
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
  }
}
