/*
 * Looks up the activity's back, city, address and list views by id, stores them in its fields, and
 * routes clicks on back and city to onViewClick. The two clickable views are also kept here so
 * unbind can remove their listeners. unbind nulls every field and may run only once.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class EditHomeCompanyAddressActivity_ViewBinding implements Unbinder {
    private EditHomeCompanyAddressActivity target;

    private View view7f0900ad;
    private View view7f090123;

    @UiThread
    public EditHomeCompanyAddressActivity_ViewBinding(EditHomeCompanyAddressActivity target) {
        // With no source view given, the window's decor view is the search root, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditHomeCompanyAddressActivity_ViewBinding(final EditHomeCompanyAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the id is absent,
        // so a layout missing back_tv fails here rather than later.
        view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClick'");
        target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
        view7f0900ad = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on city opens one chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'onViewClick'");
        target.city_tv = Utils.castView(view, R.id.city_tv, "field 'city_tv'", TextView.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditHomeCompanyAddressActivity target = this.target;
        // A second call throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tv = null;
        target.city_tv = null;
        target.address_edt = null;
        target.rlv = null;

        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
    }
}
