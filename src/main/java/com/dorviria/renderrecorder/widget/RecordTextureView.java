/*
 * A transparent FrameLayout that, once it is handed a surface, creates an OriginGLTextureView
 * child and wires a Denoiser recording pipeline between the two surfaces. The surface given to
 * onSurfaceTextureAvailable becomes the Denoiser's output at preview size. The child's surface is
 * the frame input: each new frame releases a semaphore that the FrameSource's awaitFrame blocks
 * on. Because the child is created in onSurfaceTextureAvailable, the child's arrival callback,
 * which builds the FrameSource and Denoiser and starts the render thread, always comes after the
 * output surface is stored. Elapsed recording time counts from the first timestamp request.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorviria.widget.MTextureView;
import com.dorviria.xeview.GLTextureView;

import sdk.render.engine.event.EventHandler;
import sdk.render.recorder.source.FrameSource;
import sdk.render.recorder.texture.listener.RecordTextureListener;
import sdk.render.recorder.texture.pipeline.Denoiser;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, RecordTextureListener {
    public OriginGLTextureView glTextureView; // 原生GLTextureView

    /**
     * Null-checked before each use here.
     */
    public MTextureView textureView;
    public boolean needDenoise; // 是否平滑
    public Denoiser recorder;
    public long recordDuring = 0; // 已经录制的时长，单位ms
    /**
     * -1 means no timestamp has been taken yet; the first getTimestamp call sets it.
     */
    public long startTime = -1;

    public SurfaceTexture surfaceTexture;
    /**
     * Recreated with zero permits for each child surface in onRecordTextureAvailable.
     */
    public Semaphore frameSemaphore;
    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameToggle = !frameToggle;
            // Draining before releasing caps the permits at one, so frames that arrive before the
            // render thread waits collapse into one wake-up. For example, three callbacks in a row
            // leave one permit, not three.
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };
    public boolean frameToggle; // 来自SurfaceTexture的新帧数据标识
    public FrameSource frameSource;
    /**
     * When null, the child fills the container and getFrameSize falls back to the child's surface
     * size.
     */
    public Point outputSize; // 录制视频的最终宽高
    /**
     * Size of the container's surface, set in onSurfaceTextureAvailable and used as the Denoiser
     * output size.
     */
    public Point previewSize;
    public boolean land;

    public RecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public RecordTextureView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setChildrenEnabled(boolean isEnable) {
        if (glTextureView != null) {
            glTextureView.setEnabled(isEnable);
        }
        if (textureView != null) {
            textureView.setEnabled(isEnable);
        }
    }

    public Point getOutputSize() {
        return this.outputSize;
    }

    public long getRecordDuring() {
        return this.recordDuring;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Deprecated
    public void setSharedContext(EGLContext eglContext) {
    }

    /**
     * Final, so subclasses cannot hook teardown. Returning false tells TextureView not to release
     * the surface itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, int height) {
        GLES20.glClearColor(0, 0, 0, 0);

        this.surfaceTexture = surface;
        previewSize = new Point(width, height);

        // The child is built here, so its arrival callback, and with it the whole pipeline, can
        // only follow the storing of this surface and previewSize.
        glTextureView = new OriginGLTextureView(getContext());
        glTextureView.setEGLContextClientVersion(2);
        // 8-bit RGBA, 16-bit depth, no stencil.
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glTextureView.setOpaque(false);
        glTextureView.setRenderer(null);
        glTextureView.setRecordTextureListener(this);
        // Without an output size the child fills the container. A later setOutputSize changes only
        // textureView, not this child's layout.
        FrameLayout.LayoutParams gllp = new FrameLayout.LayoutParams(outputSize != null ? outputSize.x : LayoutParams.MATCH_PARENT,
                outputSize != null ? outputSize.y : LayoutParams.MATCH_PARENT);
        glTextureView.setLayoutParams(gllp);
        addView(glTextureView);
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public void setNeedDenoise(boolean denoise) {
        needDenoise = denoise;
        // Before the pipeline exists the flag is only stored, and onRecordTextureAvailable applies
        // it later.
        if (recorder != null && recorder.denoiseFilter != null)
            recorder.denoiseFilter.setSmooth(needDenoise);
    }

    public void setOutputSize(Point outputSize) {
        this.outputSize = outputSize;
        if (null != textureView) {
            textureView.setOutoutSize(outputSize);
        }
    }

    public void setOutputPath(String path) {
    }

    public void setTouchEnable(boolean setTouchEnable) {
        this.setEnabled(setTouchEnable);
        if (null != textureView) {
            textureView.setTouchModeEnable(setTouchEnable);
        }
        this.setChildrenEnabled(setTouchEnable);
        this.setFocusableInTouchMode(setTouchEnable);
        if (glTextureView != null) {
            glTextureView.setFocusableInTouchMode(setTouchEnable);
        }
        if (textureView != null) {
            textureView.setFocusableInTouchMode(setTouchEnable);
        }
    }

    public void setGLRender(GLTextureView.Renderer glRender) {
        // do nothing
    }

    public void setTouchHandler(EventHandler eventHandler) {
        // do nothing
    }

    @Override
    public void onRecordTextureDestroyed(SurfaceTexture surfaceTexture) {
        // A null surface is ignored.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    @Override
    public void onRecordTextureAvailable(final SurfaceTexture surfaceTexture1, final int width, final int height) {
        frameSemaphore = new Semaphore(0);
        // Registered before the render thread starts, so no frame callback is missed once it runs.
        surfaceTexture1.setOnFrameAvailableListener(frameAvailableListener);
        frameSource = new FrameSource() {
            @Override
            public boolean awaitFrame() {
                try {
                    // Blocks the render thread until the next frame callback. Interruption only
                    // ends the wait, and the result is false either way.
                    frameSemaphore.acquire();
                } catch (InterruptedException e) {
                }

                return false;
            }

            @Override
            public long getTimestamp() {
                // Wall-clock milliseconds. If the first call reads T, a later call at T+1500 sets
                // recordDuring to 1500.
                long timestamp = System.currentTimeMillis();
                if (startTime < 0) {
                    startTime = timestamp;
                }
                recordDuring = timestamp - startTime; // 时长
                return timestamp;
            }

            @Override
            public Point getFrameSize() {
                // Falls back to the child's surface size captured when this callback ran.
                return outputSize == null ? new Point(width, height) : outputSize;
            }
        };

        recorder = new Denoiser(frameSource);
        // The output surface targets the container's SurfaceTexture at preview size and is
        // prepared before the render thread starts.
        recorder.outputSurface.setSize(previewSize.x, previewSize.y);
        recorder.outputSurface.setSurfaceTexture(this.surfaceTexture);
        recorder.outputSurface.prepare();

        // Applies a needDenoise value set before the pipeline existed.
        if (recorder.denoiseFilter != null) {
            recorder.denoiseFilter.setSmooth(needDenoise);
        }
        recorder.renderThread.start();
    }
}
