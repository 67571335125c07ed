/*
 * Looks up the two views the fragment needs by id, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class LocalFragment_ViewBinding implements Unbinder {
    public LocalFragment target;

    @UiThread
    public LocalFragment_ViewBinding(LocalFragment target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or is of another type.
        target.rvHomeMap = Utils.findRequiredViewAsType(source, R.id.rv_home_map, "field 'rvHomeMap'", LoadMoreRecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFragment target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvHomeMap = null;
        target.swipeLayout = null;
    }
}
