/*
 * Binds the nine view fields of GroupChatConfirmJoinActivity to their views by id and clears them
 * again on unbind. ButterKnife.bind(this) in the activity's initViews finds this class and calls
 * its constructor with the activity's decor view as the source. After that, unbind can be called
 * once; a second call throws.
 */
package com.pelrotia.pott.core.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.GroupAvatarLayout;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class GroupChatConfirmJoinActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public GroupChatConfirmJoinActivity target;

  @UiThread
  public GroupChatConfirmJoinActivity_ViewBinding(GroupChatConfirmJoinActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class, and it names the field in the message.
    target.layoutGroupAvatarView = Utils.findRequiredViewAsType(source, R.id.layout_group_avatar_view, "field 'layoutGroupAvatarView'", GroupAvatarLayout.class);
    target.textGroupChatName = Utils.findRequiredViewAsType(source, R.id.text_group_chat_name, "field 'textGroupChatName'", LargerSizeTextView.class);
    target.textGroupChatCount = Utils.findRequiredViewAsType(source, R.id.text_group_chat_count, "field 'textGroupChatCount'", TextView.class);
    target.textGroupDesc = Utils.findRequiredViewAsType(source, R.id.text_group_desc, "field 'textGroupDesc'", TextView.class);
    target.textCancelButton = Utils.findRequiredViewAsType(source, R.id.text_cancel_button, "field 'textCancelButton'", LargerSizeTextView.class);
    target.textJoinButton = Utils.findRequiredViewAsType(source, R.id.text_join_button, "field 'textJoinButton'", LargerSizeTextView.class);
    target.imageGroupChatAvatar = Utils.findRequiredViewAsType(source, R.id.image_group_chat_avatar, "field 'imageGroupChatAvatar'", CircleImageView.class);
    target.textOfficialButton = Utils.findRequiredViewAsType(source, R.id.text_official_button, "field 'textOfficialButton'", TextView.class);
    target.imageBlurryBackground = Utils.findRequiredViewAsType(source, R.id.image_blurry_background, "field 'imageBlurryBackground'", ImageView.class);
  }

  /**
   * Clears the reference first, then nulls every view field, so the activity holds no views after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupChatConfirmJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGroupAvatarView = null;
    target.textGroupChatName = null;
    target.textGroupChatCount = null;
    target.textGroupDesc = null;
    target.textCancelButton = null;
    target.textJoinButton = null;
    target.imageGroupChatAvatar = null;
    target.textOfficialButton = null;
    target.imageBlurryBackground = null;
  }
}
