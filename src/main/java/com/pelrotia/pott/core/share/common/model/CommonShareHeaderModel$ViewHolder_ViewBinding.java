/*
 * Binds the header ViewHolder's imageHeader field to the view with id image_top_banner in the
 * given root view, and nulls it again on unbind.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class CommonShareHeaderModel$ViewHolder_ViewBinding implements Unbinder {
  public CommonShareHeaderModel.ViewHolder target;

  @UiThread
  public CommonShareHeaderModel$ViewHolder_ViewBinding(CommonShareHeaderModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_top_banner, "field 'imageHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShareHeaderModel.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call finds nothing bound and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeader = null;
  }
}
