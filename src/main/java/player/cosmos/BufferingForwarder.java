/*
 * Buffering-progress callback that MediaPlayerWrapper.open registers on the ijk player; it reads
 * the owner's bufferingListener, whose interface declares no methods.
 */
package player.cosmos;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class BufferingForwarder implements IMediaPlayer.OnBufferingUpdateListener {
    public final MediaPlayerWrapper owner;

    public BufferingForwarder(MediaPlayerWrapper w) {
        owner = w;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
        PlayerListener.BufferingListener listener = owner.bufferingListener;
    }
}
