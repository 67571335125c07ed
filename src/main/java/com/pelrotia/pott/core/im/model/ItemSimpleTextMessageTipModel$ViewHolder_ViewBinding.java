/*
 * Binds the tip and timestamp text views of ItemSimpleTextMessageTipModel.ViewHolder when
 * constructed and nulls them in unbind. Both ids must exist under source or findRequiredViewAsType
 * throws. A second unbind throws, because target is cleared on the first.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemSimpleTextMessageTipModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemSimpleTextMessageTipModel.ViewHolder target;

  /**
   * Must run on the UI thread with the item's root view as source.
   */
  @UiThread
  public ItemSimpleTextMessageTipModel$ViewHolder_ViewBinding(
      ItemSimpleTextMessageTipModel.ViewHolder target, View source) {
    this.target = target;

    target.textChatTip = Utils.findRequiredViewAsType(source, R.id.text_chat_tip, "field 'textChatTip'", TextView.class);
    target.textChatTimestamp = Utils.findRequiredViewAsType(source, R.id.text_chat_timestamp, "field 'textChatTimestamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSimpleTextMessageTipModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.textChatTip = null;
    target.textChatTimestamp = null;
  }
}
