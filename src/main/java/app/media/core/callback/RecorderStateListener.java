package app.media.core.callback;

/**
 * Marks the recorder's state observer; the recorder reports to it through the presenter it holds.
 */
public interface RecorderStateListener {
}
