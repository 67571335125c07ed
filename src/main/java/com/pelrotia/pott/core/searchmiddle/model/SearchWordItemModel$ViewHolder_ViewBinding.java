/*
 * Binds SearchWordItemModel.ViewHolder.tvContent to R.id.tv_content in the row view, and fails if
 * that view is missing or is not a TextView. unbind nulls the target and the field, so a second
 * call throws IllegalStateException.
 */
package com.pelrotia.pott.core.searchmiddle.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SearchWordItemModel$ViewHolder_ViewBinding implements Unbinder {
  public SearchWordItemModel.ViewHolder target;

  @UiThread
  public SearchWordItemModel$ViewHolder_ViewBinding(SearchWordItemModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordItemModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
