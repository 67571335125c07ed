/*
 * Binds the eight views of PhotoEditBottomModel.ViewHolder by resource id, then clears them again.
 * ButterKnife.bind in that holder's constructor creates one instance of this class. The instance
 * keeps the holder until unbind is called, and unbind may run only once.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class PhotoEditBottomModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Setting it to null is how a second unbind call is
   * detected.
   */
  public PhotoEditBottomModel.ViewHolder target;

  @UiThread
  public PhotoEditBottomModel$ViewHolder_ViewBinding(PhotoEditBottomModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.imageFilterButton = Utils.findRequiredViewAsType(source, R.id.image_filter_button, "field 'imageFilterButton'", ImageView.class);
    target.imageAdjustButton = Utils.findRequiredViewAsType(source, R.id.image_adjust_button, "field 'imageAdjustButton'", ImageView.class);
    target.imageBeautyButton = Utils.findRequiredViewAsType(source, R.id.image_beauty_button, "field 'imageBeautyButton'", ImageView.class);
    target.layoutBottomFuncPanel = Utils.findRequiredViewAsType(source, R.id.layout_bottom_func_panel, "field 'layoutBottomFuncPanel'", FrameLayout.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
    target.beautyRecyclerView = Utils.findRequiredViewAsType(source, R.id.beauty_recycler_view, "field 'beautyRecyclerView'", RecyclerView.class);
    target.imageFilterStory = Utils.findRequiredViewAsType(source, R.id.image_filter_story, "field 'imageFilterStory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditBottomModel.ViewHolder target = this.target;
    // A repeated unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder no longer references any of the panel views.
    target.imageFilterButton = null;
    target.imageAdjustButton = null;
    target.imageBeautyButton = null;
    target.layoutBottomFuncPanel = null;
    target.titleRecyclerView = null;
    target.filterRecyclerView = null;
    target.beautyRecyclerView = null;
    target.imageFilterStory = null;
  }
}
