/*
 * Mutable wrapper around one PlayMode reference that callers can replace.
 */
package app.filter.panel;

public class PlayModeHolder {
    public PlayMode mode;

    public PlayModeHolder(PlayMode mode) {
        this.mode = mode;
    }
}
