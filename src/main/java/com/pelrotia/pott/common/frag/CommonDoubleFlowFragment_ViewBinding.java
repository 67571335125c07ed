/*
 * Fills the fragment's three view fields by looking up their ids in the inflated layout. Each
 * lookup is required, so a missing view or a view of another type throws at bind time. unbind
 * releases the fragment and nulls those fields.
 */
package com.pelrotia.pott.common.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.BannerTipTextView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class CommonDoubleFlowFragment_ViewBinding implements Unbinder {
  public CommonDoubleFlowFragment target;

  @UiThread
  public CommonDoubleFlowFragment_ViewBinding(CommonDoubleFlowFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.recommendBanner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'recommendBanner'", BannerTipTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDoubleFlowFragment target = this.target;
    // A second unbind fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;
    target.recommendBanner = null;
  }
}
