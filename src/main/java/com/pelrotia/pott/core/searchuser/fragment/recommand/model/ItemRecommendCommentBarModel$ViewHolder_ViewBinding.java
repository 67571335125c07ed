/*
 * ButterKnife binder for the comment bar holder. Its constructor looks up the avatar image and the
 * comment input layout in the source view and stores them on the holder. unbind clears both
 * fields, and it can succeed only once.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemRecommendCommentBarModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRecommendCommentBarModel.ViewHolder target;

  @UiThread
  public ItemRecommendCommentBarModel$ViewHolder_ViewBinding(
      ItemRecommendCommentBarModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // puts the quoted field name in the message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.layoutCommentInput = Utils.findRequiredViewAsType(source, R.id.layout_comment_input, "field 'layoutCommentInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecommendCommentBarModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the holder fields makes any second unbind call hit the check above
    // and throw.
    this.target = null;

    target.imageAvatar = null;
    target.layoutCommentInput = null;
  }
}
