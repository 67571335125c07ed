// Stand-in for the vendor GPU image-processing library's composite (group) filter.
package project.android.imageprocessing.filter;

public abstract class CompositeFilter extends GroupFilter {
}
