/*
 * Grid span rule for pager lists. Rows whose id matches a header model (isItemPlaceholder) or a
 * footer model (isItemLoaded) take the full span count, and all others take 1. Example: with 3
 * spans, a footer row fills 3 cells.
 */
package app.ui.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LoadMoreRecyclerView loadMoreRecyclerView;

    public SpanSizeLookup(ListPagerAdapter pagerAdapter, LoadMoreRecyclerView loadMoreRecyclerView) {
        this.loadMoreRecyclerView = loadMoreRecyclerView;
    }

    @Override
    public int getSpanSize(int i) {
        return (((LoadMoreAdapter) this.loadMoreRecyclerView.getAdapter()).isItemPlaceholder(i) || ((LoadMoreAdapter) this.loadMoreRecyclerView.getAdapter()).isItemLoaded(i)) ? ((GridLayoutManager) this.loadMoreRecyclerView.getLayoutManager()).getSpanCount() : 1;
    }
}
