/*
 * Connects an ItemFollowRecUserCardModel.ViewHolder to the views of its inflated card layout, and
 * later cuts those links. The constructor stores the holder and fills eleven view fields by id.
 * unbind takes the stored holder, clears the reference first and then nulls the same eleven
 * fields, so the holder keeps no views after unbinding.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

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

public class ItemFollowRecUserCardModel$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    public ItemFollowRecUserCardModel.ViewHolder boundHolder;

    @UiThread
    public ItemFollowRecUserCardModel$ViewHolder_ViewBinding(ItemFollowRecUserCardModel.ViewHolder viewHolder, View view) {
        this.boundHolder = viewHolder;
        // Each lookup throws if the id is not in the layout or the view is not of the requested
        // class, and the quoted field name goes into that error message.
        viewHolder.imageFirstItemPhoto = Utils.findRequiredViewAsType(view, R.id.image_first_item_photo, "field 'imageFirstItemPhoto'", ImageView.class);
        viewHolder.imageSecondItemPhoto = Utils.findRequiredViewAsType(view, R.id.image_second_item_photo, "field 'imageSecondItemPhoto'", ImageView.class);
        viewHolder.imageThirdItemPhoto = Utils.findRequiredViewAsType(view, R.id.image_third_item_photo, "field 'imageThirdItemPhoto'", ImageView.class);
        viewHolder.textUserNickName = Utils.findRequiredViewAsType(view, R.id.text_user_nick_name, "field 'textUserNickName'", MediumSizeTextView.class);
        viewHolder.textAboutUserInfo = Utils.findRequiredViewAsType(view, R.id.text_about_user_info, "field 'textAboutUserInfo'", TextView.class);
        viewHolder.textUserDescInfo = Utils.findRequiredViewAsType(view, R.id.text_user_desc_info, "field 'textUserDescInfo'", TextView.class);
        viewHolder.imageFollowButton = Utils.findRequiredViewAsType(view, R.id.image_follow_button, "field 'imageFollowButton'", ImageView.class);
        viewHolder.imageUserAvatar = Utils.findRequiredViewAsType(view, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
        viewHolder.layoutUserLabel = Utils.findRequiredViewAsType(view, R.id.layout_user_label, "field 'layoutUserLabel'", LinearLayout.class);
        viewHolder.svgFollowButton = Utils.findRequiredViewAsType(view, R.id.svg_follow_button, "field 'svgFollowButton'", SVGAImageView.class);
        viewHolder.layoutPictureContainer = Utils.findRequiredViewAsType(view, R.id.layout_picture_container, "field 'layoutPictureContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFollowRecUserCardModel.ViewHolder viewHolder = this.boundHolder;
        if (viewHolder == null) {
            // Unbinding twice ends here, so a holder's fields are cleared only once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields, so after this line the binding object no
        // longer refers to the holder at all.
        this.boundHolder = null;
        viewHolder.imageFirstItemPhoto = null;
        viewHolder.imageSecondItemPhoto = null;
        viewHolder.imageThirdItemPhoto = null;
        viewHolder.textUserNickName = null;
        viewHolder.textAboutUserInfo = null;
        viewHolder.textUserDescInfo = null;
        viewHolder.imageFollowButton = null;
        viewHolder.imageUserAvatar = null;
        viewHolder.layoutUserLabel = null;
        viewHolder.svgFollowButton = null;
        viewHolder.layoutPictureContainer = null;
    }
}
