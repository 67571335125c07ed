/*
 * Feed item model that shows one large media tile for item plus up to two square thumbnails for
 * the first entries of items, with each tile forwarding clicks to a FindSubPresenterImpl. bindData
 * sizes and fills the views and records the holder in currentHolder, while the window callbacks
 * toggle attached. Video playback needs both: playVideo starts only when a holder is bound, the
 * item is a video and the view is attached. Detaching stops playback, and unbind resets the player
 * and clears the holder. The presenter must be a FindSubPresenterImpl, since every click handler
 * casts to it.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import app.ui.util.DrawableUtils;

import app.filter.ui.ImageLoader;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter.FindSubPresenterImpl;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;

import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import app.http.common.MediaDataParser;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;

/**
 * 推荐流-左图片
 */
public class LeftRecommendModel extends PresenterAdapter {

    /**
     * Used only to load images.
     */
    public Context context;

    /**
     * Main entry, drawn in the large tile and played when it is a video.
     */
    public CommonDataEntity.ListBean item;

    /**
     * Entries for the thumbnails; only index 0 is shown, plus index 1 when the list has exactly
     * two entries.
     */
    public List<CommonDataEntity.ListBean> items;

    /**
     * Holder from the latest bindData, and null after unbind; pauseVideo and playVideo do nothing
     * while it is null.
     */
    public ViewHolder currentHolder;

    /**
     * Read once at construction, so a later width change is not picked up until a new model is
     * made.
     */
    public int screenWidth;

    /**
     * True between attachedToWindow and detachedFromWindow; playVideo checks it.
     */
    public boolean attached;


    public LeftRecommendModel(Activity context, CommonDataEntity.ListBean item, List<CommonDataEntity.ListBean> items) {
        this.context = context;
        this.item = item;
        this.items = items;
        // The item's toString() text becomes this model's id, so a null item fails here with a
        // NullPointerException.
        super.id(item.toString());
        screenWidth = ScreenUtils.getDisplayMetrics().widthPixels;
    }

    public boolean isVideoItem() {
        return item.isVideo();
    }

    @Override
    public void attachedToWindow(@NonNull ItemHolder holder) {
        super.attachedToWindow((ViewHolder) holder);
        // attached is set before playVideo, which returns without playing unless it is true.
        this.attached = true;
        playVideo();
    }

