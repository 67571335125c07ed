package recorder.view.listeners;

import android.view.View;

import com.mm.recorduisdk.recorder.view.VideoRecordFragment;
import com.mm.recorduisdk.widget.FilterScrollMoreViewPager;

/**
 * Hears the filter swipes on the record screen's pager: filterVisible tells which way the current
 * swipe goes, and a long enough swipe shows (up) or hides (down) the filter panel.
 */
public class FilterScrollListener implements FilterScrollMoreViewPager.ScrollCallback {
    public final VideoRecordFragment fragment;
    public boolean filterVisible;

    public FilterScrollListener(VideoRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onFilterVisibilityChanged(boolean visible) {
        VideoRecordFragment.getFilterView(fragment).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
