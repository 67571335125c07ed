// Stand-in for the vendor render SDK's GL render thread (no EGL: keeps its state, draws nothing).
package sdk.render.thread;

import android.graphics.SurfaceTexture;

public class GLThread {
    public final GLContextFactory contextFactory;
    public SurfaceTexture surfaceTexture;
    public boolean surfaceChanged;
    public Object render;
    public int width;
    public int height;
    public boolean exitRequested;
    public boolean surfaceDestroyed;
    public int renderRequests;

    public GLThread(GLContextFactory contextFactory) {
        this.contextFactory = contextFactory;
    }

    public void setRender(Object render) {
        this.render = render;
    }

    public void onWindowResize(int width, int height) {
        this.width = width;
        this.height = height;
        surfaceChanged = true;
    }

    public void requestRender() {
        renderRequests++;
    }

    public void onSurfaceDestroyed() {
        surfaceDestroyed = true;
    }

    public void requestExit() {
        exitRequested = true;
    }

    public interface GLContextFactory {
    }
}
