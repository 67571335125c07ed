/*
 * Fills and clears the view fields of a photo description row holder. The constructor looks up
 * seven views by id under the row's root and casts each to its expected widget type. unbind nulls
 * those holder fields and may be called only once.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DescModel$ViewHolder_ViewBinding implements Unbinder {
    public DescModel.ViewHolder target;

    @UiThread
    public DescModel$ViewHolder_ViewBinding(DescModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong class, naming the
        // field in the message.
        target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.imageAt = Utils.findRequiredViewAsType(source, R.id.image_at, "field 'imageAt'", ImageView.class);
        target.imageLabel = Utils.findRequiredViewAsType(source, R.id.image_label, "field 'imageLabel'", ImageView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DescModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.imagePhoto = null;
        target.tvCity = null;
        target.tvInfo = null;
        target.etDesc = null;
        target.imageAt = null;
        target.imageLabel = null;
        target.llLabel = null;
    }
}
