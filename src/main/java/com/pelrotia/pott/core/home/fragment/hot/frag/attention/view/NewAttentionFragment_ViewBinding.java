/*
 * Copies four views out of a layout root into the fields of a NewAttentionFragment, and later
 * clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if
 * the view is missing or of another type. unbind nulls the same four fields so the fragment stops
 * holding its views.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class NewAttentionFragment_ViewBinding implements Unbinder {
  public NewAttentionFragment target;

  @UiThread
  public NewAttentionFragment_ViewBinding(NewAttentionFragment target, View source) {
    this.target = target;

    target.rvHomeMap = Utils.findRequiredViewAsType(source, R.id.rv_home_map, "field 'rvHomeMap'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardSimplePanelLayout.class);
    target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAttentionFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeMap = null;
    target.swipeLayout = null;
    target.keyboard = null;
    target.layoutUpload = null;
  }
}
