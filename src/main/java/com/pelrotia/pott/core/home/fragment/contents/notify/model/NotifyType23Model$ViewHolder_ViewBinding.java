/*
 * Looks up the seven views of a NotifyType23Model.ViewHolder in its row layout, stores them in the
 * holder, and clears them on unbind. The title and action button are checked as LargerSizeTextView
 * and MediumSizeTextView, matching the field types the holder declares.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class NotifyType23Model$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to reject a second call.
   */
  public NotifyType23Model.ViewHolder target;

  @UiThread
  public NotifyType23Model$ViewHolder_ViewBinding(NotifyType23Model.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the field, so
    // holder creation fails at once when the layout does not match.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.imageItemBg = Utils.findRequiredViewAsType(source, R.id.image_item_bg, "field 'imageItemBg'", ImageView.class);
    target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
    target.textSubDesc = Utils.findRequiredViewAsType(source, R.id.text_sub_desc, "field 'textSubDesc'", TextView.class);
    target.textActionButton = Utils.findRequiredViewAsType(source, R.id.text_action_button, "field 'textActionButton'", MediumSizeTextView.class);
    target.textTimestamp = Utils.findRequiredViewAsType(source, R.id.text_timestamp, "field 'textTimestamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is nulled, so the fields can still be cleared.
    NotifyType23Model.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textNickName = null;
    target.imageItemBg = null;
    target.textMainTitle = null;
    target.textSubDesc = null;
    target.textActionButton = null;
    target.textTimestamp = null;
  }
}
