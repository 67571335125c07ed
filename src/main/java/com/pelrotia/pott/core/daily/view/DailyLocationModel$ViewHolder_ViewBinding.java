/*
 * Fills the image and four text fields of a DailyLocationModel.ViewHolder by id when constructed,
 * and clears them in unbind so the holder stops referring to those views. A second unbind meets a
 * null target and throws.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DailyLocationModel$ViewHolder_ViewBinding implements Unbinder {
  public DailyLocationModel.ViewHolder target;

  @UiThread
  public DailyLocationModel$ViewHolder_ViewBinding(DailyLocationModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must be in the layout with the stated view class, or findRequiredViewAsType fails
    // and names the quoted field. descTv comes from R.id.desc.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.storeTv, "field 'storeTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.storeDescTv = Utils.findRequiredViewAsType(source, R.id.storeDescTv, "field 'storeDescTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyLocationModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.storeTv = null;
    target.storeNameTv = null;
    target.storeDescTv = null;
    target.descTv = null;
  }
}
