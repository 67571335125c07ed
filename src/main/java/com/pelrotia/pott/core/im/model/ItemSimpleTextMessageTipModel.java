/*
 * Shows a centred system-style tip line in the chat list, such as a notice derived from a custom
 * message, with an optional timestamp above it. The tip text is not stored; bindData asks
 * messageType for it from the wrapped message on every bind. A long press offers the shared
 * message actions, whose delete callback goes through the chat presenter. The ViewHolder is
 * inflated from getLayoutRes and filled by ButterKnife.
 */
package com.pelrotia.pott.core.im.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;

import app.im.chat.ui.BaseChatView;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ItemSimpleTextMessageTipModel extends BaseChatView {

    /**
     * Must be non-null before bindData runs, because it produces the tip text.
     */
    public CustomMessageType messageType;
    /**
     * A null or empty value hides the timestamp view.
     */
    public String chatTimestamp;

    public ItemSimpleTextMessageTipModel(PhotonIMMessage message, String chatTimestamp, CustomMessageType messageType) {
        this.message = message;
        this.chatTimestamp = chatTimestamp;
        this.messageType = messageType;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(chatTimestamp));
        int timestampVisibility = TextUtils.isEmpty(chatTimestamp) ? View.GONE : View.VISIBLE;
        itemHolder.textChatTimestamp.setVisibility(timestampVisibility);
        VdsAgent.onSetViewVisibility(itemHolder.textChatTimestamp, timestampVisibility);

        // The text is recomputed from message each bind, so a recycled holder never keeps an old
        // tip.
        itemHolder.textChatTip.setText(messageType.getMessageTipText(message));

        // Returning true consumes the press. The presenter must be an IMChatPagePresenter for both
        // casts.
        itemHolder.itemView.setOnLongClickListener(v -> {
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message, unused -> ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message));
            return true;
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_simple_text_message_tip;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_chat_tip)
        public TextView textChatTip;

        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        public ViewHolder(View v) {
            super(v);
            // Fills both fields through ItemSimpleTextMessageTipModel$ViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }

}
