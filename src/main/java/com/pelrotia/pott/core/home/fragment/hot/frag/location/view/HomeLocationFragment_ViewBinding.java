/*
 * Connects a HomeLocationFragment to the views of its inflated layout. The constructor looks up
 * seven views by resource id inside source and stores each one, cast to its widget type, in the
 * matching fragment field. unbind later sets the same seven fields back to null. The constructor
 * must run on the UI thread after the layout exists, and unbind may run only once per instance.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class HomeLocationFragment_ViewBinding implements Unbinder {
    public HomeLocationFragment target;

    @UiThread
    public HomeLocationFragment_ViewBinding(HomeLocationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name is used in that error message.
        target.recyclerViewLocation = Utils.findRequiredViewAsType(source, R.id.recycler_view_location, "field 'recyclerViewLocation'", LoadMoreRecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
        target.layoutLocationFilterBar = Utils.findRequiredViewAsType(source, R.id.layout_location_filter_bar, "field 'layoutLocationFilterBar'", HorizontalScrollView.class);
        target.layoutFilterViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_filter_view_container, "field 'layoutFilterViewContainer'", FrameLayout.class);
        target.layoutAlphaMaskBg = Utils.findRequiredViewAsType(source, R.id.layout_alpha_mask_bg, "field 'layoutAlphaMaskBg'", FrameLayout.class);
        target.imageWantToButton = Utils.findRequiredViewAsType(source, R.id.image_want_to_button, "field 'imageWantToButton'", ImageView.class);
        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLocationFragment target = this.target;
        // target is cleared before the fields, so a second unbind finds null here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewLocation = null;
        target.swipeLayout = null;
        target.layoutLocationFilterBar = null;
        target.layoutFilterViewContainer = null;
        target.layoutAlphaMaskBg = null;
        target.imageWantToButton = null;
        target.imageBackButton = null;
    }
}
