/*
 * Binds the seven views of a comment notification row into the fields of
 * NotifyCommentModel.ViewHolder and releases them again. The constructor looks up each view by id
 * in the inflated row and casts it to the field's type, throwing if the view is missing or of
 * another type. unbind drops the holder reference and nulls every field.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class NotifyCommentModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyCommentModel.ViewHolder target;

  @UiThread
  public NotifyCommentModel$ViewHolder_ViewBinding(NotifyCommentModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.textUserLabel = Utils.findRequiredViewAsType(source, R.id.text_user_label, "field 'textUserLabel'", MediumSizeTextView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textReplyCommentButton = Utils.findRequiredViewAsType(source, R.id.text_reply_comment_button, "field 'textReplyCommentButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCommentModel.ViewHolder target = this.target;
    // target doubles as a bound flag. After the first unbind it is null, so any later call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive the views without keeping them reachable through
    // these references.
    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imagePic = null;
    target.textUserLabel = null;
    target.textNickName = null;
    target.textReplyCommentButton = null;
  }
}
