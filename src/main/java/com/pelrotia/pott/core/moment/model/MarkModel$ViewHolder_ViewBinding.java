/*
 * Connects a MarkModel.ViewHolder to the views of an inflated mark row and later releases them.
 * The constructor looks up each required view by id and stores it in the holder's matching field.
 * unbind clears those fields and drops the holder, so it can succeed only once per binding.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateTextView;

public class MarkModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected
   * and rejected.
   */
  public MarkModel.ViewHolder target;

  @UiThread
  public MarkModel$ViewHolder_ViewBinding(MarkModel.ViewHolder target, View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup throws, and the quoted field name
    // appears in the message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AttentionStateTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvAttention = null;
  }
}
