/*
 * Binds the seven views of a general notification row into the fields of
 * NotifyCommonModel.ViewHolder and releases them. The constructor finds each view under its id in
 * the inflated row and casts it to the field's type, throwing when a view is absent or of another
 * type. unbind drops the holder reference and nulls every field.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class NotifyCommonModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyCommonModel.ViewHolder target;

  @UiThread
  public NotifyCommonModel$ViewHolder_ViewBinding(NotifyCommonModel.ViewHolder target,
      View source) {
    this.target = target;

    // The field imagePic is filled from the view with id tv_msg_2, the same id its annotation
    // names.
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'imagePic'", ImageView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textActivityTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textActivityTitle'", MediumSizeTextView.class);
    target.textActivityDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_desc, "field 'textActivityDesc'", TextView.class);
    target.textActionButton = Utils.findRequiredViewAsType(source, R.id.text_action_button_2, "field 'textActionButton'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.text_timestamp, "field 'tvTime'", TextView.class);
    target.imageRightIcon = Utils.findRequiredViewAsType(source, R.id.image_right_icon, "field 'imageRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCommonModel.ViewHolder target = this.target;
    // target doubles as a bound flag. After one unbind it is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePic = null;
    target.imageIcon = null;
    target.textActivityTitle = null;
    target.textActivityDesc = null;
    target.textActionButton = null;
    target.tvTime = null;
    target.imageRightIcon = null;
  }
}
