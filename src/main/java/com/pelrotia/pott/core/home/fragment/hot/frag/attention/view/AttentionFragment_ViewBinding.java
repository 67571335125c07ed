/*
 * Connects an AttentionFragment to its layout. The constructor looks up the four views by id under
 * the given root and assigns them to the fragment's fields. unbind clears those fields again.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, naming the field in
 * its message. unbind may run only once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class AttentionFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    public AttentionFragment target;

    @UiThread
    public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
        this.target = target;

        target.rvHomeMap = Utils.findRequiredViewAsType(source, R.id.rv_home_map, "field 'rvHomeMap'", LoadMoreRecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardSimplePanelLayout.class);
        target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AttentionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHomeMap = null;
        target.swipeLayout = null;
        target.keyboard = null;
        target.layoutUpload = null;
    }
}
