// Stand-in for the vendor CV SDK's model-load callback.
package media.model;

public interface ModelLoadCallback {
    default void onSuccess() {
    }

    void onProgress(int current, double total);

    void onMessage(int status, String msg);
}
