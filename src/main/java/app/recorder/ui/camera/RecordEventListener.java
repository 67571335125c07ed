package app.recorder.ui.camera;

/**
 * Hears the record screen's life events.
 */
public interface RecordEventListener {
    /** The screen went to the background. */
    void onPause();
}
