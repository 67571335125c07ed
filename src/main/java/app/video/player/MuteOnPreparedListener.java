/*
 * Applies a fixed mute setting to a player once it is prepared, giving both channels volume 0 when
 * muted and 1 otherwise.
 */
package app.video.player;

import com.pelrotia.pott.framework.widget.video.MuteVideoView;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public class MuteOnPreparedListener implements IMediaPlayer.OnPreparedListener {
    
    public final boolean muted;

    public MuteOnPreparedListener(MuteVideoView videoView, boolean muted) {
        
        this.muted = muted;
    }
    
    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.setVolume(muted ? 0 : 1, !muted ? 1 : 0);
    }
}
