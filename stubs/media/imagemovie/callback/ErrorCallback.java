// Stand-in for the vendor video SDK's error callback.
package media.imagemovie.callback;

public interface ErrorCallback {
    void onError(int code, String message);
}
