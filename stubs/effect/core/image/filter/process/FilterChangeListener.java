// Stand-in for the media SDK's transition-filter change listener.
package effect.core.image.filter.process;

public interface FilterChangeListener {
    void onFilterChanged(int filterType);
}
