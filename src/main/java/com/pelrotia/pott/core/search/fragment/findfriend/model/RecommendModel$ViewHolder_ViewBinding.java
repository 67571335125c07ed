/*
 * Binds the four views of a RecommendModel row holder by id: avatar, title, message and
 * follow-state image. It uses the same ids as the may-know row, and unbind sets them back to null
 * so the holder lets go of its views.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class RecommendModel$ViewHolder_ViewBinding implements Unbinder {
  public RecommendModel.ViewHolder target;

  @UiThread
  public RecommendModel$ViewHolder_ViewBinding(RecommendModel.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing from the row view or points to a view of another type.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg'", TextView.class);
    target.imageAttention = Utils.findRequiredViewAsType(source, R.id.image_attention_2, "field 'imageAttention'", AttentionStateImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendModel.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAttention = null;
  }
}
