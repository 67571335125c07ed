/*
 * A feed header row with a square banner carousel beside up to two square recommendation tiles,
 * each tile a third of the screen width. bindData sizes the views, fills the tiles from the first
 * two entries of recommendList, gives the pager a BannerPagerAdapter built on this model and links
 * the indicator to the pager. Tile taps go to the presenter, cast to FindSubPresenterImpl, and the
 * close button goes to listener. Both are read at tap time, so they may be set after binding, and
 * a null one makes the tap do nothing.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import app.ui.util.DrawableUtils;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter.FindSubPresenterImpl;
import com.pelrotia.pott.framework.widget.IndicatorView;

import app.http.common.MediaDataParser;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.SdkConfig;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;
import app.main.core.helper.home.hot.find.sub.banner.adapter.BannerPagerAdapter;

import java.util.List;

/**
 * Model：轮播图
 */
public class RecommendBannerModel extends PresenterAdapter {

    /**
     * Must not be null: the constructor calls toString on it and bindData reads its size.
     */
    public List<BannerEntity.ListBean> bannerList;
    public List<CommonDataEntity.ListBean> recommendList;
    public Context context;
    public int screenWidth;
    /**
     * Told about close taps; may stay null.
     */
    public BannerCallback listener;

    public RecommendBannerModel(Activity context, List<BannerEntity.ListBean> bannerList, List<CommonDataEntity.ListBean> recommendList) {
        this.context = context;
        this.bannerList = bannerList;
        this.recommendList = recommendList;
        // The row id is taken from the banner list's string form, so it follows the list's
        // contents as printed by its elements.
        super.id(this.bannerList.toString());
        // Full display width in pixels, the base of every size in bindData.
        this.screenWidth = SdkConfig.getDisplayMetrics(context).widthPixels;
    }

    @Override
    public void id(@Nullable CharSequence key) {
        // Only forwards to the parent.
        super.id(key);
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;

        // Screen width less two 1 dp gaps, split in three; e.g. 1080 px at 3 px per dp gives (1080
        // - 6) / 3 = 358.
        int imageSize = (screenWidth - ScreenUtils.dpToPx(1) * (2)) / 3;
        // Banner count clamped to 1..6: an empty list gives 1, so the division below never divides
        // by zero, and 8 banners give 6.
        int count = Math.max(Math.min(bannerList.size(), 6), 1);

        holder.indicatorView.setIndicatorState(0);
        // The 179 dp indicator is split by count; e.g. 3 banners give each segment a third of it.
        holder.indicatorView.setLineWidth(ScreenUtils.dpToPx(179) / count);
        // Without items both recommend tiles are hidden.
        if (!CommonUtils.isEmptyList(recommendList)) {
            ViewGroup.LayoutParams layoutParams1 = holder.iv1.getLayoutParams();
            layoutParams1.width = imageSize;
            layoutParams1.height = imageSize;
            holder.iv1.setVisibility(View.VISIBLE);
            ImageLoader.load(context, false, recommendList.get(0).getGuid(), holder.iv1);
            // Multi-picture tag shows only when the first item parses to two or more images.
            holder.imageMorePicTag1.setVisibility(MediaDataParser.parseImages(recommendList.get(0)).size() <= 1 ? View.GONE : View.VISIBLE);
            ClickUtils.setOnClick(holder.iv1, (aVoid) -> {
                // Taps before a presenter is attached are ignored.
                if(presenter == null) {
                    return;
                }
                ((FindSubPresenterImpl) this.presenter).onRecommendAllItemClick(recommendList.get(0).getFeedid(), recommendList.get(0).getTopic(), recommendList.get(0).getRecommendType(), recommendList.get(0).getRecommendParams());
            });
            if (!StringUtils.isEmpty(recommendList.get(0).getRecommendTitle())) {
                holder.tvPicLabel1.setText(recommendList.get(0).getRecommendTitle());
                holder.tvPicLabel1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvPicLabel1, View.VISIBLE);
                // A recommend title replaces the multi-picture tag on this tile.
                holder.imageMorePicTag1.setVisibility(View.GONE);
            } else {
                holder.tvPicLabel1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvPicLabel1, View.GONE);
            }
            // White is the fallback when the item sets no background color.
            holder.tvPicLabel1.setBackground(DrawableUtils.createBackground(StringUtils.isEmpty(recommendList.get(0).getRecommendTitleBgColor()) ? "#FFFFFF" : recommendList.get(0).getRecommendTitleBgColor(), "",0,  ScreenUtils.dpToPx(2)));

