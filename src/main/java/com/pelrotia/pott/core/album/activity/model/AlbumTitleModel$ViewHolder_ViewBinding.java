/*
 * Assigns the six tab-bar views of AlbumTitleModel.ViewHolder from its root view when the holder's
 * constructor calls ButterKnife.bind, and sets them back to null on unbind. Each lookup throws,
 * quoting the field name, when the id is missing or the view has another type, so the layout must
 * contain all six views. Because target is cleared first, calling unbind twice throws.
 */
package com.pelrotia.pott.core.album.activity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class AlbumTitleModel$ViewHolder_ViewBinding implements Unbinder {
    public AlbumTitleModel.ViewHolder target;

    @UiThread
    public AlbumTitleModel$ViewHolder_ViewBinding(AlbumTitleModel.ViewHolder target, View source) {
        this.target = target;

        target.textTab2 = Utils.findRequiredViewAsType(source, R.id.text_tab2, "field 'textTab2'", TextView.class);
        target.textTab1 = Utils.findRequiredViewAsType(source, R.id.text_tab1, "field 'textTab1'", TextView.class);
        target.imageTab1 = Utils.findRequiredViewAsType(source, R.id.image_tab1, "field 'imageTab1'", ImageView.class);
        target.textTab3 = Utils.findRequiredViewAsType(source, R.id.text_tab3, "field 'textTab3'", TextView.class);
        target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumTitleModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTab2 = null;
        target.textTab1 = null;
        target.imageTab1 = null;
        target.textTab3 = null;
        target.llTab1 = null;
        target.imageBack = null;
    }
}
