/*
 * Binds RecommendFragment's rv and progressBar to views in the given root by ID and clears them
 * again in unbind. One instance covers a single bind–unbind cycle.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
    public RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment recommendFragment, View view) {
        this.target = recommendFragment;
        // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
        // message string names the field.
        recommendFragment.rv=Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
        recommendFragment.progressBar=Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override // butterknife.Unbinder
    public void unbind() {
        RecommendFragment recommendFragment = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // once only.
        if (recommendFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        recommendFragment.rv = null;
        recommendFragment.progressBar = null;
    }
}
