/*
 * Base adapter for feed items whose video plays when the row is visible. bindData records the
 * current holder and its media model. playVideo and pauseVideo start and stop that media's current
 * video view and stamp the start and pause times, which consumeWatchedSeconds turns into watched
 * seconds. Detaching a row pauses its video and, for video items, calls the onVideoDetached hook.
 * Unbinding resets the player, disposes its progress subscription and clears the holder and media,
 * so later play or pause calls do nothing until the next bind.
 */
package app.detail.action;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelrotia.pott.common.model.FeedMediaModel;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.video.MuteVideoView;

import app.common.SpUtils;
import app.flow.presenter.BasePresenter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.util.ScreenUtils;

import io.reactivex.disposables.Disposable;

/**
 * 可自动播放视频的 adapter 基类
 *
 * @param <P> presenter type
 * @param <VH> view holder type
 */
public abstract class VideoAutoPlayAdapter<P extends BasePresenter, VH extends ItemHolder> extends PresenterAdapter<P, VH> {

    // 是否自动播放视频中
    public boolean playing;

    // 当前可用的 holder
    public VH currentHolder;

    // 是否允许自动视频自动播放
    public boolean autoPlayEnabled;

    // 当前 feed 的视频信息
    public FeedMediaModel feedMedia;

    // 视频播放开始的时间（仅当自动播放时才统计）
    public long playStartTime;

    // 视频播放暂停的时间（仅当自动播放时才统计）
    public long pauseTime;

    /**
     * 返回自应该获取播放视频总秒数，
     * 当调用该方法后，会重置时间，再次调用该方法会返回 0
     *
     * @return 总时长
     */
    public int consumeWatchedSeconds() {
        // A zero timestamp means no complete play-then-pause pair has been recorded.
        if (playStartTime == 0 || pauseTime == 0) {
            return 0;
        }

        // A start later than the pause means a new play began after the last pause, so nothing is
        // counted yet and both times are kept.
        if (playStartTime > pauseTime) {
            return 0;
        }
        long watchedMs = pauseTime - playStartTime;
        // Spans under half a second return 0 and leave both timestamps in place.
        if (watchedMs < 500) {
            return 0;
        }

        // Integer division truncates: a start of 10000 and a pause of 12700 give 2700 ms, which
        // becomes 2 seconds.
        int watchedSeconds = (int) (watchedMs / 1000);

        // The timestamps are cleared only on this path, so only a counted span is consumed.
        playStartTime = 0;
        pauseTime = 0;

        return watchedSeconds;
    }

    public boolean isVideoMedia() {
        return feedMedia != null && feedMedia.listBean.isVideo();
    }

    @Override
    public void bindData(@NonNull VH holder) {
        super.bindData(holder);
        currentHolder = holder;
        feedMedia = getMediaModel(holder);
    }

    public abstract FeedMediaModel getMediaModel(@NonNull VH item);

    /**
     * 收到停止播放时通知
     */
    public void pauseVideo() {
        if (isVideoMedia()) {
            new StringBuilder("notifyPause: ").append(feedMedia.listBean.getFeedid()).toString();

            CustomVideoView customVideoView = feedMedia.getCurrentVideoView();
            if (customVideoView != null) {
                customVideoView.stopPlayer();
                pauseTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 收到开始播放的通知时，可以做一些针对该item的处理事件
     */
    public void playVideo() {
        if (isVideoMedia()) {
            new StringBuilder("notifyPlay: ").append(feedMedia.listBean.getFeedid()).toString();

            CustomVideoView customVideoView = feedMedia.getCurrentVideoView();
            if (customVideoView != null) {
                // 计算滑出去的高度。
                Rect rect = new Rect();
                boolean pass = false;
                customVideoView.getLocalVisibleRect(rect);
                // Playback starts only when the visible rectangle's top is not negative and its
                // bottom lies within the screen height plus 100 dp.
                if (rect.top >= 0 && rect.bottom <= ScreenUtils.getScreenHeight() + ScreenUtils.dpToPx(100.0F)) {
                    pass = true;
                }
                if (pass) {
                    this.playing = true;
                    // The mute setting defaults to true when no value has been saved.
                    boolean isMute = SpUtils.getDefault().preferences.getBoolean("is_mute", true);
                    customVideoView.tryPlay(isMute);
                    // The start time is stamped only when playback was attempted, which keeps the
                    // auto-play timing paired with pauseVideo.
                    playStartTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void detachedFromWindow(@NonNull VH holder) {
        super.detachedFromWindow(holder);
        // The video is paused before the detach hook runs, so subclasses see an already stopped
        // player.
        pauseVideo();
        if (feedMedia != null && feedMedia.listBean.getIsVideo()) {
            onVideoDetached();
        }
    }

    // 子类可以重写这个方法，代表视频已被滑出范围
    public void onVideoDetached() {

    }

    @Override
    public void unbind(@NonNull VH holder) {
        super.unbind(holder);
        // Only video media own a player and a progress subscription that need releasing.
        if (isVideoMedia()) {
            MuteVideoView customVideoView = feedMedia.getCurrentVideoView();
            if (customVideoView != null) {
                customVideoView.reset();
            }

            Disposable progressDisposable = feedMedia.progressDisposable;
            // The subscription is disposed only if it exists and is still live, which stops
            // progress updates from reaching an unbound row.
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }
        // Clearing both fields makes isVideoMedia false until the next bindData.
        currentHolder = null;
        feedMedia = null;
    }
}
