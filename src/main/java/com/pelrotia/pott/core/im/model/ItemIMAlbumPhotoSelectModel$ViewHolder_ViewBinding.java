/*
 * Binds the three views of an album-folder row into the holder's fields by resource id, and clears
 * them again on unbind. The constructor fills the fields from the source view. Unbind nulls the
 * stored holder and then each field, so a second call finds no holder and throws.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemIMAlbumPhotoSelectModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemIMAlbumPhotoSelectModel.ViewHolder holder;

    @UiThread
    public ItemIMAlbumPhotoSelectModel$ViewHolder_ViewBinding(ItemIMAlbumPhotoSelectModel.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws, naming the quoted field, if the id is absent from source or its view
        // has another type. The row layout must therefore contain all three ids.
        holder.imageFolderCover = Utils.findRequiredViewAsType(source, R.id.image_folder_cover, "field 'imageFolderCover'", ImageView.class);
        holder.textFolderName = Utils.findRequiredViewAsType(source, R.id.text_folder_name, "field 'textFolderName'", TextView.class);
        holder.textPhotoCount = Utils.findRequiredViewAsType(source, R.id.text_photo_count, "field 'textPhotoCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemIMAlbumPhotoSelectModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.imageFolderCover = null;
        holder.textFolderName = null;
        holder.textPhotoCount = null;
    }
}
