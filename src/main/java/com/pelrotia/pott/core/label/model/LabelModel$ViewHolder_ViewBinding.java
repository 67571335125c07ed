/*
 * Connects a LabelModel.ViewHolder to the seven views of one label row and disconnects it again.
 * The constructor finds each view by id in the row's root and stores it in the holder, and unbind
 * nulls them. ButterKnife.bind locates this class from the holder's binary name plus _ViewBinding,
 * so the two names must stay in step.
 */
package com.pelrotia.pott.core.label.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class LabelModel$ViewHolder_ViewBinding implements Unbinder {
  public LabelModel.ViewHolder holder;

  @UiThread
  public LabelModel$ViewHolder_ViewBinding(LabelModel.ViewHolder holder, View source) {
    this.holder = holder;

    // textTitle and tvTitle are different views bound from two different ids, tv_title and
    // tvTitle.
    holder.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    holder.textCreate = Utils.findRequiredViewAsType(source, R.id.textCreate, "field 'textCreate'", TextView.class);
    // This lookup throws unless the view at image_avatar is a CircleImageView; the same rule
    // applies to imagePic and AttentionStateImageView.
    holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    holder.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    holder.imagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'imagePic'", AttentionStateImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, any further unbind call throws.
    this.holder = null;

    holder.textTitle = null;
    holder.textCreate = null;
    holder.imageAvatar = null;
    holder.imagePoint = null;
    holder.tvTitle = null;
    holder.tvMsg = null;
    holder.imagePic = null;
  }
}
