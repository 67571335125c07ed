/*
 * Connects an ItemCustomShareMessageModel.ViewHolder to the views of one inflated row, and later
 * disconnects it. The constructor looks up twenty-one view ids under the given root with
 * ButterKnife's Utils.findRequiredViewAsType. It stores each typed result in the matching public
 * field of the holder, and unbind later sets the same fields and the stored target to null. The
 * two lists must stay in step: a field added to the holder needs a lookup here and a null-out in
 * unbind. Each binding can be unbound only once.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

/**
 * Implements ButterKnife's Unbinder, so a caller that keeps this object can later release the
 * holder's view references through unbind.
 */
public class ItemCustomShareMessageModel$ViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled. It is non-null from construction until the first unbind, and a null
     * value is how unbind detects that the bindings are already cleared.
     */
    public ItemCustomShareMessageModel.ViewHolder target;

    /**
     * Each lookup throws if its id is missing from the view tree or the view is not of the
     * requested class, and the exception message carries the field description string. A layout
     * change that drops or retypes one of these views therefore fails here, when the row is bound.
     */
    @UiThread
    public ItemCustomShareMessageModel$ViewHolder_ViewBinding(ItemCustomShareMessageModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.layoutFeedBottomContainer = Utils.findRequiredViewAsType(view, R.id.layout_feed_bottom_container, "field 'layoutFeedBottomContainer'", LinearLayout.class);
        viewHolder.textChatTimestamp = Utils.findRequiredViewAsType(view, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
        viewHolder.imageAvatarIcon = Utils.findRequiredViewAsType(view, R.id.image_avatar_icon, "field 'imageAvatarIcon'", ImageView.class);
        viewHolder.textMainTitle = Utils.findRequiredViewAsType(view, R.id.text_main_title, "field 'textMainTitle'", MediumSizeTextView.class);
        viewHolder.textPhotoCountTip = Utils.findRequiredViewAsType(view, R.id.text_photo_count_tip, "field 'textPhotoCountTip'", TextView.class);
        viewHolder.layoutPictureContainer = Utils.findRequiredViewAsType(view, R.id.layout_picture_container, "field 'layoutPictureContainer'", FrameLayout.class);
        viewHolder.textFeedLocation = Utils.findRequiredViewAsType(view, R.id.text_feed_location, "field 'textFeedLocation'", MediumSizeTextView.class);
        viewHolder.textFeedDesc = Utils.findRequiredViewAsType(view, R.id.text_feed_desc, "field 'textFeedDesc'", TextView.class);
        // layoutFeedBottomDesc is filled from R.id.ll_emoji, and imageReceiveAvatar below is
        // filled from R.id.iv_visible. These id names differ from the field names, so search by id
        // when editing the layout.
        viewHolder.layoutFeedBottomDesc = Utils.findRequiredViewAsType(view, R.id.ll_emoji, "field 'layoutFeedBottomDesc'", LinearLayout.class);
        viewHolder.textBottomDesc = Utils.findRequiredViewAsType(view, R.id.text_bottom_desc, "field 'textBottomDesc'", TextView.class);
        viewHolder.layoutItemView = Utils.findRequiredViewAsType(view, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
        viewHolder.imageMorePicTag = Utils.findRequiredViewAsType(view, R.id.image_more_pic_tag, "field 'imageMorePicTag'", ImageView.class);
        viewHolder.imageAvatarIconTag = Utils.findRequiredViewAsType(view, R.id.image_avatar_icon_tag, "field 'imageAvatarIconTag'", ImageView.class);
        viewHolder.layoutItemCard = Utils.findRequiredViewAsType(view, R.id.layout_item_card, "field 'layoutItemCard'", LinearLayout.class);
        viewHolder.imageReceiveAvatar = Utils.findRequiredViewAsType(view, R.id.iv_visible, "field 'imageReceiveAvatar'", ImageView.class);
        viewHolder.imageSelfAvatar = Utils.findRequiredViewAsType(view, R.id.image_self_avatar, "field 'imageSelfAvatar'", ImageView.class);
        viewHolder.textNewUserJoinGroup = Utils.findRequiredViewAsType(view, R.id.text_new_user_join_group, "field 'textNewUserJoinGroup'", TextView.class);
        viewHolder.textWelcomeNewUser = Utils.findRequiredViewAsType(view, R.id.text_welcome_new_user, "field 'textWelcomeNewUser'", TextView.class);
        viewHolder.textTargetUserName = Utils.findRequiredViewAsType(view, R.id.text_target_user_name, "field 'textTargetUserName'", TextView.class);
        viewHolder.textBottomTile = Utils.findRequiredViewAsType(view, R.id.text_bottom_tile, "field 'textBottomTile'", LargerSizeTextView.class);
        viewHolder.textBottomDailyDesc = Utils.findRequiredViewAsType(view, R.id.text_bottom_daily_desc, "field 'textBottomDailyDesc'", TextView.class);
    }

    /**
     * Releases the holder's view references. target is cleared before the fields, so a second call
     * finds it null and throws instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemCustomShareMessageModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.layoutFeedBottomContainer = null;
            viewHolder.textChatTimestamp = null;
            viewHolder.imageAvatarIcon = null;
            viewHolder.textMainTitle = null;
            viewHolder.textPhotoCountTip = null;
            viewHolder.layoutPictureContainer = null;
            viewHolder.textFeedLocation = null;
            viewHolder.textFeedDesc = null;
            viewHolder.layoutFeedBottomDesc = null;
            viewHolder.textBottomDesc = null;
            viewHolder.layoutItemView = null;
            viewHolder.imageMorePicTag = null;
            viewHolder.imageAvatarIconTag = null;
            viewHolder.layoutItemCard = null;
            viewHolder.imageReceiveAvatar = null;
            viewHolder.imageSelfAvatar = null;
            viewHolder.textNewUserJoinGroup = null;
            viewHolder.textWelcomeNewUser = null;
            viewHolder.textTargetUserName = null;
            viewHolder.textBottomTile = null;
            viewHolder.textBottomDailyDesc = null;
            return;
        }
        // Reached when unbind runs again after an earlier unbind, because target is reset to null
        // only inside the branch above.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
