/*
 * Binds the four view fields of DayRouteShareMoreModel.ViewHolder by id from a source view, and
 * clears them again in unbind. One instance serves one bind and one unbind.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class DayRouteShareMoreModel$ViewHolder_ViewBinding implements Unbinder {
  public DayRouteShareMoreModel.ViewHolder target;

  @UiThread
  public DayRouteShareMoreModel$ViewHolder_ViewBinding(DayRouteShareMoreModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.imageLinePic = Utils.findRequiredViewAsType(source, R.id.image_line_pic, "field 'imageLinePic'", ImageView.class);
    target.pictureGridLayout = Utils.findRequiredViewAsType(source, R.id.picture_grid_layout, "field 'pictureGridLayout'", GridLayout.class);
    target.textAddressDesc = Utils.findRequiredViewAsType(source, R.id.text_address_desc, "field 'textAddressDesc'", LargerSizeTextView.class);
    target.layoutRootParent = Utils.findRequiredViewAsType(source, R.id.layout_root_parent, "field 'layoutRootParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRouteShareMoreModel.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the holder without views until it is bound again.
    target.imageLinePic = null;
    target.pictureGridLayout = null;
    target.textAddressDesc = null;
    target.layoutRootParent = null;
  }
}
