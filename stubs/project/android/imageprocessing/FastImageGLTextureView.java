// Stand-in for the vendor GPU image-processing library's GL texture view (no GL thread: runs a frame on request).
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class FastImageGLTextureView extends TextureView {
    private FastImageProcessingPipeline pipeline;

    public FastImageGLTextureView(Context context) {
        super(context);
    }

    public FastImageGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public FastImageProcessingPipeline getPipeline() {
        return pipeline;
    }

    /** The surface takes the view's laid-out size and tells the pipeline, as a real surface does. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pipeline != null) {
            pipeline.onSurfaceChanged(null, w, h);
        }
    }

    /** Runs a task on the render thread. */
    public void queueEvent(Runnable task) {
        if (task != null) {
            post(task);
        }
    }

    /** Asks for a frame. */
    public void requestRender() {
        final FastImageProcessingPipeline p = pipeline;
        if (p != null) {
            post(() -> p.onDrawFrame(null));
        }
    }
}
