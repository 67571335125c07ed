package app.media.core.callback;

/**
 * Hears the end of a recorder step (a segment stopped or paused); continued tells whether
 * recording goes on.
 */
public interface RecordCallback {
    void onComplete(boolean continued);
}
