/*
 * List item for a photo filter row. It supplies the item_photo_filter layout and builds
 * ItemViewHolder from the inflated view by constructor reference. bindData only casts the holder
 * and sets no views.
 */
package app.photo.model;

import android.view.View;

import androidx.annotation.NonNull;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.R;

public class PhotoFilterItem extends PresenterAdapter {

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_filter;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemViewHolder> getViewHolderCreator() {
        return ItemViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
    }

    public static class ItemViewHolder extends ItemHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
