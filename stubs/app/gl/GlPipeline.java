// Stand-in for the GL engine's EGL pipeline (no EGL here): the render target it draws to and its input texture id.
package app.gl;

import android.view.Surface;

public class GlPipeline {
    public int textureId;
    public Object target;
    public boolean current;
    public int swapCount;

    public void create() {
    }

    public void makeCurrent() {
        current = true;
    }

    public void attach(int textureId, Object target) {
        this.textureId = textureId;
        this.target = target;
    }

    public void attachSurface(int textureId, Surface surface) {
        attach(textureId, surface);
    }

    public void swapBuffers() {
        swapCount++;
    }

    public void release() {
        current = false;
        target = null;
    }
}
