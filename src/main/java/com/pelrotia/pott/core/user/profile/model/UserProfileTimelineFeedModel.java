/*
 * Binds one feed entry of the profile timeline and forwards taps with its feed id. The entry shows
 * a picture or video sized from its height and width, a multi-image badge, two description lines,
 * a video marker and a selection marker. As a TurnPlayVideoModel it also answers getDelay,
 * isActive, getVideoView and onStateChanged from feedData and the inherited holder field.
 * onStateChanged casts that holder, so it relies on bindData having attached a holder of this
 * model's ViewHolder type. A non-null presenter must be a UserProfilePresenter, because bindData
 * casts it to parse the entry's images.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.http.common.MediaDataParser;
import app.startup.helper.AppContext;
import app.user.profile.listener.EmptyStatusCallback;
import app.video.player.TurnPlayVideoModel;
import app.util.CommonUtils;
import app.layout.grid.size.GridSizeCalculator;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.Collections;
import java.util.List;

public class UserProfileTimelineFeedModel extends TurnPlayVideoModel {
    public ItemFeedDataEntity feedData;
    /**
     * True makes the row span the full width and use the wider container width in bindData.
     */
    public boolean fullWidth;

    public UserProfileTimelineFeedModel(ItemFeedDataEntity feedData, boolean fullWidth) {
        this.feedData = feedData;
        this.fullWidth = fullWidth;
    }

    @Override
    public long getDelay() {
        // An entry without a duration gets a fixed 5000; otherwise the delay is the duration plus
        // 1000, e.g. 12000 yields 13000.
        if (feedData.getVideoDuration()==0){
            return 5000;
        }
        return feedData.getVideoDuration()+1000L;
    }

    @Override
    public void onStateChanged(int playState) {
        // Casts the inherited holder without a null check, so state changes must only arrive while
        // this model is bound. The video marker is shown only for state 4 and hidden for every
        // other state.
        UserProfileTimelineFeedModel.ViewHolder viewHolder = (UserProfileTimelineFeedModel.ViewHolder) holder;
        viewHolder.mImageVideo.setVisibility(playState == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isActive() {
        // Only video entries take part, so a picture entry is never active.
        return feedData.isVideo();
    }

    public Utils.Callback<String> onItemClickListener;

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }
    @Override
    public CustomVideoView getVideoView() {
        // Returns null until a holder is bound.
        return holder == null ? null : ((ViewHolder) holder).mVideoView;
    }
    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);
        // Full span follows fullWidth, so narrow entries share a grid row.
        ScreenUtils.setFullSpan(viewHolder.itemView, fullWidth);
        // Picture height is the height-to-width ratio times half the screen width, clamped between
        // a fifth and a third of the screen height. On a 1080x1920 screen, ht 1600 and wt 800 give
        // 2 x 540 = 1080, which is cut to 640, while a square entry gives 540. A width of 0 makes
        // the float division Infinity, the int cast gives Integer.MAX_VALUE, and the height
        // becomes the upper bound.
        int max = Math.max(ScreenUtils.getScreenHeight() / 5, Math.min(ScreenUtils.getScreenHeight() / 3, (int) (ParseUtils.parseFloat(feedData.getHt(), 800) / ParseUtils.parseFloat(feedData.getWt(), 800) * ScreenUtils.getScreenWidth() / 2f)));
        ViewGroup.LayoutParams layoutParams = viewHolder.layoutFeedContainer.getLayoutParams();
        // Full-width rows take the screen width minus 124dp; other rows take
        // GridSizeCalculator.calculate(45, screen width, 2).
        layoutParams.width = fullWidth ? ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(124.0F) : GridSizeCalculator.calculate(45.0F, ScreenUtils.getScreenWidth(), 2);
        viewHolder.layoutFeedContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = viewHolder.imageItemFeedPicture.getLayoutParams();
        params.height = max;
        // The picture reuses the container width so the image fills it exactly.
        params.width = layoutParams.width;
        viewHolder.imageItemFeedPicture.setLayoutParams(params);
        // A failure while building the URL or loading is printed, and binding goes on with the
        // remaining views.
        try {
            ImageLoader.load(viewHolder.imageItemFeedPicture, AppContext.getImageUrl(false, feedData.getGuid()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Images are parsed from the presenter's converted entry; with no presenter the list is
        // empty and the multi-image badge stays hidden.
        List<CommonDataEntity.ListBean.ImageObject> itemFeedDataEntities = presenter == null ? Collections.emptyList() : MediaDataParser.parseImages(((UserProfilePresenter) presenter).convertItemFeedData(feedData));
        // The badge appears only for more than one image.
        viewHolder.imageMultiTag.setVisibility(CommonUtils.nullToEmptyList(itemFeedDataEntities).size() > 1 ? View.VISIBLE : View.GONE);
        viewHolder.textMainDesc.setText(CommonUtils.nullToEmptyString(feedData.getServerAddressFeed()));
        TextView textMainDesc = viewHolder.textMainDesc;
        // Each description line collapses when its text is null or empty; the sub line's
        // visibility is decided from getDesc before the spannable is built.
        int mainDescVisibility = TextUtils.isEmpty(CommonUtils.nullToEmptyString(feedData.getServerAddressFeed())) ? View.GONE : View.VISIBLE;
        textMainDesc.setVisibility(mainDescVisibility);
        VdsAgent.onSetViewVisibility(textMainDesc, mainDescVisibility);
        TextView textSubDesc = viewHolder.textSubDesc;
        int subDescVisibility = TextUtils.isEmpty(CommonUtils.nullToEmptyString(feedData.getDesc())) ? View.GONE : View.VISIBLE;
        textSubDesc.setVisibility(subDescVisibility);
        VdsAgent.onSetViewVisibility(textSubDesc, subDescVisibility);
        SpannableString spannableString = ImageLoader.buildSpannable(feedData.getDesc(), EmptyStatusCallback.instance);
        // Only the plain text of the spannable is kept, since toString drops any spans.
        viewHolder.textSubDesc.setText(spannableString.toString());
        // Replaced on each bind and checked when tapped, so a null onItemClickListener makes taps
        // do nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.call(feedData.getFeedId());
            }
        });

        viewHolder.mImageVideo.setVisibility(feedData.isVideo() ? View.VISIBLE : View.GONE);
        // The marker's visibility depends on isVideo and its icon on getIsVideo; the two getters
        // are read separately.
        viewHolder.mImageVideo.setImageResource(feedData.getIsVideo() ? R.mipmap.ic_video_play : R.mipmap.icon_is_video);
        FrameLayout mVideoView = viewHolder.mVideoView;
        int videoVisibility = feedData.isVideo() ? View.VISIBLE : View.GONE;
        mVideoView.setVisibility(videoVisibility);
        VdsAgent.onSetViewVisibility(mVideoView, videoVisibility);
        viewHolder.mVideoView.setScaleType(25);
        viewHolder.mVideoView.setAutoPlay(false);
        // Non-video entries get an empty URL, so a reused holder does not keep the previous
        // entry's source.
        viewHolder.mVideoView.setUrl(feedData.isVideo()?feedData.getVideoSource():"");
        // Shares the picture's LayoutParams object, so the video view takes the same width and
        // clamped height.
        viewHolder.mVideoView.setLayoutParams(params);

        // The selection marker is shown only when isFeedIsSelected is true.
        int selectVisibility = feedData.isFeedIsSelected() ? View.VISIBLE : View.GONE;
        viewHolder.mTextSelect.setVisibility(selectVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.mTextSelect, selectVisibility);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_profile_timeline_feed;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.videoView)
        public CustomVideoView mVideoView;
        @BindView(R.id.edgeFeedPicture)
        public ImageView imageItemFeedPicture;
        @BindView(R.id.edgeMultiTag)
        public ImageView imageMultiTag;
        @BindView(R.id.textMainDesc)
        public MediumSizeTextView textMainDesc;
        @BindView(R.id.textSubDesc)
        public TextView textSubDesc;

        @BindView(R.id.layoutFeedContainer)
        public LinearLayout layoutFeedContainer;
        @BindView(R.id.mImageVideo)
        public ImageView mImageVideo;
        @BindView(R.id.mTextSelect)
        public TextView mTextSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
