/*
 * One square tile of a recommendation feed: a cover image, an optional label or a
 * video/multi-picture tag and, for video items, an inline video view with its duration text. The
 * parent TurnPlayVideoModel reads getDelay, getVideoView and isActive, so only video tiles take
 * part in its playback cycle. bindData sizes the image and the video view to imageSize and sets
 * every visibility on each call, so a reused holder keeps nothing from a previous item. Taps on
 * the image go to clickListener together with the row's adapter position.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import app.ui.util.DrawableUtils;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter.FindSubPresenterImpl;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;

import app.startup.helper.AppContext;
import app.common.album.StringUtils;
import app.common.album.Constants;
import app.video.player.TurnPlayVideoModel;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/**
 * 新的发现页推荐瀑布流item
 * 支持播放
 */
public class NewRecommendModel extends TurnPlayVideoModel<FindSubPresenterImpl, NewRecommendModel.ViewHolder> {

    /**
     * Edge length in pixels of the square image and video view.
     */
    public int imageSize;
    /**
     * Feed entry this tile shows; bindData and the playback getters read it.
     */
    public CommonDataEntity.ListBean item;

    public NewRecommendModel(int imageSize, CommonDataEntity.ListBean item) {
        super();
        this.imageSize = imageSize;
        this.item = item;
    }

    @Override
    public long getDelay() {
        // A zero duration falls back to a fixed 5000; otherwise one second is added, e.g. a
        // duration of 12000 gives 13000.
        if(item.getVideoDuration() == 0) {
            return 5 * 1000;
        } else {
            return item.getVideoDuration() + 1000;
        }
    }

    @Override
    public CustomVideoView getVideoView() {
        return holder.mVideoView;
    }

    @Override
    public boolean isActive() {
        // Items that are not videos are inactive and take no turn in playback.
        return item.isVideo();
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The parent's binding runs before this model fills the views.
        super.bindData(holder);
        ViewGroup.LayoutParams layoutParams = holder.imageItemPicture.getLayoutParams();
        // Width and height are set to the same value; this LayoutParams object is passed to the
        // video view below as well, so both views are the same square.
        layoutParams.height = layoutParams.width = imageSize;
        holder.imageItemPicture.setLayoutParams(layoutParams);

        ImageLoader.load(holder.imageItemPicture, AppContext.getImageUrlWithParam(false, item.getGuid(), Constants.M));


        // The lambda reads clickListener and the adapter position only when tapped, so the
        // listener may be assigned after binding and the position follows later list moves.
        ClickUtils.setOnClick(holder.imageItemPicture, v -> clickListener.call(item, holder.getAdapterPosition()));

        // Tag is shown for video or multi-upload items, but a non-empty recommend title hides it
        // again below, so the label takes its place.
        holder.imageMorePicTag.setVisibility(item.isVideo() || item.isMulti_upload() ? View.VISIBLE : View.GONE);

        // 添加推荐标签
        if (!StringUtils.isEmpty(item.getRecommendTitle())) {
            holder.tvLabel.setText(item.getRecommendTitle());
            holder.tvLabel.setVisibility(View.VISIBLE);
            // Mirrors the visibility change to the GrowingIO tracking agent.
            VdsAgent.onSetViewVisibility(holder.tvLabel, View.VISIBLE);
            holder.imageMorePicTag.setVisibility(View.GONE);
        } else {
            holder.tvLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvLabel, View.GONE);
        }
        // Falls back to a white background when the item gives no color.
        holder.tvLabel.setBackground(DrawableUtils.createBackground(StringUtils.isEmpty(item.getRecommendTitleBgColor()) ? "#FFFFFF" : item.getRecommendTitleBgColor(), "",0,  ScreenUtils.dpToPx(2)));

        // Icon is picked by isVideo: the video icon for videos, the more-pictures icon otherwise.
        holder.imageMorePicTag.setImageResource(item.isVideo() ? R.mipmap.icon_is_video : R.mipmap.icon_more_pic_tag);
        holder.mVideoView.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(holder.mVideoView, item.isVideo() ? View.VISIBLE : View.GONE);
        holder.mVideoView.setLayoutParams(layoutParams);
        holder.mVideoView.setScaleType(25);
        holder.mVideoView.setAutoPlay(false);
        // Non-video items get an empty url, so a reused video view is left with no source.
        holder.mVideoView.setUrl(item.isVideo() ? item.getVideoSource() : "");
        holder.textVideoDuration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(holder.textVideoDuration, item.isVideo() ? View.VISIBLE : View.GONE);
        // Text is set even when hidden, from the item's duration.
        holder.textVideoDuration.setText(DateUtils.formatMinuteSecond(item.getVideoDuration()));
        // Visibility here follows getIsVideo, a different getter from the isVideo used for the
        // other views.
        holder.imageVideo.setVisibility(item.getIsVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_new_recommend;
    }

    /**
     * Tap handler for the cover image; called with the item and the adapter position at tap time.
     */
    public Utils.ItemClickCallback<CommonDataEntity.ListBean, Integer> clickListener;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.iv1)
        public ImageView imageItemPicture;
        @BindView(R.id.image_more_pic_tag1)
        public ImageView imageMorePicTag;
        @BindView(R.id.tv_pic_label1)
        public TextView tvLabel;
        @BindView(R.id.video_view)
        public CustomVideoView mVideoView;
        @BindView(R.id.text_video_duration)
        public TextView textVideoDuration;
        @BindView(R.id.image_video)
        public ImageView imageVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
