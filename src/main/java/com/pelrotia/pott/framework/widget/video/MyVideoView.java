/*
 * VideoView subclass that remembers the player reported through onResolutionChanged, mutes it when
 * the mute flag is set, and returns it from getPlayer. resume and setVideoPath go through the
 * inherited player field and playVideo.
 */
package com.pelrotia.pott.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.player.VideoView;

import player.cosmos.MediaPlayerWrapper;
import player.cosmos.PlayerListener;

public class MyVideoView extends VideoView {
    public static final String TAG = MyVideoView.class.getSimpleName();
    public boolean mute;
    /**
     * Last non-null player passed to onResolutionChanged; getPlayer returns it, and it stays null
     * until the first such call.
     */
    public PlayerListener player2;

    @Override
    public void onResolutionChanged(PlayerListener targetPlayer, int width, int height) {
        super.onResolutionChanged(targetPlayer, width, height);
        if (targetPlayer != null) {
            this.player2 = targetPlayer;
            // Muting is applied only while the flag is true; nothing here calls setMuted(false).
            if (mute){
                ((MediaPlayerWrapper)player2).setMuted(true);
            }
        }
    }


    /**
     * Uses the inherited player field, not player2, and casts it to MediaPlayerWrapper.
     */
    public void resume() {
        if (player != null) {
            ((MediaPlayerWrapper)player).setPlayWhenReady(true);
        }
    }


    public PlayerListener getPlayer() {
        return player2;
    }


    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Only stored here; it is applied to the next non-null player received by onResolutionChanged.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }


    public void setVideoPath(String videoUrl) {
        // Delegates to the inherited playVideo with null as its second argument.
        playVideo(videoUrl, (String) null);
    }

}
