package app.imaging.beauty.pipeline;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.LineGroupFilter;

/**
 * The edit preview's filters: one line the processor renders through, effects appended in order.
 */
public class FilterChain {
    public final LineGroupFilter pipeline = new LineGroupFilter(null);

    public void addEffects(List<BasicFilter> effects) {
        for (BasicFilter effect : effects) {
            pipeline.addEndFilter(effect);
        }
    }
}
