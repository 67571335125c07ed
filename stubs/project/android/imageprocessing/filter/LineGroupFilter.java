// Stand-in for the vendor GPU image-processing library's single-line filter group: chains its filters in order.
package project.android.imageprocessing.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Each filter here just forwards a texture id down the line in one call; nothing is rendered,
 * unlike the GPU library.
 */
public class LineGroupFilter extends BasicFilter {
    /** The filters, first to last. */
    public List<BasicFilter> filters;

    public LineGroupFilter(List<BasicFilter> filters) {
        this.filters = filters == null ? new CopyOnWriteArrayList<>() : filters;
    }

    /** Adds a filter at the end of the line. */
    public synchronized void addEndFilter(BasicFilter filter) {
        filters.add(filter);
    }

    public synchronized void removeFilterFromLine(BasicFilter filter) {
        filters.remove(filter);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int tex = texture;
        GLTextureOutputRenderer from = source;
        for (BasicFilter filter : filters) {
            filter.newTextureReady(tex, from, newData);
            tex = filter.textOutID;
            from = filter;
        }
        textOutID = tex;
        for (GLTextureInputRenderer target : targets) {
            target.newTextureReady(tex, this, newData);
        }
    }

    @Override
    public void setRenderSize(int width, int height) {
        super.setRenderSize(width, height);
        for (BasicFilter filter : filters) {
            filter.setRenderSize(width, height);
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
