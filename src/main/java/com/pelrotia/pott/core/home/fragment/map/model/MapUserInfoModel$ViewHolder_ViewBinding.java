/*
 * Binds the user info holder's avatar, four rolling counters and area tip to their views by id,
 * and clears them on unbind. The constructor looks up each required view in the given root. unbind
 * works only once, since it throws when target is already null, and it nulls every field so the
 * holder drops the views.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class MapUserInfoModel$ViewHolder_ViewBinding implements Unbinder {
  public MapUserInfoModel.ViewHolder target;

  @UiThread
  public MapUserInfoModel$ViewHolder_ViewBinding(MapUserInfoModel.ViewHolder target, View source) {
    this.target = target;

    target.imageAvatarMap = Utils.findRequiredViewAsType(source, R.id.iv_avatar_map, "field 'imageAvatarMap'", CircleImageView.class);
    target.tvCountryMap = Utils.findRequiredViewAsType(source, R.id.tv_country_map, "field 'tvCountryMap'", RollingTextView.class);
    target.tvCityMap = Utils.findRequiredViewAsType(source, R.id.tv_city_map, "field 'tvCityMap'", RollingTextView.class);
    target.tvAreaMap = Utils.findRequiredViewAsType(source, R.id.tv_area_map, "field 'tvAreaMap'", RollingTextView.class);
    target.tvPicMap = Utils.findRequiredViewAsType(source, R.id.tv_pic_map, "field 'tvPicMap'", RollingTextView.class);
    target.tvAreaTip = Utils.findRequiredViewAsType(source, R.id.tv_area_tip, "field 'tvAreaTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapUserInfoModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.imageAvatarMap = null;
    target.tvCountryMap = null;
    target.tvCityMap = null;
    target.tvAreaMap = null;
    target.tvPicMap = null;
    target.tvAreaTip = null;
  }
}
