/*
 * ButterKnife binder for the for-you item holder. The constructor resolves twelve required views
 * by resource id and writes them into the holder's fields: three feed photos, the nickname, two
 * text rows, the label container, the avatar, the follow image, the animated follow view, the
 * attention marker and the picture container. unbind nulls the same twelve fields and works once
 * per binder.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemRecommendForUModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRecommendForUModel.ViewHolder target;

  @UiThread
  public ItemRecommendForUModel$ViewHolder_ViewBinding(ItemRecommendForUModel.ViewHolder target,
      View source) {
    // The target is kept so that unbind can find it; a null target is what marks the bindings as
    // cleared.
    this.target = target;

    target.imageFirstItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_first_item_photo, "field 'imageFirstItemPhoto'", ImageView.class);
    target.imageSecondItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_second_item_photo, "field 'imageSecondItemPhoto'", ImageView.class);
    target.imageThirdItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_third_item_photo, "field 'imageThirdItemPhoto'", ImageView.class);
    // The nickname id must resolve to a MediumSizeTextView; a plain TextView at that id fails the
    // type check and throws.
    target.textUserNickName = Utils.findRequiredViewAsType(source, R.id.text_user_nick_name, "field 'textUserNickName'", MediumSizeTextView.class);
    target.textAboutUserInfo = Utils.findRequiredViewAsType(source, R.id.text_about_user_info, "field 'textAboutUserInfo'", TextView.class);
    target.textUserDescInfo = Utils.findRequiredViewAsType(source, R.id.text_user_desc_info, "field 'textUserDescInfo'", TextView.class);
    target.layoutUserLabelContainer = Utils.findRequiredViewAsType(source, R.id.layout_user_label_container, "field 'layoutUserLabelContainer'", LinearLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.imageFollowButton = Utils.findRequiredViewAsType(source, R.id.image_follow_button, "field 'imageFollowButton'", ImageView.class);
    target.imageFindAttention = Utils.findRequiredViewAsType(source, R.id.image_find_attention, "field 'imageFindAttention'", ImageView.class);
    // This id must be an SVGAImageView from the SVGA player library, not a regular ImageView.
    target.svgFollowButton = Utils.findRequiredViewAsType(source, R.id.svg_follow_button, "field 'svgFollowButton'", SVGAImageView.class);
    target.layoutPictureContainer = Utils.findRequiredViewAsType(source, R.id.layout_picture_container, "field 'layoutPictureContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecommendForUModel.ViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in binding order; a new view on the holder needs both a binding line
    // above and a clearing line here.
    target.imageFirstItemPhoto = null;
    target.imageSecondItemPhoto = null;
    target.imageThirdItemPhoto = null;
    target.textUserNickName = null;
    target.textAboutUserInfo = null;
    target.textUserDescInfo = null;
    target.layoutUserLabelContainer = null;
    target.imageUserAvatar = null;
    target.imageFollowButton = null;
    target.imageFindAttention = null;
    target.svgFollowButton = null;
    target.layoutPictureContainer = null;
  }
}
