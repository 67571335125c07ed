/*
 * Binds each view field of TakePictureLayerModel.ViewHolder to a view found by id under a root
 * view, then lets those references be dropped again. The constructor looks up each view under
 * source, checks its class where one is given, and stores it straight into target's public fields.
 * unbind clears the same fields and the held target, so each binding can be unbound once and a
 * second call throws.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.widget.CameraFocusView;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;

public class TakePictureLayerModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; once unbind sets it to null, a later unbind knows
   * the bindings are already gone.
   */
  public TakePictureLayerModel.ViewHolder target;

  @UiThread
  public TakePictureLayerModel$ViewHolder_ViewBinding(TakePictureLayerModel.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookups throw when the id is absent under source, so a layout
    // missing any of these views fails here rather than leaving a null field.
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_preview_view, "field 'cameraSurfaceView'", SurfaceView.class);
    target.layoutTopButton = Utils.findRequiredViewAsType(source, R.id.layout_top_button, "field 'layoutTopButton'", LinearLayout.class);
    target.imageFlashButton = Utils.findRequiredViewAsType(source, R.id.image_flash_button, "field 'imageFlashButton'", ImageView.class);
    target.imageScaleButton = Utils.findRequiredViewAsType(source, R.id.image_scale_button, "field 'imageScaleButton'", ImageView.class);
    target.imageSwitchButton = Utils.findRequiredViewAsType(source, R.id.image_switch_button, "field 'imageSwitchButton'", ImageView.class);
    // The two shade views are fetched without a class check because their fields are typed as
    // plain View.
    target.viewTopShade = Utils.findRequiredView(source, R.id.view_top_shade, "field 'viewTopShade'");
    target.viewBottomShade = Utils.findRequiredView(source, R.id.view_bottom_shade, "field 'viewBottomShade'");
    target.textSelectFilterName = Utils.findRequiredViewAsType(source, R.id.text_select_filter_name, "field 'textSelectFilterName'", TextView.class);
    target.filterViewPager = Utils.findRequiredViewAsType(source, R.id.filter_view_pager, "field 'filterViewPager'", FilterScrollMoreViewPager.class);
    target.cameraFocusView = Utils.findRequiredViewAsType(source, R.id.camera_focus_view, "field 'cameraFocusView'", CameraFocusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureLayerModel.ViewHolder target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if clearing fails partway
    // the binding counts as unbound.
    this.target = null;

    // Nulls the same ten fields the constructor set, so the holder no longer keeps the views
    // reachable.
    target.cameraSurfaceView = null;
    target.layoutTopButton = null;
    target.imageFlashButton = null;
    target.imageScaleButton = null;
    target.imageSwitchButton = null;
    target.viewTopShade = null;
    target.viewBottomShade = null;
    target.textSelectFilterName = null;
    target.filterViewPager = null;
    target.cameraFocusView = null;
  }
}
