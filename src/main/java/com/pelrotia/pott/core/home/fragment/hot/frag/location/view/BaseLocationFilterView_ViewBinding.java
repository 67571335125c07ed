/*
 * Binds recyclerView of a BaseLocationFilterView from a source view and clears it again in unbind;
 * findRequiredViewAsType fails when recycler_view is missing or is not a RecyclerView.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class BaseLocationFilterView_ViewBinding implements Unbinder {
  public BaseLocationFilterView target;

  @UiThread
  public BaseLocationFilterView_ViewBinding(BaseLocationFilterView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * A second unbind throws, because the first one nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseLocationFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
