/*
 * Binds an ItemAlbumSelectModel.ViewHolder: the constructor finds the photo, checkbox and count
 * views by id and stores them in the holder. unbind clears them once and rejects any second call.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemAlbumSelectModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemAlbumSelectModel.ViewHolder target;

    @UiThread
    public ItemAlbumSelectModel$ViewHolder_ViewBinding(ItemAlbumSelectModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, so the
        // layout must define all three ids.
        target.imageItemPhoto = Utils.findRequiredViewAsType(source, R.id.imageItemPhoto, "field 'imageItemPhoto'", ImageView.class);
        target.imageCheckBox = Utils.findRequiredViewAsType(source, R.id.imageCheckBox, "field 'imageCheckBox'", ImageView.class);
        target.textSelectNum = Utils.findRequiredViewAsType(source, R.id.textSelectNum, "field 'textSelectNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemAlbumSelectModel.ViewHolder target = this.target;
        // Guards against a double unbind by throwing once the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageItemPhoto = null;
        target.imageCheckBox = null;
        target.textSelectNum = null;
    }
}
