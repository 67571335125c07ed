/*
 * Binds the three views of a RouteShareMapModel.ViewHolder by id from its item view, and clears
 * them later. The constructor looks up each id with a required lookup that checks the view's type
 * and sets the field on the target holder. unbind then drops the holder reference and nulls each
 * field.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RouteShareMapModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareMapModel.ViewHolder target;

  @UiThread
  public RouteShareMapModel$ViewHolder_ViewBinding(RouteShareMapModel.ViewHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.parent2 = Utils.findRequiredViewAsType(source, R.id.parent2_2, "field 'parent2'", RelativeLayout.class);
    target.imageMap = Utils.findRequiredViewAsType(source, R.id.image_map, "field 'imageMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteShareMapModel.ViewHolder target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.parent2 = null;
    target.imageMap = null;
  }
}
