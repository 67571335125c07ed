/*
 * Binds the nine views of OldMapFillDataIntoModel.ViewHolder and nulls them on unbind. They are
 * the avatar, the nickname, the left and right counts with their descriptions, a description and
 * two titles. ButterKnife.bind in the holder resolves to this class by name.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class OldMapFillDataIntoModel$ViewHolder_ViewBinding implements Unbinder {
  public OldMapFillDataIntoModel.ViewHolder target;

  @UiThread
  public OldMapFillDataIntoModel$ViewHolder_ViewBinding(OldMapFillDataIntoModel.ViewHolder target,
      View source) {
    this.target = target;

    // The view at this id must be a CircleImageView; a plain ImageView fails the typed lookup.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", CircleImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", LagerSizeTextView.class);
    // Each count has its own description view. Each lookup is independent, so the order of these
    // lines does not change the result.
    target.textCountLeft = Utils.findRequiredViewAsType(source, R.id.text_count_left, "field 'textCountLeft'", LagerSizeTextView.class);
    target.textCountLeftDesc = Utils.findRequiredViewAsType(source, R.id.text_count_left_desc, "field 'textCountLeftDesc'", LagerSizeTextView.class);
    target.textCountRightDesc = Utils.findRequiredViewAsType(source, R.id.text_count_right_desc, "field 'textCountRightDesc'", LagerSizeTextView.class);
    target.textCountRight = Utils.findRequiredViewAsType(source, R.id.text_count_right, "field 'textCountRight'", LagerSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", LagerSizeTextView.class);
    target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LagerSizeTextView.class);
    // Requires LagerSizeTextView here, unlike the new top layout, where the sub title only needs
    // to be a TextView.
    target.textSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'textSubTitle'", LagerSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldMapFillDataIntoModel.ViewHolder target = this.target;
    // Throws if unbind is called again after the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, which keeps the two lists in step.
    target.imageUserAvatar = null;
    target.textNickName = null;
    target.textCountLeft = null;
    target.textCountLeftDesc = null;
    target.textCountRightDesc = null;
    target.textCountRight = null;
    target.textDesc = null;
    target.textMainTitle = null;
    target.textSubTitle = null;
  }
}
