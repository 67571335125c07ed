/*
 * Adapter observer that resets the owner's sticky head container on every kind of data change,
 * including inserts, removals, moves and payload updates.
 */
package app.ui.recycler.sticky;

import androidx.recyclerview.widget.RecyclerView;

public class StickyDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Read at each callback, so replacing headContainer on the owner takes effect at the next data
     * change.
     */
    public final StickyItemDecoration owner;

    public StickyDataObserver(StickyItemDecoration owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.headContainer.reset();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.headContainer.reset();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.headContainer.reset();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        owner.headContainer.reset();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.headContainer.reset();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object o) {
        owner.headContainer.reset();
    }

}
