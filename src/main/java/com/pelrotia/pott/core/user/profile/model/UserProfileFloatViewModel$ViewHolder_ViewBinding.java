/*
 * Looks up twelve views of the float view holder and writes them into the holder's public fields:
 * the zoom button, avatar, four rolling text views, share button, progress circle, progress and
 * upload texts, a relative layout and a tip text. unbind clears them again. Because unbind clears
 * its own target first, a second unbind throws IllegalStateException instead of nulling again.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class UserProfileFloatViewModel$ViewHolder_ViewBinding implements Unbinder {
  public UserProfileFloatViewModel.ViewHolder target;

  @UiThread
  public UserProfileFloatViewModel$ViewHolder_ViewBinding(
      UserProfileFloatViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view there is not of the given
    // class, so the constructor fails on the first bad view and leaves later fields unset.
    target.imageZoomButton = Utils.findRequiredViewAsType(source, R.id.image_zoom_button, "field 'imageZoomButton'", ImageView.class);
    target.imageAvatarMap = Utils.findRequiredViewAsType(source, R.id.image_avatar_map, "field 'imageAvatarMap'", CircleImageView.class);
    target.textCountryMap = Utils.findRequiredViewAsType(source, R.id.text_country_map, "field 'textCountryMap'", RollingTextView.class);
    target.textCityMap = Utils.findRequiredViewAsType(source, R.id.text_city_map, "field 'textCityMap'", RollingTextView.class);
    target.textAreaMap = Utils.findRequiredViewAsType(source, R.id.text_area_map, "field 'textAreaMap'", RollingTextView.class);
    target.textPicMap = Utils.findRequiredViewAsType(source, R.id.text_pic_map, "field 'textPicMap'", RollingTextView.class);
    target.textShareMapButton = Utils.findRequiredViewAsType(source, R.id.text_share_map_button, "field 'textShareMapButton'", TextView.class);
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressCircle'", CustomCircleProgressBar.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.textUpload = Utils.findRequiredViewAsType(source, R.id.text_upload, "field 'textUpload'", TextView.class);
    // The layoutShareMapView field is filled from the view_layout_top id, so the field and id
    // names differ here.
    target.layoutShareMapView = Utils.findRequiredViewAsType(source, R.id.view_layout_top, "field 'layoutShareMapView'", RelativeLayout.class);
    target.textMapTip = Utils.findRequiredViewAsType(source, R.id.text_map_tip, "field 'textMapTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFloatViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the state check above fire on any later call.
    this.target = null;

    target.imageZoomButton = null;
    target.imageAvatarMap = null;
    target.textCountryMap = null;
    target.textCityMap = null;
    target.textAreaMap = null;
    target.textPicMap = null;
    target.textShareMapButton = null;
    target.progressCircle = null;
    target.textProgress = null;
    target.textUpload = null;
    target.layoutShareMapView = null;
    target.textMapTip = null;
  }
}
