/*
 * Wires the three view fields of a LocalRecommendFragment to views found by id in its inflated
 * root, and sets them back to null on unbind.
 */
package com.pelrotia.pott.core.details.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class LocalRecommendFragment_ViewBinding implements Unbinder {
  public LocalRecommendFragment target;

  @UiThread
  public LocalRecommendFragment_ViewBinding(LocalRecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.keyboardSimplePanelLayout = Utils.findRequiredViewAsType(source, R.id.keyboardSimplePanelLayout, "field 'keyboardSimplePanelLayout'", KeyboardSimplePanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRecommendFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeLayout = null;
    target.keyboardSimplePanelLayout = null;
  }
}
