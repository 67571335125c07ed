package app.media.core.callback;

/**
 * Hears the end of a whole recording: the finished video's path, or why there is none.
 */
public interface FinishRecordCallback {
    void onFinish(String videoPath);

    void onFailed(String message);
}
