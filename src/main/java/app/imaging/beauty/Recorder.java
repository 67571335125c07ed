package app.imaging.beauty;

/**
 * A camera recorder as the capture screens hold it: a preview that starts and pauses, and is
 * released when the screen goes.
 */
public interface Recorder {
    void startPreview();

    void pausePreview();

    void release();
}
