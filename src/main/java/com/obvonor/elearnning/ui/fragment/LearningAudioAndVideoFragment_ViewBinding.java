/*
 * Butter Knife binding that copies the rlv RecyclerView from the inflated layout into the
 * fragment's field and clears it again on unbind.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class LearningAudioAndVideoFragment_ViewBinding implements Unbinder {
    private LearningAudioAndVideoFragment target;

    @UiThread
    public LearningAudioAndVideoFragment_ViewBinding(LearningAudioAndVideoFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with id rlv or if that view is not a RecyclerView.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearningAudioAndVideoFragment target = this.target;
        // Unbinding works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
    }
}
