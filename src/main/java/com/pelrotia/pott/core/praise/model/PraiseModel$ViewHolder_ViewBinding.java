/*
 * Binds the four views of a praise row into a PraiseModel.ViewHolder by resource id and clears
 * them again on unbind. The constructor fills the holder's fields. unbind drops its own reference
 * before nulling those fields, so it can run once per binding.
 */
package com.pelrotia.pott.core.praise.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class PraiseModel$ViewHolder_ViewBinding implements Unbinder {
  public PraiseModel.ViewHolder holder;

  @UiThread
  public PraiseModel$ViewHolder_ViewBinding(PraiseModel.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup is required: a missing id or a view of another type stops the binding with an
    // error naming the field.
    holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    holder.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseModel.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageAvatar = null;
    holder.tvTitle = null;
    holder.tvMsg = null;
    holder.imageAdd = null;
  }
}
