/*
 * Butter Knife binding for the recommended-user card: the constructor looks up nine views in the
 * item layout by id and stores them in the holder, and unbind nulls every one. Each lookup checks
 * both the id and the expected view class.
 */
package com.pelrotia.pott.core.recUser.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemRegisterRecUserModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  public ItemRegisterRecUserModel.ViewHolder target;

  @UiThread
  public ItemRegisterRecUserModel$ViewHolder_ViewBinding(ItemRegisterRecUserModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so a layout change shows up when the holder is created.
    target.imageFirstItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_firstItemPhoto, "field 'imageFirstItemPhoto'", ImageView.class);
    target.imageSecondItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_secondItemPhoto, "field 'imageSecondItemPhoto'", ImageView.class);
    target.imageThirdItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_thirdItemPhoto, "field 'imageThirdItemPhoto'", ImageView.class);
    // The nickname view must be the custom MediumSizeTextView, not a plain TextView.
    target.textUserNickName = Utils.findRequiredViewAsType(source, R.id.text_userNickName, "field 'textUserNickName'", MediumSizeTextView.class);
    target.textAboutUserInfo = Utils.findRequiredViewAsType(source, R.id.text_aboutUserInfo, "field 'textAboutUserInfo'", TextView.class);
    target.textUserDescInfo = Utils.findRequiredViewAsType(source, R.id.text_userDescInfo, "field 'textUserDescInfo'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_userAvatar, "field 'imageUserAvatar'", ImageView.class);
    target.imageCheckboxButton = Utils.findRequiredViewAsType(source, R.id.image_checkboxButton, "field 'imageCheckboxButton'", ImageView.class);
    // Label views are added to this container at bind time.
    target.layoutUserLabelContainer = Utils.findRequiredViewAsType(source, R.id.layout_userLabelContainer, "field 'layoutUserLabelContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRegisterRecUserModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.imageFirstItemPhoto = null;
    target.imageSecondItemPhoto = null;
    target.imageThirdItemPhoto = null;
    target.textUserNickName = null;
    target.textAboutUserInfo = null;
    target.textUserDescInfo = null;
    target.imageUserAvatar = null;
    target.imageCheckboxButton = null;
    target.layoutUserLabelContainer = null;
  }
}
