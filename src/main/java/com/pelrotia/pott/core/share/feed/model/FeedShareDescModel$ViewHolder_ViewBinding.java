/*
 * Wires the four header views of a FeedShareDescModel.ViewHolder from an inflated layout, then
 * clears them. The constructor looks up each view by id in source and casts it to the field's
 * type. unbind nulls the fields so the holder no longer refers to the views, and it may run only
 * once per binding.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class FeedShareDescModel$ViewHolder_ViewBinding implements Unbinder {
  public FeedShareDescModel.ViewHolder target;

  @UiThread
  public FeedShareDescModel$ViewHolder_ViewBinding(FeedShareDescModel.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class; the quoted field name goes into that message.
    target.imageOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.imageOwnerAvatar, "field 'imageOwnerAvatar'", ImageView.class);
    target.textOwnerName = Utils.findRequiredViewAsType(source, R.id.textOwnerName, "field 'textOwnerName'", LargerSizeTextView.class);
    target.textFeedLocation = Utils.findRequiredViewAsType(source, R.id.textFeedLocation, "field 'textFeedLocation'", LargerSizeTextView.class);
    target.textFeedDesc = Utils.findRequiredViewAsType(source, R.id.textFeedDesc, "field 'textFeedDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedShareDescModel.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageOwnerAvatar = null;
    target.textOwnerName = null;
    target.textFeedLocation = null;
    target.textFeedDesc = null;
  }
}
