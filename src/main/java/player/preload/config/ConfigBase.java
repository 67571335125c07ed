package player.preload.config;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

/**
 * Base class with no fields and no behaviour of its own: a subclass sets its options on the
 * player that MediaPlayerWrapper.open creates.
 */
public class ConfigBase {

    public void apply(IjkVodMediaPlayer player) {
    }
}
