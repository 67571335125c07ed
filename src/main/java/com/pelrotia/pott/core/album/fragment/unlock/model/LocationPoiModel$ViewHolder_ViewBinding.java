/*
 * Looks up the title, message, avatar and tips views of a LocationPoiModel row holder, and sets
 * all four references back to null on unbind.
 */
package com.pelrotia.pott.core.album.fragment.unlock.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class LocationPoiModel$ViewHolder_ViewBinding implements Unbinder {
  public LocationPoiModel.ViewHolder target;

  @UiThread
  public LocationPoiModel$ViewHolder_ViewBinding(LocationPoiModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, so the source view must contain all four.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextViewMsg'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPoiModel.ViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewMsg = null;
    target.imageAvatar = null;
    target.textTips = null;
  }
}
