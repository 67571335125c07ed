/*
 * Frame layout that shows a cover image over a player's TextureView and fits the video to the view
 * according to scaleType. As an IMediaPlayer size listener, onVideoSizeChanged works out per-axis
 * scale factors from the view and video sizes and applies the ScalableMatrix result to
 * textureView. resetState removes the texture view, brings the cover back, pauses the player and
 * hands it to a ReleasePlayerTask on TaskExecutor; releasePlayer then drops the reference. Mute
 * and the state listener are forwarded to the current player, and the listener is also kept in
 * stateListener.
 */
package com.pelrotia.pott.framework.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.SpUtils;
import app.video.player.ReleasePlayerTask;
import app.video.player.ScalableMatrix;
import app.video.player.VideoPlayer;
import app.task.TaskExecutor;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class MuteVideoView extends FrameLayout implements IMediaPlayer.OnVideoSizeChangedListener {

    public TextureView textureView;
    public VideoPlayer player;
    public SurfaceTexture surfaceTexture;
    public boolean coverVisible = true;
    public ImageView coverView;

    /**
     * The handled values are 2, 4 and 25; any other value leaves both the video transform and the
     * cover's scale type unchanged.
     */
    public int scaleType;
    /**
     * Last size reported by the player. resetState zeroes them so that the next report is applied
     * even if it matches the earlier video's size.
     */
    public int videoWidth, videoHeight;

    public VideoPlayer.OnStateChangedListener stateListener;

    public MuteVideoView(Context context) {
        super(context);
        initCoverView();
    }

    public MuteVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    public final void initCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover fills the frame.
        coverView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    public boolean isPlaying() {
        if (player != null) {
            // Reads the VideoPlayer's inner IjkVodMediaPlayer; if either is null, the view counts
            // as not playing.
            IjkVodMediaPlayer mediaPlayer = player.player;
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isReady() {
        return player != null && player.hasPlayer();
    }

    public void reset() {
        resetState(true);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public void resetState(boolean showCover) {
        videoWidth = videoHeight = 0;

        removeView(textureView);

        if (showCover) {
            coverVisible = true;
            coverView.setVisibility(VISIBLE);
        }
        if (player != null) {
            // Playback is stopped on the calling thread before the player is handed to the release
            // task.
            player.setPlayWhenReady(false);
            TaskExecutor.execute(3, new ReleasePlayerTask(this.player));
        }
    }

    /** Stops the video, shows the cover and lets go of the player (released on a background task). */
    public void releasePlayer() {
        resetState(true);
        // Cleared only after resetState has queued the release, so isReady, isPlaying and the
        // setters see no player afterwards.
        player = null;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // A repeated report of the same size changes nothing; a zero width or height is stored but
        // produces no transform.
        if (videoWidth == width && videoHeight == height) return;

        videoWidth = width;
        videoHeight = height;
        if (width == 0 || height == 0) return;

        // Pairs the view's current size with the reported video size.
        ScalableMatrix matrix = new ScalableMatrix(
                new Size(getWidth(), getHeight()),
                new Size(width, height));

        Matrix m = null;
        switch (scaleType) {
            // Fit: the smaller ratio scales both axes, and s/sx and s/sy give the factors relative
            // to a full-view stretch. A 1080x1920 view with 1920x1080 video gives sx 0.5625, sy
            // 1.7778 and s 0.5625, so the factors are 1 and about 0.316.
            case 4:
                float sx = (float) matrix.viewSize.getWidth() / matrix.videoSize.getWidth();
                float sy = (float) matrix.viewSize.getHeight() / matrix.videoSize.getHeight();
                float s = Math.min(sx, sy);
                m = matrix.getScalableMatrix(s / sx, s / sy, 4);
                break;
            // Fill: factors 1 and 1 keep the stretch to the whole view, matching the FIT_XY cover.
            case 2:
                m = matrix.getScalableMatrix(1f, 1f, 2);
                break;
            // Crop: the larger ratio wins. The same 1080x1920 view and 1920x1080 video give s
            // 1.7778 and factors of about 3.16 and 1, so the sides are cut off.
            case 25:
                sx = (float) matrix.viewSize.getWidth() / matrix.videoSize.getWidth();
                sy = (float) matrix.viewSize.getHeight() / matrix.videoSize.getHeight();
                s = Math.max(sx, sy);
                m = matrix.getScalableMatrix(s / sx, s / sy, 25);
                break;
        }
        // m stays null for any other scaleType, which leaves the current transform in place.
        if (m != null) {
            textureView.setTransform(m);
        }
    }
    /**
     * 设置静音/取消静音
     *
     * @param mute 是否静音
     */
    public void setMute(boolean mute) {
        if (player != null) {
            // The preference under "is_mute" is written only when a player exists, so a call with
            // no player neither saves nor applies the setting.
            SpUtils.getDefault().preferences.edit().putBoolean("is_mute", mute).apply();
            player.setMuted(mute);
        }
    }

    /**
     * 设置视频状态监听
     */
    public void setOnStateChangedListener(VideoPlayer.OnStateChangedListener listener) {
        if (player != null) {
            player.stateListener = listener;
        }
        // Kept here so the next player made by playVideo gets it too.
        stateListener = listener;
    }


    /**
     * 设置封面显示方式
     *
     * @param scaleType 显示方式
     */
    public void setScaleType(int scaleType) {
        // Only the field and the cover change here; the video transform is recomputed on the next
        // onVideoSizeChanged that reports a different size.
        this.scaleType = scaleType;
        // Each video mode gets the matching ImageView mode (25 crop, 4 fit, 2 stretch), so the
        // cover is scaled the same way as the video.
        if (scaleType == 25) {
            this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == 4) {
            this.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == 2) {
            this.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

}
