/*
 * Binds the unfold tip text view of an ItemLevel2UnfoldModel.ViewHolder from a root view and
 * clears it again. The constructor looks the view up by id and checks that it is a
 * MediumSizeTextView. Each binding can be unbound only once.
 */
package com.pelrotia.pott.core.comment.refactor.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemLevel2UnfoldModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemLevel2UnfoldModel.ViewHolder target;

  @UiThread
  public ItemLevel2UnfoldModel$ViewHolder_ViewBinding(ItemLevel2UnfoldModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textUnfoldCommentTip = Utils.findRequiredViewAsType(source, R.id.text_unfold_comment_tip, "field 'textUnfoldCommentTip'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLevel2UnfoldModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so a binding can never be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUnfoldCommentTip = null;
  }
}
