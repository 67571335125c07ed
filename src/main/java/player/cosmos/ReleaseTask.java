/*
 * Runnable around MediaPlayerWrapper.release. target is cast to that class, and only
 * IllegalStateException is caught, so the main-thread RuntimeException from release propagates.
 */
package player.cosmos;

import com.galravan.mdlog.MDLog;

public final class ReleaseTask implements Runnable {
    public final PlayerListener target;

    public ReleaseTask(PlayerListener player) {
        target = player;
    }

    @Override
    public final void run() {
        if (target != null) {
            try {
                ((MediaPlayerWrapper) target).release();
            } catch (IllegalStateException e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }
}
