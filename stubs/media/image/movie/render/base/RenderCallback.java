// Stand-in for the media SDK's render-worker tick/frame callback.
package media.image.movie.render.base;

public interface RenderCallback {
    void onTick();

    Object onFrame();
}