            // The second tile is filled only when the list holds at least two items.
            if (recommendList.size() >= 2) {
                holder.iv2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams2 = holder.iv2.getLayoutParams();
                layoutParams2.width = imageSize;
                layoutParams2.height = imageSize;
                ImageLoader.load(context, false, recommendList.get(1).getGuid(), holder.iv2);
                // Same two-or-more-images rule as the first tile.
                holder.imageMorePicTag2.setVisibility(MediaDataParser.parseImages(recommendList.get(1)).size() <= 1 ? View.GONE : View.VISIBLE);
                ClickUtils.setOnClick(holder.iv2, (aVoid) -> {
                    if(presenter == null) {
                        return;
                    }
                    ((FindSubPresenterImpl) this.presenter).onRecommendAllItemClick(recommendList.get(1).getFeedid(), recommendList.get(1).getTopic(), recommendList.get(1).getRecommendType(), recommendList.get(1).getRecommendParams());
                });
                if (!StringUtils.isEmpty(recommendList.get(1).getRecommendTitle())) {
                    holder.tvPicLabel2.setText(recommendList.get(1).getRecommendTitle());
                    holder.tvPicLabel2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvPicLabel2, View.VISIBLE);
                    holder.imageMorePicTag2.setVisibility(View.GONE);
                } else {
                    holder.tvPicLabel2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvPicLabel2, View.GONE);
                }
                holder.tvPicLabel2.setBackground(DrawableUtils.createBackground(StringUtils.isEmpty(recommendList.get(1).getRecommendTitleBgColor()) ? "#FFFFFF" : recommendList.get(1).getRecommendTitleBgColor(), "",0,  ScreenUtils.dpToPx(2)));
            } else {
                // Hides every view of the second tile, so a reused holder keeps nothing from an
                // earlier list that had two items.
                holder.iv2.setVisibility(View.GONE);
                holder.imageMorePicTag2.setVisibility(View.GONE);
                holder.tvPicLabel2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvPicLabel2, View.GONE);
            }
        } else {
            // With no recommend items, both tiles and their tags and labels are hidden.
            holder.iv1.setVisibility(View.GONE);
            holder.imageMorePicTag1.setVisibility(View.GONE);
            holder.tvPicLabel1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvPicLabel1, View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.imageMorePicTag2.setVisibility(View.GONE);
            holder.tvPicLabel2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvPicLabel2, View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = holder.viewPager.getLayoutParams();
        // The pager spans two tiles plus one gap and is square; with the numbers above, 2 * 358 +
        // 3 = 719.
        layoutParams.width = imageSize * 2 + ScreenUtils.dpToPx(1);
        layoutParams.height = layoutParams.width;
        // A new adapter is created on each bind, built from this model.
        holder.viewPager.setAdapter(new BannerPagerAdapter(this));
        holder.closeBtn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.bannerCloseClick();
            }
        });
        // The indicator is hidden for zero or one banner, since there is nothing to page between.
        holder.indicatorView.setVisibility(bannerList.size() <= 1 ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.indicatorView, bannerList.size() <= 1 ? View.GONE : View.VISIBLE);
        holder.indicatorView.setViewPager(holder.viewPager);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_banner;
    }

    /**
     * Views of the row layout, filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.viewPager)
        public ViewPager viewPager;
        @BindView(R.id.close_btn)
        public ImageView closeBtn;
        @BindView(R.id.indicator_view)
        public IndicatorView indicatorView;
        @BindView(R.id.iv1)
        public ImageView iv1;
        @BindView(R.id.image_more_pic_tag1)
        public ImageView imageMorePicTag1;
        @BindView(R.id.iv2)
        public ImageView iv2;
        @BindView(R.id.image_more_pic_tag2)
        public ImageView imageMorePicTag2;
        @BindView(R.id.tv_pic_label1)
        public TextView tvPicLabel1;
        @BindView(R.id.tv_pic_label2)
        public TextView tvPicLabel2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Told when the user closes the banner.
     */
    public interface BannerCallback {
        void bannerCloseClick();
    }
}
