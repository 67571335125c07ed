/*
 * Looks up the four views of a photo-upload-guide chat item inside a source view and stores them
 * on an ItemPhotoUploadGuideMessageModel.ViewHolder. unbind clears those references again. The
 * constructor must run first, and unbind may run once per binding: a second call finds target null
 * and throws.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemPhotoUploadGuideMessageModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemPhotoUploadGuideMessageModel.ViewHolder target;

    @UiThread
    public ItemPhotoUploadGuideMessageModel$ViewHolder_ViewBinding(ItemPhotoUploadGuideMessageModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class, and
        // the quoted field name appears in that error.
        target.imageReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.image_receive_avatar, "field 'imageReceiveAvatar'", ImageView.class);
        target.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
        target.textMessageDesc = Utils.findRequiredViewAsType(source, R.id.text_message_desc, "field 'textMessageDesc'", TextView.class);
        target.imageBannerBg = Utils.findRequiredViewAsType(source, R.id.image_banner_bg, "field 'imageBannerBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemPhotoUploadGuideMessageModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields means a repeated unbind fails at the null check
        // instead of silently clearing again.
        this.target = null;

        target.imageReceiveAvatar = null;
        target.textChatTimestamp = null;
        target.textMessageDesc = null;
        target.imageBannerBg = null;
    }
}
