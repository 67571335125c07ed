package com.pelrotia.pott.core.home.fragment.hot.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

/**
 * Fills the five view fields of a CollectionTipsModel.ViewHolder from the tip layout: avatar,
 * point icon, title, message and action text. unbind nulls them all. Each lookup checks both that
 * the id exists and that the view has the stated type, and fails at once otherwise. The binding
 * can be undone only once. A second unbind throws, since the target reference is already cleared.
 */
public class CollectionTipsModel$ViewHolder_ViewBinding implements Unbinder {
  public CollectionTipsModel.ViewHolder target;

  @UiThread
  public CollectionTipsModel$ViewHolder_ViewBinding(CollectionTipsModel.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CircleImageView, while the point icon only needs to be a plain
    // ImageView.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", CircleImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.imagePoint, "field 'imagePoint'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumSizeTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTipsModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a repeated unbind.
    this.target = null;

    target.imageAvatar = null;
    target.imagePoint = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvAdd = null;
  }
}
