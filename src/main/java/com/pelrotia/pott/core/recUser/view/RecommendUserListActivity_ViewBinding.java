/*
 * Binds RecommendUserListActivity's close button, title text, list and refresh layout by id in the
 * constructor, and clears all four in unbind. Each lookup throws if its id is missing or the view
 * has a different class. The activity's layout must therefore contain all four views with the
 * declared types before any of them is used.
 */
package com.pelrotia.pott.core.recUser.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class RecommendUserListActivity_ViewBinding implements Unbinder {
    public RecommendUserListActivity target;

    @UiThread
    public RecommendUserListActivity_ViewBinding(RecommendUserListActivity target, View source) {
        this.target = target;

        target.imageCloseButton = Utils.findRequiredViewAsType(source, R.id.image_close_button, "field 'imageCloseButton'", ImageView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.text_page_title, "field 'textPageTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserListActivity target = this.target;
        // A second unbind throws because target was already cleared. After the check, the target
        // is dropped before its view fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageCloseButton = null;
        target.textPageTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
