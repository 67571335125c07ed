/*
 * Binds the single LinearLayout that holds the picture rows of a RouteSharePicsModel.ViewHolder
 * and clears it in unbind.
 */
package com.pelrotia.pott.framework.utils.share.monthoryear;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RouteSharePicsModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteSharePicsModel.ViewHolder target;

  /**
   * The lookup is required and throws if the id is missing or the view is not a LinearLayout.
   */
  @UiThread
  public RouteSharePicsModel$ViewHolder_ViewBinding(RouteSharePicsModel.ViewHolder target,
      View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'llParent'", LinearLayout.class);
  }

  /**
   * A second unbind throws, since the target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteSharePicsModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
  }
}
