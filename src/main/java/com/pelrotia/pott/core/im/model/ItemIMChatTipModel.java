/*
 * A chat list row that shows a fixed notice text chosen by a ChatTipType. bindData copies the
 * tip's text into the holder's only TextView. The views come from the layout given by
 * getLayoutRes, in holders made by getViewHolderCreator.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;

import app.util.CommonUtils;
import app.im.chat.ui.BaseChatView;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ItemIMChatTipModel extends BaseChatView {

    /**
     * Must be non-null when bindData runs, since bindData reads its text there.
     */
    public ChatTipType tip;

    public ItemIMChatTipModel(ChatTipType tip) {
        this.tip = tip;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ((ViewHolder) holder).textChatTip.setText(tip.getTextTip());
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_chat_tip)
        public TextView textChatTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_im_chat_tip;
    }


    /**
     * Each constant's text is fetched once, when the enum is initialized, and that same string is
     * reused for every bind.
     */
    public enum ChatTipType {
        TOP_TIP(CommonUtils.getString(R.string.im_chat_activity_tip_txt));

        public String textTip;

        ChatTipType(String textTip) {
            this.textTip = textTip;
        }

        public String getTextTip() {
            return textTip;
        }
    }

}
