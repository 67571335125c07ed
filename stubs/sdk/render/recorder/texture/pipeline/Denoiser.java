// Stand-in for the vendor render SDK's denoising recorder pipeline (no EGL: its thread waits for frames, records nothing).
package sdk.render.recorder.texture.pipeline;

import android.graphics.SurfaceTexture;

import sdk.render.recorder.source.FrameSource;

public class Denoiser {
    public final FrameSource source;
    public final DenoiseFilter denoiseFilter = new DenoiseFilter();
    public final OutputSurface outputSurface = new OutputSurface();
    public final Thread renderThread;

    public Denoiser(final FrameSource source) {
        this.source = source;
        renderThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted() && source.awaitFrame()) {
                source.getTimestamp();
            }
        }, "Denoiser");
        renderThread.setDaemon(true);
    }

    public static class DenoiseFilter {
        public boolean smooth;

        public void setSmooth(boolean smooth) {
            this.smooth = smooth;
        }
    }

    public static class OutputSurface {
        public int width;
        public int height;
        public SurfaceTexture surfaceTexture;
        public boolean prepared;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        public void prepare() {
            prepared = surfaceTexture != null;
        }
    }
}
