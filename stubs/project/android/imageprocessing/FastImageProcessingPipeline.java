// Stand-in for the vendor GPU image-processing library's pipeline renderer (no GL: draws each root source's chain on a frame).
package project.android.imageprocessing;

import android.opengl.GLSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FastImageProcessingPipeline implements GLSurfaceView.Renderer {
    /** Surface width and height. */
    public int width;
    public int height;
    protected final List<GLTextureOutputRenderer> rootRenderers = new CopyOnWriteArrayList<>();
    protected final List<GLRenderer> filtersToDestroy = new CopyOnWriteArrayList<>();
    protected volatile boolean rendering;

    /** Destroys the sources and the filters handed over for destruction. */
    public void destroy() {
        rendering = false;
        for (GLTextureOutputRenderer root : rootRenderers) {
            root.destroy();
        }
        rootRenderers.clear();
        destroyPending();
    }

    /** Hands a filter over to be destroyed on the next frame. */
    public void addFilterToDestroy(GLRenderer filter) {
        if (filter != null && !filtersToDestroy.contains(filter)) {
            filtersToDestroy.add(filter);
        }
    }

    /** Adds a root source. */
    public void addRootRenderer(GLTextureOutputRenderer root) {
        if (root != null && !rootRenderers.contains(root)) {
            rootRenderers.add(root);
        }
    }

    /** Pauses rendering. */
    public void pauseRendering() {
        rendering = false;
    }

    /** Starts rendering. */
    public void startRendering() {
        rendering = true;
    }

    public boolean isRendering() {
        return rendering;
    }

    private void destroyPending() {
        for (GLRenderer filter : filtersToDestroy) {
            filter.destroy();
        }
        filtersToDestroy.clear();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        destroyPending();
        if (!rendering) {
            return;
        }
        for (GLTextureOutputRenderer root : rootRenderers) {
            root.onDrawFrame();
        }
    }
}
