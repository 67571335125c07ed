// Stand-in for the vendor XE view SDK's GL texture view (no EGL: keeps the renderer and settings, draws nothing).
package com.dorviria.xeview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer gets only onSurfaceChanged, with a null GL, and never onSurfaceCreated or
 * onDrawFrame. setEGLConfigChooser ignores its arguments, and startRender only sets a flag.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    protected Renderer renderer;
    protected int eglContextClientVersion;
    protected boolean rendering;
    protected boolean touchModeEnable;
    protected Point outputSize;
    protected int surfaceWidth;
    protected int surfaceHeight;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void startRender() {
        rendering = true;
    }

    public void stopRender() {
        rendering = false;
    }

    public void updateSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        if (renderer != null) {
            renderer.onSurfaceChanged(null, width, height);
        }
    }

    public void setOutoutSize(Point size) {
        outputSize = size;
    }

    public void setTouchModeEnable(boolean enable) {
        touchModeEnable = enable;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startRender();
        updateSurfaceSize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateSurfaceSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopRender();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }
}
