/*
 * Plays one video URL in a muted-video base view, either on request through tryPlay or
 * automatically when the window becomes visible while autoPlay is set. The two static factories
 * inflate item_big_video, size it, store the URL without starting playback, load a cover image and
 * attach a state listener. playVideo tears down any earlier player, puts a fresh TextureView at
 * child index 0, builds a VideoPlayer around a configured IjkVodMediaPlayer, sends http(s) URLs
 * through the preload proxy and the stats singleton, then prepares asynchronously. Detaching
 * resets state; attaching and detaching are both reported to the optional OnWindowChangedListener.
 */
package com.pelrotia.pott.core.videoshare;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dorviria.proxy.ProxyPreload;
import com.momocv.R;
import com.pelrotia.pott.framework.widget.video.MuteVideoView;

import app.common.SpUtils;
import app.video.player.MuteOnPreparedListener;
import app.video.player.PlayerConfig;
import app.video.player.PlayerStats;
import app.video.player.VideoPlayer;
import app.video.player.VideoSurfaceListener;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;

public class CustomVideoView extends MuteVideoView {

    /**
     * When false, window visibility changes neither reset nor start playback; the default true
     * enables both.
     */
    public boolean autoPlay = true;
    public String url;

    /**
     * Set at the start of every playVideo call, even one that returns early for an empty URL;
     * tryPlay combines it with isReady() to continue a prepared player instead of building a new
     * one.
     */
    public boolean playRequested;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives true after the superclass attach handler runs, and false after detach has already
     * called resetState(false).
     */
    public interface OnWindowChangedListener {
        void onWindowChanged(boolean isAttachToWindow);
    }

    public OnWindowChangedListener windowChangedListener;

