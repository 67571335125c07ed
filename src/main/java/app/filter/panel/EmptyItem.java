/*
 * Adapter item with no content. It inflates layout_empty_item into an EmptyHolder that looks up no
 * child views, and it binds nothing beyond what AdapterItem does.
 */
package app.filter.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * 空的Item
 */
public class EmptyItem extends AdapterItem {

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast makes a holder of any other type fail here with a ClassCastException before the
        // base bind runs.
        super.bindData((EmptyHolder) holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_empty_item;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new EmptyHolder(v);
            }
        };
    }

    public static class EmptyHolder extends ItemHolder {

        public EmptyHolder(View v) {
            super(v);
        }


    }
}
