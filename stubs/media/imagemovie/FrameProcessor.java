// Stand-in for the vendor video SDK's frame processor (no GL here): keeps the render size, face models and filters to recycle.
package media.imagemovie;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class FrameProcessor {
    public int width;
    public int height;
    public List<String> faceModels = new ArrayList<>();
    public final List<BasicFilter> recycled = new ArrayList<>();

    /** Hands a replaced filter over to be destroyed. */
    public synchronized void recycleFilter(BasicFilter filter) {
        if (filter != null) {
            recycled.add(filter);
        }
    }

    public void setFaceModels(List<String> paths) {
        faceModels = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Sets the output size; done runs once the size is applied. */
    public void setRenderSize(int width, int height, Runnable done) {
        this.width = width;
        this.height = height;
        if (done != null) {
            done.run();
        }
    }
}
