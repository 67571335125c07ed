/*
 * A GLTextureView subclass that reports the arrival and teardown of its surface to a
 * RecordTextureListener and ties its render loop to that surface's life. On arrival it clears to
 * white, notifies the listener, hides itself with zero alpha and starts rendering. On teardown it
 * notifies, hides and stops. Size changes go to updateSurfaceSize.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.xeview.GLTextureView;

import sdk.render.recorder.texture.listener.RecordTextureListener;

/**
 * 原生来源的GLTextureView
 */
public class OriginGLTextureView extends GLTextureView {
    /**
     * Optional; each callback skips the notification while this is null.
     */
    public RecordTextureListener recordTextureListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(1, 1, 1, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (recordTextureListener != null) {
            recordTextureListener.onRecordTextureAvailable(surface, width, height);
        }
        // The view stays invisible on screen, and rendering starts only after the listener has had
        // the surface.
        setAlpha(0);
        startRender();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (recordTextureListener != null) {
            recordTextureListener.onRecordTextureDestroyed(surface);
        }
        setAlpha(0);
        stopRender();
        // Returning true tells TextureView it may release the SurfaceTexture once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateSurfaceSize(width, height);
    }

    public void setRecordTextureListener(RecordTextureListener recordTextureListener) {
        this.recordTextureListener = recordTextureListener;
    }
}
