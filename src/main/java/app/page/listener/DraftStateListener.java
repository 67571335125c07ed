/*
 * Shared singleton player state listener whose callback does nothing with the state it receives.
 */
package app.page.listener;

import app.video.player.VideoPlayer;

public final class DraftStateListener implements VideoPlayer.OnStateChangedListener {

    public static final DraftStateListener INSTANCE = new DraftStateListener();

    private DraftStateListener() { }

    @Override
    public final void onStateChanged(int state) {

    }
}
