package app.imaging.beauty;

/**
 * What one recording session shares between its record tasks: the background music player
 * (TimeUtil). clear() ends the session.
 */
public final class RecordSession {
    private RecordSession() {
    }

    /** Stops and drops the session's music player, so the next session starts clean. */
    public static void clear() {
        if (TimeUtil.musicPlayer != null) {
            TimeUtil.musicPlayer.release();
            TimeUtil.musicPlayer = null;
        }
        TimeUtil.stopped = true;
        TimeUtil.speedApplied = false;
    }
}
