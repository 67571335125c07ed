package com.pelrotia.pott.core.home.fragment.hot.frag.topic.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

/**
 * Fills the two view fields of a TopicFragment from its layout, and clears them again on unbind.
 * It can be unbound once only.
 */
public class TopicFragment_ViewBinding implements Unbinder {
  public TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type. The quoted field name
    // appears in that error.
    target.rvHomeMap = Utils.findRequiredViewAsType(source, R.id.rv_home_map, "field 'rvHomeMap'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder no longer points at
    // the fragment.
    this.target = null;

    target.rvHomeMap = null;
    target.swipeLayout = null;
  }
}
