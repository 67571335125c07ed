package app.video.player;

public class PlayerConfig {
    /**
     * Static and shared across the process; it stays null until something assigns it.
     */
    public static String cache_dir;
}
