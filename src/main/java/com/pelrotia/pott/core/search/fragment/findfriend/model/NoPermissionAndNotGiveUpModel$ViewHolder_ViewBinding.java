/*
 * Binds the holder's banner (id action_mode_bar) and its clickable text (id image_location_2) from
 * the row view. unbind sets both to null once, and a second unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.stx.xhb.xbanner.XBanner;

public class NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding implements Unbinder {
  public NoPermissionAndNotGiveUpModel.ViewHolder target;

  @UiThread
  public NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding(
      NoPermissionAndNotGiveUpModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found there has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.action_mode_bar, "field 'banner'", XBanner.class);
    target.textCreator = Utils.findRequiredViewAsType(source, R.id.image_location_2, "field 'textCreator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPermissionAndNotGiveUpModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.textCreator = null;
  }
}
