package app.video.player;

public class PlayerConfig {
    /**
     * Static and shared across the process; it stays null until something assigns it.
     */
    public static String cache_dir;

    /** The user agent the players send; none is sent while it is empty. */
    public static String userAgent;
}
