/*
 * Renders a plain section header in the home map card list. The model passes no card info to its
 * base, holds only a title string, and writes that string into the header's single text view.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * 卡片标题model
 */
public class CardTitleModel extends BaseMapCardModel {

    public String title;

    public CardTitleModel(String title, String type) {
        // Null card info is passed up, so the header is described by title alone.
        super(null);
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // Unlike the task card, this bind does not call the base bindData, so setting the title
        // text is the only work done.
        ViewHolder holder = (ViewHolder) itemHolder;
        holder.textMsg.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_card_title;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_msg)
        public MediumSizeTextView textMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
