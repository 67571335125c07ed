/*
 * A fixed adapter cell that only inflates item_layout_multimedia_takephoto and keeps its
 * item_layout view in the holder. It has no bind logic of its own and relies on AdapterItem's
 * default binding.
 */
package app.filter.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class TakePhotoItem extends AdapterItem<TakePhotoItem.TakePhotoHolder> {
    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_multimedia_takephoto;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<TakePhotoHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new TakePhotoHolder(v);
            }
        };
    }

    public static class TakePhotoHolder extends ItemHolder {
        /**
         * Final and set once from the item_layout id of the inflated view, so it stays null if the
         * layout lacks that id.
         */
        public final View itemLayout;

        public TakePhotoHolder(View v) {
            super(v);
            itemLayout = v.findViewById(R.id.item_layout);
        }
    }
}
