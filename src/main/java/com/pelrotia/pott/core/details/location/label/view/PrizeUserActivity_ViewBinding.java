/*
 * Sets PrizeUserActivity.mRv from the source view, failing if R.id.mRv is missing or is not a
 * LoadMoreRecyclerView. unbind clears it again.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class PrizeUserActivity_ViewBinding implements Unbinder {
  public PrizeUserActivity target;

  @UiThread
  public PrizeUserActivity_ViewBinding(PrizeUserActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeUserActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
