/*
 * Shared no-op load-more listener. The private constructor leaves INSTANCE as the single object,
 * and onLoadMore does nothing.
 */
package app.album.unlock.more;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

/**
 * An empty load more listener.
 */
public final class EmptyLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public static final EmptyLoadMoreListener INSTANCE = new EmptyLoadMoreListener();

    @Override
    public final void onLoadMore() {

    }

    private EmptyLoadMoreListener() {

    }
}
