// Stand-in for the vendor GPU image-processing library's GroupFilter: feeds its initial filters, outputs what its terminal filters give.
package project.android.imageprocessing.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Only texture ids move through the group here; nothing is drawn, whereas the library's filters
 * render each step with GL shaders.
 */
public class GroupFilter extends BasicFilter {
    protected final List<BasicFilter> initialFilters = new CopyOnWriteArrayList<>();
    protected final List<BasicFilter> terminalFilters = new CopyOnWriteArrayList<>();
    protected final List<BasicFilter> filters = new CopyOnWriteArrayList<>();

    public void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    public void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    public void removeInitialFilter(BasicFilter filter) {
        initialFilters.remove(filter);
    }

    public void removeTerminalFilter(BasicFilter filter) {
        terminalFilters.remove(filter);
    }

    public void registerFilter(BasicFilter filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (terminalFilters.contains(source)) {
            textOutID = texture;
            for (GLTextureInputRenderer target : targets) {
                target.newTextureReady(texture, this, newData);
            }
        } else {
            for (BasicFilter initial : initialFilters) {
                initial.newTextureReady(texture, source, newData);
            }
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
    public void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
