// Stand-in for the vendor GPU library's line filter (no GL here): passes its input through.
package render.filter.special.base;

import project.android.imageprocessing.filter.BasicFilter;

public class LineFilter extends BasicFilter {
}
