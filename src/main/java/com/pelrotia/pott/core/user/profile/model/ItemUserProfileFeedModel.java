/*
 * Shows one of a user's posts as a cell in a profile grid and takes part in turn-based video
 * playback through TurnPlayVideoModel. bindData reads feedData to fill the holder with the private
 * overlay, cover image, tap callback, cell height, video duration and icon, multi-image tag and
 * inline video view. getVideoView, getDelay and isActive give the playback base class its player
 * view, a delay and whether this cell is a video. The multi-image tag also depends on the
 * presenter the model is given.
 */
package com.pelrotia.pott.core.user.profile.model;

import app.layout.grid.size.GridSizeCalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;

import app.util.DateUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.common.album.Constants;
import app.video.player.TurnPlayVideoModel;
import app.startup.helper.AppContext;
import app.http.common.MediaDataParser;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

import java.util.Collections;
import java.util.List;

public class ItemUserProfileFeedModel extends TurnPlayVideoModel {

    public ItemFeedDataEntity feedData;
    /**
     * May be null, and taps on the cell are then ignored.
     */
    public Utils.Callback<String> clickListener;

    public ItemUserProfileFeedModel(ItemFeedDataEntity feedData) {
        this.feedData = feedData;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public ItemUserProfileFeedModel setClickListener(Utils.Callback<String> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_profile_feed;
    }

    @Override
    public CustomVideoView getVideoView() {
        // Returns null while no holder is attached, so callers must check for null.
        return holder == null ? null : ((ViewHolder) holder).mVideoView;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);
        holder.mViewBg.setVisibility(feedData.isPrivate() ? View.VISIBLE : View.GONE);
        // Errors from building the URL or loading the image are printed and swallowed, so the rest
        // of the cell still binds.
        try {
            ImageLoader.load(holder.mImageViewBg, AppContext.getImageUrlWithParam(false, feedData.getGuid(), Constants.M));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // clickListener is read when the tap happens, so a listener set after binding still
        // receives the feed id.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener == null) {
                return;
            }
            clickListener.call(feedData.getFeedId());
        });
        // Only the height is overridden, taken from GridSizeCalculator with the screen width, and
        // the width stays as the layout sets it.
        int itemHeight = GridSizeCalculator.calculate(2f, ScreenUtils.getScreenWidth(), 3);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.height = itemHeight;
        holder.itemView.setLayoutParams(lp);

        holder.textVideoDuration.setVisibility(feedData.isVideo() ? View.VISIBLE : View.GONE);
        // The text is set even when it is hidden, so a reused cell never keeps an earlier
        // duration.
        holder.textVideoDuration.setText(DateUtils.formatMinuteSecond(feedData.getVideoDuration()));
        holder.mImageVideo.setImageResource(feedData.getIsVideo() ? R.drawable.icon_pic_video : R.drawable.icon_pic_pic);

        // With no presenter the list is empty and the tag stays hidden. Otherwise the presenter
        // converts the feed and MediaDataParser extracts its images: 2 images show the tag, 1
        // hides it.
        List mediaList = presenter == null ? Collections.emptyList() :
                MediaDataParser.parseImages(((UserProfilePresenter) presenter).convertItemFeedData(feedData));
        holder.imageMultiTag.setVisibility(CommonUtils.nullToEmptyList(mediaList).size() > 1 ? View.VISIBLE : View.GONE);
        holder.mVideoView.setVisibility(feedData.isVideo() ? View.VISIBLE : View.GONE);
        holder.mVideoView.setScaleType(25);
        holder.mVideoView.setAutoPlay(false);
        // Non-video cells get an empty URL, so a reused view does not keep an earlier cell's video
        // source.
        holder.mVideoView.setUrl(feedData.isVideo() ? feedData.getVideoSource() : "");
        holder.mTextSelect.setVisibility(feedData.isFeedIsSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getDelay() {
        // A zero duration falls back to 5000. Any other duration gets 1000 added in the same
        // units, so 12000 gives 13000.
        if (feedData.getVideoDuration() == 0) {
            return 5 * 1000L;
        } else {
            return feedData.getVideoDuration() + 1000L;
        }
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public boolean isActive() {
        // Only video posts report as active.
        return feedData.isVideo();
    }

    /**
     * ButterKnife.bind fills these public fields when the holder is built, and the binding's
     * unbind() nulls them again.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.mVideoView)
        public CustomVideoView mVideoView;
        @BindView(R.id.mTextSelect)
        public TextView mTextSelect;
        @BindView(R.id.mImageViewBg)
        public ImageView mImageViewBg;
        @BindView(R.id.mViewBg)
        public View mViewBg;
        @BindView(R.id.mImageVideo)
        public ImageView mImageVideo;
        @BindView(R.id.image_multi_tag)
        public ImageView imageMultiTag;
        @BindView(R.id.textVideoDuration)
        public TextView textVideoDuration;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter builds a ViewHolder through this constructor reference from each item view
        // inflated from getLayoutRes().
        return ViewHolder::new;
    }

}
