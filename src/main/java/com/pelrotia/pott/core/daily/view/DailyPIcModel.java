/*
 * Shows one daily-recommendation card: a pager of images or a single video, the poster's avatar
 * and name, an optional description and an optional location bar. bindData stores the holder and
 * calls bindPage, which sizes the pager from the first media item's aspect ratio and fills views
 * with either one image view per item or one CustomVideoView. The video view's state callback
 * drives a loading bar, a mute icon and an RxJava countdown whose Disposable and running flag are
 * shared with the window listener and unbind. getCurrentVideoView, pauseVideo and updateMuteState
 * only do work after bindData has set viewHolder and views.
 */
package com.pelrotia.pott.core.daily.view;

import app.extra.view.click.util.ClickUtils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.startup.helper.AppContext;
import app.share.card.BaseDialogCard;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;
import app.daily.pic.DailyPicHideVideoTask;
import app.main.base.feature.detail.feed.media.pager.view.adapter.MediaPagerAdapter;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.Constants;
import app.common.album.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DailyPIcModel extends BaseDialogCard<DailyRecommendPresenterImpl, DailyPIcModel.ViewHolder> {

    /**
     * Builds the holder from a root view, the same way createViewHolder does.
     */
    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.viewPager)
        public ViewPagerFixed mViewPager;

        @BindView(R.id.avatar_iv)
        public ImageView avatarIv;

        @BindView(R.id.user_tv)
        public TextView userTv;

        @BindView(R.id.imageView2)
        public ImageView mImageLocation;

        @BindView(R.id.textView_address)
        public TextView mTextViewAddress;

        @BindView(R.id.textView_localDes)
        public TextView tvLocalDes;

        @BindView(R.id.rl_title_bottom)
        public LinearLayout rlTitleBottom;

        @BindView(R.id.textView_picdesc)
        public TextView picDescTv;

        @BindView(R.id.layout_video_loading)
        public ProgressBar layoutVideoLoading;

        @BindView(R.id.tv_time)
        public TextView tvTime;

        @BindView(R.id.iv_video)
        public ImageView ivVideo;

        @BindView(R.id.svgaImageView)
        public CustomSVGAImageView svgaImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reports true and never invokes the callback.
     */
    @Override
    public boolean saveVideo(Utils.Callback callback) {
        return true;
    }

    /**
     * Card data passed in at construction; bindPage, the click handlers and isCurrentMp4 all read
     * it.
     */
    public DailyRecommendEntity.Content content;
    public ViewHolder viewHolder;
    /**
     * Pager pages built by bindPage; getCurrentVideoView indexes this list by the pager's current
     * item.
     */
    public List<View> views;
    /**
     * Countdown subscription plus a flag that blocks a second countdown; in this class the flag is
     * set only when a countdown starts and cleared only when the video view leaves its window.
     */
    public Disposable countdownDisposable;
    public boolean isCountdownRunning;
    /**
     * Pending icon-hiding task, cancelled before each new one is posted.
     */
    public Runnable hideIconTask;

    public DailyPIcModel(DailyRecommendEntity.Content hotContent) {
        this.content = hotContent;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    public void bindData(@NonNull ViewHolder holder) {
        // Stored before bindPage because its video callbacks and click handlers read viewHolder.
        viewHolder = holder;
        // Media width is the screen width less 30 dp; for example a 1080 px screen at density 3
        // gives 1080 - 90 = 990 px.
        bindPage(holder.mViewPager,
                holder.avatarIv, holder.userTv,
                holder.mImageLocation, holder.mTextViewAddress, holder.tvLocalDes, holder.rlTitleBottom, holder.picDescTv, holder.layoutVideoLoading, holder.tvTime,
                holder.ivVideo, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F));

        ClickUtils.setOnClick(holder.rlTitleBottom, (Utils.Callback<Void>) unused -> Router.openLocalDetail(AppGlobals.getTopActivity(), "sid", content.getSidInfo().getSid()));

        ClickUtils.setOnClick(holder.avatarIv, (Utils.Callback<Void>) unused -> Router.openUserProfileFromActivity(AppGlobals.getTopActivity(), content.getUserInfo().getUid()));
        // Tapping the name forwards to the avatar's click, so both open the profile.
        holder.userTv.setOnClickListener(v -> holder.avatarIv.performClick());
    }

    public void bindPage(ViewPagerFixed viewPagerFixed, ImageView ivAvatar, TextView tvName, ImageView ivLocation, TextView tvLocationDescription, TextView tvLocation, LinearLayout llTitleBottom, TextView tvPicDescription, ProgressBar loadingProgressBar, TextView tvTime, ImageView ivVideo, int hw) {


        // A fresh list on every bind, so pages from earlier content are not kept.
        views = new ArrayList<>();
        List<PGCEntity.PGCItem.BgImageBean> listImg = content.getBgImage();
        tvName.setText(content.getUserInfo().getNickName());
        tvPicDescription.setText(content.getElementDesc());
        tvPicDescription.setVisibility(TextUtils.isEmpty(content.getElementDesc()) ? View.GONE : View.VISIBLE);
        ImageLoader.load(AppGlobals.appContext, true, content.getUserInfo().getAvatar(), ivAvatar);
        // Keeps the first item's aspect ratio at width hw: ht 1200, wt 800, hw 990 gives 1200 /
        // 800 * 990 = 1485. The image list must hold at least one item, since get(0) is read here
        // and in later checks.
        int h = (int) (listImg.get(0).getHt() * 1.f / listImg.get(0).getWt() * hw);
        // ViewPager
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPagerFixed.getLayoutParams();
        params.height = h;
        viewPagerFixed.setLayoutParams(params);
        int i = h;
        // Images: video controls hidden and one hw-by-h image view per item. Video: only the first
        // item becomes a page.
        if (!listImg.get(0).isMp4()) {
            loadingProgressBar.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            for (PGCEntity.PGCItem.BgImageBean bgImageBean : listImg) {
                String guid = bgImageBean.getGuid();
                String url = AppContext.getImageUrlWithParam(false, guid, Constants.B);
                View imgView = ImageLoader.createImageView(AppGlobals.appContext, false, url, hw, i, false);
                views.add(imgView);
            }
        } else {
            PGCEntity.PGCItem.BgImageBean bgImageBean = listImg.get(0);
            CustomVideoView customVideoView = CustomVideoView.createVideoViewWithOption(AppGlobals.appContext, false, bgImageBean.getVideoSource(), bgImageBean.getGuid(), hw, i, true, state -> {
                String feedState = "state: -------- " + state + "  " + content.getFeedid();
                // The countdown and mute-icon path runs when the item is flagged as video or its
                // extension is not "mp4"; otherwise only the svga view and video controls are
                // toggled.
                if (bgImageBean.isVideo() || !bgImageBean.getExt().equals("mp4")) {
                    ivVideo.setImageResource(SpUtils.getDefault().preferences.getBoolean("is_mute", true) ? R.drawable.ic_daily_pic_close_mute : R.drawable.ic_daily_pic_open_music);
                    if (bgImageBean.getVideoDuration() == 0L) {
                        tvTime.setVisibility(View.GONE);
                    }
                    if (state == 1 || state == 2) {
                        // Starts a countdown only when none is running, so repeated state 1 or 2
                        // callbacks during one visit do not restart it.
                        if (!isCountdownRunning && (countdownDisposable == null || countdownDisposable.isDisposed())) {
                            isCountdownRunning = true;
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            // Milliseconds to whole seconds, truncated; a duration under 1000 ms
                            // gives 0, and take(0) completes without emitting.
                            long duration = bgImageBean.getVideoDuration() / 1000;
                            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .take(duration)
                                    .map(aLong -> duration - aLong)
                                    .subscribe(aLong -> {
                                        Runnable task = () -> {
                                            // duration - aLong is the elapsed tick, so time and
                                            // icon show for the first three emissions (10, 9, 8
                                            // for a 10 s video); at the fourth (7) they are hidden
                                            // and the subscription disposed.
                                            if (duration - aLong <= 2) {
                                                tvTime.setVisibility(View.VISIBLE);
                                                ivVideo.setVisibility(View.VISIBLE);
                                                tvTime.setText(DateUtils.formatMinuteSecond(aLong * 1000));
                                            } else {
                                                tvTime.setVisibility(View.GONE);
                                                ivVideo.setVisibility(View.INVISIBLE);
                                                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                                    countdownDisposable.dispose();
                                                }
                                            }
                                        };
                                        // Posted to the main handler although already observed on
                                        // the main thread, so the view changes run as a separate
                                        // main-thread message.
                                        UiThreadPoster.mainHandler.post(task);

                                    });
                        }
                        // Loading bar shown and time hidden on every state 1 or 2 callback,
                        // including when a countdown is already running.
                        loadingProgressBar.setVisibility(View.VISIBLE);
                        String s = "state: idle " + state;
                        tvTime.setVisibility(View.GONE);
                    } else if (state == 3) {
                        String s = "state: start " + state;
                        loadingProgressBar.setVisibility(View.GONE);

                    } else if (state == 4) {
                        // State 4 ends the countdown and hides the time; nothing changes if no
                        // countdown was ever created.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            tvTime.setVisibility(View.GONE);
                        }
                    } else {
                        String s = "state: -------- " + state + "  " + content.getFeedid();
                    }
                } else {
                    // In this path the svga view is visible only in states 1 and 2.
                    ImageView svgaImageView = viewHolder.svgaImageView;
                    if (svgaImageView != null) svgaImageView.setVisibility(
                            (state == 1 || state == 2) ?
                                    View.VISIBLE : View.GONE);
                    ivVideo.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.GONE);
                }

            });
            // Playback is not started by the view itself; updateMuteState's tryPlay starts it.
            customVideoView.setAutoPlay(false);
            customVideoView.setOnWindowChangedListener(isOnTab -> {
                // On leaving the window the flag is cleared, so a later state 1 or 2 can start a
                // new countdown, and any running countdown stops.
                if (!isOnTab) {
                    isCountdownRunning = false;
                    tvTime.setVisibility(View.GONE);
                    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                    }
                }else {
                    // On returning, the icon is redrawn from the stored "is_mute" preference,
                    // which defaults to muted.
                    ivVideo.setImageResource(SpUtils.getDefault().preferences.getBoolean("is_mute", true) ? R.drawable.ic_daily_pic_close_mute : R.drawable.ic_daily_pic_open_music);
                }
            });

            // A tap flips the player's mute relative to the stored preference (read, not written,
            // here) and shows the matching icon; cancelling before posting makes repeated taps
            // restart the 3000 ms hide delay.
            ivVideo.setOnClickListener(v -> {
                viewHolder.ivVideo.setVisibility(View.VISIBLE);
                UiThreadPoster.cancel(hideIconTask);
                boolean isMute = SpUtils.getDefault().preferences.getBoolean("is_mute", true);
                viewHolder.ivVideo.setImageResource(isMute ? R.drawable.ic_daily_pic_open_music : R.drawable.ic_daily_pic_close_mute);
                customVideoView.setMute(!isMute);
                hideIconTask = new DailyPicHideVideoTask(this, viewHolder);
                UiThreadPoster.postDelayed(hideIconTask,3000);
            });
            views.add(customVideoView);
        }

        MediaPagerAdapter adapter = new MediaPagerAdapter(views);
        viewPagerFixed.setAdapter(adapter);
        viewPagerFixed.setCurrentItem(0);

        // For items flagged as video, the adapter's play click runs ivVideo's click, which is the
        // same mute toggle.
        if(listImg.get(0).isVideo()){
            adapter.playClickListener = ivVideo::performClick;
        }

        // bottom
        ImageLoader.load(ivLocation, content.getSidInfo() == null ? null :content.getSidInfo().getIcon());
        tvLocationDescription.setText(content.getSidInfo() == null ? "" :content.getSidInfo().getName());
        tvLocation.setVisibility(View.GONE);



        llTitleBottom.setVisibility(content.getSidInfo() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.daily_pic_layout;
    }

    /**
     * Returns null before bindData, when the current index is outside views, or when the current
     * page is an image.
     */
    public CustomVideoView getCurrentVideoView() {
        if (viewHolder == null) {
            // 没被初始化 拿不到
            return null;
        }
        int currentItem = viewHolder.mViewPager.getCurrentItem();
        if (currentItem >= views.size()) {
            return null;
        }
        return views.get(currentItem) instanceof CustomVideoView ?
                (CustomVideoView) views.get(currentItem) : null;
    }

    /**
     * Judged by the first media item only, matching how bindPage chose between image and video
     * pages.
     */
    public boolean isCurrentMp4() {
        return content.getBgImage().get(0).isMp4();
    }

    /**
     * 停止视频播放
     */
    public void pauseVideo() {
        if (isCurrentMp4()) {
            CustomVideoView currentVideoView = getCurrentVideoView();
            if (currentVideoView != null) {
                currentVideoView.stopPlayer();
            }
        }
    }

    /**
     * 更新静音状态
     */
    public void updateMuteState() {
        // Plays only when the view's visible rect starts at or below its top and ends within
        // screen height plus 100 dp; on a 2400 px screen at density 3 the bottom may reach 2700.
        // It is muted when the item is not flagged as video or the preference says muted.
        if (isCurrentMp4()) {
            CustomVideoView currentVideoView = getCurrentVideoView();
            if (currentVideoView != null) {
                Rect rect = new Rect();
                currentVideoView.getLocalVisibleRect(rect);
                boolean isShown = false;
                if (rect.top >= 0) {
                    int bottom = rect.bottom;
                    if (bottom <= ScreenUtils.getScreenHeight() + ScreenUtils.dpToPx(100.0F)) {
                        isShown = true;
                    }
                }
                if (isShown) {
                    currentVideoView.setMute((!content.getBgImage().get(0).isVideo() || SpUtils.getDefault().preferences.getBoolean("is_mute", true)));
                    currentVideoView.tryPlay(true);
                }
            }
        }
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
    }
}
