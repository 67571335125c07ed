/*
 * Binds the five view fields of DayRouteShareNormalModel.ViewHolder by id from a source view, and
 * clears them again in unbind. One instance serves one bind and one unbind.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class DayRouteShareNormalModel$ViewHolder_ViewBinding implements Unbinder {
  public DayRouteShareNormalModel.ViewHolder target;

  @UiThread
  public DayRouteShareNormalModel$ViewHolder_ViewBinding(DayRouteShareNormalModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class; the quoted string
    // is the field name used in that message.
    target.imageLinePic = Utils.findRequiredViewAsType(source, R.id.image_line_pic, "field 'imageLinePic'", ImageView.class);
    target.imageMainPic = Utils.findRequiredViewAsType(source, R.id.image_main_pic, "field 'imageMainPic'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", LargerSizeTextView.class);
    target.textPicDesc = Utils.findRequiredViewAsType(source, R.id.text_pic_desc, "field 'textPicDesc'", LargerSizeTextView.class);
    target.layoutRootParent = Utils.findRequiredViewAsType(source, R.id.layout_root_parent, "field 'layoutRootParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRouteShareNormalModel.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set to null, so the holder keeps no views until it is bound again.
    target.imageLinePic = null;
    target.imageMainPic = null;
    target.textTitle = null;
    target.textPicDesc = null;
    target.layoutRootParent = null;
  }
}
