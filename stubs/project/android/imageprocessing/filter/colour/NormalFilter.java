// Stand-in for the vendor GPU image-processing library's NormalFilter (pass-through).
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter {
}
