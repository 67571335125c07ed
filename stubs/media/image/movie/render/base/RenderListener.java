// Stand-in for the media SDK's render-worker session listener.
package media.image.movie.render.base;

public interface RenderListener {
    void onReset();

    void onStart();

    void onStop();

    void onMessage(Object msg);

    void onFinish();

    void onError(String prefix, int code, String error);
}
