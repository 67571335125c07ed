// Stand-in for the vendor GPU image-processing library's two-input blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class CanvasBlendFilter extends MultiInputFilter {
    public CanvasBlendFilter() {
        super(2);
    }
}