    public void pauseVideo() {
        // Stops playback only for a bound video item; in other cases it does nothing.
        if (currentHolder != null && isVideoItem()) {
            currentHolder.mVideoView.stopPlayer();
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder holder2) {
        ViewHolder holder = (ViewHolder) holder2;
        currentHolder = holder;

        // The thumbnail side is a third of the screen width less two 1dp gaps, in int math: on a
        // 1080px screen where 1dp is 3px, (1080 - 6) / 3 = 358.
        int imageWidth = (screenWidth - ScreenUtils.dpToPx(1.0f) * 2) / 3;
        // With no thumbnail entries, every thumbnail view and label is hidden in the else branch.
        if (!CommonUtils.isEmptyList(items)) {

            ViewGroup.LayoutParams lp = holder.iv1.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageWidth;
            holder.iv1.setVisibility(View.VISIBLE);

            ImageLoader.load(context, false, items.get(0).getGuid(), holder.iv1);
            List<?> images = MediaDataParser.parseImages(items.get(0));
            // The more-pictures tag shows when the entry parses to more than one image, but a
            // recommend or description title shown below hides it again, so the order of these
            // steps matters.
            holder.imageMorePicTag1.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
            // The handler checks presenter and reads items when clicked, not when bound.
            ClickUtils.setOnClick(holder.iv1, (Utils.Callback<Void>) v -> {
                if (presenter == null) return;
                ((FindSubPresenterImpl) presenter).onRecommendAllItemClick(
                        items.get(0).getFeedid(),
                        items.get(0).getTopic(),
                        items.get(0).getRecommendType(),
                        items.get(0).getRecommendParams());
            });
            if (!StringUtils.isEmpty(items.get(0).getRecommendTitle())) {
                holder.tvPicLabel1.setText(items.get(0).getRecommendTitle());
                holder.tvPicLabel1.setVisibility(View.VISIBLE);
                holder.imageMorePicTag1.setVisibility(View.GONE);
            } else {
                holder.tvPicLabel1.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(items.get(0).getDescTitle())) {
                holder.tvPicRecommendLabel.setText(items.get(0).getDescTitle());
                holder.tvPicRecommendLabel.setVisibility(View.VISIBLE);
                holder.imageMorePicTag1.setVisibility(View.GONE);
            } else {
                holder.tvPicRecommendLabel.setVisibility(View.GONE);
            }


            // Only a list of exactly two entries shows the second thumbnail; one entry, or three
            // and more, leave it hidden.
            if (items.size() == 2) {
                holder.iv2.setVisibility(View.VISIBLE);
                lp = holder.iv2.getLayoutParams();
                lp.width = imageWidth;
                lp.height = imageWidth;

                ImageLoader.load(context, false, items.get(1).getGuid(), holder.iv2);
                images = MediaDataParser.parseImages(items.get(1));
                holder.imageMorePicTag2.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
                ClickUtils.setOnClick(holder.iv2, (Utils.Callback<Void>) v -> {
                    if (presenter == null) return;
                    ((FindSubPresenterImpl) presenter).onRecommendAllItemClick(
                            items.get(1).getFeedid(),
                            items.get(1).getTopic(),
                            items.get(1).getRecommendType(),
                            items.get(1).getRecommendParams());
                });

                if (!StringUtils.isEmpty(items.get(1).getRecommendTitle())) {
                    holder.tvPicLabel2.setText(items.get(1).getRecommendTitle());
                    holder.tvPicLabel2.setVisibility(View.VISIBLE);
                    holder.imageMorePicTag2.setVisibility(View.GONE);
                } else {
                    holder.tvPicLabel2.setVisibility(View.GONE);
                }

                // This label background uses the main item's color, not the second entry's, and
                // falls back to white when it is empty.
                String titleBg = !StringUtils.isEmpty(item.getRecommendTitleBgColor()) ? item.getRecommendTitleBgColor() : "#FFFFFF";
                holder.tvPicLabel2.setBackground(DrawableUtils.createBackground(titleBg, "", 0, ScreenUtils.dpToPx(2.0f)));
            } else {
                holder.iv2.setVisibility(View.GONE);
                holder.imageMorePicTag2.setVisibility(View.GONE);
                holder.tvPicLabel2.setVisibility(View.GONE);
            }
        } else {
            holder.iv1.setVisibility(View.GONE);
            holder.imageMorePicTag1.setVisibility(View.GONE);
            holder.tvPicLabel1.setVisibility(View.GONE);
            holder.tvPicRecommendLabel.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.imageMorePicTag2.setVisibility(View.GONE);
            holder.tvPicLabel2.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams lp2 = holder.ivBig.getLayoutParams();
        // The big tile spans two thumbnails plus one gap: with the numbers above, 3 + 358 * 2 =
        // 719 px square.
        lp2.width = ScreenUtils.dpToPx(1.0f) + imageWidth * 2;
        lp2.height = ScreenUtils.dpToPx(1.0f) + imageWidth * 2;
        ImageLoader.load(context, false, item.getGuid(), holder.ivBig);
        if (!StringUtils.isEmpty(item.getRecommendTitle())) {
            holder.bigPicLabel.setText(item.getRecommendTitle());
            holder.bigPicLabel.setVisibility(View.VISIBLE);
        } else {
            holder.bigPicLabel.setVisibility(View.GONE);
        }

        String titleBg = !StringUtils.isEmpty(item.getRecommendTitleBgColor()) ? item.getRecommendTitleBgColor() : "#FFFFFF";
        holder.bigPicLabel.setBackground(DrawableUtils.createBackground(titleBg, "", 0, ScreenUtils.dpToPx(2.0f)));

        // The big tile forwards the main item's feed id, topic, type and params.
        ClickUtils.setOnClick(holder.ivBig, (Utils.Callback<Void>) v -> {
            if (presenter == null) return;
            ((FindSubPresenterImpl) presenter).onRecommendAllItemClick(
                    item.getFeedid(),
                    item.getTopic(),
                    item.getRecommendType(),
                    item.getRecommendParams());
        });


        // Both SVGA views are hidden on every bind.
        holder.svgaImageView.setVisibility(View.GONE);
        holder.ivPlay.setVisibility(View.GONE);

        holder.mVideoView.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        holder.mVideoView.setScaleType(25);
        // Video items get the cover URL when one is set, and the source otherwise; other items get
        // an empty URL.
        holder.mVideoView.setUrl(item.isVideo() ? (StringUtils.isEmpty(item.getVideoCover()) ? item.getVideoSource() : item.getVideoCover()) : "");
        // The video view reuses the big tile's params object, so both share one size.
        holder.mVideoView.setLayoutParams(lp2);
        ImageLoader.load(context, false, item.getGuid(), holder.mVideoView.getCoverView());
    }

    public void playVideo() {
        if (currentHolder != null && isVideoItem() && attached) currentHolder.mVideoView.tryPlay(true);
    }

    @Override
    public void detachedFromWindow(@NonNull ItemHolder holder) {
        super.detachedFromWindow((ViewHolder) holder);
        // attached is cleared before pausing, so a later playVideo on this model waits for the
        // next attach.
        this.attached = false;
        this.pauseVideo();
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each created holder binds its views in its own constructor.
        return ViewHolder::new;
    }

    @Override
    public void id(@Nullable CharSequence key) {
        super.id(key);
    }

    @Override
    public void unbind(@NonNull ItemHolder holder2) {
        // 视频断开连接
        ViewHolder holder = (ViewHolder) holder2;
        // For video items the player is reset after the base unbind, and then the holder reference
        // is dropped.
        super.unbind(holder);
        if (this.isVideoItem()) {
            holder.mVideoView.reset();
        }
        currentHolder = null;
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain every id bound in ViewHolder, or binding fails when a row is
        // created.
        return R.layout.common_homepage_recommend_layout1_item;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.iv_big)
        public ImageView ivBig;
        @BindView(R.id.iv_1)
        public ImageView iv1;
        @BindView(R.id.image_more_pic_tag_1)
        public ImageView imageMorePicTag1;
        @BindView(R.id.tv_pic_label_1)
        public TextView tvPicRecommendLabel;
        @BindView(R.id.tv_title_label_1)
        public TextView tvPicLabel1;
        @BindView(R.id.iv_2)
        public ImageView iv2;
        @BindView(R.id.image_more_pic_tag_2)
        public ImageView imageMorePicTag2;
        @BindView(R.id.tv_pic_label_2)
        public TextView tvPicLabel2;
        @BindView(R.id.big_pic_label)
        public TextView bigPicLabel;
        @BindView(R.id.mVideoView)
        public CustomVideoView mVideoView;
        @BindView(R.id.svga_image)
        public SVGAImageView svgaImageView;

        @BindView(R.id.iv_play)
        public SVGAImageView ivPlay;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
