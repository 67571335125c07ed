/*
 * Callback interfaces that a MediaPlayerWrapper holds: StateListener receives its state codes, the
 * size and resolution listeners get forwarded events, and the buffering and seek ones declare no
 * methods.
 */
package player.cosmos;

public interface PlayerListener {
    public interface StateListener {
        void onStateChanged(int state);
    }
    public interface BufferingListener {
    }
    public interface SeekListener {
    }
    public interface VideoSizeListener {
        void onVideoSizeChanged(PlayerListener player, int width, int height, int sarNum, int sarDen);
    }
    public interface ResolutionListener {
        void onResolutionChanged(PlayerListener player, int width, int height);
    }
}
