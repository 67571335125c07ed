/*
 * Connects CommentModel.ViewHolder fields to the views of an inflated row and releases them again.
 * The constructor looks up each of the five views by id and casts it to its field type. unbind
 * clears the fields so the holder no longer references the views.
 */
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

public class CommentModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the holder's fields; it is set to null once unbound.
   */
  public CommentModel.ViewHolder target;

  @UiThread
  public CommentModel$ViewHolder_ViewBinding(CommentModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so the row layout must contain all five ids.
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextViewNickAndComment = Utils.findRequiredViewAsType(source, R.id.textViewNickAndComment, "field 'mTextViewNickAndComment'", TextView.class);
    target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'mTextViewMsg'", TextView.class);
    target.mImageViewAdd = Utils.findRequiredViewAsType(source, R.id.imageViewAdd, "field 'mImageViewAdd'", ImageView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'mLayoutComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentModel.ViewHolder target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.mImageAvatar = null;
    target.mTextViewNickAndComment = null;
    target.mTextViewMsg = null;
    target.mImageViewAdd = null;
    target.mLayoutComment = null;
  }
}
