/*
 * Fills each view field of an ItemTextMessageModel.ViewHolder from its row view and later clears
 * those fields. The constructor looks up every id in the given source view, checks the found view
 * against the field's declared class and stores it on the target. unbind releases the target and
 * nulls the same ten fields. Construction must come before unbind, and unbind can succeed only
 * once per binding object.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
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
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

public class ItemTextMessageModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, which sets it to null to mark the binding as cleared.
     */
    public ItemTextMessageModel.ViewHolder target;

    @UiThread
    public ItemTextMessageModel$ViewHolder_ViewBinding(ItemTextMessageModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field text names the field in that error.
        target.imageReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.image_receive_avatar, "field 'imageReceiveAvatar'", ImageView.class);
        target.textChatContent = Utils.findRequiredViewAsType(source, R.id.text_chat_content, "field 'textChatContent'", TextView.class);
        target.imageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.image_self_avatar, "field 'imageSelfAvatar'", ImageView.class);
        target.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
        target.progressMsgSending = Utils.findRequiredViewAsType(source, R.id.progress_msg_sending, "field 'progressMsgSending'", ProgressBar.class);
        target.imageUnusualStatus = Utils.findRequiredViewAsType(source, R.id.image_unusual_status, "field 'imageUnusualStatus'", ImageView.class);
        target.textSendFailNotice = Utils.findRequiredViewAsType(source, R.id.text_send_fail_notice, "field 'textSendFailNotice'", HtmlTextView.class);
        target.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
        target.textTargetUserName = Utils.findRequiredViewAsType(source, R.id.text_target_user_name, "field 'textTargetUserName'", TextView.class);
        target.spaceDriverLine = Utils.findRequiredViewAsType(source, R.id.space_driver_line, "field 'spaceDriverLine'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemTextMessageModel.ViewHolder target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer references any of the row's views.
        target.imageReceiveAvatar = null;
        target.textChatContent = null;
        target.imageSelfAvatar = null;
        target.layoutItemView = null;
        target.progressMsgSending = null;
        target.imageUnusualStatus = null;
        target.textSendFailNotice = null;
        target.textChatTimestamp = null;
        target.textTargetUserName = null;
        target.spaceDriverLine = null;
    }
}
