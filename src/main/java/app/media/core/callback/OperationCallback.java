package app.media.core.callback;

/**
 * Hears the end of a recorder operation such as taking a photo: result 0 on success, negative on
 * failure, with the error when there is one.
 */
public interface OperationCallback {
    void onComplete(int result, Exception exception);
}
