/*
 * Drives the first new-user guide card in the home map list. It binds a
 * MapCardDataEntity.CardInfoBean into a ten-view layout; with no card data, it instead turns the
 * whole card into a shortcut that opens the album screen. A shared preference flag decides whether
 * the red badge shows: clicking the card sets the flag, and every later bind reads it. bindData
 * stores the bound holder in currentHolder so that setEarthState can start or stop the earth SVGA
 * animation from outside, and unbind clears it again.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import app.ui.util.DrawableUtils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.activity.view.AlbumActivity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.jalnovan.main.feature.AppGlobals;
import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.common.album.StringUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

/**
 * 新用户引导第一步model
 */
public class CardTaskNewUserStep1Model extends BaseMapCardModel {

    /**
     * The holder most recently bound by this model, or null after unbind; only setEarthState reads
     * it.
     */
    public ViewHolder currentHolder;
    
    public CardTaskNewUserStep1Model(MapCardDataEntity.CardInfoBean info) {
        super(info);
    }

    @Override
    public void onClick(@NonNull ItemHolder holder) {
        super.onClick(holder);
        ((ViewHolder) holder).imageIconRedNow.setVisibility(View.GONE);
        // The flag is written with apply(), so it persists, and every later bindData keeps the
        // badge hidden for this card.
        AppGlobals.getPottPreferences().preferences.edit().putBoolean("KEY_RED_NOW_CLICKED", true).apply();
    }

    @Override
    public void attachedToWindow(@NonNull ItemHolder itemHolder) {
        super.attachedToWindow(itemHolder);
        ViewHolder holder = (ViewHolder) itemHolder;
        // Uses the same condition as bindData, so the animation runs again each time the row is
        // attached. The null check covers the card that has no data.
        if (null != cardInfo && cardInfo.isIconAnimation()) {
            holder.imageEarthFrame.startAnimation();
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        super.bindData(itemHolder);
        ViewHolder holder = (ViewHolder) itemHolder;
        currentHolder = holder;
        // The flag defaults to false, so the badge shows until the card has been clicked once.
        holder.imageIconRedNow.setVisibility(AppGlobals.getPottPreferences().preferences.getBoolean("KEY_RED_NOW_CLICKED", false) ? View.GONE : View.VISIBLE);
        // Without card info, only the click listener is set. The other views keep whatever the
        // layout or an earlier bind left in them.
        if (null == cardInfo) {
            // 无卡片数据时点击卡片直接打开相册页
            holder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                Activity topActivity = AppGlobals.getTopActivity();
                // With no foreground activity there is nothing to launch from, so the click is
                // dropped.
                if (topActivity == null) {
                    return;
                }
                AlbumActivity.launchAlbum(topActivity, false, true, null, null);
            });
        } else {
            holder.itemView.setBackground(DrawableUtils.createBackground(cardInfo.getBgColor(), "", 0, ScreenUtils.dpToPx(4f)));
            // The static title image and the animated earth are alternatives, and exactly one of
            // them is visible after this block.
            holder.imageTitle.setVisibility(cardInfo.isIconAnimation() ? View.GONE : View.VISIBLE);
            if (cardInfo.isIconAnimation()) {
                holder.imageEarthFrame.setVisibility(View.VISIBLE);
                holder.imageEarthFrame.startAnimation();
            } else {
                holder.imageEarthFrame.stopAnimation();
                holder.imageEarthFrame.setVisibility(View.GONE);
            }
            // MessageFormat formats a numeric argument with the default locale's number format, so
            // a count of 1234 shows as "1,234" in an English locale.
            holder.textCountryNum.setText(MessageFormat.format("{0}", AppGlobals.mediaTaskHelper.getCountryCount()));
            holder.textCityNum.setText(MessageFormat.format("{0}", AppGlobals.mediaTaskHelper.getCityCount()));
            // buttonDrawable is model state inherited from the base class. It is rebuilt from the
            // button title on every bind and started after it is set on the image view.
            buttonDrawable = createButtonDrawable(cardInfo.getButtonTitle());
            holder.tvCheckIn.setImageDrawable(buttonDrawable);
            buttonDrawable.start();

            holder.imageDelete.setVisibility(cardInfo.isCanDelete() ? View.VISIBLE : View.GONE);
            // The listener is set even when the delete icon is hidden. A tap reports this card's
            // id through the inherited callback, and does nothing if no callback is set.
            holder.imageDelete.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (callback != null) {
                    callback.onResult(cardInfo.getId());
                }
            });
            
            // An empty background image value hides the view, but the loader is still called with
            // that same value.
            holder.imageBg.setVisibility(StringUtils.isEmpty(cardInfo.getBgImage()) ? View.GONE : View.VISIBLE);
            ImageLoader.load(holder.imageBg, cardInfo.getBgImage());

            holder.textTitle.setText(cardInfo.getTitle());
            holder.textContent.setText(cardInfo.getContent());

            int sh =  ScreenUtils.getScreenHeight();
            String msg = "bindData: " + sh;
            // Compares the screen height in pixels with 640dp converted to pixels. At density 3
            // the threshold is 1920px, so a 1920px-high screen gets the tighter 10dp and 5dp top
            // margins; taller screens keep the layout's margins.
            if (sh <= ScreenUtils.dpToPx(640)) {
                // Both casts require these views to sit directly inside a RelativeLayout in the
                // card layout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvCheckIn.getLayoutParams();
                lp.topMargin = ScreenUtils.dpToPx(10);
                holder.tvCheckIn.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.imageIconRedNow.getLayoutParams();
                lp2.topMargin = ScreenUtils.dpToPx(5);
                holder.imageIconRedNow.setLayoutParams(lp2);
            }
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_card_task_new_user_step_1;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter creates holders through this constructor reference, and that constructor
        // binds the views.
        return ViewHolder::new;
    }

    @Override
    public void unbind(@NonNull ItemHolder itemHolder) {
        super.unbind(itemHolder);
        // After this, setEarthState does nothing until the next bindData stores a holder again.
        currentHolder = null;
    }

    @Override
    public void setEarthState(int type) {
        if (null == currentHolder) {
            return;
        }
        if (type == 0) {
            currentHolder.imageEarthFrame.startAnimation();
        } else if (type == 1) {
            currentHolder.imageEarthFrame.stopAnimation(false);
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_earth_frame)
        public SVGAImageView imageEarthFrame;

        @BindView(R.id.text_country_num)
        public MediumSizeTextView textCountryNum;

        @BindView(R.id.text_city_num)
        public MediumSizeTextView textCityNum;

        @BindView(R.id.tv_checkIn)
        public ImageView tvCheckIn;

        @BindView(R.id.image_title)
        public ImageView imageTitle;

        @BindView(R.id.image_delete)
        public ImageView imageDelete;

        @BindView(R.id.image_bg)
        public ImageView imageBg;

        @BindView(R.id.text_title)
        public TextView textTitle;

        @BindView(R.id.text_content)
        public TextView textContent;

        @BindView(R.id.image_icon_red_now)
        public ImageView imageIconRedNow;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // so every annotated id must exist in the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
