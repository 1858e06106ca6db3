/*
 * Fills SearchCourseActivity's five view fields from a source view and sends clicks on clear_rlt
 * and cancel_tv to target.onViewClick. The two clickable views are also kept in view7f0902c0 and
 * view7f0900fa. This lets unbind remove their listeners after the activity's fields have been
 * nulled. unbind works once per binding; a later call throws IllegalStateException.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCourseActivity_ViewBinding implements Unbinder {
    private SearchCourseActivity target;

    private View view7f0902c0;
    private View view7f0900fa;

    @UiThread
    public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the id is missing from the layout, so the layout
        // and these fields must stay in step.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_rlt, "field 'clear_rlt' and method 'onViewClick'");
        target.clear_rlt = Utils.castView(view, R.id.clear_rlt, "field 'clear_rlt'", RelativeLayout.class);
        view7f0902c0 = view;
        // ButterKnife's debouncing listener ignores a second tap that lands before the first has
        // reset, so cancel cannot call finish twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        view7f0900fa = view;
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
        SearchCourseActivity target = this.target;
        // A null target means the bindings are already released; the exception makes the second
        // call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.refresh = null;
        target.search_edt = null;
        target.clear_rlt = null;
        target.cancel_tv = null;

        // Removing the listeners through the saved references drops the anonymous listeners' hold
        // on the activity, since each one captures target.
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
    }
}
