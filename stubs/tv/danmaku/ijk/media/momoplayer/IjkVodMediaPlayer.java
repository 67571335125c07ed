// Stand-in for the vendor ijkplayer fork's on-demand player (native player, not on Maven Central): it hands playback to
// android.media.MediaPlayer and forwards its events to the ijk-style listeners.
package tv.danmaku.ijk.media.momoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.momoplayer.option.AvFormatOption;

public class IjkVodMediaPlayer implements IMediaPlayer {

    /** An error code passed to OnErrorListener when the data source cannot be opened. */
    public static final int MEDIA_ERROR_IO = -1004;

    private final MediaPlayer player = new MediaPlayer();
    /**
     * Options are only recorded here and never reach the platform player, which has no such
     * settings; in ijkplayer they are handed to the native player and shape how it opens and plays
     * the stream.
     */
    private final Map<String, String> options = new HashMap<>();
    private boolean mediaCodecEnabled;
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnVideoResolutionChangedListener onVideoResolutionChangedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public IjkVodMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> reportError(what, extra));
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(this, what, extra));
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                // The sample aspect ratio is always given as 1/1 in this stub, because the
                // platform callback reports only width and height; ijkplayer passes the stream's
                // own ratio.
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            }
            if (onVideoResolutionChangedListener != null) {
                onVideoResolutionChangedListener.onVideoResolutionChanged(this, width, height);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    private boolean reportError(int what, int extra) {
        if (onErrorListener instanceof OnErrorListenerWithInfo) {
            return ((OnErrorListenerWithInfo) onErrorListener).onError(this, what, extra, dataSource);
        }
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAvOption(AvFormatOption option) {
        options.put("format:" + option.getName(), option.getValue());
    }

    public void setMediaCodecEnabled(boolean enabled) {
        mediaCodecEnabled = enabled;
    }

    /** A source the platform player cannot open is reported to OnErrorListener, as the native player does. */
    public void setDataSource(String path) {
        dataSource = path;
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            dataSource = null;
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    public void prepareAsync() {
        if (dataSource != null) {
            player.prepareAsync();
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    /** What the platform player tells of the video stream; bit rates are not known to it and stay 0. */
    public MediaInfo getMediaInfo() {
        IjkMediaMeta meta = new IjkMediaMeta();
        meta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        meta.mVideoStream.mWidth = player.getVideoWidth();
        meta.mVideoStream.mHeight = player.getVideoHeight();
        MediaInfo info = new MediaInfo();
        info.mMeta = meta;
        return info;
    }

    /** The platform player gives no pull timings. */
    public pullDetect[] getPullDetectStatus() {
        return new pullDetect[0];
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener listener) {
        onVideoResolutionChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
