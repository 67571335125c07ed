/*
 * Binds SearchItemModel.ViewHolder's two TextViews to R.id.tv_address and R.id.tv_msg in the row
 * view, and fails if either view is missing or is not a TextView. unbind nulls the target and both
 * fields. Because the target is already null, a second call throws IllegalStateException.
 */
package com.pelrotia.pott.core.searchmiddle.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SearchItemModel$ViewHolder_ViewBinding implements Unbinder {
  public SearchItemModel.ViewHolder target;

  @UiThread
  public SearchItemModel$ViewHolder_ViewBinding(SearchItemModel.ViewHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvMsg = null;
  }
}
