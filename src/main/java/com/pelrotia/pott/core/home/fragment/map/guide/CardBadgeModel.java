/*
 * Badge card that shows the inherited cardInfo as title, content, icon, background color and
 * background image. It also offers an optional delete button that reports the card id to the
 * inherited callback. All state comes from the CardInfoBean passed to the constructor, and every
 * bind re-applies it to the holder.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import app.ui.util.DrawableUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class CardBadgeModel extends BaseMapCardModel {
    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder card = (ViewHolder) holder;
        // Runs the base model's binding before this class overwrites the holder's views.
        super.bindData(card);

        card.textTitle.setText(cardInfo.getTitle());
        card.textMsg.setText(cardInfo.getContent());
        ImageLoader.load(card.image, cardInfo.getIcon(), false);
        // The delete button is shown only when the card allows deletion.
        card.imageDelete.setVisibility(cardInfo.isCanDelete()?View.VISIBLE:View.GONE);
        // Set even when the button is hidden; when callback is null a tap does nothing.
        card.imageDelete.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(cardInfo.getId());
            }
        });

        // A new background drawable is built from the card's color on every bind.
        card.itemView.setBackground(DrawableUtils.createBackground(cardInfo.getBgColor(), "", 0, ScreenUtils.dpToPx(4.0F)));

        // 设置图片背景
        ImageLoader.load(card.imageBg, cardInfo.getBgImage());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_badge;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * cardInfo is stored by the base model and read on every bind.
     */
    public CardBadgeModel(MapCardDataEntity.CardInfoBean cardInfo) {
        super(cardInfo);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.text_msg)
        public TextView textMsg;
        @BindView(R.id.image_delete)
        public ImageView imageDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
