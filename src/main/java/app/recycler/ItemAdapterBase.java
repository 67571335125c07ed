package app.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapter whose data rows are of one kind T; rows are added before a given row, or at the end of
 * the data when none is given.
 */
public class ItemAdapterBase<T extends AdapterItem<?>> extends BaseAdapter {
    public void add(@NonNull T item, @Nullable AdapterItem<?> before) {
        insertModelBefore(item, before);
    }

    /** Appends the row at the end of the data. */
    public void add(@NonNull AdapterItem<?> item) {
        addModel(item);
    }
}