    /**
     * Pauses without releasing the player; does nothing before the first playVideo has created
     * one.
     */
    public void stopPlayer() {
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * Acts only when isReady() holds, and then sets playWhenReady to true; tryPlay uses this to
     * continue an already prepared player.
     */
    public void pausePlayer() {
        if (isReady()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (windowChangedListener != null) {
            windowChangedListener.onWindowChanged(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach resets playback, so a later reattach with autoPlay goes back through
        // tryPlay.
        resetState(false);
        if (windowChangedListener != null) {
            windowChangedListener.onWindowChanged(false);
        }
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * View  Visible状态改变时的显示隐藏调用
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(!autoPlay){
            return ;
        }
        // reset() may throw; the exception is printed and swallowed so a visibility change never
        // fails.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            try {
                reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On VISIBLE the local visible rect decides; playback starts only when that rect
            // passes isVisibleOnScreen and nothing is already playing.
            Rect bounds = new Rect();
            getLocalVisibleRect(bounds);
            if (isVisibleOnScreen(bounds) && !isPlaying()) {
                tryPlay(true);
            }
        }
    }


    /**
     * Accepts a rect whose top is at or below 0 and whose bottom is within screen height plus
     * 100dp of slack; e.g. with a 2000px screen and 100dp = 300px, a bottom of 2250 passes while a
     * top of -1 fails.
     */
    public boolean isVisibleOnScreen(Rect rect) {
        return rect.top >= 0 && rect.bottom <= ScreenUtils.getScreenHeight() + ScreenUtils.dpToPx(100.0F);
    }

    /**
     * Returns early for an empty URL or when already playing; resumes if an earlier request has
     * prepared the player, otherwise runs the full playVideo with the given flag.
     */
    public void tryPlay(boolean playWhenReady) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isPlaying()) {
            return;
        }

        if (playRequested && isReady()) {
            // 当前可见, 并且已经准备好的情况下
            pausePlayer();
        } else {
            playVideo(url, playWhenReady);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnWindowChangedListener(OnWindowChangedListener windowChangedListener) {
        this.windowChangedListener = windowChangedListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The url parameter shadows the field, so the proxy substitution below changes only this
     * call's source and the field keeps the caller's URL.
     */
    public void playVideo(String url, boolean playWhenReady) {
        this.playRequested = true;

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any existing player is reset first, so each view drives at most one player at a time.
        if (player != null) {
            resetState(false);
        }

        // A new TextureView is created each call, and adding it at index 0 draws it beneath the
        // view's other children.
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        if (getChildAt(0) != textureView) {
            addView(textureView, 0);
        }

        String message = "VideoPlayItemFragment playVideo " + url;
        // The state listener is copied only when set, size changes go to this view, the initial
        // mute comes from the "is_mute" preference (default false), and the prepared listener
        // carries playWhenReady.
        player = new VideoPlayer();
        if (stateListener != null) {
            player.stateListener = stateListener;
        }
        player.sizeChangedListener = this;
        player.setMuted(SpUtils.getDefault().preferences.getBoolean("is_mute", false));
        player.preparedListener = new MuteOnPreparedListener(this, playWhenReady);
        // Create and configure the underlying ijk player once
        if (player.player == null) {
            player.player = new IjkVodMediaPlayer();
            player.player.setOption(4, "overlay-format", 842225234L);
            player.player.setOption(4, "framedrop", 12L);
            player.player.setOption(1, "http-detect-range-support", 0L);
            if (!TextUtils.isEmpty(PlayerConfig.userAgent)) {
                player.player.setOption(1, "user_agent", PlayerConfig.userAgent);
            }
            player.player.setOption(2, "skip_loop_filter", 0L);
            player.player.setOption(4, "ignore-duration-first-video", 1L);
            int sdkInt = Build.VERSION.SDK_INT;
            // Hardware decoding is turned on in the ijk player and recorded in the wrapper's
            // mediaCodecEnabled flag, so both agree.
            player.player.setMediaCodecEnabled(true);
            player.mediaCodecEnabled = true;
            player.player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // The VideoPlayer wrapper is registered for error, prepared, completion, info and size
            // events, so they all pass through it.
            player.player.setOnErrorListener(player);
            player.player.setOnPreparedListener(player);
            player.player.setOnCompletionListener(player);
            player.player.setOnInfoListener(player);
            player.player.setOnVideoSizeChangedListener(player);
        }
        // Any failure while parsing, proxying, setting the source or preparing is only printed.
        // Surface attachment below still runs.
        try {
            Uri videoUri = Uri.parse(url);
            String scheme = videoUri.getScheme();
            if ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                String proxyUrl = ProxyPreload.getInstance().proxySwitchPlayURL(url, videoUri.getPath(), null);
                // Stats are started for each play with autoPlay and the URL before any proxy
                // substitution.
                PlayerStats.SingletonHolder.instance.init(autoPlay, url);
                PlayerStats stats = PlayerStats.SingletonHolder.instance;
                player.getCurrentPosition();
                Long position = 0L;
                // Record the play start time for the stats session
                if (stats.playRecord != null && stats.playStats != null) {
                    PlayerStats.DataRequest record = new PlayerStats.DataRequest();
                    record.startTime = System.currentTimeMillis();
                    position.longValue();
                    stats.playRecord.dataRequest = record;
                }
                // A null proxy result leaves the direct URL in place.
                if (proxyUrl != null) {
                    url = proxyUrl;
                }
            }
            player.player.setDataSource(url);
            player.player.prepareAsync();
            // The mute state becomes playWhenReady, replacing the value read from preferences
            // above.
            player.setMuted(playWhenReady);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If a surface texture is already available it is attached at once; the null checks keep
        // this step from failing when setup above threw.
        if (surfaceTexture != null && player.player != null) {
            player.player.setSurface(new Surface(surfaceTexture));
        }

    }

    /**
     * Uses the ImageLoader overload that takes isOpenPriview; scale type 25 is applied only when
     * shrinkCentertCrop is set, and the cover is always cropped to fill.
     */
    public static CustomVideoView createVideoViewWithOption(Context context, boolean
            isOpenPriview, String url, String cover,
            int videoWidth, int videoHeight,
            boolean shrinkCentertCrop, VideoPlayer.OnStateChangedListener stateListener) {
        CustomVideoView videoView = (CustomVideoView) LayoutInflater.from(context).inflate(R.layout.item_big_video, null);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(videoWidth, videoHeight));
        if (shrinkCentertCrop) {
            videoView.setScaleType(25);
        }
        videoView.setUrl(url);
        ImageLoader.load(context, isOpenPriview, cover, videoView.getCoverView());
        videoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView.setOnStateChangedListener(stateListener);
        return videoView;
    }

    /**
     * Same steps as createVideoViewWithOption, but loads the cover through the ImageLoader
     * overload without the preview flag.
     */
    public static CustomVideoView createVideoView(Context context, String url, String cover, int
            videoWidth, int videoHeight, boolean shrinkCentertCrop, VideoPlayer
                                                          .OnStateChangedListener stateListener) {
        CustomVideoView videoView = (CustomVideoView) LayoutInflater.from(context).inflate(R.layout.item_big_video, null);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(videoWidth, videoHeight));
        if (shrinkCentertCrop) {
            videoView.setScaleType(25);
        }
        videoView.setUrl(url);
        ImageLoader.load(context, cover, videoView.getCoverView());
        videoView.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView.setOnStateChangedListener(stateListener);
        return videoView;
    }
}
