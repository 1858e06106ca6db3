/*
 * Binds the course details screen's views into the activity's fields. It also routes clicks on the
 * exam-record text and the bottom button to the activity's onViewClick, and unbind undoes all of
 * it. Each view is looked up by id from a source view, and the lookup fails with an exception
 * naming the field if the view is missing or of the wrong type. The two clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after it has nulled the
 * activity's fields. unbind may run at most once per binding.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CourseDetailsActivity target;

  private View view7f080105;

  private View view7f0800e2;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.course_img = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'course_img'", ImageView.class);
    target.course_name_tv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'course_name_tv'", TextView.class);
    target.course_type_tv = Utils.findRequiredViewAsType(source, R.id.course_type_tv, "field 'course_type_tv'", TextView.class);
    target.course_price_and_time_tv = Utils.findRequiredViewAsType(source, R.id.course_price_and_time_tv, "field 'course_price_and_time_tv'", TextView.class);
    target.course_time_tv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'course_time_tv'", TextView.class);
    target.course_price_tv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'course_price_tv'", TextView.class);
    target.study_state_tv = Utils.findRequiredViewAsType(source, R.id.study_state_tv, "field 'study_state_tv'", TextView.class);
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar_tab'", TabLayout.class);
    target.main_vp_container = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'main_vp_container'", ViewPager.class);
    // Looked up untyped first because the same view is both cast into a field and given a click
    // listener; the description string appears in the failure message.
    view = Utils.findRequiredView(source, R.id.exam_record_tv, "field 'exam_record_tv' and method 'onViewClick'");
    target.exam_record_tv = Utils.castView(view, R.id.exam_record_tv, "field 'exam_record_tv'", TextView.class);
    view7f080105 = view;
    // Both clickable views call the same onViewClick, which must tell them apart by view id; the
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f0800e2 = view;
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
    CourseDetailsActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing, because target was nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.app_bar_layout = null;
    target.course_img = null;
    target.course_name_tv = null;
    target.course_type_tv = null;
    target.course_price_and_time_tv = null;
    target.course_time_tv = null;
    target.course_price_tv = null;
    target.study_state_tv = null;
    target.toolbar_tab = null;
    target.main_vp_container = null;
    target.exam_record_tv = null;
    target.btn = null;

    // Listeners are detached through the views stored here, since the activity's matching fields
    // were already nulled above.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
  }
}
