/*
 * Connects the three fields of DescLocationModel.ViewHolder to the iv, text_loc and
 * image_fill_location views and clears them on unbind. A missing view throws during construction,
 * and a second unbind throws because target is already null.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DescLocationModel$ViewHolder_ViewBinding implements Unbinder {
  public DescLocationModel.ViewHolder target;

  @UiThread
  public DescLocationModel$ViewHolder_ViewBinding(DescLocationModel.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.textLoc = Utils.findRequiredViewAsType(source, R.id.text_loc, "field 'textLoc'", TextView.class);
    target.imageFillLocation = Utils.findRequiredViewAsType(source, R.id.image_fill_location, "field 'imageFillLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescLocationModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.textLoc = null;
    target.imageFillLocation = null;
  }
}
