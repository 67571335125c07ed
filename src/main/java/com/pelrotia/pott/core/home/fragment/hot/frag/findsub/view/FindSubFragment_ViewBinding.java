/*
 * Butter Knife binding that sets FindSubFragment's rv and swipeLayout from the inflated view when
 * it is built, and sets both back to null in unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

/**
 * Binds FindSubFragment's feed list and its pull-to-refresh layout.
 */
public class FindSubFragment_ViewBinding implements Unbinder {
  public FindSubFragment target;

  @UiThread
  public FindSubFragment_ViewBinding(FindSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
    // there is of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;
  }
}
