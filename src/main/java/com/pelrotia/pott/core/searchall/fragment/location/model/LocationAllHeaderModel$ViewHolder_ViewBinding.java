/*
 * Assigns the image, title, subtitle and detail views of a LocationAllHeaderModel holder from the
 * item view by id, and on unbind nulls all four so the holder drops them.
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

public class LocationAllHeaderModel$ViewHolder_ViewBinding implements Unbinder {
  public LocationAllHeaderModel.ViewHolder target;

  @UiThread
  public LocationAllHeaderModel$ViewHolder_ViewBinding(LocationAllHeaderModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or holds another view
    // type, so the layout and the holder fields must stay in step.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDetailInfo = Utils.findRequiredViewAsType(source, R.id.tvDetailInfo, "field 'tvDetailInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAllHeaderModel.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.title = null;
    target.tvSubTitle = null;
    target.tvDetailInfo = null;
  }
}
