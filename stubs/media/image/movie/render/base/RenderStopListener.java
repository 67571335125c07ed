// Stand-in for the media SDK's render-stopped listener.
package media.image.movie.render.base;

public interface RenderStopListener {
    void onRenderStopped();
}
