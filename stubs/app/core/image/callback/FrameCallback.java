// Stand-in for the GL core's frame callback type: whoever takes captured frames.
package app.core.image.callback;

public interface FrameCallback {
}
