/*
 * Feed list item that shows a post's media in a horizontal pager, building one page per parsed
 * image object: a CustomVideoView for video posts, otherwise an image view. In fullHeight mode
 * only the first page is kept, and tapping it opens the feed detail screen. bindData sizes the
 * container from ImageSize and builds the pages and the pager adapter. It also wires the mute
 * button, a remaining-time countdown driven by each video view's state callback, page changes that
 * stop other videos and start the selected one, and a button that opens a full player or image
 * preview. The holder and page list stored by the last bindData are what getBitmapAt,
 * getCurrentVideoView and saveCurrentImage read, so those need a bind first.
 */
package com.pelrotia.pott.common.model;

import app.ui.util.ViewBitmapUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.rd.PageIndicatorView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.PlayNextVideoEvent;
import com.pelrotia.pott.core.details.feed.entity.ImageSize;
import com.pelrotia.pott.core.details.feed.model.UserViewInfo;
import com.pelrotia.pott.core.media.PlayerActivity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.http.common.DetailActivityType;
import app.http.common.MediaDataParser;
import app.detail.action.ImageHideRunnable;
import app.update.PinchZoomHelper;
import app.main.base.feature.detail.feed.media.pager.view.adapter.MediaPagerAdapter;
import app.player.media.PlayerVideoInfo;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.Constants;
import app.ui.recycler.support.UpdateListener;
import app.filter.ui.ImageLoader;
import com.previewlibrary.GPreviewBuilder.IndicatorType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FeedMediaModel extends AdapterItem<FeedMediaModel.ViewHolder> {
    /**
     * Index sent in a PlayNextVideoEvent when a video reaches state 4; -1 means no event is
     * posted.
     */
    public int nextVideoIndex;
    /**
     * Optional; receives the pager's height once, after each bind has been laid out.
     */
    public Utils.Callback<Integer> heightCallback;
    /**
     * When true the container height is MATCH_PARENT, only the first page is kept, and the preview
     * button stays hidden.
     */
    public boolean fullHeight;
    /**
     * Set when a countdown starts and reset only when the video view detaches, so at most one
     * countdown starts per attach.
     */
    public boolean videoLoading;
    /**
     * Pending ImageHideRunnable for the mute icon; cancelled and replaced on each mute tap.
     */
    public Runnable hideIconRunnable;
    public CommonDataEntity.ListBean listBean;
    public PinchZoomHelper.ViewCallback itemListener;
    public UpdateListener pagerCallback;
    public ImageSize imageSize;
    /**
     * Rebuilt from listBean on every bindData; page positions index into this list.
     */
    public List<CommonDataEntity.ListBean.ImageObject> imageObjects;
    /**
     * Pager pages in the same order as imageObjects, except in fullHeight mode where only the
     * first page remains.
     */
    public List<View> pageViews;
    /**
     * Subscription for the remaining-time countdown; disposed on state 4, on detach, or once three
     * ticks have been shown.
     */
    public Disposable progressDisposable;
    /**
     * Holder from the most recent bindData; null until then, which getCurrentVideoView checks.
     */
    public ViewHolder viewHolder;

    public FeedMediaModel(CommonDataEntity.ListBean bean, PinchZoomHelper.ViewCallback viewCallback, UpdateListener updateListener) {
        this.listBean = bean;
        this.itemListener = viewCallback;
        this.pagerCallback = updateListener;
        // If ImageSize construction throws for any reason, the item falls back to an 800 by 800
        // size so binding can still lay out the container.
        try {
            this.imageSize = new ImageSize(bean.getWt(), bean.getHt());
        } catch (Exception e) {
            e.printStackTrace();
            this.imageSize = new ImageSize("800", "800");
        }
    }

    /**
     * Resets the overlay views to the state for listBean, and is called on bind and on every page
     * selection. isVideo and getIsVideo are separate flags. The mute icon, time label and loading
     * spinner follow getIsVideo, using INVISIBLE so they keep their space, and the background
     * image follows isVideo.
     */
    public final void updateMediaViews(@NonNull final ViewHolder holder) {
        // Treated as unmuted when no is_mute value is stored yet.
        boolean mute = SpUtils.getDefault().preferences.getBoolean("is_mute", false);
        holder.ivVideo.setImageResource(mute ? R.mipmap.ic_video_mute : R.mipmap.ic_video_audio);
        holder.ivVideo.setVisibility(this.listBean.getIsVideo() ? View.VISIBLE : View.INVISIBLE);
        ImageView imageView = holder.imageBg;

        int svgaVisibility = View.VISIBLE;
        imageView.setVisibility(this.listBean.isVideo() ? View.VISIBLE : View.GONE);
        CustomSVGAImageView customSVGAImageView = holder.svgaImageView;
        // The SVGA view is shown only when isVideo is true and getIsVideo is false; every other
        // combination hides it.
        if (!this.listBean.isVideo() || this.listBean.getIsVideo()) {
            svgaVisibility = View.INVISIBLE;
        }
        customSVGAImageView.setVisibility(svgaVisibility);
        int timeVisibility = this.listBean.getIsVideo() ? View.VISIBLE : View.INVISIBLE;
        holder.tvTime.setVisibility(timeVisibility);
        VdsAgent.onSetViewVisibility(holder.tvTime, timeVisibility);
        int loadingVisibility = this.listBean.getIsVideo() ? View.VISIBLE : View.INVISIBLE;
        holder.layoutVideoLoading.setVisibility(loadingVisibility);
        VdsAgent.onSetViewVisibility(holder.layoutVideoLoading, loadingVisibility);
    }

    /**
     * True for more than one image, and also for a single image when imageSize reports
     * shouldShowOriginBtnWhenSinglePic; this gates the preview button.
     */
    public final boolean hasMultipleImages(List<CommonDataEntity.ListBean.ImageObject> list) {
        return list.size() > 1 || this.imageSize.shouldShowOriginBtnWhenSinglePic();
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        this.viewHolder = holder;
        this.imageObjects = MediaDataParser.parseImages(this.listBean);
        // The page indicator and its container are shown only for two or more image objects; with
        // zero or one they are GONE.
        int indicatorVisibility = this.imageObjects.size() > 1 ? View.VISIBLE : View.GONE;
        holder.mIndicator.setVisibility(indicatorVisibility);
        VdsAgent.onSetViewVisibility(holder.mIndicator, indicatorVisibility);
        int rlIndicatorVisibility = this.imageObjects.size() > 1 ? View.VISIBLE : View.GONE;
        holder.rlIndicator.setVisibility(rlIndicatorVisibility);
        VdsAgent.onSetViewVisibility(holder.rlIndicator, rlIndicatorVisibility);
        holder.imageVisible.setVisibility(View.GONE);
        // A fresh list on every bind, so views from an earlier bind of this model are dropped
        // rather than reused.
        this.pageViews = new ArrayList<>();
        // imageSize.get() yields width at index 0 and height at index 1; both size the container
        // and are passed to every page view.
        int width = this.imageSize.get()[0];
        int height = this.imageSize.get()[1];
        ViewGroup.LayoutParams layoutParams = holder.layoutPhotoContainer.getLayoutParams();
        layoutParams.width = width;
        // In fullHeight mode, MATCH_PARENT makes the container fill its parent instead of
        // using the computed height.
        layoutParams.height = this.fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        holder.layoutPhotoContainer.setLayoutParams(layoutParams);
        updateMediaViews(holder);
        for (int index = 0; index < this.imageObjects.size(); index++) {
            if (this.listBean.isVideo()) {
                // Passes true for the last constructor flag only on the first page, the same as
                // the image branch. The lambda reacts to player state codes: 1 or 2 show the
                // loading spinner and may start the countdown, 3 hides the spinner, 4 stops the
                // countdown and may post the next-video event, and other codes change nothing.
                final CustomVideoView videoView = CustomVideoView.createVideoViewWithOption(AppGlobals.context, false, this.listBean.getVideoSource(), this.listBean.getGuid(), width, height, index == 0, state -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append("state: -------- ");
                    sb.append(state);
                    sb.append("  ");
                    sb.append(FeedMediaModel.this.listBean.getFeedid());
                    sb.toString();
                    // For posts where isVideo is true but getIsVideo is false, the state callback
                    // only toggles the SVGA view, visible while in state 1 or 2, and keeps the
                    // icon and time label hidden.
                    if (!FeedMediaModel.this.listBean.getIsVideo()) {
                        holder.svgaImageView.setVisibility((state == 1 || state == 2) ? View.VISIBLE : View.GONE);
                        holder.ivVideo.setVisibility(View.INVISIBLE);
                        holder.tvTime.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.tvTime, View.GONE);
                        return;
                    }
                    holder.ivVideo.setImageResource(SpUtils.getDefault().preferences.getBoolean("is_mute", false) ? R.mipmap.ic_video_mute : R.mipmap.ic_video_audio);
                    // A zero duration hides the time label; the countdown below then takes zero
                    // ticks and emits nothing.
                    if (FeedMediaModel.this.listBean.getVideoDuration() == 0) {
                        holder.tvTime.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.tvTime, View.GONE);
                    }
                    if (state == 1 || state == 2) {
                        // Starts a countdown only if none has started since attach and no live
                        // subscription exists, so repeated state 1 or 2 callbacks do not stack
                        // timers.
                        if (!FeedMediaModel.this.videoLoading) {
                            if (FeedMediaModel.this.progressDisposable == null || FeedMediaModel.this.progressDisposable.isDisposed()) {
                                FeedMediaModel.this.videoLoading = true;
                                holder.layoutVideoLoading.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(holder.layoutVideoLoading, View.VISIBLE);
                                // Whole seconds, truncated: a duration of 15500 ms gives 15.
                                final long videoDuration = FeedMediaModel.this.listBean.getVideoDuration() / 1000;
                                final TextView textView = holder.tvTime;
                                final ImageView imageView = holder.ivVideo;
                                // Counts the remaining seconds down; the time label only stays visible for the first two seconds.
                                FeedMediaModel.this.progressDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).take(videoDuration).map(count -> videoDuration - count).subscribe(remaining -> {
                                    Runnable runnable = () -> {
                                        // Elapsed seconds are videoDuration minus remaining. With
                                        // 15 s the label shows 15, 14 and 13, that is elapsed 0 to
                                        // 2. At remaining 12 the label and icon are hidden and the
                                        // subscription is disposed, so the later ticks never
                                        // arrive.
                                        if (videoDuration - remaining <= 2L) {
                                            textView.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                                            imageView.setVisibility(View.VISIBLE);
                                            textView.setText(TimeUtils.formatDuration(remaining * 1000L));
                                        } else {
                                            textView.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(textView, View.GONE);
                                            imageView.setVisibility(View.INVISIBLE);
                                            Disposable disposable = FeedMediaModel.this.progressDisposable;
                                            if (disposable != null && !disposable.isDisposed()) {
                                                FeedMediaModel.this.progressDisposable.dispose();
                                            }
                                        }
                                    };
                                    UiThreadPoster.mainHandler.post(runnable);
                                });
                            }
                        }
                        // The spinner is shown for states 1 and 2 whether or not a countdown was
                        // started.
                        holder.layoutVideoLoading.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.layoutVideoLoading, View.VISIBLE);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("state: idle ");
                        sb3.append(state);
                        sb3.toString();
                        holder.tvTime.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.tvTime, View.GONE);
                    } else if (state == 3) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("state: start ");
                        sb4.append(state);
                        sb4.toString();
                        holder.layoutVideoLoading.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(holder.layoutVideoLoading, View.GONE);
                    } else if (state == 4) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("state: end ");
                        sb2.append(state);
                        sb2.append(" position: ");
                        sb2.append(FeedMediaModel.this.nextVideoIndex);
                        sb2.toString();
                        // Disposing does not reset videoLoading, so no new countdown starts until
                        // the view detaches.
                        if (FeedMediaModel.this.progressDisposable != null) {
                            FeedMediaModel.this.progressDisposable.dispose();
                            holder.tvTime.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.tvTime, View.GONE);
                        }
                        // Other listeners receive nextVideoIndex through the default EventBus; -1
                        // suppresses the event.
                        if (FeedMediaModel.this.nextVideoIndex != -1) {
                            EventBus.getDefault().post(new PlayNextVideoEvent(FeedMediaModel.this.nextVideoIndex));
                        }
                    } else {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("state: -------- ");
                        sb5.append(state);
                        sb5.append("  ");
                        sb5.append(FeedMediaModel.this.listBean.getFeedid());
                        sb5.toString();
                    }
                });
                videoView.setAutoPlay(false);
                videoView.setOnWindowChangedListener(new CustomVideoView.OnWindowChangedListener() {
                    @Override
                    public void onWindowChanged(boolean attached) {
                        // On detach, resets videoLoading so the next attach can start a fresh
                        // countdown, and stops any running one. On attach, only the mute icon is
                        // refreshed from the stored preference.
                        if (!attached) {
                            FeedMediaModel.this.videoLoading = false;
                            holder.tvTime.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.tvTime, View.GONE);
                            if (FeedMediaModel.this.progressDisposable != null && !FeedMediaModel.this.progressDisposable.isDisposed()) {
                                FeedMediaModel.this.progressDisposable.dispose();
                                return;
                            }
                            return;
                        }
                        ImageView imageView = holder.ivVideo;
                        SpUtils spUtils = SpUtils.getDefault();
                        imageView.setImageResource(spUtils.preferences.getBoolean("is_mute", false) ? R.mipmap.ic_video_mute : R.mipmap.ic_video_audio);
                    }
                });
                this.pageViews.add(videoView);
                // A tap shows the icon with the inverse of the stored mute value, applies that
                // inverse to the video view, and restarts a 3000 ms timer that runs
                // ImageHideRunnable on this model and holder.
                holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.lambdaOnClick(view);
                        holder.ivVideo.setVisibility(View.VISIBLE);
                        UiThreadPoster.cancel(FeedMediaModel.this.hideIconRunnable);
                        boolean mute = SpUtils.getDefault().preferences.getBoolean("is_mute", false);
                        holder.ivVideo.setImageResource(!mute ? R.mipmap.ic_video_mute : R.mipmap.ic_video_audio);
                        videoView.setMute(!mute);
                        FeedMediaModel feedMediaModel = FeedMediaModel.this;
                        feedMediaModel.hideIconRunnable = new ImageHideRunnable(feedMediaModel, holder);
                        UiThreadPoster.postDelayed(FeedMediaModel.this.hideIconRunnable, 3000L);
                    }
                });
                CommonDataEntity.ListBean.ImageObject imageObject = this.imageObjects.get(index);
                // The background view is loaded with each image object's cover URL in turn.
                ImageLoader.load(holder.imageBg, AppGlobals.getImageUrlWithParam(false, imageObject.getGuid(), Constants.B));
            } else {
                String imageUrl = AppGlobals.getImageUrlWithParam(false, this.imageObjects.get(index).getGuid(), Constants.B);
                this.pageViews.add(ImageLoader.createImageView(AppGlobals.context, false, imageUrl, width, height, index == 0));
            }
        }
        // In fullHeight mode the first page is tagged R.id.advance and made to open the feed
        // detail screen, and every other page is discarded, so the pager holds one page.
        if (this.pageViews.size() > 0 && this.fullHeight) {
            View view = this.pageViews.get(0);
            view.setTag(R.id.advance, true);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    Intent intent = new Intent(AppGlobals.context, DetailActivityType.Feed.activityClass);
                    intent.putExtra("feedId", FeedMediaModel.this.listBean.getFeedid());
                    intent.putExtra("enterType", DetailActivityType.Feed.ordinal());
                    Activity topActivity = AppGlobals.getTopActivity();
                    // No activity is started when there is no top activity.
                    if (topActivity != null) {
                        topActivity.startActivity(intent);
                    }
                }
            });
            this.pageViews.clear();
            this.pageViews.add(view);
        }
        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(this.pageViews);
        // The item listener is given to the adapter only for non-video posts.
        if (!this.listBean.isVideo()) {
            mediaPagerAdapter.itemListener = this.itemListener;
        }
        // For getIsVideo posts, a play tap in the adapter runs ivVideo's click handler, which
        // toggles mute.
        if (this.listBean.getIsVideo()) {
            mediaPagerAdapter.playClickListener = new MediaPagerAdapter.PlayClickListener() {

                @Override
                public void onPlayClick() {
                    holder.ivVideo.performClick();
                }
            };
        }
        mediaPagerAdapter.pagerCallback = this.pagerCallback;
        holder.mViewPager.setAdapter(mediaPagerAdapter);
        holder.mViewPager.setCurrentItem(0);
        // Posted so it runs after the pager has been laid out; read earlier, getHeight can still
        // be 0.
        holder.mViewPager.post(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append("run: ");
                sb.append(holder.mViewPager.getHeight());
                sb.toString();
                if (FeedMediaModel.this.heightCallback != null) {
                    FeedMediaModel.this.heightCallback.call(Integer.valueOf(holder.mViewPager.getHeight()));
                }
            }
        });
        // A recycled holder keeps listeners from earlier binds, possibly for another model;
        // clearing first leaves only this model's listener.
        holder.mViewPager.clearOnPageChangeListeners();
        holder.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FeedMediaModel.this.updateMediaViews(holder);
                // Every video page other than the selected one is stopped. A selected video page
                // starts with the stored mute value and returns early. Otherwise the preview
                // button is shown only on page 0 of a non-insert post that passes
                // hasMultipleImages.
                if (position < FeedMediaModel.this.pageViews.size()) {
                    for (int index = 0; index < FeedMediaModel.this.pageViews.size(); index++) {
                        if ((FeedMediaModel.this.pageViews.get(index) instanceof CustomVideoView) && index != position) {
                            ((CustomVideoView) FeedMediaModel.this.pageViews.get(index)).stopPlayer();
                        }
                    }
                    if (FeedMediaModel.this.pageViews.get(position) instanceof CustomVideoView) {
                        ((CustomVideoView) FeedMediaModel.this.pageViews.get(position)).tryPlay(SpUtils.getDefault().preferences.getBoolean("is_mute", false));
                        return;
                    }
                    holder.imageBigViewForPager.setVisibility((!FeedMediaModel.this.listBean.isInsert() && position == 0 && FeedMediaModel.this.hasMultipleImages(FeedMediaModel.this.imageObjects)) ? View.VISIBLE : View.GONE);
                }
            }
        });
        holder.imageBigViewForPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                // Video posts open PlayerActivity with the post's own source and cover instead of
                // the image preview; any exception while building or starting it is only logged.
                if (FeedMediaModel.this.listBean.isVideo()) {
                    try {
                        String coverUrl = AppGlobals.getImageUrlWithParam(false, FeedMediaModel.this.listBean.getGuid(), Constants.B);
                        Activity topActivity = AppGlobals.getTopActivity();
                        String videoSource = FeedMediaModel.this.listBean.getVideoSource();
                        boolean mute = SpUtils.getDefault().preferences.getBoolean("is_mute", false);
                        PlayerActivity.start(topActivity, new PlayerVideoInfo(videoSource, coverUrl, -1L, mute, -1, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                List<CommonDataEntity.ListBean.ImageObject> images = FeedMediaModel.this.imageObjects;
                // All preview entries share the first page's on-screen bounds, read at click time.
                View firstView = FeedMediaModel.this.pageViews.get(0);
                if (AppGlobals.getTopActivity() != null && !AppGlobals.getTopActivity().isFinishing()) {
                    List infos = new ArrayList<>();
                    Rect rect = new Rect();
                    firstView.getGlobalVisibleRect(rect);
                    // An entry whose URL fails to build is added as null so list positions stay
                    // aligned with imageObjects.
                    for (int index = 0; index < images.size(); index++) {
                        UserViewInfo info = null;
                        String guid = images.get(index).getGuid();
                        try {
                            String url = AppGlobals.getImageUrlWithParam(false, guid, Constants.B);
                            UserViewInfo viewInfo = new UserViewInfo(url);
                            viewInfo.setBounds(rect);
                            info = viewInfo;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        infos.add(info);
                    }
                    Activity activity = AppGlobals.getTopActivity();
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(infos));
                    intent.putExtra("position", 0);
                    intent.putExtra("isSingleFling", true);
                    intent.putExtra("duration", 240);
                    intent.putExtra("type", IndicatorType.Number);
                    intent.setClass(activity, GPreviewActivity.class);
                    // Clears the preview fragment's static listener before launch, and
                    // overridePendingTransition(0, 0) turns off the window animation.
                    BasePhotoFragment.listener = null;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        // Initial state for page 0: hidden for insert posts, for posts failing hasMultipleImages,
        // and in fullHeight mode.
        holder.imageBigViewForPager.setVisibility((this.listBean.isInsert() || !hasMultipleImages(this.imageObjects) || this.fullHeight) ? View.GONE : View.VISIBLE);

    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_feed_media;
    }

    /**
     * Returns the bitmap currently drawn by the page at index, or null when there are no pages or
     * the page's current drawable is not a BitmapDrawable, for example before it loads. index must
     * lie within pageViews, and video posts need their pages to be CustomVideoView.
     */
    public Bitmap getBitmapAt(int index) {
        Bitmap bitmap = null;
        if (CommonUtils.isEmptyList(this.pageViews)) {
            return null;
        }
        if (this.listBean.isVideo()) {
            Drawable drawable = ((CustomVideoView) this.pageViews.get(index)).getCoverView().getDrawable();
            if (drawable != null && (drawable.getCurrent() instanceof BitmapDrawable)) {
                bitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
            }
        } else {
            Drawable drawable2 = ((ImageView) this.pageViews.get(index)).getDrawable();
            if (drawable2 != null && (drawable2.getCurrent() instanceof BitmapDrawable)) {
                bitmap = ((BitmapDrawable) drawable2.getCurrent()).getBitmap();
            }
        }
        return bitmap;
    }

    /**
     * Null before the first bind, when the pager position is past the page list, or when the
     * current page is an image.
     */
    public CustomVideoView getCurrentVideoView() {
        ViewHolder holder = this.viewHolder;
        if (holder == null) {
            return null;
        }
        int currentItem = holder.mViewPager.getCurrentItem();
        if (currentItem >= this.pageViews.size()) {
            return null;
        }
        if (this.pageViews.get(currentItem) instanceof CustomVideoView) {
            return (CustomVideoView) this.pageViews.get(currentItem);
        }
        return null;
    }

    /**
     * For a video, downloads it, copies it to the album, then closes the dialog and shows the
     * success or failure toast as the Boolean reports. For images, closes the dialog at once and saves
     * the current page's image. Needs a prior bindData.
     */
    public void saveCurrentImage(final Dialog dialog) {
        if (this.listBean.isVideo()) {
            ImageLoader.downloadFile(this.listBean.getVideoSource(), path -> ImageLoader.copyVideoToAlbum(new Utils.Callback<Boolean>() {

                @Override
                public void onResult(Boolean saved) {
                    dialog.cancel();
                    if (Boolean.TRUE.equals(saved)) {
                        ToastUtils.showToast("已保存到相册");
                    } else {
                        ToastUtils.showToast("保存失败，请重试～");
                    }
                }
            }, path));
            return;
        }
        dialog.cancel();
        // Uses the pager position as an index into imageObjects, so the current page must
        // correspond to an image object.
        int currentItem = this.viewHolder.mViewPager.getCurrentItem();
        // The target is sized to the image object's own width and height rather than the view
        // size, so the saved bitmap follows the stored dimensions.
        Glide.with(AppGlobals.context).asBitmap().load(AppGlobals.getImageUrlWithParam(false, this.imageObjects.get(currentItem).getGuid(), Constants.B)).into(new CustomTarget<Bitmap>(this.imageObjects.get(currentItem).getWt(), this.imageObjects.get(currentItem).getHt()) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ViewBitmapUtils.saveBitmap(resource);
                ToastUtils.showToast("已保存到相册");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtils.showToast("保存失败，请重试～");
            }
        });
    }

    /**
     * Holds the item's views; ButterKnife.bind in the constructor fills the fields through
     * FeedMediaModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.image_big_view_for_pager)
        public ImageView imageBigViewForPager;
        @BindView(R.id.image_tip)
        public ImageView imageTip;
        @BindView(R.id.image_visible)
        public ImageView imageVisible;
        @BindView(R.id.iv_video)
        public ImageView ivVideo;
        @BindView(R.id.label_pic_num)
        public TextView labelPicNum;
        @BindView(R.id.layout_photo_container)
        public RelativeLayout layoutPhotoContainer;
        @BindView(R.id.layout_video_loading)
        public ProgressBar layoutVideoLoading;
        @BindView(R.id.ll_label_num)
        public LinearLayout llLabelNum;
        @BindView(R.id.indicator)
        public PageIndicatorView mIndicator;
        @BindView(R.id.view_pager)
        public ViewPagerFixed mViewPager;
        @BindView(R.id.rl_indicator)
        public RelativeLayout rlIndicator;
        @BindView(R.id.svga_image_view)
        public CustomSVGAImageView svgaImageView;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
