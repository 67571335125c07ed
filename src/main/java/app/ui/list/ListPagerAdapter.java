/*
 * Pager adapter whose pages are each a pull-to-refresh list bound to the LoadMoreAdapter at the
 * same index. instantiateItem inflates the subclass's layout and wires the list's layout manager,
 * decoration, adapter and listeners. Each listener is tagged with its page position, so
 * PageListener and ItemCallback learn which page asked. The Builder carries the context, listeners
 * and adapters into the constructor.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<T extends ListPagerAdapter.Builder> extends PagerAdapter {
    public Context context;
    public PageListener listener;
    /**
     * One adapter per page, indexed by page position; an entry may be null, but every page
     * position needs an entry or get throws.
     */
    public List<LoadMoreAdapter> items;
    public ItemCallback callback;

    /**
     * Subclasses choose, per page, the decoration (null for none), the layout, the layout manager
     * and whether pull-to-refresh is on.
     */
    public abstract RecyclerView.ItemDecoration getItemDecoration(int position);

    public abstract int getLayoutRes(int position);

    public abstract RecyclerView.LayoutManager createLayoutManager(int position);

    public abstract boolean isRefreshEnabled(int position);

    public ListPagerAdapter(T builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.items = builder.items;
        this.callback = builder.callback;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        viewGroup.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, final int position) {
        // The layout must contain R.id.refresh_layout and, for pages with an adapter,
        // R.id.recycler_view.
        View page = View.inflate(this.context, getLayoutRes(position), null);
        SuperSwipeRefreshLayout superSwipeRefreshLayout = (SuperSwipeRefreshLayout) page.findViewById(R.id.refresh_layout);
        // Load-more on the refresh layout is off; paging runs through the recycler's load-more
        // listener instead.
        superSwipeRefreshLayout.setLoadMoreEnable(false);
        superSwipeRefreshLayout.setRefreshEnable(isRefreshEnabled(position));
        // When there is no adapter for this position, the page is returned without being added to
        // the container.
        if (this.items.get(position) != null) {
            this.items.get(position).refreshLayout = superSwipeRefreshLayout;
            LoadMoreRecyclerView loadMoreRecyclerView = (LoadMoreRecyclerView) page.findViewById(R.id.recycler_view);
            this.items.get(position).recyclerView = loadMoreRecyclerView;
            loadMoreRecyclerView.setItemAnimator(null);
            RecyclerView.ItemDecoration itemDecoration = getItemDecoration(position);
            if (itemDecoration != null) {
                loadMoreRecyclerView.addItemDecoration(itemDecoration);
            }
            loadMoreRecyclerView.setLayoutManager(createLayoutManager(position));
            // Grid pages get a span lookup that widens header and footer rows across the whole
            // row.
            if (loadMoreRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) loadMoreRecyclerView.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup(this, loadMoreRecyclerView));
            }
            // Each page's callbacks carry its own position, captured once when the page is
            // created.
            loadMoreRecyclerView.setOnLoadMoreListener(
                () -> ListPagerAdapter.this.listener.onPageLoadMore(position)
            );
            loadMoreRecyclerView.setAdapter(this.items.get(position));
            loadMoreRecyclerView.addOnScrollListener(new ScrollListener(this, position));
            superSwipeRefreshLayout.setOnPullRefreshListener(new RefreshListener(this, position));
            viewGroup.addView(page);
        }
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    /** Hears which page the list settled on after a scroll. */
    public interface ItemCallback {
        void onPageScrollIdle(int position);
    }

    public interface PageListener {
        void onPageLoadMore(int position);

        void onPageRefresh(int position);
    }

    /**
     * Fields are copied into the adapter at construction. Later changes to the builder do not
     * reach it, except changes made inside the same items list object.
     */
    public static abstract class Builder {
        public Context context;
        public PageListener listener;
        public ItemCallback callback;
        public List<LoadMoreAdapter> items = new ArrayList();
    }
}
