/*
 * Binds the session list activity's recycler view and swipe layout by id, throwing when either
 * view is missing or of another type. unbind clears both fields and the target, then throws
 * IllegalStateException if called again.
 */
package com.pelrotia.pott.core.im.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class IMChatSessionListActivity_ViewBinding implements Unbinder {
    public IMChatSessionListActivity target;

    @UiThread
    public IMChatSessionListActivity_ViewBinding(IMChatSessionListActivity activity, View view) {
        this.target = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", LoadMoreRecyclerView.class);
        activity.swipeLayout = Utils.findRequiredViewAsType(view, R.id.sw_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMChatSessionListActivity activity = this.target;
        if (activity != null) {
            // The target is nulled first, so a second unbind takes the throwing path below.
            this.target = null;
            activity.recyclerView = null;
            activity.swipeLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
