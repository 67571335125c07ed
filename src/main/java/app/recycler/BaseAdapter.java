/*
 * Keeps one flat list of rows for a RecyclerView. Header rows sit at its front and footer rows at
 * its back, and headerModels and footerModels record which rows those are. Data rows go between
 * them by index arithmetic on the header count and dataEnd. View types are numbered per (row
 * class, layout) pair as RecyclerView asks for them, and the last row asked about for each type is
 * kept, so onCreateViewHolder can inflate its layout and build its holder. Each holder remembers
 * its bound row, which gets unbind, attach and detach calls; click listeners and event binders are
 * wired once per holder, when it is created.
 */
package app.recycler;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.click.EventBinder;
import app.recycler.click.EventDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of {@link AdapterItem} rows. Each row brings its own layout
 * and holder; header rows stand before the data rows and footer rows after them, all in
 * {@link #models} in display order.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<ItemHolder> {

    /** Makes the holder for an inflated row view. */
    public interface ViewHolderCreator<VH extends ItemHolder> {
        /**
         * Gets the freshly inflated row view, not yet attached to the parent; the holder returned
         * is the one the adapter binds and recycles.
         */
        @NonNull
        VH create(@NonNull View view);
    }

    /**
     * Called from the item view's click with the adapter position read at click time and the row
     * at that position; it is not called when that position no longer maps to a row.
     */
    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, @NonNull ItemHolder holder, int position, @NonNull AdapterItem<?> item);
    }

    /**
     * Its result is returned from the view's long-click handler, so true consumes the press; with
     * no listener or no row the press is not consumed.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(@NonNull View view, @NonNull ItemHolder holder, int position, @NonNull AdapterItem<?> item);
    }

    /** All rows in display order: headers, data rows, footers. */
    public final List<AdapterItem<?>> models = new ArrayList<>();
    /**
     * Header rows, also present at the front of models in the same order; the header methods and
     * removeModel keep the two in step.
     */
    public final List<AdapterItem<?>> headerModels = new ArrayList<>();
    /**
     * Footer rows, also present at the end of models in the same order.
     */
    public final List<AdapterItem<?>> footerModels = new ArrayList<>();
    /** The same list as {@link #models}, under the name most callers use. */
    public final List<AdapterItem<?>> items = models;

    /** (row class, layout) -> view type, and view type -> a row that makes its holders. */
    private final Map<Pair<Class<?>, Integer>, Integer> viewTypes = new HashMap<>();
    /**
     * View type -> the row most recently asked about for that type. onCreateViewHolder takes the
     * layout and holder creator from it, so all rows of one class and layout must inflate and
     * create holders alike.
     */
    private final Map<Integer, AdapterItem<?>> typeOwners = new HashMap<>();
    /**
     * Raw-typed so binders for any holder class share one list; onCreateViewHolder filters them by
     * holderClass.
     */
    private final List<EventBinder> binders = new ArrayList<>();

    @Nullable public OnItemClickListener onItemClickListener;
    @Nullable public OnItemLongClickListener onItemLongClickListener;

    /**
     * Installed on a GridLayoutManager by onAttachedToRecyclerView. Example: with spanCount 3, a
     * footer takes 3 columns and a data row with the default span size takes 1. The contains
     * checks scan both lists on every lookup.
     */
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Positions outside the list get one column.
            AdapterItem<?> item = getItem(position);
            // header and footer (load-more) rows take the whole row
            return item == null ? 1 : headerModels.contains(item) || footerModels.contains(item) ? spanCount : item.getSpanSize(spanCount, position, getItemCount());
        }
    };
    /**
     * Read from the grid's span count at attach time; stays 1 under other layout managers.
     */
    public int spanCount = 1;
    /** The list this adapter is attached to, while it is. */
    @Nullable public RecyclerView recyclerView;

    public BaseAdapter() {
        // Stable ids let RecyclerView match holders to rows by AdapterItem.id. Rows left with
        // their constructor ids get distinct negative ids, while rows given equal keys share an
        // id.
        setHasStableIds(true);
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        // Unlike getItem, this throws for a position outside the list.
        return models.get(position).id();
    }

    @Override
    public int getItemViewType(int position) {
        AdapterItem<?> item = models.get(position);
        // The key is the row's class and its getLayoutRes, so two classes with one layout still
        // get different types.
        Pair<Class<?>, Integer> key = Pair.create(item.getClass(), item.getLayoutRes());
        Integer type = viewTypes.get(key);
        if (type == null) {
            // Types start at 1 and grow by one per new pair, so a pair's number depends on which
            // rows are asked about first. Example: a TextRow with layout A gets 1, then an
            // ImageRow with layout A gets 2, then a TextRow with layout B gets 3.
            type = viewTypes.size() + 1;
            viewTypes.put(key, type);
        }
        // Overwritten on every call, so the owner is the latest row of that type to be asked
        // about.
        typeOwners.put(type, item);
        return type;
    }

    /** The row at position, or null outside the list (NO_POSITION included). */
    @Nullable
    public AdapterItem<?> getItem(int position) {
        // NO_POSITION is -1, so a holder without a current position yields null here.
        return position < 0 || position >= models.size() ? null : models.get(position);
    }

    public AdapterItem<?> getModel(int position) {
        return getItem(position);
    }

    @Nullable
    public AdapterItem<?> getModelAt(int position) {
        return getItem(position);
    }

    public List<AdapterItem<?>> getModels() {
        return models;
    }

    /**
     * Matches by equals; -1 when the row is absent.
     */
    public int indexOfModel(@NonNull AdapterItem<?> item) {
        return models.indexOf(item);
    }

    public List<AdapterItem<?>> getHeaderModels() {
        return headerModels;
    }

    public List<AdapterItem<?>> getFooterModels() {
        return footerModels;
    }

    /** The data rows, headers and footers left out. */
    public List<AdapterItem<?>> getDataModels() {
        // A copy, so changing it leaves models untouched. Example: 2 headers, 5 data rows and 1
        // footer give models.size() 8 and subList(2, 7).
        return new ArrayList<>(models.subList(headerModels.size(), models.size() - footerModels.size()));
    }

    /** Index in {@link #models} just after the last data row. */
    public int dataEnd() {
        // With no footers this is models.size(); it is also the index of the first footer.
        return models.size() - footerModels.size();
    }

    public void addModel(@NonNull AdapterItem<?> item) {
        int at = dataEnd();
        // Inserting at dataEnd keeps footers after the new row.
        models.add(at, item);
        notifyItemInserted(at);
    }

    /** Inserts at index among all rows, clamped to the data part. */
    public void addModel(int index, @NonNull AdapterItem<?> item) {
        // Example: 2 headers, 3 data rows, 1 footer, so dataEnd is 5: index 0 becomes 2, index 9
        // becomes 5, index 3 stays 3.
        int at = Math.max(headerModels.size(), Math.min(index, dataEnd()));
        models.add(at, item);
        notifyItemInserted(at);
    }

    public void addModels(@NonNull Collection<? extends AdapterItem<?>> items) {
        int at = dataEnd();
        models.addAll(at, items);
        // An empty collection inserts nothing and notifies a range of zero.
        notifyItemRangeInserted(at, items.size());
    }

    public void insertModelBefore(@NonNull AdapterItem<?> item, @Nullable AdapterItem<?> before) {
        // before is looked up anywhere in models, headers and footers included, and the new row is
        // not added to headerModels or footerModels. A null or absent before sends the row to the
        // end of the data.
        int at = before == null ? -1 : models.indexOf(before);
        if (at < 0) {
            addModel(item);
        } else {
            models.add(at, item);
            notifyItemInserted(at);
        }
    }

    public void insertModelAfter(@NonNull AdapterItem<?> item, @Nullable AdapterItem<?> after) {
        // Same lookup as insertModelBefore; the row goes one slot after the match, or to the end
        // of the data when after is null or absent.
        int at = after == null ? -1 : models.indexOf(after);
        if (at < 0) {
            addModel(item);
        } else {
            models.add(at + 1, item);
            notifyItemInserted(at + 1);
        }
    }

    public void removeModel(@Nullable AdapterItem<?> item) {
        // indexOf and the list removes below match by equals, and each removes only the first
        // match.
        int at = item == null ? -1 : models.indexOf(item);
        if (at >= 0) {
            models.remove(at);
            // Both lists are updated too, so the header count and dataEnd stay right for later
            // index math.
            headerModels.remove(item);
            footerModels.remove(item);
            notifyItemRemoved(at);
        }
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored.
        AdapterItem<?> item = getItem(position);
        if (item != null) {
            removeModel(item);
        }
    }

    /** Removes the data rows; headers and footers stay. */
    public void clearModels() {
        int from = headerModels.size();
        int count = dataEnd() - from;
        if (count > 0) {
            // Clearing the subList view removes the whole range from models in one step, before
            // the range notification.
            models.subList(from, from + count).clear();
            notifyItemRangeRemoved(from, count);
        }
    }

    /** Removes every row, headers and footers too. */
    public void removeAllModels() {
        models.clear();
        headerModels.clear();
        footerModels.clear();
        // Headers and footers are gone as well, so every position is reported changed.
        notifyDataSetChanged();
    }

    /** Replaces the data rows with the given ones. */
    public void replaceAllModels(@NonNull Collection<? extends AdapterItem<?>> items) {
        // After the data range is cleared, the header count is where the new rows start; the old
        // and new row counts can differ, so a full change is notified.
        models.subList(headerModels.size(), dataEnd()).clear();
        models.addAll(headerModels.size(), items);
        notifyDataSetChanged();
    }

    public void notifyModelChanged(@Nullable AdapterItem<?> item) {
        notifyModelChanged(item, null);
    }

    public void notifyModelChanged(@Nullable AdapterItem<?> item, @Nullable Object payload) {
        // A null payload means a full rebind; a non-null one reaches onBindViewHolder's payload
        // list for a partial bind.
        int at = item == null ? -1 : models.indexOf(item);
        if (at >= 0) {
            notifyItemChanged(at, payload);
        }
    }

    // Other names callers use for the row operations above.

    public List<AdapterItem<?>> getItems() {
        // Returns the live models list; editing it directly skips notifications and the header and
        // footer bookkeeping.
        return models;
    }

    public void addItem(@NonNull AdapterItem<?> item) {
        addModel(item);
    }

    public void addItem(int index, @NonNull AdapterItem<?> item) {
        addModel(index, item);
    }

    public void insertItem(int index, @NonNull AdapterItem<?> item) {
        addModel(index, item);
    }

    public void insert(int index, @NonNull AdapterItem<?> item) {
        addModel(index, item);
    }

    public void insertModel(int index, @NonNull AdapterItem<?> item) {
        addModel(index, item);
    }

    public void addAll(@NonNull Collection<? extends AdapterItem<?>> items) {
        addModels(items);
    }

    public void addItems(@NonNull Collection<? extends AdapterItem<?>> items) {
        addModels(items);
    }

    public void setItems(@NonNull Collection<? extends AdapterItem<?>> items) {
        replaceAllModels(items);
    }

    public void updateItems(@NonNull Collection<? extends AdapterItem<?>> items) {
        replaceAllModels(items);
    }

    public void updateItem(@Nullable AdapterItem<?> item) {
        notifyModelChanged(item);
    }

    public void remove(@Nullable AdapterItem<?> item) {
        removeModel(item);
    }

    public void clear() {
        clearModels();
    }

    public void clearItems() {
        clearModels();
    }

    public void clearData() {
        clearModels();
    }

    /**
     * Like clear, only the data rows go.
     */
    public void reset() {
        clearModels();
    }

    /**
     * Unlike clear, headers and footers go too.
     */
    public void clearAll() {
        removeAllModels();
    }

    // ---- headers and footers ----

    public List<AdapterItem<?>> getHeaders() {
        // The live header list; adding to it directly does not place the row in models.
        return headerModels;
    }

    public List<AdapterItem<?>> getHeaderList() {
        return headerModels;
    }

    public List<AdapterItem<?>> getFooters() {
        return footerModels;
    }

    public void addHeaderModel(@NonNull AdapterItem<?> item) {
        addHeader(item);
    }

    public void clearHeader() {
        removeHeaders();
    }

    public void clearFooter() {
        clearFooters();
    }


    public void addHeader(@NonNull AdapterItem<?> item) {
        // The header count before adding is the index just after the last header, so headers keep
        // the order they were added in.
        int at = headerModels.size();
        headerModels.add(item);
        models.add(at, item);
        notifyItemInserted(at);
    }

    public void removeHeader(@NonNull AdapterItem<?> item) {
        // Only rows recorded as headers are removed; any other row is left alone.
        if (headerModels.contains(item)) {
            removeModel(item);
        }
    }

    public void removeHeaders() {
        // Iterates a copy because removeModel also removes from headerModels.
        for (AdapterItem<?> item : new ArrayList<>(headerModels)) {
            removeModel(item);
        }
    }

    public void addFooter(@NonNull AdapterItem<?> item) {
        footerModels.add(item);
        models.add(item);
        // The footer was appended, so it sits at the last index.
        notifyItemInserted(models.size() - 1);
    }

    public void removeFooter(@NonNull AdapterItem<?> item) {
        if (footerModels.contains(item)) {
            removeModel(item);
        }
    }

    public void clearFooters() {
        // Iterates a copy because removeModel also removes from footerModels.
        for (AdapterItem<?> item : new ArrayList<>(footerModels)) {
            removeModel(item);
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Binders hook views of the holders they name when those holders are made. */
    public void addBinder(@NonNull EventBinder<? extends ItemHolder> binder) {
        // Binders only act in onCreateViewHolder, so one added later reaches only holders created
        // afterwards.
        binders.add(binder);
    }

    // ---- holders ----

    @NonNull
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types that getItemViewType has returned have an owner; any other type throws.
        AdapterItem<?> owner = typeOwners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("no row for view type " + viewType);
        }
        // The parent supplies layout params, but the view is not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(owner.getLayoutRes(), parent, false);
        ItemHolder holder = owner.getViewHolderCreator().create(view);
        // Set once per holder; the listeners read the position at click time, so they stay right
        // after the holder is rebound to another row.
        bindListeners(holder);
        // One dispatcher per created holder, shared by every binder that matches it.
        EventDispatcher dispatcher = new EventDispatcher(this);
        for (EventBinder binder : binders) {
            // Skips binders whose holderClass does not match this holder.
            if (!binder.holderClass.isInstance(holder)) {
                continue;
            }
            // findView's result goes straight to dispatch; findViews can add more views or return
            // null.
            dispatcher.dispatch(binder, holder, binder.findView(holder));
            List<? extends View> views = binder.findViews(holder);
            if (views != null) {
                for (View v : views) {
                    dispatcher.dispatch(binder, holder, v);
                }
            }
        }
        return holder;
    }

    private void bindListeners(final ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition can be NO_POSITION, and getItem then returns null, so no listener
            // fires.
            int pos = holder.getAdapterPosition();
            AdapterItem<?> item = getItem(pos);
            if (onItemClickListener != null && item != null) {
                onItemClickListener.onItemClick(v, holder, pos, item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            AdapterItem<?> item = getItem(pos);
            // Short-circuits: the listener runs only when it is set and a row is found.
            return onItemLongClickListener != null && item != null
                    && onItemLongClickListener.onItemLongClick(v, holder, pos, item);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // An empty payload list makes this a full bind through bindData(holder).
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        AdapterItem item = models.get(position);
        // Compared by identity. A holder moving to a different row unbinds the old one first;
        // rebinding the same row skips unbind.
        if (holder.item != null && holder.item != item) {
            holder.item.unbind(holder);
        }
        // Set before binding, so the later recycle, attach and detach calls reach this row.
        holder.item = item;
        // a full bind goes to bindData(holder); the rows' bindData(holder, payloads) handle only partial changes
        if (payloads.isEmpty()) {
            item.bindData(holder);
        } else {
            item.bindData(holder, payloads);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull ItemHolder holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
            // Cleared so attach, detach and the next bind see no previous row.
            holder.item = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull ItemHolder holder) {
        // Rows get attach and detach calls only while they are bound to the holder.
        if (holder.item != null) {
            holder.item.attachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        if (holder.item != null) {
            holder.item.detachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for focus and cleared again on detach.
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            spanCount = grid.getSpanCount();
            // a lookup the list's owner set stays
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                // DefaultSpanSizeLookup gives every position one column, so it is replaced by the
                // header- and footer-aware lookup.
                grid.setSpanSizeLookup(spanSizeLookup);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /** Scrolls the list this adapter is attached to so that the item shows; unknown items do nothing. */
    public void focus(@Nullable AdapterItem<?> item) {
        // Scrolls to the first row equal to item; nothing happens while the adapter is detached.
        int position = item == null ? -1 : models.indexOf(item);
        if (position >= 0 && recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Same as remove(item); Java picks between this and removeItem(int) by the argument's type.
     */
    public void removeItem(@Nullable AdapterItem<?> item) {
        removeModel(item);
    }
}
