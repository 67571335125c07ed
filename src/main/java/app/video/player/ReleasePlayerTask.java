/*
 * Stops and then releases the wrapped ijk player, ignoring failures from either step, and clears
 * the reference so VideoPlayer.hasPlayer reports false afterwards.
 */
package app.video.player;

import com.galravan.mdlog.MDLog;

public final class ReleasePlayerTask implements Runnable {
    public final VideoPlayer player;

    public ReleasePlayerTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (this.player != null) {
            try {
                // Stop and release each sit in their own try, so a player already in a bad state
                // is still released and nulled.
                if (this.player.player != null) {
                    try {
                        this.player.player.stop();
                    } catch (IllegalStateException ignored) { }
                    try {
                        this.player.player.release();
                    } catch (Exception ignored) { }
                    this.player.player = null;
                }
            } catch (IllegalStateException e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }

}
