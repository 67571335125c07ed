/*
 * Binds the single picture view of a FeedShareItemModel.ViewHolder from the inflated layout and
 * nulls it again on unbind. The lookup fails fast if the id is missing or is not an ImageView.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class FeedShareItemModel$ViewHolder_ViewBinding implements Unbinder {
  public FeedShareItemModel.ViewHolder target;

  @UiThread
  public FeedShareItemModel$ViewHolder_ViewBinding(FeedShareItemModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageItemPicture = Utils.findRequiredViewAsType(source, R.id.imageItemPicture, "field 'imageItemPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedShareItemModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemPicture = null;
  }
}
