/*
 * Sends the group's input down two branches, an AspectFillFilter sized to the source and an
 * EmptyFilter. Both branches feed a GradientEdgeFilter, whose output is the group's result.
 */
package app.beauty.pipeline;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.EmptyFilter;

public final class BeautyGroupFilter extends GroupFilter {
    public final GradientEdgeFilter blendFilter;

    public BeautyGroupFilter(int sourceWidth, int sourceHeight) {
        blendFilter = new GradientEdgeFilter(sourceWidth, sourceHeight);
        AspectFillFilter cropFilter = new AspectFillFilter(sourceWidth, sourceHeight);
        EmptyFilter filterGroup = new EmptyFilter();
        // Locations 0 and 1 fix which input of the blend filter each branch fills.
        blendFilter.registerFilterLocation(cropFilter, 0);
        blendFilter.registerFilterLocation(filterGroup, 1);
        cropFilter.addTarget(blendFilter);
        filterGroup.addTarget(blendFilter);
        blendFilter.addTarget(this);
        registerInitialFilter(cropFilter);
        registerInitialFilter(filterGroup);
        registerTerminalFilter(blendFilter);
    }

    @Override
    public final void setRenderSize(int width, int height) {
        super.setRenderSize(width, height);
    }
}
