/*
 * Binds the past daily row's views into its view holder and later clears them. The constructor
 * looks up six views by id and assigns them to the holder's public fields. unbind drops those
 * references and the holder itself, so the binding can be cleared exactly once.
 */
package com.pelrotia.pott.core.details.pastDaily.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ItemPastDailyModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks a binding that has already
     * been cleared.
     */
    public ItemPastDailyModel.ViewHolder holder;

    @UiThread
    public ItemPastDailyModel$ViewHolder_ViewBinding(ItemPastDailyModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // is not of the given type, and the quoted field name appears in that error.
        viewHolder.imageDailyBackground = Utils.findRequiredViewAsType(view, R.id.image_daily_background, "field 'imageDailyBackground'", ImageView.class);
        viewHolder.textDailyTitle = Utils.findRequiredViewAsType(view, R.id.text_daily_title, "field 'textDailyTitle'", LargerSizeTextView.class);
        viewHolder.textDailyDesc = Utils.findRequiredViewAsType(view, R.id.text_daily_desc, "field 'textDailyDesc'", TextView.class);
        viewHolder.textDailyTimestamp = Utils.findRequiredViewAsType(view, R.id.text_daily_timestamp, "field 'textDailyTimestamp'", TextView.class);
        viewHolder.layoutAvatarWall = Utils.findRequiredViewAsType(view, R.id.layout_avatar_wall, "field 'layoutAvatarWall'", FrameLayout.class);
        viewHolder.textFriendLikeDesc = Utils.findRequiredViewAsType(view, R.id.text_friend_like_desc, "field 'textFriendLikeDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemPastDailyModel.ViewHolder viewHolder = this.holder;
        // Clearing the holder reference before the fields makes a second unbind reach the throw
        // below instead of clearing again.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.imageDailyBackground = null;
            viewHolder.textDailyTitle = null;
            viewHolder.textDailyDesc = null;
            viewHolder.textDailyTimestamp = null;
            viewHolder.layoutAvatarWall = null;
            viewHolder.textFriendLikeDesc = null;
            return;
        }
        // Reached only when unbind is called after an earlier unbind has already cleared the
        // holder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
