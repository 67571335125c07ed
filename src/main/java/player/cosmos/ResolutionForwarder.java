/*
 * Relays the ijk player's resolution-change callback to the owning MediaPlayerWrapper's
 * resolutionListener, passing the wrapper as the player argument; with no listener set, the event
 * is dropped.
 */
package player.cosmos;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class ResolutionForwarder implements IMediaPlayer.OnVideoResolutionChangedListener {
    public final MediaPlayerWrapper owner;

    public ResolutionForwarder(MediaPlayerWrapper w) {
        owner = w;
    }

    @Override
    public final void onVideoResolutionChanged(IMediaPlayer mp, int width, int height) {
        MediaPlayerWrapper w = owner;
        if (w.resolutionListener != null) {
            w.resolutionListener.onResolutionChanged(w, width, height);
        }
    }
}
