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

import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

/**
 * Connects each ViewHolder field to its view by resource id; the ids and types must match the
 * BindView fields in ViewHolder.
 */
public class ItemCustomShareMessageModel$ViewHolder_ViewBinding implements Unbinder {

    public ItemCustomShareMessageModel.ViewHolder target;

    @UiThread
    public ItemCustomShareMessageModel$ViewHolder_ViewBinding(ItemCustomShareMessageModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.layoutFeedBottomContainer = Utils.findRequiredViewAsType(view, 2131297066, "field 'layoutFeedBottomContainer'", LinearLayout.class);
        viewHolder.textChatTimestamp = Utils.findRequiredViewAsType(view, 2131297795, "field 'textChatTimestamp'", TextView.class);
        viewHolder.imageAvatarIcon = Utils.findRequiredViewAsType(view, 2131296669, "field 'imageAvatarIcon'", ImageView.class);
        viewHolder.textMainTitle = Utils.findRequiredViewAsType(view, 2131297896, "field 'textMainTitle'", MediumSizeTextView.class);
        viewHolder.textPhotoCountTip = Utils.findRequiredViewAsType(view, 2131297921, "field 'textPhotoCountTip'", TextView.class);
        viewHolder.layoutPictureContainer = Utils.findRequiredViewAsType(view, 2131297120, "field 'layoutPictureContainer'", FrameLayout.class);
        viewHolder.textFeedLocation = Utils.findRequiredViewAsType(view, 2131297845, "field 'textFeedLocation'", MediumSizeTextView.class);
        viewHolder.textFeedDesc = Utils.findRequiredViewAsType(view, 2131297844, "field 'textFeedDesc'", TextView.class);
        viewHolder.layoutFeedBottomDesc = Utils.findRequiredViewAsType(view, 2131297067, "field 'layoutFeedBottomDesc'", LinearLayout.class);
        viewHolder.textBottomDesc = Utils.findRequiredViewAsType(view, 2131297781, "field 'textBottomDesc'", TextView.class);
        viewHolder.layoutItemView = Utils.findRequiredViewAsType(view, 2131297091, "field 'layoutItemView'", LinearLayout.class);
        viewHolder.imageMorePicTag = Utils.findRequiredViewAsType(view, 2131296795, "field 'imageMorePicTag'", ImageView.class);
        viewHolder.imageAvatarIconTag = Utils.findRequiredViewAsType(view, 2131296670, "field 'imageAvatarIconTag'", ImageView.class);
        viewHolder.layoutItemCard = Utils.findRequiredViewAsType(view, 2131297088, "field 'layoutItemCard'", LinearLayout.class);
        viewHolder.imageReceiveAvatar = Utils.findRequiredViewAsType(view, 2131296821, "field 'imageReceiveAvatar'", ImageView.class);
        viewHolder.imageSelfAvatar = Utils.findRequiredViewAsType(view, 2131296841, "field 'imageSelfAvatar'", ImageView.class);
        viewHolder.textNewUserJoinGroup = Utils.findRequiredViewAsType(view, 2131297903, "field 'textNewUserJoinGroup'", TextView.class);
        viewHolder.textWelcomeNewUser = Utils.findRequiredViewAsType(view, 2131298045, "field 'textWelcomeNewUser'", TextView.class);
        viewHolder.textTargetUserName = Utils.findRequiredViewAsType(view, 2131297996, "field 'textTargetUserName'", TextView.class);
        viewHolder.textBottomTile = Utils.findRequiredViewAsType(view, 2131297782, "field 'textBottomTile'", LargerSizeTextView.class);
        viewHolder.textBottomDailyDesc = Utils.findRequiredViewAsType(view, 2131297780, "field 'textBottomDailyDesc'", TextView.class);
    }

    /**
     * Clears the target first, then nulls every field so the holder no longer references its
     * views.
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
        // Reached only when target is already null: a second unbind throws IllegalStateException
        // instead of silently doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
