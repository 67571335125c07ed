// Stand-in for the vendor GPU image-processing library's edge filter (threshold, strength); passes its input through.
package project.android.imageprocessing.filter.edge;

import project.android.imageprocessing.filter.BasicFilter;

public class SobelEdgeFilter extends BasicFilter {
    public final float threshold;
    public final float strength;

    public SobelEdgeFilter(float threshold, float strength) {
        this.threshold = threshold;
        this.strength = strength;
    }
}
