/*
 * Binds the nineteen views of TakePictureBottomModel.ViewHolder by resource id and nulls them
 * again on unbind. ButterKnife.bind in the holder's constructor creates one instance. Because
 * every lookup runs in the constructor, a layout missing any id fails at bind time rather than on
 * first use. unbind may be called only once per instance.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class TakePictureBottomModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so any later unbind throws.
   */
  public TakePictureBottomModel.ViewHolder target;

  @UiThread
  public TakePictureBottomModel$ViewHolder_ViewBinding(TakePictureBottomModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view cannot be cast to the given class.
    target.layoutBottomButton = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button, "field 'layoutBottomButton'", RelativeLayout.class);
    target.imagePreviewPhoto = Utils.findRequiredViewAsType(source, R.id.image_preview_photo, "field 'imagePreviewPhoto'", ImageView.class);
    target.imageTakePictureButton = Utils.findRequiredViewAsType(source, R.id.image_take_picture_button, "field 'imageTakePictureButton'", ImageView.class);
    target.imageFilterButton = Utils.findRequiredViewAsType(source, R.id.image_filter_button, "field 'imageFilterButton'", ImageView.class);
    target.imageNewFilterTip = Utils.findRequiredViewAsType(source, R.id.image_new_filter_tip, "field 'imageNewFilterTip'", ImageView.class);
    target.layoutBottomScale = Utils.findRequiredViewAsType(source, R.id.layout_bottom_scale, "field 'layoutBottomScale'", LinearLayout.class);
    // The three scale swatches are plain View fields, so findRequiredView is used without a cast.
    // It still throws when the id is missing.
    target.viewScale1x1 = Utils.findRequiredView(source, R.id.view_scale_1x1, "field 'viewScale1x1'");
    target.textScale1x1 = Utils.findRequiredViewAsType(source, R.id.text_scale_1x1, "field 'textScale1x1'", TextView.class);
    target.viewScale4x3 = Utils.findRequiredView(source, R.id.view_scale_4x3, "field 'viewScale4x3'");
    target.textScale4x3 = Utils.findRequiredViewAsType(source, R.id.text_scale_4x3, "field 'textScale4x3'", TextView.class);
    target.viewScale16x9 = Utils.findRequiredView(source, R.id.view_scale_16x9, "field 'viewScale16x9'");
    target.textScale16x9 = Utils.findRequiredViewAsType(source, R.id.text_scale_16x9, "field 'textScale16x9'", TextView.class);
    target.layoutScale1x1 = Utils.findRequiredViewAsType(source, R.id.layout_scale_1x1, "field 'layoutScale1x1'", LinearLayout.class);
    target.layoutScale4x3 = Utils.findRequiredViewAsType(source, R.id.layout_scale_4x3, "field 'layoutScale4x3'", LinearLayout.class);
    target.layoutScale16x9 = Utils.findRequiredViewAsType(source, R.id.layout_scale_16x9, "field 'layoutScale16x9'", LinearLayout.class);
    target.layoutBottomFuncPanel = Utils.findRequiredViewAsType(source, R.id.layout_bottom_func_panel, "field 'layoutBottomFuncPanel'", FrameLayout.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
    target.imageFilterStory = Utils.findRequiredViewAsType(source, R.id.image_filter_story, "field 'imageFilterStory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureBottomModel.ViewHolder target = this.target;
    // Guards against clearing twice. target was already read into a local, so the nulling below
    // still reaches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any read of these holder fields returns null.
    target.layoutBottomButton = null;
    target.imagePreviewPhoto = null;
    target.imageTakePictureButton = null;
    target.imageFilterButton = null;
    target.imageNewFilterTip = null;
    target.layoutBottomScale = null;
    target.viewScale1x1 = null;
    target.textScale1x1 = null;
    target.viewScale4x3 = null;
    target.textScale4x3 = null;
    target.viewScale16x9 = null;
    target.textScale16x9 = null;
    target.layoutScale1x1 = null;
    target.layoutScale4x3 = null;
    target.layoutScale16x9 = null;
    target.layoutBottomFuncPanel = null;
    target.titleRecyclerView = null;
    target.filterRecyclerView = null;
    target.imageFilterStory = null;
  }
}
