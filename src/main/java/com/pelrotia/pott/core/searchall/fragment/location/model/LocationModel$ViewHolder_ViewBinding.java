/*
 * Looks up the six views of a LocationModel holder by id, typing tvSee as MediumSizeTextView, and
 * clears all six on unbind.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class LocationModel$ViewHolder_ViewBinding implements Unbinder {
  public LocationModel.ViewHolder target;

  @UiThread
  public LocationModel$ViewHolder_ViewBinding(LocationModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent from the inflated layout or has another type,
    // naming the field in the error message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'imagePic'", ImageView.class);
    // tvSee is looked up as MediumSizeTextView, so the layout must hold that widget or a subclass
    // under this id, not a plain TextView.
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvSee, "field 'tvSee'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationModel.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvMsg = null;
    target.imagePic = null;
    target.tvSee = null;
  }
}
