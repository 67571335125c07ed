/*
 * A FrameLayout that plays a video through a MediaPlayerWrapper into a TextureView, with an
 * ImageView cover. playVideo resets any earlier player and inserts a fresh TextureView at index 0,
 * which puts it under the cover added at construction. It then builds a wrapper carrying this
 * view's loop flag and listeners, and opens the URL. reset removes the texture view and hands the
 * player to a background release task; stop also shows the cover again. When the decoder reports a
 * new video size, a transform matrix for the chosen scale type is applied to the TextureView.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import player.cosmos.MediaPlayerWrapper;
import player.cosmos.PlayerListener;
import player.cosmos.PlayerManager;
import player.cosmos.ReleaseTask;
import player.cosmos.SurfaceCallback;
import player.preload.config.ConfigBase;
import player.preload.scale.ScaleMatrixHelper;
import player.preload.scale.ViewSize;
import app.task.TaskExecutor;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class VideoView extends FrameLayout implements PlayerListener.ResolutionListener,
        PlayerListener.VideoSizeListener {

    /**
     * Added in every constructor before any TextureView, so it is drawn above the video.
     */
    public ImageView coverView;
    /**
     * When this is already set at playVideo time, it is wrapped in a new Surface and given
     * straight to the new player.
     */
    public SurfaceTexture surfaceTexture;
    public TextureView textureView;

    /**
     * Declared as PlayerListener, but every use casts it to MediaPlayerWrapper; it is null before
     * playVideo and after reset.
     */
    public PlayerListener player;
    /**
     * Uses the codes listed on setScaleType; the default 0 matches no case, so no transform is
     * applied until one is set.
     */
    public int scaleType;
    public PlayerListener.StateListener stateListener;
    /**
     * Starts true and is set true again whenever stop runs.
     */
    public boolean coverShown = true;
    /**
     * Kept here so that each new wrapper built in playVideo gets the same loop setting.
     */
    public boolean loopPlay = true;

    public VideoView(Context context) {
        super(context);
        initCoverView();
    }

    public final void initCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    /**
     * Returns false when there is no wrapper or the wrapper has no inner player yet.
     */
    public boolean isPlaying() {
        if (null != player) {
            IjkVodMediaPlayer mediaPlayer = ((MediaPlayerWrapper) player).player;
            return null != mediaPlayer && mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Only clears play-when-ready; unlike stop, the player and texture view stay in place.
     */
    public void pause() {
        if (null != player) {
            ((MediaPlayerWrapper) player).setPlayWhenReady(false);
        }
    }

    /**
     * A full reset that also brings the cover back.
     */
    public void stop() {
        reset(true);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    /**
     * Returns 0 whenever no inner player exists, so callers cannot tell that case from position 0.
     */
    public long getCurrentPosition() {
        if (null != player) {
            IjkVodMediaPlayer mediaPlayer = ((MediaPlayerWrapper) player).player;
            if (null != mediaPlayer) {
                return mediaPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    public long getDuration() {
        if (null != player) {
            IjkVodMediaPlayer mediaPlayer = ((MediaPlayerWrapper) player).player;
            if (null != mediaPlayer) {
                return mediaPlayer.getDuration();
            }
        }
        return 0;
    }

    /**
     * Stored for players created later and also pushed to the current wrapper, if any.
     */
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        if (null != player) {
            ((MediaPlayerWrapper) player).loop = loopPlay;
        }
    }

    /**
     * Same pattern as setLoopPlay: applied now and copied into every later wrapper.
     */
    public void setOnStateChangedListener(PlayerListener.StateListener listener) {
        if (null != player) {
            ((MediaPlayerWrapper) player).stateListener = listener;
        }
        this.stateListener = listener;

    }

    /**
     * @param scaleType 25 center crop, 4 fit center, 2 fit xy
     */
    public void setScaleType(int scaleType) {
        // The code is stored even when it matches none of the three cases; the cover's scale type
        // then stays as it was.
        this.scaleType = scaleType;
        if (scaleType == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    public void playVideo(String url, String imgUrl) {
        // Hardware decoding is chosen when the shared config's mediaCodec equals 1, and no extra
        // configs are passed.
        playVideo(url, PlayerManager.configStore.mediaCodec == 1, new ConfigBase[0]);
    }

    public void playVideo(String url, boolean isHardwareDecode, ConfigBase... configs) {
        // Delegates with no HLS URL and no user agent.
        playVideo(url, null, isHardwareDecode, null, configs);
    }

    public void playVideo(String url, String hlsUrl, boolean isHardwareDecode, String userAgent, ConfigBase... configs) {
        // A null or empty URL returns early and leaves any current playback untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null != player) {
            // reset(false) releases the old player without changing cover visibility.
            reset(false);
        }
        // A new TextureView is made on every call; reset removed the previous one.
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new SurfaceCallback(this));
        if (getChildAt(0) != textureView) {
            // Index 0 keeps the video beneath the cover view.
            addView(textureView, 0);
        }

        "VideoPlayItemFragment playVideo ".concat(String.valueOf(url));
        // Settings stored on this view are copied into each new wrapper, so calls made before
        // playVideo still take effect.
        player = new MediaPlayerWrapper();
        if (null != stateListener) {
            ((MediaPlayerWrapper) player).stateListener = stateListener;
        }

        ((MediaPlayerWrapper) player).loop = loopPlay;

        ((MediaPlayerWrapper) player).videoSizeListener = this;
        ((MediaPlayerWrapper) player).resolutionListener = this;
        // An empty HLS URL is passed on as null.
        if (!TextUtils.isEmpty(hlsUrl)) {
            ((MediaPlayerWrapper) player).open(url, hlsUrl, isHardwareDecode, userAgent, configs);
        } else {
            ((MediaPlayerWrapper) player).open(url, null, isHardwareDecode, userAgent, configs);
        }
        // Covers the case where the surface texture already exists, so the new player gets a
        // surface right away.
        if (null != surfaceTexture) {
            IjkVodMediaPlayer mediaPlayer = ((MediaPlayerWrapper) player).player;
            if (null != mediaPlayer) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
        }

    }

    /**
     * The last reported video size; reset zeroes it so that the next size callback counts as a
     * change.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Clears the size, removes the texture view, optionally shows the cover, and releases the
     * player. player is set to null at once, so later calls see no player.
     */
    public final void reset(boolean isStop) {
        videoWidth = 0;
        videoHeight = 0;
        removeView(textureView);
        if (isStop) {
            coverShown = true;
            coverView.setVisibility(VISIBLE);
        }
        if (null != player) {
            ((MediaPlayerWrapper) player).setPlayWhenReady(false);
            // The release runs as a ReleaseTask on TaskExecutor instead of on the calling thread.
            TaskExecutor.execute(3, new ReleaseTask(player));
            player = null;
        }
    }

    public void seekTo(long position) {
        if (null != player) {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) player;
            // The seeking flag is set on the wrapper even when no inner player exists yet.
            wrapper.seeking = true;
            IjkVodMediaPlayer mediaPlayer = wrapper.player;
            if (null != mediaPlayer) {
                mediaPlayer.seekTo(position);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(PlayerListener iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Repeated reports of the same size are ignored.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            // A size with a zero side is recorded, but no transform is built from it.
            if (0 == videoWidth || 0 == videoHeight) {
                return;
            }
            // If this view has not been laid out yet, its size here is 0 by 0.
            ViewSize viewSize = new ViewSize(getWidth(), getHeight());
            ViewSize videoSize = new ViewSize(width, height);
            ScaleMatrixHelper scaleMatrixHelper = new ScaleMatrixHelper(viewSize, videoSize);
            Matrix scaleMatrix = null;
            switch (scaleType) {
                case 2:
                    // Fit-xy passes factors of 1 and 1.
                    scaleMatrix = scaleMatrixHelper.getScaleMatrix(1.0F, 1.0F, 2);
                    break;

                case 25:
                    // The factors are relative to the larger ratio. For example, a view of
                    // 1080x1920 and a display size of 1080x960 give ratios of 1.0 and 2.0. The
                    // maximum is 2.0, so the factors are 2.0 and 1.0.
                    float scaleWidth = (float) scaleMatrixHelper.viewSize.width / scaleMatrixHelper.displaySize.width;
                    float scaleHeight = (float) scaleMatrixHelper.viewSize.height / scaleMatrixHelper.displaySize.height;
                    float maxScale = Math.max(scaleWidth, scaleHeight);
                    scaleMatrix = scaleMatrixHelper.getScaleMatrix(maxScale / scaleWidth,
                            maxScale / scaleHeight, 25);
                    break;

                case 4:
                    // The same numbers with the minimum ratio, 1.0, give factors of 1.0 and 0.5.
                    scaleWidth = (float) scaleMatrixHelper.viewSize.width / scaleMatrixHelper.displaySize.width;
                    scaleHeight = (float) scaleMatrixHelper.viewSize.height / scaleMatrixHelper.displaySize.height;
                    float minScale = Math.min(scaleWidth, scaleHeight);
                    scaleMatrix = scaleMatrixHelper.getScaleMatrix(minScale / scaleWidth,
                            minScale / scaleHeight, 4);
                    break;

            }
            // The matrix stays null when scaleType matches no case, and the current transform is
            // kept.
            if (scaleMatrix != null) {
                textureView.setTransform(scaleMatrix);
            }
        }


    }


    @Override
    public void onResolutionChanged(PlayerListener PlayerListener, int width, int height) {
        // Resolution changes are only logged.
        MDLog.d("CosmosPlayer", "Video width=" + width + " height=" + height);
    }


}
