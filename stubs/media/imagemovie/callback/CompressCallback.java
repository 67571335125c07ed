// Stand-in for the vendor video SDK's export progress callback.
package media.imagemovie.callback;

public interface CompressCallback {
    void onProgress(float progress);

    void onFinish();
}
