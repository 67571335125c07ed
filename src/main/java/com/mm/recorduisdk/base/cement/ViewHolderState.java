/*
 * Parcels both levels of the id-to-state map. ViewHolderState writes its entry count, then each
 * long id followed by its ViewState. Its CREATOR reads them back in the same order, resolving
 * ViewState through ViewState's own class loader. A ViewState keeps Parcelables under int keys and
 * is written as size, key array and value array. Its CREATOR is built with ParcelableCompat, so a
 * class loader is available when the values are read.
 */
package com.mm.recorduisdk.base.cement;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

/**
 * Parcelable map of view states keyed by item id.
 */
public class ViewHolderState extends LongSparseArray<ViewHolderState.ViewState> implements Parcelable {

    public ViewHolderState() {
        super();
    }

    /**
     * The CREATOR uses this constructor to presize the map with the stored entry count.
     */
    public ViewHolderState(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The count goes first so the reader knows how many id/state pairs follow; an empty map
        // writes only 0.
        final int N = this.size();
        out.writeInt(N);
        for (int i = 0; i < N; i++) {
            out.writeLong(this.keyAt(i));
            // writeParcelable records the class name, which lets readParcelable locate
            // ViewState.CREATOR.
            out.writeParcelable(this.valueAt(i), 0);
        }
    }

    /**
     * Container for the state of a view hierarchy.
     */
    public static class ViewState extends SparseArray<Parcelable> implements Parcelable {

        public ViewState() {
            super();
        }

        /**
         * keys and values must hold at least size entries; the pairs are re-inserted in stored
         * order.
         */
        private ViewState(int size, int[] keys, Parcelable[] values) {
            super(size);
            for (int i = 0; i < size; i++) {
                put(keys[i], values[i]);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The entries are copied into parallel arrays because a SparseArray cannot be written
            // to a Parcel directly.
            final int size = size();
            final int[] keys = new int[size];
            final Parcelable[] values = new Parcelable[size];

            for (int i = 0; i < size; i++) {
                keys[i] = keyAt(i);
                values[i] = valueAt(i);
            }

            // The size precedes the arrays because the reader uses it to allocate the int array.
            // Parcel.readIntArray needs that length to match the stored one.
            dest.writeInt(size);
            dest.writeIntArray(keys);
            // Each element's class name is written, so values of different Parcelable types can
            // share one state.
            dest.writeParcelableArray(values, flags);
        }

        public static final Creator<ViewState> CREATOR = ParcelableCompat.newCreator(
                new ParcelableCompatCreatorCallbacks<ViewState>() {

                    @Override
                    public ViewState createFromParcel(Parcel in, ClassLoader loader) {
                        // The size is read first to allocate the key array; the values array takes
                        // its length from the parcel itself.
                        final int size = in.readInt();
                        final int[] keys = new int[size];
                        in.readIntArray(keys);
                        final Parcelable[] values = in.readParcelableArray(loader);
                        return new ViewState(size, keys, values);
                    }

                    @Override
                    public ViewState[] newArray(int size) {
                        return new ViewState[size];
                    }
                });

    }

    public static final Parcelable.Creator<ViewHolderState> CREATOR = new Parcelable.Creator<ViewHolderState>()
    {
        public ViewHolderState createFromParcel(Parcel source) {
            final int N = source.readInt();
            final ViewHolderState sa = new ViewHolderState(N);
            for (int i = 0; i < N; i++) {
                long key = source.readLong();
                // A null state written by writeParcelable comes back as null and is stored under
                // its id.
                ViewState value = source.readParcelable(ViewState.class.getClassLoader());
                sa.put(key, value);
            }
            return sa;
        }

        public ViewHolderState[] newArray(int size) {
            return new ViewHolderState[size];
        }
    };


}
