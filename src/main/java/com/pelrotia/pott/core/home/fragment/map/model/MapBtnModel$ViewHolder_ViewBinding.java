/*
 * Binds the two image buttons of the map button holder to their views by id and later lets go of
 * them. The constructor looks up each required view in the given root and stores it on the holder.
 * unbind must come after the constructor and may run only once.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class MapBtnModel$ViewHolder_ViewBinding implements Unbinder {
  public MapBtnModel.ViewHolder target;

  @UiThread
  public MapBtnModel$ViewHolder_ViewBinding(MapBtnModel.ViewHolder target, View source) {
    this.target = target;

    target.imageZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'imageZoom'", ImageView.class);
    target.imageShareMap = Utils.findRequiredViewAsType(source, R.id.iv_share_map, "field 'imageShareMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBtnModel.ViewHolder target = this.target;
    // After the first unbind clears target, a second call fails here. The holder fields are then
    // nulled so the holder no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageZoom = null;
    target.imageShareMap = null;
  }
}
