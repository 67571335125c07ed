/*
 * Builds and owns an offscreen filter graph: a source filter feeds an optional main filter, which
 * feeds every filter in targets, and without a main filter the targets hang directly off the
 * source. start creates the OffscreenPipeline, asks the subclass's init for sourceFilter, wires
 * the graph and begins rendering. setMainFilter, addTarget and removeTarget only record state
 * until sourceFilter exists, then also rewire the live graph.
 */
package app.render.pipeline;

import android.graphics.SurfaceTexture;

import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMCVInfoAware;
import camera.size.model.Size2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class RenderPipeline {
    public project.android.imageprocessing.ext.OffscreenPipeline renderer;
    public GLTextureOutputRenderer sourceFilter = null;
    public BasicFilter mainFilter = null;
    public BasicFilter secondaryFilter = null;
    public List<BasicFilter> targets = new ArrayList<>();

    /**
     * runQueue drains these while holding the queue's own lock, so other threads adding tasks must
     * lock the same queue object.
     */
    public final Queue<Runnable> runOnDraw = new LinkedList<>();
    public final Queue<Runnable> runOnDrawEnd = new LinkedList<>();

    public void runQueue(Queue<Runnable> queue) {
        synchronized (queue) {
            // Tasks run in FIFO order. Because the lock is reentrant, a task that enqueues onto
            // this queue has the new task run in the same pass, and a task that throws leaves the
            // rest queued.
            while (!queue.isEmpty()) {
                Runnable r = queue.poll();
                r.run();
            }
        }
    }

    public void start() {
        // 初始化render，构造滤镜pipeline
        renderer = new project.android.imageprocessing.ext.OffscreenPipeline();

        init();
        // The renderer exists but is never started when init supplied no source.
        if (sourceFilter == null) {
            return;
        }
        if (mainFilter!= null){
            sourceFilter.addTarget(mainFilter);
            // mainFilter must also be a GLTextureOutputRenderer for this cast to hold.
            addAllTargets((GLTextureOutputRenderer) mainFilter);
        } else {
            addAllTargets(sourceFilter);
        }

        renderer.addRootRenderer(sourceFilter);
        renderer.startRendering();
    }

    /**
     * Subclasses must override this to set sourceFilter, since start calls it.
     */
    public void init() {
        throw null;
    }

    public void onInputSizeChanged(Size2 size) {
        throw null;
    }

    public void render() {
        if (renderer != null) {
            renderer.pauseRendering();
        }
    }

    public SurfaceTexture surfaceTexture;

    public void destroy() {
        // Release failures are ignored so the rest of the teardown still runs.
        try {
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        } catch (Throwable ignore) {
        }
        surfaceTexture = null;

        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }

        if (sourceFilter != null) {
            sourceFilter.clearTarget();
            sourceFilter.destroy();
            sourceFilter = null;
        }
        if (mainFilter != null) {
            mainFilter.destroy();
            mainFilter = null;
        }
        if (secondaryFilter != null) {
            secondaryFilter.destroy();
            secondaryFilter = null;
        }
        // Target filters are only dropped from the list here, not destroyed.
        targets.clear();
        if (runOnDraw != null) {
            runOnDraw.clear();
        }

        if (runOnDrawEnd != null) {
            runOnDrawEnd.clear();
        }
    }

    public void removeTarget(BasicFilter filter) {
        if (targets != null) {
            targets.remove(filter);
        }

        if (mainFilter != null) {
            mainFilter.removeTarget(filter);
        } else if (sourceFilter != null) {
            sourceFilter.removeTarget(filter);
        }
    }

    public final void addAllTargets(GLTextureOutputRenderer start) {
        if (start == null) {
            return;
        }
        for (BasicFilter f : targets) {
            start.addTarget(f);
        }
    }

    public void setMainFilter(BasicFilter filter) {
        if (filter == null || mainFilter == filter) {
            return;
        }

        // init not call yet
        if (sourceFilter == null) {
            mainFilter = filter;
        } else {
            // The old main filter is unlinked and passed to addFilterToDestroy rather than
            // destroyed at once. Clearing the source's targets also drops any targets linked
            // directly to it, before all of them are re-added under the new main filter.
            if (mainFilter != null) {
                mainFilter.clearTarget();
                renderer.addFilterToDestroy(mainFilter);
            }
            mainFilter = filter;
            sourceFilter.clearTarget();
            sourceFilter.addTarget(mainFilter);
            addAllTargets((GLTextureOutputRenderer) mainFilter);
        }
    }

    public void addTarget(BasicFilter filter) {
        // Duplicates are ignored; a new target attaches to the main filter if one is set,
        // otherwise to the source.
        if (targets.contains(filter)) {
            return;
        }
        targets.add(filter);

        if (mainFilter != null) {
            mainFilter.addTarget(filter);
        } else if (sourceFilter != null) {
            sourceFilter.addTarget(filter);
        }
    }

    public void setFilterInfo(MMCVInfo location) {
        if (location == null) {
            return;
        }
        if (mainFilter instanceof MMCVInfoAware) {
            ((MMCVInfoAware) mainFilter).setMMCVInfo(location);
        }
    }
}
