/*
 * Relays the ijk player's video-size callback, including the sample aspect ratio numerator and
 * denominator, to the owning MediaPlayerWrapper's videoSizeListener, passing the wrapper itself;
 * without a listener it does nothing.
 */
package player.cosmos;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerWrapper owner;

    public VideoSizeForwarder(MediaPlayerWrapper w) {
        owner = w;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        MediaPlayerWrapper w = owner;
        if (w.videoSizeListener != null) {
            w.videoSizeListener.onVideoSizeChanged(w, width, height, sarNum, sarDen);
        }
    }
}
