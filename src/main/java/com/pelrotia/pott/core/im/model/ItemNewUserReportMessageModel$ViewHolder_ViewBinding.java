/*
 * Binds the ten view fields of ItemNewUserReportMessageModel.ViewHolder by resource id and clears
 * them again in unbind. The constructor looks up each id under source and stores the view in the
 * matching holder field. If an id is missing or has the wrong view class, findRequiredViewAsType
 * throws with the quoted field name in its message. unbind works only once per binding, because it
 * drops target first and then nulls every field.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemNewUserReportMessageModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, which sets it to null to mark the binding as spent.
   */
  public ItemNewUserReportMessageModel.ViewHolder target;

  /**
   * Must run on the UI thread. source is the item's root view, and each of the ten ids must exist
   * under it.
   */
  @UiThread
  public ItemNewUserReportMessageModel$ViewHolder_ViewBinding(
      ItemNewUserReportMessageModel.ViewHolder target, View source) {
    this.target = target;

    target.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
    target.imageReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.image_receive_avatar, "field 'imageReceiveAvatar'", ImageView.class);
    target.textTargetUserName = Utils.findRequiredViewAsType(source, R.id.text_target_user_name, "field 'textTargetUserName'", TextView.class);
    target.textNewUserJoinGroup = Utils.findRequiredViewAsType(source, R.id.text_new_user_join_group, "field 'textNewUserJoinGroup'", TextView.class);
    target.layoutPictureContainer = Utils.findRequiredViewAsType(source, R.id.layout_picture_container, "field 'layoutPictureContainer'", LinearLayout.class);
    target.imageTargetUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_target_user_avatar, "field 'imageTargetUserAvatar'", ImageView.class);
    target.textWelcomeNewUser = Utils.findRequiredViewAsType(source, R.id.text_welcome_new_user, "field 'textWelcomeNewUser'", TextView.class);
    target.imageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.image_self_avatar, "field 'imageSelfAvatar'", ImageView.class);
    target.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
    target.layoutItemCard = Utils.findRequiredViewAsType(source, R.id.layout_item_card, "field 'layoutItemCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemNewUserReportMessageModel.ViewHolder target = this.target;
    // A second unbind call lands here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused even if a later step throws.
    this.target = null;

    target.textChatTimestamp = null;
    target.imageReceiveAvatar = null;
    target.textTargetUserName = null;
    target.textNewUserJoinGroup = null;
    target.layoutPictureContainer = null;
    target.imageTargetUserAvatar = null;
    target.textWelcomeNewUser = null;
    target.imageSelfAvatar = null;
    target.layoutItemView = null;
    target.layoutItemCard = null;
  }
}
