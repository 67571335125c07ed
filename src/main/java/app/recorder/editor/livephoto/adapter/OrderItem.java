/*
 * A list row for one Photo in the ordering strip. bindData shows or hides the delete icon
 * according to the visible flag, then loads the photo from its image path with default options.
 * isContentTheSame always returns false, so any diff that compares this item with a new version
 * treats its content as changed and rebinds it.
 */
package app.recorder.editor.livephoto.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.filter.ui.ImageLoader;
import app.image.load.request.ImageOptions;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.model.Photo;

public class OrderItem extends AdapterItem {

    /**
     * Set by the caller before binding; decides whether the delete icon is shown.
     */
    public boolean visible;
    @NonNull
    public Photo photo;

    public OrderItem(@NonNull Photo photo) {
        this.photo = photo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_photo_order_fuction_item_layout;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<OrderHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator<OrderHolder>() {
            @NonNull
            @Override
            public OrderHolder create(@NonNull View view) {
                return new OrderHolder(view);
            }
        };
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        final OrderHolder orderHolder = (OrderHolder) holder;
        super.bindData(orderHolder);

        if (visible) {
            orderHolder.deleteView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(orderHolder.deleteView, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when the icon toggles.
            orderHolder.deleteView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(orderHolder.deleteView, View.INVISIBLE);
        }
        // The image is requested again on every bind.
        ImageLoader loader = ImageLoader.load(photo.imagePath);
        loader.apply(new ImageOptions().withDefaults());
        loader.into(orderHolder.orderImage);
    }

    @Override
    public boolean isContentTheSame(@NonNull AdapterItem newItem) {
        return false;
    }

    /**
     * Holds the delete icon and the image view, found once when the holder is made.
     */
    public class OrderHolder extends ItemHolder {
        public View deleteView;
        public ImageView orderImage;

        public OrderHolder(View itemView) {
            super(itemView);

            deleteView = itemView.findViewById(R.id.delete_iv);
            orderImage = (ImageView) itemView.findViewById(R.id.order_image);
        }
    }
}
