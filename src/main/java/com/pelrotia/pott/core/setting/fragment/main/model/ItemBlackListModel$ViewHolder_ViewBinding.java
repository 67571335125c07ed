/*
 * Binds the four views of a block-list row into an ItemBlackListModel.ViewHolder and clears them
 * again. The constructor looks up each view id in the row and casts it, throwing if one is missing
 * or has another type. unbind nulls every field and may run only once.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemBlackListModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  public ItemBlackListModel.ViewHolder holder;

  @UiThread
  public ItemBlackListModel$ViewHolder_ViewBinding(ItemBlackListModel.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    holder.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", MediumSizeTextView.class);
    holder.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    holder.textRemoveButton = Utils.findRequiredViewAsType(source, R.id.text_remove_btn, "field 'textRemoveButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBlackListModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call is caught by the null check above.
    this.holder = null;

    holder.imageUserAvatar = null;
    holder.textUserName = null;
    holder.textDesc = null;
    holder.textRemoveButton = null;
  }
}
