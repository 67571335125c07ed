package app.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.detail.action.VideoAutoPlayAdapter;
import app.recycler.AdapterItem;
import app.recycler.ClickAdapter;
import app.recycler.ItemHolder;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Tracks a load state and stops the refresh indicators whenever loading ends. The pager sets
 * recyclerView and refreshLayout when it creates the page.
 */
public class LoadMoreAdapter<T> extends ClickAdapter {
    public LoadMoreRecyclerView recyclerView;
    public SuperSwipeRefreshLayout refreshLayout;
    public LoadState loadState = LoadState.COMPLETE;
    /** False once the last page has arrived. */
    public boolean hasMore = true;
    /** The model shown while the list has no data, or null. */
    public AdapterItem<?> emptyModel;

    @Override
    public void addModels(@NonNull Collection<? extends AdapterItem<?>> collection) {
        removeEmptyModel();
        super.addModels(collection);
        setLoadState(LoadState.COMPLETE);
    }

    /**
     * True when the model at i has the same id as any footer model. The grid uses this to give the
     * row the full width.
     */
    public boolean isItemLoaded(int i) {
        for (AdapterItem adapterItem : getFooterModels()) {
            if (adapterItem.id() == getModel(i).id()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the model at i has the same id as any header model.
     */
    public boolean isItemPlaceholder(int i) {
        for (AdapterItem adapterItem : getHeaderModels()) {
            if (adapterItem.id() == getModel(i).id()) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public void markItemRead(int i) {
        List list = this.models;
        // Positions outside the models (START_FLAG -1: no focused feed) are ignored. Only auto-play items are changed.
        if (list != null && i >= 0 && list.size() > i) {
            AdapterItem adapterItem = getModel(i);
            if (adapterItem instanceof VideoAutoPlayAdapter) {
                ((VideoAutoPlayAdapter) adapterItem).autoPlayEnabled = true;
            }
        }
    }

    public void finishRefresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
            this.refreshLayout.setLoadMore(false);
        }
    }

    public void startRefresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
            this.refreshLayout.notifyRefresh();
        }
    }

    @Override
    public void addModel(int i, @NonNull AdapterItem<?> adapterItem) {
        removeEmptyModel();
        super.addModel(i, adapterItem);
        setLoadState(LoadState.COMPLETE);
    }

    @Override
    public void onViewAttachedToWindow(ItemHolder itemHolder) {
        super.onViewAttachedToWindow(itemHolder);
        ViewGroup.LayoutParams layoutParams = itemHolder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // In a staggered grid, positions inside the header count span every column.
            if (itemHolder.getLayoutPosition() < getHeaderModels().size()) {
                layoutParams2.setFullSpan(true);
            } else {
                // Other rows keep whatever full-span setting they already have.
                layoutParams2.setFullSpan(layoutParams2.isFullSpan());
            }
        }
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // Any state but START stops both the refresh and the load-more indicator, so COMPLETE and
        // FAILED both end the spinner.
        if (this.loadState != LoadState.START) {
            finishRefresh();
        }
    }

    @Override
    public void addModel(@NonNull AdapterItem<?> adapterItem) {
        // Appends directly and notifies only the one inserted position.
        removeEmptyModel();
        int size = this.models.size();
        this.models.add(adapterItem);
        notifyItemInserted(size);
        setLoadState(LoadState.COMPLETE);
    }

    public void addModels(@NonNull AdapterItem<?>... adapterItemArr) {
        // The cast selects the Collection overload instead of recursing into this varargs method.
        addModels((Collection<? extends AdapterItem<?>>) Arrays.asList(adapterItemArr));
        setLoadState(LoadState.COMPLETE);
    }

    /** Shows the first page as loading. */
    public void startLoading() {
        setLoadState(LoadState.START);
    }

    /** The page arrived: loading stops and the indicators end. */
    public void stopLoading() {
        setLoadState(LoadState.COMPLETE);
    }

    /** The last page arrived: no more pages are asked for. */
    public void showLoadEnd() {
        hasMore = false;
        setLoadState(LoadState.COMPLETE);
    }

    /** The one footer row (the load-more row) becomes footer. */
    public void setFooter(@NonNull AdapterItem<?> footer) {
        clearFooters();
        addFooter(footer);
    }

    public void removeLoadMore() {
        clearFooters();
    }

    /**
     * An empty list shows this model in place of the data; it goes once data is added. Loading
     * ends.
     */
    public void setEmptyModel(@NonNull AdapterItem<?> model) {
        clearModels();
        emptyModel = model;
        super.addModel(model);
        setLoadState(LoadState.COMPLETE);
    }

    public void showEmptyModel(@NonNull AdapterItem<?> model) {
        setEmptyModel(model);
    }

    public void setPlaceHolder(@NonNull AdapterItem<?> model) {
        setEmptyModel(model);
    }

    /** The rows' data was deleted: the data rows go; headers and footers stay. */
    public void refresh() {
        clearModels();
    }

    /** Reloads the list as a pull-to-refresh does. */
    public void refreshData() {
        startRefresh();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Drops the empty-state model before data rows are added. */
    public void removeEmptyModel() {
        if (emptyModel != null) {
            removeModel(emptyModel);
            emptyModel = null;
        }
    }

    public enum LoadState {
        START,
        COMPLETE,
        FAILED
    }

    /** A fresh first page arrived: later pages may be asked for again. */
    public void resetLoadMore() {
        hasMore = true;
        setLoadState(LoadState.COMPLETE);
    }

    /** Scrolls the list so the row at position shows. */
    public void scrollToItem(int position) {
        if (recyclerView != null && position >= 0 && position < getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }
}
