/*
 * Binds the single tip text view of a chat tip row into the holder by resource id, and clears it
 * on unbind. The stored holder is nulled as well, so unbinding twice throws IllegalStateException.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemIMChatTipModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemIMChatTipModel.ViewHolder holder;

    @UiThread
    public ItemIMChatTipModel$ViewHolder_ViewBinding(ItemIMChatTipModel.ViewHolder holder, View source) {
        this.holder = holder;

        // Throws if the id is absent from source or its view is not a TextView.
        holder.textChatTip = Utils.findRequiredViewAsType(source, R.id.text_chat_tip, "field 'textChatTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemIMChatTipModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.textChatTip = null;
    }
}
