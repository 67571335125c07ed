/*
 * Binds the CustomVideoView of a FeedShareItemVideoModel.ViewHolder from the inflated layout and
 * nulls it on unbind. A missing id or a view of another type makes the lookup throw.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class FeedShareItemVideoModel$ViewHolder_ViewBinding implements Unbinder {
  public FeedShareItemVideoModel.ViewHolder target;

  @UiThread
  public FeedShareItemVideoModel$ViewHolder_ViewBinding(FeedShareItemVideoModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedShareItemVideoModel.ViewHolder target = this.target;
    // Throws on a repeated unbind, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
