// Stand-in for the vendor video SDK's filter chain (no GL): a line of filters fed with the source texture.
package media.imagemovie.core.filter;

import java.util.ArrayList;

import project.android.imageprocessing.filter.LineGroupFilter;

public class FilterChain extends LineGroupFilter {
    /** Hears changes of the chain. */
    public interface FilterChainCallback {
    }

    public FilterChainCallback chainCallback;

    public FilterChain() {
        super(new ArrayList<>());
    }
}
