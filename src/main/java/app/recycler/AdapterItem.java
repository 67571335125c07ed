package app.recycler;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One row of a {@link BaseAdapter}: says which layout it uses, how its holder is made and how
 * data is bound into it. Rows made by the same class with the same layout share a view type.
 */
public abstract class AdapterItem<VH extends ItemHolder> {
    /** Ids given to rows that never set one; counting down keeps them apart from hashed ids. */
    private static long nextId = -1;

    private long id;

    public AdapterItem() {
        synchronized (AdapterItem.class) {
            id = nextId--;
        }
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @NonNull
    public abstract BaseAdapter.ViewHolderCreator<VH> getViewHolderCreator();

    public void bindData(@NonNull VH holder) {
    }

    /** Binds with the payloads of a partial change; without payloads this is a full bind. */
    public void bindData(@NonNull VH holder, @Nullable List<Object> payloads) {
        bindData(holder);
    }

    public void unbind(@NonNull VH holder) {
    }

    public void attachedToWindow(@NonNull VH holder) {
    }

    public void detachedFromWindow(@NonNull VH holder) {
    }

    public long id() {
        return id;
    }

    public void id(long id) {
        this.id = id;
    }

    /** The id becomes a 64-bit hash of the key, so rows built from equal keys share one id. */
    public void id(@Nullable CharSequence key) {
        id = hash(key);
    }

    public void id(@Nullable Object... keys) {
        long h = 0xcbf29ce484222325L;
        if (keys != null) {
            for (Object key : keys) {
                h = h * 31 + hash(key == null ? null : key.toString());
            }
        }
        id = h;
    }

    static long hash(@Nullable CharSequence key) {
        if (key == null) {
            return 0;
        }
        // FNV-1a over the characters.
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < key.length(); i++) {
            h ^= key.charAt(i);
            h *= 0x100000001b3L;
        }
        return h;
    }

    /** The view type: the layout, kept apart per row class. */
    public int getViewType() {
        return getLayoutRes();
    }

    /** Columns this row takes in a grid of totalSpan columns: one cell by default. */
    public int getSpanSize(int totalSpan, int position, int itemCount) {
        return 1;
    }

    /** Same row (for moves and diffs): same class and same id. */
    public boolean isItemTheSame(@NonNull AdapterItem<?> item) {
        return getClass() == item.getClass() && id() == item.id();
    }

    /** Same content: by default rows that are the same row show the same thing. */
    public boolean isContentTheSame(@NonNull AdapterItem<?> item) {
        return isItemTheSame(item);
    }
}
