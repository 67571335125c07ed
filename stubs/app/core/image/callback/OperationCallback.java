// Stand-in for the GL core's capture result callback: 0 on success, negative with the error on failure.
package app.core.image.callback;

public interface OperationCallback {
    void onResult(int result, Exception error);
}
