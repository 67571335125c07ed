package app.imaging.beauty;

import app.media.core.AudioPlayerWrapper;

/**
 * The background music that plays along with a recording: one player shared by the record tasks.
 */
public final class TimeUtil {
    public static AudioPlayerWrapper musicPlayer;
    public static boolean stopped;
    public static boolean speedApplied;

    private TimeUtil() {
    }

    /**
     * Plays source from position (ms) up to endTime (ms) at speed, creating the player on first use.
     */
    public static void startPlay(String source, int position, int endTime, float speed) {
        if (musicPlayer == null) {
            musicPlayer = new AudioPlayerWrapper(false);
        }
        if (!musicPlayer.setSource(source)) {
            return;
        }
        musicPlayer.play(Math.max(position, 0), endTime, false, speed);
        stopped = false;
        speedApplied = true;
    }
}
