/*
 * Animated check-in card driven by the inherited cardInfo. It plays an SVGA earth animation and
 * shows either an animated upload image or a text button, depending on the button title. It shows
 * progress as a ProgressBar when the total exceeds 5, and otherwise as a row of supplied views.
 * The holder last bound is kept from bindData until unbind, so onPlayState can start or stop the
 * SVGA animation. attachedToWindow restarts the animation and re-applies the delete button and
 * background each time the view reappears.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import app.ui.util.DrawableUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.List;

public class CardDaKaAnimModel extends BaseMapCardModel {
    /**
     * Non-null only between bindData and unbind; onPlayState relies on this to ignore events for
     * an unbound card.
     */
    public ViewHolder currentHolder;

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder card = (ViewHolder) holder;
        super.bindData(card);

        currentHolder = card;
        card.textTitle.setText(cardInfo.getTitle());
        card.textMsg.setText(cardInfo.getContent());
        // Only these two exact button titles get the animated image; any other title is shown as
        // text.
        if ("开始打卡".equals(cardInfo.getButtonTitle()) ||
                "继续打卡".equals(cardInfo.getButtonTitle())) {
            card.tvCheckIn.setVisibility(View.GONE);
            card.imageUpload.setVisibility(View.VISIBLE);
            // Replaces the inherited animation field with a new drawable built for this title,
            // then starts it.
            animation = createAnimation(cardInfo.getButtonTitle());
            card.imageUpload.setImageDrawable(animation);
            animation.start();
        } else {
            card.tvCheckIn.setVisibility(View.VISIBLE);
            card.imageUpload.setVisibility(View.GONE);
            card.tvCheckIn.setText(cardInfo.getButtonTitle());
        }

        card.imageEarthFrame.startAnimation();

        // Strictly greater than 5: a total of 6 uses the bar with max 6, while a total of 5 uses
        // the view row.
        if (getTotalCount() > 5) {
            card.llProgress.setVisibility(View.GONE);
            card.progressBar.setVisibility(View.VISIBLE);
            card.progressBar.setMax(getTotalCount());
            card.progressBar.setProgress(getCurrentCount());
        } else {

            // May return null or an empty list, in which case the row is hidden.
            final List<View> progressViews = getProgressViews();

            // Removes views added by an earlier bind before new ones are added, so they do not
            // pile up.
            card.llProgress.removeAllViews();
            card.progressBar.setVisibility(View.GONE);

            if (progressViews == null || progressViews.size() == 0) {
                card.llProgress.setVisibility(View.GONE);
            } else {
                card.llProgress.setVisibility(View.VISIBLE);
                for (View progressView : progressViews) {
                    card.llProgress.addView(progressView);
                }
            }
            // During bind the background is set only in this branch; attachedToWindow sets it for
            // both branches.
            card.itemView.setBackground(DrawableUtils.createBackground(cardInfo.getBgColor(), "", 0, ScreenUtils.dpToPx(4.0F)));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_da_ka_anim;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public CardDaKaAnimModel(MapCardDataEntity.CardInfoBean cardInfo) {
        super(cardInfo);
    }

    /**
     * Runs again whenever the item reattaches, so the animation resumes after scrolling back into
     * view.
     */
    @Override
    public void attachedToWindow(@NonNull ItemHolder holder) {
        ViewHolder card = (ViewHolder) holder;
        super.attachedToWindow(card);
        card.imageEarthFrame.startAnimation();
        card.imageDelete.setVisibility(cardInfo.isCanDelete()?View.VISIBLE:View.GONE);
        card.imageDelete.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(cardInfo.getId());
            }
        });

        card.itemView.setBackground(DrawableUtils.createBackground(cardInfo.getBgColor(), "", 0, ScreenUtils.dpToPx(4.0F)));
    }

    @Override
    public void unbind(@NonNull ItemHolder holder) {
        // Clearing currentHolder turns later onPlayState calls into no-ops for this model.
        super.unbind((ViewHolder) holder);
        currentHolder = null;
    }

    @Override
    public void onPlayState(int state) {
        if (currentHolder == null) {
            return;
        }
        if (state == 0) {
            currentHolder.imageEarthFrame.startAnimation();
        } else if (state == 1) {
            currentHolder.imageEarthFrame.stopAnimation(false);
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_earth_frame)
        public SVGAImageView imageEarthFrame;
        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;
        @BindView(R.id.text_msg)
        public TextView textMsg;
        @BindView(R.id.tv_check_in)
        public TextView tvCheckIn;
        @BindView(R.id.image_delete)
        public ImageView imageDelete;
        @BindView(R.id.image_upload)
        public ImageView imageUpload;
        @BindView(R.id.ll_progress)
        public LinearLayout llProgress;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
