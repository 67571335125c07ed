/*
 * ButterKnife binding for LocationFragment that sets its rvLocation field from the inflated view
 * and clears it again on unbind.
 */
package com.pelrotia.pott.core.album.fragment.location.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

public class LocationFragment_ViewBinding implements Unbinder {
  public LocationFragment target;

  @UiThread
  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // Fails at bind time when the layout has no view with this id or the view is not a
    // CustomRecyclerView.
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocation = null;
  }
}
