package com.pelrotia.pott.core.comment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

/**
 * Same required-view lookup as the first-level binding: each of the five ids must exist in source
 * with the declared type, or the constructor throws.
 */
public class CommentReplyModel$ViewHolder_ViewBinding implements Unbinder {
  public CommentReplyModel.ViewHolder target;

  @UiThread
  public CommentReplyModel$ViewHolder_ViewBinding(CommentReplyModel.ViewHolder target, View source) {
    this.target = target;

    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextViewNickAndComment = Utils.findRequiredViewAsType(source, R.id.textViewNickAndComment, "field 'mTextViewNickAndComment'", TextView.class);
    target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
    target.mImageViewAdd = Utils.findRequiredViewAsType(source, R.id.imageViewAdd, "field 'mImageViewAdd'", ImageView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'mLayoutComment'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentReplyModel.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException. The target is cleared before the fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageAvatar = null;
    target.mTextViewNickAndComment = null;
    target.mTextViewMsg = null;
    target.mImageViewAdd = null;
    target.mLayoutComment = null;
  }
}
