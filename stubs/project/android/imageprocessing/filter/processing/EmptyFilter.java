// Stand-in for the vendor GPU image-processing library's pass-through filter.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class EmptyFilter extends BasicFilter {
}
