// Stand-in for the GL engine's EGL environment: the display, config and context, with the calls made on its surfaces.
package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

public class EglEnv {
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;

    public void swapBuffers(EGLSurface surface) {
        EGL14.eglSwapBuffers(display, surface);
    }

    public void setPresentationTime(EGLSurface surface, long nanos) {
        EGLExt.eglPresentationTimeANDROID(display, surface, nanos);
    }

    public void destroySurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }
}
