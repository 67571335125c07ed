/*
 * Wires the eleven views of an image chat message row into the matching holder fields by resource
 * id, and releases them on unbind. The holder's fields stay null until this constructor has run on
 * the inflated row. Unbind nulls the stored holder first, so a second call finds null and throws
 * IllegalStateException; it then nulls every field it set.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.PottWithLoadingImageView;
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

public class ItemImageMessageModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemImageMessageModel.ViewHolder holder;

    @UiThread
    public ItemImageMessageModel$ViewHolder_ViewBinding(ItemImageMessageModel.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws with the quoted field name if the id is missing from source or its
        // view has another type. The row layout must therefore contain all eleven ids.
        holder.imageReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.image_receive_avatar, "field 'imageReceiveAvatar'", ImageView.class);
        holder.imageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.image_self_avatar, "field 'imageSelfAvatar'", ImageView.class);
        holder.progressMsgSending = Utils.findRequiredViewAsType(source, R.id.progress_msg_sending, "field 'progressMsgSending'", ProgressBar.class);
        holder.imageUnusualStatus = Utils.findRequiredViewAsType(source, R.id.image_unusual_status, "field 'imageUnusualStatus'", ImageView.class);
        // Custom widget classes are requested here and for the chat picture. The views under these
        // ids must be those classes or their subclasses.
        holder.textSendFailNotice = Utils.findRequiredViewAsType(source, R.id.text_send_fail_notice, "field 'textSendFailNotice'", HtmlTextView.class);
        holder.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
        holder.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
        holder.imageItemChatPic = Utils.findRequiredViewAsType(source, R.id.image_item_chat_pic, "field 'imageItemChatPic'", PottWithLoadingImageView.class);
        holder.layoutImageMessage = Utils.findRequiredViewAsType(source, R.id.layout_image_message, "field 'layoutImageMessage'", FrameLayout.class);
        holder.textTargetUserName = Utils.findRequiredViewAsType(source, R.id.text_target_user_name, "field 'textTargetUserName'", TextView.class);
        // The id is spelled space_driverline while the field is spaceDriverLine. Both must stay in
        // step with the layout and with the annotation on the holder.
        holder.spaceDriverLine = Utils.findRequiredViewAsType(source, R.id.space_driverline, "field 'spaceDriverLine'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemImageMessageModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The holder is cleared before the fields, so a repeat call fails at the check above
        // instead of clearing the fields again.
        this.holder = null;
        holder.imageReceiveAvatar = null;
        holder.imageSelfAvatar = null;
        holder.progressMsgSending = null;
        holder.imageUnusualStatus = null;
        holder.textSendFailNotice = null;
        holder.textChatTimestamp = null;
        holder.layoutItemView = null;
        holder.imageItemChatPic = null;
        holder.layoutImageMessage = null;
        holder.textTargetUserName = null;
        holder.spaceDriverLine = null;
    }
}
