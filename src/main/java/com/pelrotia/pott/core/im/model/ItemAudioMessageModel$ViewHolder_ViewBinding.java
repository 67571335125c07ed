/*
 * Binds the thirteen view fields of the audio message holder to their views in the inflated item
 * layout, and nulls them all on unbind. The constructor stores the holder and then looks up each
 * view by id under source. unbind clears the stored holder first, so a repeated call fails, and
 * then releases every field.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

public class ItemAudioMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemAudioMessageModel.ViewHolder target;

  @UiThread
  public ItemAudioMessageModel$ViewHolder_ViewBinding(ItemAudioMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when source has no view with the id or the view has another class. The
    // quoted field name goes into that error message, so a layout change that drops or retypes a
    // view fails when the holder is created, not later in bindData.
    target.imageReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.image_receive_avatar, "field 'imageReceiveAvatar'", ImageView.class);
    target.imageSelfAvatar = Utils.findRequiredViewAsType(source, R.id.image_self_avatar, "field 'imageSelfAvatar'", ImageView.class);
    target.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
    target.progressMsgSending = Utils.findRequiredViewAsType(source, R.id.progress_msg_sending, "field 'progressMsgSending'", ProgressBar.class);
    target.imageUnusualStatus = Utils.findRequiredViewAsType(source, R.id.image_unusual_status, "field 'imageUnusualStatus'", ImageView.class);
    target.textSendFailNotice = Utils.findRequiredViewAsType(source, R.id.text_send_fail_notice, "field 'textSendFailNotice'", HtmlTextView.class);
    target.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
    target.layoutAudioBar = Utils.findRequiredViewAsType(source, R.id.layout_audio_bar, "field 'layoutAudioBar'", RelativeLayout.class);
    target.textTotalDuration = Utils.findRequiredViewAsType(source, R.id.text_total_duration, "field 'textTotalDuration'", MediumSizeTextView.class);
    // Uses the untyped lookup because viewAudioRedPoint is declared as a plain View, so any view
    // class carrying this id is accepted.
    target.viewAudioRedPoint = Utils.findRequiredView(source, R.id.view_audio_red_point, "field 'viewAudioRedPoint'");
    target.textTargetUserName = Utils.findRequiredViewAsType(source, R.id.text_target_user_name, "field 'textTargetUserName'", TextView.class);
    target.spaceDriverLine = Utils.findRequiredViewAsType(source, R.id.space_driver_line, "field 'spaceDriverLine'", Space.class);
    target.svgAudioPlaying = Utils.findRequiredViewAsType(source, R.id.svg_audio_playing, "field 'svgAudioPlaying'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAudioMessageModel.ViewHolder target = this.target;
    // A second unbind sees target already null and throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views. Any code that reads these
    // fields after unbind gets null.
    target.imageReceiveAvatar = null;
    target.imageSelfAvatar = null;
    target.layoutItemView = null;
    target.progressMsgSending = null;
    target.imageUnusualStatus = null;
    target.textSendFailNotice = null;
    target.textChatTimestamp = null;
    target.layoutAudioBar = null;
    target.textTotalDuration = null;
    target.viewAudioRedPoint = null;
    target.textTargetUserName = null;
    target.spaceDriverLine = null;
    target.svgAudioPlaying = null;
  }
}
