// Stand-in for the vendor video SDK's export error callback.
package media.imagemovie.listener;

public interface CompressErrorListener {
    void onError(int what, int extra, String msg);
}
