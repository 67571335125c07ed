/*
 * Binds the seven view fields of BaseLocationFragment from the inflated layout and clears them
 * again. The constructor looks each one up with findRequiredViewAsType, which fails when an id is
 * missing or has the wrong type, so the layout must contain all seven. After unbind every field is
 * null, and the fragment's null checks on swipeLayout and recyclerViewLocation then return early.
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

public class BaseLocationFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the bindings as cleared.
   */
  public BaseLocationFragment target;

  @UiThread
  public BaseLocationFragment_ViewBinding(BaseLocationFragment target, View source) {
    this.target = target;

    target.recyclerViewLocation = Utils.findRequiredViewAsType(source, R.id.recycler_view_location, "field 'recyclerViewLocation'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.layoutLocationFilterBar = Utils.findRequiredViewAsType(source, R.id.layout_location_filter_bar, "field 'layoutLocationFilterBar'", HorizontalScrollView.class);
    target.layoutFilterViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_filter_view_container, "field 'layoutFilterViewContainer'", FrameLayout.class);
    target.layoutAlphaMaskBg = Utils.findRequiredViewAsType(source, R.id.layout_alpha_mask_bg, "field 'layoutAlphaMaskBg'", FrameLayout.class);
    target.imageWantToButton = Utils.findRequiredViewAsType(source, R.id.image_want_to_button, "field 'imageWantToButton'", ImageView.class);
    target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. Subclass bindings clear their own fields first and
   * then call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseLocationFragment target = this.target;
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
