/*
 * Represents the add-photo tile in a presenter-backed list: it supplies the item_desc_add_photo
 * layout and a view holder factory, and on bind sets a click listener on the whole item view that
 * reports the click to the tracking agent and then runs the callback given at construction.
 */
package app.upload.photodesc.item;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class AddPhotoItem extends PresenterAdapter<PhotoDescPresenterImpl, AddPhotoItem.AddPhotoViewHolder> {

    /**
     * May be null; the click handler reads it at click time, so a callback assigned after binding
     * still takes effect.
     */
    public Utils.Callback<Void> clickCallback;

    @Override
    public int getLayoutRes() {
        return R.layout.item_desc_add_photo;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<AddPhotoViewHolder> getViewHolderCreator() {
        return AddPhotoViewHolder::new;
    }

    public AddPhotoItem(Utils.Callback<Void> clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void bindData(@NonNull AddPhotoViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Copied to a local so the null check and the call see the same reference.
            Utils.Callback<Void> callback = clickCallback;
            if (callback != null) {
                callback.call(null);
            }
        });
    }


    public static class AddPhotoViewHolder extends ItemHolder {

        public AddPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
