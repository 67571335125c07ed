/*
 * Extends ClickAdapter with a load state that starts as COMPLETE and is set back to COMPLETE after
 * each add method overridden here. In a staggered grid, it makes header rows span all columns.
 */
package sticker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.recycler.AdapterItem;
import app.recycler.ClickAdapter;
import app.recycler.ItemHolder;

import java.util.Arrays;
import java.util.Collection;

public class LoadStateAdapter<T> extends ClickAdapter {
    public static enum LoadState {
        START,
        COMPLETE,
        FAILED
    }

    public LoadState state = LoadState.COMPLETE;

    @Override
    public void addAll(@NonNull Collection<? extends AdapterItem<?>> items) {
        super.addAll(items);
        setState(LoadState.COMPLETE);
    }

    @Override
    public void addItem(int index, @NonNull AdapterItem<?> item) {
        super.addItem(index, item);
        setState(LoadState.COMPLETE);
    }

    public void setState(LoadState state) {
        this.state = state;
        if (this.state == LoadState.START) {
        }
    }

    @Override
    public void add(@NonNull AdapterItem<?> item) {
        // The index is read before the append, so notifyItemInserted gets the new item's position:
        // with 3 items, the new one is at 3.
        final int i = items.size();
        items.add(item);
        notifyItemInserted(i);
        setState(LoadState.COMPLETE);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // Layout positions below the header count are headers, so with 2 headers, rows 0 and 1
            // span the full width.
            if (holder.getLayoutPosition() < getHeaderModels().size()) {
                params.setFullSpan(true);
            } else {
                // Non-header rows keep the span they already had.
                params.setFullSpan(params.isFullSpan());
            }
        }
    }

    public void addAll(@NonNull AdapterItem<?>... items) {
        addAll(Arrays.asList(items));
        setState(LoadState.COMPLETE);
    }
}
