// Stand-in for the media SDK's render-frame listener type (no members are called).
package media.image.movie.render.base;

public interface RenderFrameListener {
}
