/*
 * Binds the eight views of a CommentBarModel.ViewHolder by id from a source view, and clears them
 * again on unbind. The constructor fills every field, and unbind sets the same fields back to null
 * so the holder no longer keeps the views.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;

public class CommentBarModel$ViewHolder_ViewBinding implements Unbinder {
  public CommentBarModel.ViewHolder target;

  @UiThread
  public CommentBarModel$ViewHolder_ViewBinding(CommentBarModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType with the id, the quoted field name and
    // the expected class. A layout that lacks one of these ids, or holds another view type there,
    // fails here rather than at first use.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.imageHeart = Utils.findRequiredViewAsType(source, R.id.image_heart, "field 'imageHeart'", LikeStateImageView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", MarkTextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.imagePinglun = Utils.findRequiredViewAsType(source, R.id.image_pinglun, "field 'imagePinglun'", ImageView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", MarkTextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBarModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.imageHeart = null;
    target.tvLikeNumber = null;
    target.rlLike = null;
    target.imagePinglun = null;
    target.tvCommentNumber = null;
    target.rlComment = null;
    target.imageShare = null;
  }
}
