/*
 * A VideoView that can pause its current player and remembers the last non-null player reported
 * through onPlayerEvent. While the mute flag is set, it also mutes that player. The flag is read
 * only when an event arrives, so setting it changes nothing until the next event, and this class
 * makes no call to unmute when the flag is cleared.
 */
package com.pelrotia.pott.core.videoshare;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.player.VideoView;

import internal.media.player.DefaultVideoPlayer;
import app.video.player.VideoPlayer;

public class MyVideoView extends VideoView {

    public static final String TAG = MyVideoView.class.getSimpleName();
    /**
     * Last non-null player passed to onPlayerEvent; null until the first such event.
     */
    public VideoPlayer player;

    public boolean mute;

    public MyVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void loadVideo(String str) {
        setVideoSource(str, null);
    }

    public void pausePlayer() {
        // Reads the inherited mediaPlayer field, not player; the cast below requires it to be a
        // DefaultVideoPlayer.
        VideoPlayer currentPlayer = this.mediaPlayer;
        if (currentPlayer != null) {
            ((DefaultVideoPlayer) currentPlayer).pause(true);
        }
    }

    @Override
    public void onPlayerEvent(VideoPlayer videoPlayer, int i2, int i3) {
        super.onPlayerEvent(videoPlayer, i2, i3);
        if (videoPlayer != null) {
            this.player = videoPlayer;
            if (this.mute) {
                ((DefaultVideoPlayer) this.player).setMute(true);
                return;
            }
        }
    }

    public MyVideoView(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public VideoPlayer getPlayer() {
        return this.player;
    }
}
