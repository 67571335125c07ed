/*
 * Binds the view holder's fields to views in an inflated layout and later releases them, following
 * the ButterKnife Unbinder contract. The constructor looks up each of the ten ids under source,
 * checks its type, and assigns it to the matching public field of the holder. unbind() nulls those
 * same fields and drops the holder reference, so it can succeed only once per binding.
 */
package com.pelrotia.pott.core.share.userCard.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class UserCardShareModel$ViewHolder_ViewBinding implements Unbinder {
  public UserCardShareModel.ViewHolder target;

  @UiThread
  public UserCardShareModel$ViewHolder_ViewBinding(UserCardShareModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.imageBackgroundPreview = Utils.findRequiredViewAsType(source, R.id.imageBackgroundPreview, "field 'imageBackgroundPreview'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", LargerSizeTextView.class);
    target.textUserId = Utils.findRequiredViewAsType(source, R.id.textUserId, "field 'textUserId'", LargerSizeTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.imageQrCode, "field 'imageQrCode'", ImageView.class);
    target.textCountryNum = Utils.findRequiredViewAsType(source, R.id.textCountryNum, "field 'textCountryNum'", LargerSizeTextView.class);
    target.textCityNum = Utils.findRequiredViewAsType(source, R.id.textCityNum, "field 'textCityNum'", LargerSizeTextView.class);
    target.textPhotoNum = Utils.findRequiredViewAsType(source, R.id.textPhotoNum, "field 'textPhotoNum'", LargerSizeTextView.class);
    target.textCallNum = Utils.findRequiredViewAsType(source, R.id.textCallNum, "field 'textCallNum'", LargerSizeTextView.class);
    target.textProvider = Utils.findRequiredViewAsType(source, R.id.textProvider, "field 'textProvider'", LargerSizeTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserCardShareModel.ViewHolder target = this.target;
    // A second unbind() finds target already null and fails here rather than repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before the holder's fields are reset.
    this.target = null;

    target.imageBackgroundPreview = null;
    target.textNickName = null;
    target.textUserId = null;
    target.userImage = null;
    target.imageQrCode = null;
    target.textCountryNum = null;
    target.textCityNum = null;
    target.textPhotoNum = null;
    target.textCallNum = null;
    target.textProvider = null;
  }
}
