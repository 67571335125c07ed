/*
 * Seek-complete callback that MediaPlayerWrapper.open registers; it reads the owner's
 * seekListener, whose interface declares no methods.
 */
package player.cosmos;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class SeekForwarder implements IMediaPlayer.OnSeekCompleteListener {
    public final MediaPlayerWrapper owner;

    public SeekForwarder(MediaPlayerWrapper w) {
        owner = w;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer mp) {
        PlayerListener.SeekListener listener = owner.seekListener;
    }
}
