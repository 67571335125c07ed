// Stand-in for the vendor render SDK's GL context manager (no EGL: keeps one render thread object per view).
package sdk.render.context.impl;

import android.graphics.SurfaceTexture;

import sdk.render.context.GLContextManager;
import sdk.render.thread.GLThread;

public class GLContextManagerImpl implements GLContextManager {
    public final Object owner;
    public GLThread glThread;
    public GLThread.GLContextFactory contextFactory;
    public boolean initialized;
    public int width;
    public int height;

    public GLContextManagerImpl(Object owner) {
        this.owner = owner;
    }

    public void initialize() {
        initialized = true;
    }

    /** The render thread for the surface, made on first use. */
    public GLThread obtainThread(SurfaceTexture surfaceTexture) {
        if (glThread == null) {
            glThread = new GLThread(contextFactory);
        }
        glThread.surfaceTexture = surfaceTexture;
        return glThread;
    }

    public void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (glThread != null) {
            glThread.onWindowResize(width, height);
        }
    }

    public void onSurfaceUpdated(SurfaceTexture surfaceTexture) {
    }
}
